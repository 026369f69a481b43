/*
 * Runs a background loop that picks two random accounts, moves a random amount between them inside
 * a manually managed transaction, and checks the stored balances against the expected outcome. The
 * class is both a Spring prototype bean and a Thread: callers set prex, datacfg_accnum and type
 * before start(), then set the volatile stop flag to end the loop. Type "1" commits the transfer
 * and expects debit and credit to land together or not at all; type "2" always rolls back and
 * expects no change. Each check result is written as a Chkuplog row in its own transaction.
 */
package com.service.impl;

import com.common.calculation.AmountUtil;
import com.common.calculation.InitiUtil;
import com.common.constant.AccountConstant;
import com.common.constant.ChkuplogConstant;
import com.mapper.ChkuplogMapper;
import com.mapper.Transfer;
import com.pojo.Account;
import com.pojo.Chkuplog;
import com.service.AtomicityService;

import java.math.BigDecimal;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;

/**
 * Prototype scope hands out a new instance on each lookup, which each check needs because a Thread
 * can be started only once and each instance carries its own prex, type and stop flag.
 */
@Service
@Scope("prototype")
public class AtomicityServiceImpl extends Thread implements AtomicityService {

    @Autowired
    private ChkuplogMapper chkuplogMapper;

    /**
     * Used programmatically: checkCommit, checkUnCommit and insertChkuplog each open their own
     * transaction with transactionDefinition and end it with an explicit commit or rollback.
     */
    @Autowired
    DataSourceTransactionManager dataSourceTransactionManager;

    @Autowired
    TransactionDefinition transactionDefinition;

    @Autowired
    private Transfer transfer;

    private final Logger logger = LoggerFactory.getLogger(AtomicityServiceImpl.class);

    private String prex;

    /**
     * Selects the check: "1" runs checkCommit, "2" runs checkUnCommit; any other value, including
     * null, still draws and reads two accounts each round but checks nothing and writes no row.
     */
    private String type;

    /**
     * Volatile so a setStop call from another thread is seen here; the loop tests it only at the
     * top of each round, so stopping can take up to one round plus the 3-second sleep.
     */
    private volatile boolean isStop = false;

    /**
     * Passed to InitiUtil.getAccnum to obtain the base part of each generated account id.
     */
    private int datacfg_accnum;

