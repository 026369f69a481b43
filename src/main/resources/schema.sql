CREATE TABLE IF NOT EXISTS datacfg (
    datacfg_id VARCHAR(16) PRIMARY KEY,
    datacfg_accnum INT NOT NULL
);

CREATE TABLE IF NOT EXISTS trancfg (
    trancfg_testid VARCHAR(16) NOT NULL,
    trancfg_trantype VARCHAR(8) NOT NULL,
    trancfg_procnum INT NOT NULL,
    trancfg_runnum INT NOT NULL,
    trancfg_brkpot CHAR(1) NOT NULL,
    trancfg_brktime VARCHAR(16) NOT NULL,
    PRIMARY KEY (trancfg_testid, trancfg_trantype)
);

CREATE TABLE IF NOT EXISTS branch (
    branch_id VARCHAR(16) PRIMARY KEY,
    branch_seq INT NOT NULL
);

CREATE TABLE IF NOT EXISTS account (
    account_id VARCHAR(32) PRIMARY KEY,
    account_bale DECIMAL(15, 2) NOT NULL,
    account_branchid VARCHAR(16) NOT NULL,
    account_stat CHAR(1) NOT NULL
);

CREATE TABLE IF NOT EXISTS tranlist (
    tranlist_branchid VARCHAR(16) NOT NULL,
    tranlist_branchseq INT NOT NULL,
    tranlist_accountid1 VARCHAR(32) NOT NULL,
    tranlist_accountid2 VARCHAR(32) NOT NULL,
    tranlist_dcdir CHAR(1) NOT NULL,
    tranlist_bale DECIMAL(15, 2) NOT NULL,
    KEY (tranlist_accountid1),
    KEY (tranlist_accountid2)
);

CREATE TABLE IF NOT EXISTS tranlog (
    tranlog_date DATETIME(3) NOT NULL,
    tranlog_branchid VARCHAR(16),
    tranlog_branchseq INT NOT NULL,
    tranlog_trancfgid VARCHAR(8) NOT NULL,
    tranlog_strtime BIGINT NOT NULL,
    tranlog_endtime BIGINT NOT NULL,
    tranlog_tmcost INT NOT NULL,
    tranlog_success CHAR(1) NOT NULL,
    tranlog_note VARCHAR(255),
    process_id VARCHAR(64),
    KEY (process_id, tranlog_trancfgid)
);

-- 本地日志表及其历史表
CREATE TABLE IF NOT EXISTS local_tranlog LIKE tranlog;

CREATE TABLE IF NOT EXISTS local_tranlog_history LIKE tranlog;

CREATE TABLE IF NOT EXISTS chkuplog (
    chkuplog_type CHAR(1) NOT NULL,
    chkuplog_time VARCHAR(16) NOT NULL,
    chkuplog_result CHAR(1) NOT NULL,
    chkuplog_note VARCHAR(255)
);
