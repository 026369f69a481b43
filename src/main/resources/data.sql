INSERT IGNORE INTO datacfg (datacfg_id, datacfg_accnum) VALUES ('1', 10000);

-- test id 1: transfer (1001) and query (1002)
INSERT IGNORE INTO trancfg VALUES ('1', '1001', 4, 200, 'N', '100'), ('1', '1002', 4, 200, 'N', '100');

INSERT IGNORE INTO branch (branch_id, branch_seq) SELECT seq, 1 FROM seq_1_to_10;

-- accounts "60" + (InitiUtil.getAccnum(10000) + 1 .. + 10000), AccountConstant.ACCOUNT_DEFAULT_MONERY each, ACCOUNT_NORMAL
INSERT IGNORE INTO account (account_id, account_bale, account_branchid, account_stat)
SELECT CONCAT('60', 100000 + seq), 10000, seq % 10 + 1, '0' FROM seq_1_to_10000;