    public void run() {
        logger.info("原子性检测线程启动了");
        while (!isStop){
            // r.nextInt(accountNum)+1 yields an offset from 1 to accountNum inclusive, e.g. 1 to 5
            // when accountNum is 5.
            int accountNum =AccountConstant.ACCOUNT_DEFAULT_NUM;
            //随机生成一个转账金额
            BigDecimal money = AmountUtil.getRandomMoney(0,1000);
            //随机生成付款账户和收款账户
            Random r = new Random();
            // The parentheses combine getAccnum's result with the offset before prex is prepended,
            // so prex takes no part in that combination.
            String accountFrom = prex + (InitiUtil.getAccnum(datacfg_accnum)+(r.nextInt(accountNum)+1));
            String accountTo = prex + (InitiUtil.getAccnum(datacfg_accnum)+(r.nextInt(accountNum)+1));

            //转账时，付款账户和收款账户不能是同一个
            while (true) {
                if (accountFrom.equals(accountTo)) {
                    accountTo = prex + (InitiUtil.getAccnum(datacfg_accnum)+ (r.nextInt(accountNum)+1));
                } else {
                    break;
                }
            }

            // These pre-transfer balances are the baseline for both checks. A missing account
            // skips the round through continue, which also skips the closing sleep, so the next
            // pair is drawn at once.
            Account from = transfer.readAccount(accountFrom);
            Account to = transfer.readAccount(accountTo);
            if (from==null) {
                logger.info("AtomicityServiceImpl run Account from {} is null ",accountFrom);
                continue;
            }
            if (to==null) {
                logger.info("AtomicityServiceImpl run Account to {} is null ",accountTo);
                continue;
            }
            if ("1".equals(type)) {
                //检测提交,数据库借贷都成功，正确
                //数据库借贷失败一个，传输错误
                boolean success = checkCommit(money,accountFrom,accountTo);
                // Read after checkCommit has committed or rolled back, outside its transaction, to
                // see what was stored.
                Account fromCommit = transfer.readAccount(accountFrom);
                Account toCommit = transfer.readAccount(accountTo);
                if (success) {
                    // compareTo ignores scale: with a payer balance of 500.00 and money 120.5, the
                    // expected 379.50 matches a stored 379.5. A payer mismatch is logged without
                    // checking the payee.
                    if (from.getAccount_bale().subtract(money).compareTo(fromCommit.getAccount_bale()) == 0) {
                        if (to.getAccount_bale().add(money).compareTo(toCommit.getAccount_bale()) == 0) {
                            logger.info("AtomicityServiceImpl checkCommit success accountFrom {} accountTo {} ",accountFrom,accountTo);
                            // Rows use result "1" with an empty message for a pass and "0" with a
                            // message naming the failing side.
                            insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","1",""));
                        } else {
                            logger.info("AtomicityServiceImpl checkCommit to failure accountFrom {} accountTo {} ",accountFrom,accountTo);
                            insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","0","AtomicityServiceImpl checkCommit to failure"));
                        }
                    } else {
                        logger.info("AtomicityServiceImpl checkCommit from failure accountFrom {} accountTo {} ",accountFrom,accountTo);
                        insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","0","AtomicityServiceImpl checkCommit from failure"));
                    }

                } else {
                    // When checkCommit reports failure it has rolled back or moved nothing, so both
                    // balances must be unchanged.
                    if (from.getAccount_bale().compareTo(fromCommit.getAccount_bale()) == 0) {
                        if (to.getAccount_bale().compareTo(toCommit.getAccount_bale()) == 0) {
                            logger.info("AtomicityServiceImpl checkUnCommit success accountFrom {} accountTo {} ",accountFrom,accountTo);
                            insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","1",""));
                        } else {
                            // Dumps before balance, amount and after balance of both accounts to
                            // standard output alongside the log entry.
                            System.out.println("===>"+from.getAccount_bale());
                            System.out.println("===>"+money);
                            System.out.println("===>"+fromCommit.getAccount_bale());

                            System.out.println("===>"+to.getAccount_bale());
                            System.out.println("===>"+money);
                            System.out.println("===>"+toCommit.getAccount_bale());
                            logger.info("AtomicityServiceImpl checkUnCommit to failure accountFrom {} accountTo {} ",accountFrom,accountTo);
                            insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","0","AtomicityServiceImpl checkCommit to failure"));
                        }
                    } else {
                        System.out.println("===>"+from.getAccount_bale());
                        System.out.println("===>"+money);
                        System.out.println("===>"+fromCommit.getAccount_bale());

                        System.out.println("===>"+to.getAccount_bale());
                        System.out.println("===>"+money);
                        System.out.println("===>"+toCommit.getAccount_bale());
                        logger.info("AtomicityServiceImpl checkUnCommit from failure accountFrom {} accountTo {} ",accountFrom,accountTo);
                        insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","0","AtomicityServiceImpl checkCommit from failure"));
                    }
                }

            } else if ("2".equals(type)) {
                //检测回滚,转账后回滚，余额应不变
                checkUnCommit(money,accountFrom,accountTo);
                // checkUnCommit returns nothing, so this branch always expects both balances to
                // equal the baseline read before the transfer.
                Account fromCommit = transfer.readAccount(accountFrom);
                Account toCommit = transfer.readAccount(accountTo);
                if (from.getAccount_bale().compareTo(fromCommit.getAccount_bale()) == 0) {
                    if (to.getAccount_bale().compareTo(toCommit.getAccount_bale()) == 0) {
                        logger.info("AtomicityServiceImpl checkUnCommit success accountFrom {} accountTo {} ",accountFrom,accountTo);
                        insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","1",""));
                    } else {
                        logger.info("AtomicityServiceImpl checkUnCommit to failure accountFrom {} accountTo {} ",accountFrom,accountTo);
                        insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","0","AtomicityServiceImpl checkCommit to failure"));
                    }
                } else {
                    logger.info("AtomicityServiceImpl checkUnCommit from failure accountFrom {} accountTo {} ",accountFrom,accountTo);
                    insertChkuplog(new Chkuplog(ChkuplogConstant.CHKUPLOG_TYPE_A,System.currentTimeMillis()+"","0","AtomicityServiceImpl checkCommit from failure"));
                }

            }
            // An interrupt only cuts this sleep short and is logged; the loop keeps running until
            // the stop flag is set.
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                logger.error("AtomicityServiceImpl run InterruptedException accountFrom {} accountTo {} e {}",accountFrom,accountTo,e);
            }

        }
        logger.info("原子性检测线程结束了");
    }

    /**
     * Runs the same debit and credit as checkCommit but rolls back on every path, including
     * insufficient funds and exceptions, so the stored balances should not change; run judges it
     * purely from balances.
     */
    private void checkUnCommit(BigDecimal money,String accountFrom,String accountTo) {

        TransactionStatus transactionStatus = null;
        try {

            // 获得事务状态
            transactionStatus = dataSourceTransactionManager.getTransaction(transactionDefinition);
            Account from = transfer.readTransactionalAccount(accountFrom);
            // Skips the transfer when balance minus money is below zero; a balance exactly equal
            // to money passes. Example: balance 50 and money 80 give -30, so no update runs but
            // the transaction is still ended.
            if ((from.getAccount_bale().subtract(money)).doubleValue() < 0) {
                logger.info("AtomicityServiceImpl checkCommit Account from  {} money {} is not enough {} ",accountFrom,from.getAccount_bale(),money);
            } else {

                Account to = transfer.readTransactionalAccount(accountTo);

                // The account_bale field of these Account objects carries the transfer amount, not
                // a balance, for transferFrom and transferTo.
                Account af = new Account();
                af.setAccount_id(accountFrom);
                af.setAccount_bale(money);
                transfer.transferFrom(af);
                logger.info("AtomicityServiceImpl checkCommit update account from {} monney {} success ",accountFrom,money);

                Account at = new Account();
                // The payee id comes from the row read inside the transaction; if that row is
                // missing, the resulting NullPointerException is caught and rolled back.
                at.setAccount_id(to.getAccount_id());
                at.setAccount_bale(money);
                transfer.transferTo(at);
                logger.info("AtomicityServiceImpl checkCommit update accoun to {} monney {} success ",accountTo,money);

            }

            // Discards both updates even when they succeeded, which is what the rollback check
            // relies on.
            dataSourceTransactionManager.rollback(transactionStatus);
        } catch (Exception e) {
            logger.error("AtomicityServiceImpl checkCommit rollback accountFrom {} accountTo {} e {}",accountFrom,accountTo,e);
            dataSourceTransactionManager.rollback(transactionStatus);
        }
    }

    /**
     * Returns false when an exception forces a rollback, or when a transfer is skipped for
     * insufficient funds, so no money moves.
     */
    private boolean checkCommit(BigDecimal money,String accountFrom,String accountTo) {
        // Cleared only by the insufficient-funds branch or an exception; a committed transfer
        // returns true.
        boolean success = true;
        TransactionStatus transactionStatus = null;
        try {

            // 获得事务状态
            transactionStatus = dataSourceTransactionManager.getTransaction(transactionDefinition);
            Account from = transfer.readTransactionalAccount(accountFrom);
            if ((from.getAccount_bale().subtract(money)).doubleValue() < 0) {
                logger.info("AtomicityServiceImpl checkCommit Account from  {} money {} is not enough {} ",accountFrom,from.getAccount_bale(),money);
                success = false;
            } else {

                Account to = transfer.readTransactionalAccount(accountTo);

                Account af = new Account();
                af.setAccount_id(accountFrom);
                af.setAccount_bale(money);
                transfer.transferFrom(af);
                logger.info("AtomicityServiceImpl checkCommit update account from {} monney {} success ",accountFrom,money);

                Account at = new Account();
                at.setAccount_id(to.getAccount_id());
                at.setAccount_bale(money);
                transfer.transferTo(at);
                logger.info("AtomicityServiceImpl checkCommit update accoun to {} monney {} success ",accountTo,money);

            }

            // Both updates commit together; on the insufficient-funds path this commits an empty
            // transaction. If commit throws, the catch marks failure and calls rollback.
            dataSourceTransactionManager.commit(transactionStatus);
        } catch (Exception e) {
            logger.error("AtomicityServiceImpl checkCommit rollback accountFrom {} accountTo {} e {}",accountFrom,accountTo,e);
            success = false;
            dataSourceTransactionManager.rollback(transactionStatus);
        }
        return success;
    }

    /**
     * Each row gets its own short transaction, separate from the transfer, so results persist even
     * when a check fails; an insert error is logged and rolled back, not thrown, so the run loop
     * carries on.
     */
    public void insertChkuplog(Chkuplog chkuplog) {
        TransactionStatus transactionStatus = null;
        try {
            // 获得事务状态
            transactionStatus = dataSourceTransactionManager.getTransaction(transactionDefinition);
            chkuplogMapper.insertChkuplog(chkuplog);
            logger.info(" UniformityServiceImpl insertChkuplog  success ");
            dataSourceTransactionManager.commit(transactionStatus);
        } catch (Exception e) {
            logger.error(" UniformityServiceImpl insertChkuplog  rollback e {}",e);
            dataSourceTransactionManager.rollback(transactionStatus);
        }
    }

    public String getType() {
        return type;
    }

    /**
     * Set before start(); with no type set, run performs no checks.
     */
    public void setType(String type) {
        this.type = type;
    }

    public boolean isStop() {
        return isStop;
    }

    /**
     * Passing true makes run exit after its current round; passing false later does not restart
     * it, since a Thread can be started only once.
     */
    public void setStop(boolean stop) {
        isStop = stop;
    }

    public int getDatacfg_accnum() {
        return datacfg_accnum;
    }

    public void setDatacfg_accnum(int datacfg_accnum) {
        this.datacfg_accnum = datacfg_accnum;
    }

    public String getPrex() {
        return prex;
    }

    public void setPrex(String prex) {
        this.prex = prex;
    }
}
