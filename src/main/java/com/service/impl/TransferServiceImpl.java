/*
 * Runs a transfer workload as a Callable. The caller sets num, datacfg_accnum, tf and process_id
 * on a fresh prototype instance, then call() runs num rounds and returns the elapsed milliseconds.
 * Each round uses up to three separate transactions from the shared manager, each committed or
 * rolled back before the next starts: claim a sequence, transfer, write the log. A committed log
 * is then passed to a new LocalTranLogServiceImpl thread.
 */
package com.service.impl;

import com.common.calculation.AmountUtil;
import com.common.calculation.InitiUtil;
import com.common.constant.AccountConstant;
import com.common.constant.PropertiesConstant;
import com.common.constant.TrancfgConstant;
import com.common.context.SpringContextUtils;
import com.mapper.Transfer;
import com.pojo.Account;
import com.pojo.Branch;
import com.pojo.Trancfg;
import com.pojo.Tranlist;
import com.pojo.Tranlog;
import com.service.TransferService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;

/**
 * 转帐：每轮随机取付款帐户、收款帐户和金额，先在独立事务中取付款人分行流水序号，再在一个事务中扣款、
 * 入账、写付款人 D 和收款人 C 两条交易对应记录。每轮写一条 1001 交易日志，提交为"1"，其余为"0"。
 */
@Service
@Scope("prototype")
public class TransferServiceImpl implements TransferService, Callable<Long> {

    /**
     * 可付款、可收款的帐户状态
     */
    private static final List<String> PAY_STATES = Arrays.asList(AccountConstant.ACCOUNT_NORMAL, AccountConstant.ACCOUNT_SALES, AccountConstant.ACCOUNT_ONLYOUT);
    /**
     * Differs from PAY_STATES only in its third state, ACCOUNT_ONLYIN in place of ACCOUNT_ONLYOUT,
     * so one account may pass one check and fail the other.
     */
    private static final List<String> RECEIVE_STATES = Arrays.asList(AccountConstant.ACCOUNT_NORMAL, AccountConstant.ACCOUNT_SALES, AccountConstant.ACCOUNT_ONLYIN);

    private final Logger logger = LoggerFactory.getLogger(TransferServiceImpl.class);
    @Autowired
    DataSourceTransactionManager dataSourceTransactionManager;
    @Autowired
    TransactionDefinition transactionDefinition;
    @Autowired
    private Transfer transfer;
    @Autowired
    private PropertiesConstant propertiesConstant;

    /**
     * Number of rounds per call; 0 makes call() return at once with no work done.
     */
    private int num;
    /**
     * Must be at least 2: nextInt throws IllegalArgumentException for 0 or less, and with 1 only
     * one id exists, so the payee loop in call() never ends.
     */
    private int datacfg_accnum;
    /**
     * May be null; insertBreakPoint then never pauses.
     */
    private Trancfg tf;
    /**
     * Written into every Tranlog so that a run's logs can be selected and counted by it.
     */
    private String process_id;

    @Override
    public Long call() {
        long countTime = System.currentTimeMillis();
        Random r = new Random();
        for (int i = 0; i < this.num; i++) {
            logger.info("TransferServiceImpl transfer run num " + i);
            Date nowDate = new Date();
            long nowMillis = nowDate.getTime();

            //随机生成付款账户和收款账户，不能是同一个，以及转账金额
            String accountFrom = this.drawAccount(r);
            // Starts equal to the payer so the loop draws at least once, then redraws until the
            // ids differ.
            String accountTo = accountFrom;
            while (accountTo.equals(accountFrom))
                accountTo = this.drawAccount(r);
            // Drawn before the payer's balance is known; a balance below it is refused later,
            // inside the transfer transaction.
            BigDecimal money = AmountUtil.getRandomMoney(0, 1000);

            Account from = null;
            try {
                // Read outside any transaction and used only for its branch id; the checks use the
                // transactional re-read in transferAccount.
                from = transfer.readAccount(accountFrom);
            } catch (Exception e) {
                logger.error("TransferServiceImpl transfer readAccount error {} ", e);
            }
            // As in the query run, a payer that can't be read has no branch to log under and is skipped.
            if (from == null) {
                logger.info("TransferServiceImpl transfer Account from {} is null ", accountFrom);
                // Skips the log as well, so such a round leaves no tranlog and the run logs fewer
                // than num entries.
                continue;
            }

            // Claimed in its own committed transaction before the transfer, so the sequence is
            // used up even when the transfer is refused or rolled back.
            int fromSeq = this.updateAccountBranchSeq(from);
            // Starts as failure; only a committed transfer turns it to success.
            String status = AccountConstant.ACCOUNT_TRAN_FAILURE;
            // Without a sequence the transfer is not tried, but the round still logs a failure,
            // with ACCOUNT_SEQ_FAILURE as its sequence.
            if (fromSeq == AccountConstant.ACCOUNT_SEQ_FAILURE) {
                logger.error("TransferServiceImpl transfer updateAccountBranchSeq from {} branch {} rollback ", accountFrom, from.getAccount_branchid());
            } else if (this.transferAccount(accountFrom, accountTo, money, from.getAccount_branchid(), fromSeq)) {
                status = AccountConstant.ACCOUNT_TRAN_SUCCESS;
            }
            // Start and cost both count from nowMillis, so the cost covers the read, the sequence
            // claim and the transfer. currentTimeMillis is read twice, so the end time and the
            // cost can differ by a millisecond.
            Tranlog tranLog = new Tranlog(nowDate, from.getAccount_branchid(), fromSeq, TrancfgConstant.TRANCFG_ACCOUNTS_TRANSFER, nowMillis, System.currentTimeMillis(), (int) (System.currentTimeMillis() - nowMillis), status, "", process_id);
            this.insertAccountTranlog(tranLog, 0);
        }
        // Covers all rounds, including skipped and failed ones and log retries with their 500 ms
        // waits.
        return System.currentTimeMillis() - countTime;
    }

    /**
     * 随机生成一个账户id，与查询时相同
     */
    private String drawAccount(Random r) {
        // With datacfg_accnum 10000: nextInt gives 0 to 9999, plus 1 plus 100000 gives 100001 to
        // 110000, so the ids run from "60100001" to "60110000".
        return "60" + (r.nextInt(datacfg_accnum) + 1 + InitiUtil.getAccnum(datacfg_accnum));
    }

    /**
     * Both accounts are read and locked in one transaction; it commits only when the payer's state
     * lets it pay, the payee's lets it receive and the payer's balance covers the money. Returns
     * whether it committed.
     */
    private boolean transferAccount(String accountFrom, String accountTo, BigDecimal money, String branchid, int seq) {
        TransactionStatus transactionStatus = null;
        try {
            transactionStatus = dataSourceTransactionManager.getTransaction(transactionDefinition);
            // Payer first, then payee, both read inside the transaction, so a balance changed by
            // another thread since the read in call() is seen here.
            Account from = transfer.readTransactionalAccount(accountFrom);
            Account to = transfer.readTransactionalAccount(accountTo);
            // Example: with a balance of 500.00 and money of 500.01, compareTo returns -1 and the
            // transfer is refused and rolled back.
            if (!PAY_STATES.contains(from.getAccount_stat()) || !RECEIVE_STATES.contains(to.getAccount_stat())
                    || from.getAccount_bale().compareTo(money) < 0) {
                logger.info("TransferServiceImpl transfer refused from {} state {} bale {} to {} state {} money {} ", accountFrom, from.getAccount_stat(), from.getAccount_bale(), accountTo, to.getAccount_stat(), money);
                dataSourceTransactionManager.rollback(transactionStatus);
                return false;
            }
            // af and at pass an id plus the amount in account_bale to transferFrom and transferTo.
            Account af = new Account();
            af.setAccount_id(accountFrom);
            af.setAccount_bale(money);
            transfer.transferFrom(af);
            Account at = new Account();
            at.setAccount_id(accountTo);
            at.setAccount_bale(money);
            transfer.transferTo(at);
            // Both records share the payer's branch and claimed sequence; only the direction and
            // the order of the two ids differ.
            transfer.insertTranlist(new Tranlist(branchid, seq, accountFrom, accountTo, AccountConstant.TRANLIST_D, money));
            transfer.insertTranlist(new Tranlist(branchid, seq, accountTo, accountFrom, AccountConstant.TRANLIST_C, money));
            logger.info("TransferServiceImpl transfer from {} to {} money {} success ", accountFrom, accountTo, money);
            // The pause comes after every write and before commit, so all of this round's changes
            // stay uncommitted for its length.
            this.insertBreakPoint();
            dataSourceTransactionManager.commit(transactionStatus);
            return true;
        } catch (Exception e) {
            logger.error("TransferServiceImpl transfer rollback accountFrom {} accountTo {} e {}", accountFrom, accountTo, e);
            try {
                // If getTransaction itself threw, transactionStatus is still null and nothing can
                // be rolled back; the inner catch keeps that from escaping.
                dataSourceTransactionManager.rollback(transactionStatus);
            } catch (Exception e2) {
                logger.error("TransferServiceImpl transfer rollback error accountFrom {} e {}", accountFrom, e2);
            }
            return false;
        }
    }

    /**
     * Returns the seq value read before updateBranch, or -1 on any failure; the read and the update
     * commit or roll back together.
     */
    public int updateAccountBranchSeq(Account account) {
        TransactionStatus transactionStatus = null;
        try {
            transactionStatus = dataSourceTransactionManager.getTransaction(transactionDefinition);
            Branch branch = transfer.readTransactionalBranchSeq(account.getAccount_branchid());
            int seq = branch.getBranch_seq();
            transfer.updateBranch(branch.getBranch_id());
            // Pausing before commit keeps the branch update uncommitted for trancfg_brktime ms.
            this.insertBreakPoint();
            dataSourceTransactionManager.commit(transactionStatus);
            return seq;
        } catch (Exception e) {
            try {
                dataSourceTransactionManager.rollback(transactionStatus);
            } catch (Exception e2) {
                logger.error("TransferServiceImpl updateAccountBranchSeq rollback error account {} branchId {} e {}", account.getAccount_id(), account.getAccount_branchid(), e2);
            }
            logger.error("TransferServiceImpl updateAccountBranchSeq rollback account {} branchId {} e {}", account.getAccount_id(), account.getAccount_branchid(), e);
            return AccountConstant.ACCOUNT_SEQ_FAILURE;
        }
    }

    /**
     * Pauses for trancfg_brktime ms when the breakpoint flag is "Y", inside the open transaction.
     */
    private void insertBreakPoint() {
        // Skipped when tf is null or the flag is anything but "Y", including null.
        if (null != tf && "Y".equals(tf.getTrancfg_brkpot())) {
            try {
                // Runs on the calling thread. A null or non-numeric time throws
                // NumberFormatException and an interrupt throws InterruptedException; both are
                // only logged, and the surrounding transaction still goes on to commit.
                Thread.sleep(Long.parseLong(tf.getTrancfg_brktime()));
            } catch (Exception e) {
                logger.error("TransferServiceImpl insertBreakPoint is run error e {} ", e);
            }
        }
    }

    /**
     * Failed writes retry 500 ms apart, up to propertiesConstant.getRepeat() extra attempts; a
     * committed write is handed on to the local log.
     */
    public void insertAccountTranlog(Tranlog tranLog, int repeat) {
        TransactionStatus transactionStatus = null;
        try {
            transactionStatus = dataSourceTransactionManager.getTransaction(transactionDefinition);
            transfer.insertTranlog(tranLog);
            logger.info("TransferServiceImpl insertAccountTranlog tranlog_date {} tranlog_branchid {} tranlog_branchseq {} success ", tranLog.getTranlog_date(), tranLog.getTranlog_branchid(), tranLog.getTranlog_branchseq());
            this.insertBreakPoint();
            // The local copy at the end of the method is reached only when this commit returns.
            dataSourceTransactionManager.commit(transactionStatus);
        } catch (Exception e2) {
            logger.error("TransferServiceImpl insertAccountTranlog rollback tranlog_date {} tranlog_branchid {} tranlog_branchseq {} e {}", tranLog.getTranlog_date(), tranLog.getTranlog_branchid(), tranLog.getTranlog_branchseq(), e2);
            try {
                dataSourceTransactionManager.rollback(transactionStatus);
            } catch (Exception e) {
                logger.error("TransferServiceImpl insertAccountTranlog rollback error e {}", e);
            }
            logger.error("========>重试次数" + repeat + "===>" + tranLog.getTranlog_branchid());
            // repeat counts earlier attempts; with getRepeat() at 3 the write is tried at most
            // four times, as attempts 0, 1, 2 and 3.
            if (repeat < propertiesConstant.getRepeat()) {
                try {
                    Thread.sleep(500);
                    // Retries recursively. A nested call that succeeds does its own local
                    // hand-off, and this frame then returns without another.
                    this.insertAccountTranlog(tranLog, ++repeat);
                } catch (InterruptedException e) {
                    logger.error("TransferServiceImpl insertAccountTranlog Thread error tranlog_date {} tranlog_branchid {} tranlog_branchseq {} e {}", tranLog.getTranlog_date(), tranLog.getTranlog_branchid(), tranLog.getTranlog_branchseq(), e);
                }
            }
            // The failure path never reaches the local log, so a log missing from the main table
            // is missing locally too.
            return;
        }
        // A new prototype bean every time, because a Thread instance can be started only once.
        LocalTranLogServiceImpl localTranLogServiceImpl = SpringContextUtils.getBean(LocalTranLogServiceImpl.class);
        localTranLogServiceImpl.setTranlog(tranLog);
        // The round goes on without waiting, so the local row can appear after call() has
        // returned.
        localTranLogServiceImpl.start();
    }

    /**
     * All four setters must be called before call(); the fields are plain and are read throughout
     * the run.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setDatacfg_accnum(int datacfg_accnum) {
        this.datacfg_accnum = datacfg_accnum;
    }

    public void setTf(Trancfg tf) {
        this.tf = tf;
    }

    public void setProcess_id(String process_id) {
        this.process_id = process_id;
    }
}
