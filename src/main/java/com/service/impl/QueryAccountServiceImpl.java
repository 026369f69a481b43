/*
 * Runs a batch of simulated account queries as a Callable and returns the total elapsed
 * milliseconds. For each found account, one transaction claims a branch sequence number. If the
 * account's status is normal, a second transaction re-reads the account and fetches its
 * transaction list. A third transaction records the outcome as a Tranlog, with retries. The
 * callers must set num, datacfg_accnum and process_id, and optionally tf, before call() runs,
 * because these per-task fields drive the loop, id generation, logging and injected sleeps.
 */
package com.service.impl;

import com.common.calculation.InitiUtil;
import com.common.constant.AccountConstant;
import com.common.constant.PropertiesConstant;
import com.common.constant.TrancfgConstant;
import com.common.context.SpringContextUtils;
import com.mapper.QueryAccount;
import com.mapper.Transfer;
import com.pojo.Account;
import com.pojo.Branch;
import com.pojo.Trancfg;
import com.pojo.Tranlist;
import com.pojo.Tranlog;
import com.service.QueryAccountService;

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
 * Prototype scope gives each injection or getBean call a fresh instance, so the per-task fields
 * below are not shared between concurrently running tasks.
 */
@Service
@Scope("prototype")
public class QueryAccountServiceImpl implements QueryAccountService,Callable<Long> {

	
	private final Logger logger = LoggerFactory.getLogger(QueryAccountServiceImpl.class);
    @Autowired
    private QueryAccount queryAccount;
    @Autowired
    DataSourceTransactionManager dataSourceTransactionManager;
	@Autowired
	TransactionDefinition transactionDefinition;
	@Autowired
    private Transfer transfer;
	@Autowired
    private PropertiesConstant propertiesConstant;
	
	
	/**
	 * Iteration count for call(); zero or a negative value runs no iterations.
	 */
	private int num;
    /**
     * Upper bound of the random account offset; it must be positive, since Random.nextInt throws
     * IllegalArgumentException otherwise, and that throw sits outside any try so it ends call().
     */
    private int datacfg_accnum;
    /**
     * Optional configuration for breakpoint sleeps; null disables them.
     */
    private Trancfg tf;
	/**
	 * Copied into every Tranlog this task writes.
	 */
	private String process_id;
    
	
    @Override
	public Long call() {
    	// Start of the whole batch; the difference is returned at the end.
    	long countTime = System.currentTimeMillis();
		 for(int i=0;i<this.num;i++){
			 logger.info("QueryAccountServiceImpl query run num "+i);
			 Date nowDate = new Date();
		     // nowMillis feeds each Tranlog's duration field. The id built next is "60" plus the
		     // decimal of a value in 1..datacfg_accnum added to
		     // InitiUtil.getAccnum(datacfg_accnum); for example, with 100 and an offset of 5000 it
		     // ranges over 605001..605100.
		     long nowMillis = nowDate.getTime(); 
	    	  
		    //随机生成一个账户id
		     String accountFrom = "60"+ (new Random().nextInt(datacfg_accnum)+1+InitiUtil.getAccnum(datacfg_accnum));
		     Account from = null;
			 try {
				from = transfer.readAccount(accountFrom);
			 } catch (Exception e2) {
				// A read error is only logged and leaves from null, so it is handled like a
				// missing account.
				e2.printStackTrace();
				logger.error("QueryAccountServiceImpl query readAccount error {} ", e2);
			 }
			 
			 // Skipped accounts get no Tranlog, so fewer than num logs may be written.
			 if(from == null){
				 logger.info("QueryAccountServiceImpl query Account from {} is null ",accountFrom);
				 continue;
			 }
			 Tranlog tranLog = null;
		    
		     // The sequence is committed in its own transaction, so it stays consumed even if the
		     // query below fails.
		     int fromSeq = this.updateAccountBranchSeq(from);
	     
		     if(fromSeq==AccountConstant.ACCOUNT_SEQ_FAILURE){
		    	 // No real sequence exists here, so the current millis truncated to int fills the
		    	 // branch-seq field.
		    	 tranLog=new Tranlog(nowDate, from.getAccount_branchid(), (int)System.currentTimeMillis(), TrancfgConstant.TRANCFG_ACCOUNTS_QUERY, nowDate.getTime(), System.currentTimeMillis(), (int)(System.currentTimeMillis() - nowMillis), AccountConstant.ACCOUNT_TRAN_FAILURE, "",process_id); 
		    	 logger.error("QueryAccountServiceImpl query updateAccountBranchSeq from {} branch {} seq {} rollback ",accountFrom, from.getAccount_branchid(),System.currentTimeMillis());
		    	
		     }else{    	  
		    	 try { 
		    		 logger.info("QueryAccountServiceImpl query updateAccountBranchSeq from {} branch {} seq {} success ",accountFrom,  from.getAccount_branchid(),fromSeq);
			    	  
			    	//查询之前账户状态必须为正常
				     if(from.getAccount_stat().equals(AccountConstant.ACCOUNT_NORMAL)){
				    	 
				    	//用于回滚
						TransactionStatus transactionStatus_q = null;
				    	 try {
				 			// This transaction covers only the re-read and the list query; rolling
				 			// it back leaves the claimed sequence in place.
				 			transactionStatus_q = dataSourceTransactionManager.getTransaction(transactionDefinition);
				 			transfer.readAccount(accountFrom);
				 			
							Tranlist param=new Tranlist();
							// Both account fields carry the same id; how they are matched is left
							// to the queryTranlist mapping.
							param.setTranlist_accountid1(accountFrom);
							param.setTranlist_accountid2(accountFrom);
						    //查询账户流水
						    List<Tranlist> resultList=queryAccount.queryTranlist(param);
							// A null result is counted as zero rows for the log line only.
							int resultSize = 0;
							if(resultList !=null)
								resultSize = resultList.size();
							logger.info("QueryAccountServiceImpl query success Tranlist from {} branch {} seq {} size {} ",accountFrom, from.getAccount_branchid(),fromSeq,resultSize);
							
				 			 //成功login
							 tranLog = new Tranlog(nowDate, from.getAccount_branchid(),fromSeq, TrancfgConstant.TRANCFG_ACCOUNTS_QUERY, nowDate.getTime(),  System.currentTimeMillis(), (int)(System.currentTimeMillis() - nowMillis), AccountConstant.ACCOUNT_TRAN_SUCCESS, "",process_id);
				 			//login后加上断点
					       	this.insertBreakPoint();
					       	// The breakpoint sleep above runs while this transaction is still
					       	// open.
					       	dataSourceTransactionManager.commit(transactionStatus_q);
					    }catch (Exception e) {
					    	try {
					    		// Any error from this rollback, including one caused by
					    		// getTransaction having failed, is only logged.
					    		dataSourceTransactionManager.rollback(transactionStatus_q);
							}catch (Exception e2) {
								logger.error("QueryAccountServiceImpl query rollback error accountTo {} e {}",e2);
							}
							logger.error("QueryAccountServiceImpl query rollback account {} e {}",from.getAccount_id(),e);
				    		tranLog = new Tranlog(nowDate, from.getAccount_branchid(), fromSeq, TrancfgConstant.TRANCFG_ACCOUNTS_QUERY, nowDate.getTime(),  System.currentTimeMillis(), (int)(System.currentTimeMillis() - nowMillis), AccountConstant.ACCOUNT_TRAN_FAILURE, "",process_id);
					    	logger.info("QueryAccountServiceImpl query Account from {} not normal state is {} ",accountFrom,from.getAccount_stat());
				  	    }
				     }else{
				    	  // Accounts not in normal state get a failure log carrying the sequence
				    	  // they already claimed.
				    	  tranLog = new Tranlog(nowDate, from.getAccount_branchid(), fromSeq, TrancfgConstant.TRANCFG_ACCOUNTS_QUERY, nowDate.getTime(),  System.currentTimeMillis(), (int)(System.currentTimeMillis() - nowMillis), AccountConstant.ACCOUNT_TRAN_FAILURE, "",process_id);
				     }
				             
				} catch (Exception e) {
					// Reached, for example, when account_stat is null and the equals call throws.
					logger.error("QueryAccountServiceImpl updateAccountBranchSeq run error brachid {} e {}", from.getAccount_branchid(), e);
					tranLog = new Tranlog(nowDate, from.getAccount_branchid(), fromSeq, TrancfgConstant.TRANCFG_ACCOUNTS_QUERY, nowDate.getTime(),  System.currentTimeMillis(), (int)(System.currentTimeMillis() - nowMillis), AccountConstant.ACCOUNT_TRAN_FAILURE, "",process_id);
				}
		     }
		     // Every path that reaches here has assigned tranLog; retries start from zero.
		     this.insertAccountTranlog(tranLog, 0);
    	  
    	  
    	 }
		// Wall time of all iterations, including skipped ones.
		return System.currentTimeMillis()-countTime;
	}

	/**
	 * Reads the branch sequence and updates the branch in one transaction, so both commit or roll
	 * back together. It returns the sequence read before the update. Any exception, including a
	 * null branch, returns ACCOUNT_SEQ_FAILURE, which call() tests for.
	 */
	public int updateAccountBranchSeq(Account account) {
	        //用于回滚
        TransactionStatus transactionStatus = null;
        try {
            transactionStatus = dataSourceTransactionManager.getTransaction(transactionDefinition);
            Branch branch = transfer.readTransactionalBranchSeq(account.getAccount_branchid());
            int seq = branch.getBranch_seq();
            transfer.updateBranch(branch.getBranch_id()); 
            this.insertBreakPoint();
            dataSourceTransactionManager.commit(transactionStatus);
            return seq; 
        } catch (Exception e) {
        	e.printStackTrace();
            try {
                dataSourceTransactionManager.rollback(transactionStatus);
            } catch (Exception e2) {
                logger.error("QueryAccountServiceImpl updateAccountBranchSeq rollback error account {} branchId {} e {}",account.getAccount_id(),account.getAccount_branchid(),e2);
            }
            logger.error("QueryAccountServiceImpl updateAccountBranchSeq rollback account {} branchId {} e {}",account.getAccount_id(),account.getAccount_branchid(),e);
            return AccountConstant.ACCOUNT_SEQ_FAILURE;
        }
	}
	
	 /**
	  * Sleeps trancfg_brktime milliseconds when trancfg_brkpot is "Y". A non-numeric time throws
	  * NumberFormatException, which is logged, and no sleep happens. Callers place it just before
	  * a commit, so the open transaction is held for the sleep.
	  */
	 private void insertBreakPoint() {
	        if (null != tf) {
	            if ("Y".equals(tf.getTrancfg_brkpot())) {
	                try {
						Thread.sleep(Long.parseLong(tf.getTrancfg_brktime()));
					} catch (Exception e) {
						logger.error("TransferServiceImpl insertBreakPoint is run error e {} ", e);
					};  
	            }
	        }
	    }
	
	 /**
	  * Inserts the log in its own transaction. On failure it waits 500 ms and calls itself with
	  * repeat+1 while repeat is below getRepeat(). With a limit of 3, this gives attempts at 0, 1,
	  * 2 and 3, which is four in total.
	  */
	 public void insertAccountTranlog(Tranlog tranLog,int repeat) {
	        //事务开始,用于回滚
	        TransactionStatus transactionStatus =null;
	        boolean isSuccess=false;
	        try {
	            transactionStatus = dataSourceTransactionManager.getTransaction(transactionDefinition);
	            transfer.insertTranlog(tranLog);
	            logger.info("QueryAccountServiceImpl insertAccountTranlog tranlog_date {} tranlog_branchid {} tranlog_branchseq {} success ",tranLog.getTranlog_date(),tranLog.getTranlog_branchid(),tranLog.getTranlog_branchseq());
	            this.insertBreakPoint();
	            dataSourceTransactionManager.commit(transactionStatus);
	            isSuccess=true;
	          }catch (Exception e2) {
	        	e2.printStackTrace();
	            logger.error("QueryAccountServiceImpl insertAccountTranlog rollback tranlog_date {} tranlog_branchid {} tranlog_branchseq {} e {}",tranLog.getTranlog_date(),tranLog.getTranlog_branchid(),tranLog.getTranlog_branchseq(),e2);
	            try {
	                dataSourceTransactionManager.rollback(transactionStatus);
	            } catch (Exception e) {
	                logger.error("QueryAccountServiceImpl insertAccountTranlog rollback error accountTo {} e {}",e);
	            }
	          }
	        
	        if(isSuccess)	      	
	       	  {
	        		// The log is set before start() so the bean has it when it starts.
	        		LocalTranLogServiceImpl  localTranLogServiceImpl =SpringContextUtils.getBean(LocalTranLogServiceImpl.class);
	        		localTranLogServiceImpl.setTranlog(tranLog);
	        		localTranLogServiceImpl.start();
	       		}else{
	       			logger.error("========>重试次数" + repeat +"===>"+tranLog.getTranlog_branchid());
	       			if(repeat < propertiesConstant.getRepeat())
                       {
	       					try {
   								// An interrupt during this wait stops the retries, and the log is
   								// then not written.
   								Thread.sleep(500);
   								this.insertAccountTranlog(tranLog,++repeat);
   							} catch (InterruptedException e) {
   			            		 logger.error("DepositMoneyServiceImpl insertAccountTranlog Thread error tranlog_date {} tranlog_branchid {} tranlog_branchseq {} e {}",tranLog.getTranlog_date(),tranLog.getTranlog_branchid(),tranLog.getTranlog_branchseq(),e);
   							}	   
                       }
	       			
	       	  }
	    }
		public int getNum() {
			return num;
		}
		/**
		 * These setters are the only way the task's inputs arrive, so they must run before call().
		 */
		public void setNum(int num) {
			this.num = num;
		}
		public int getDatacfg_accnum() {
			return datacfg_accnum;
		}
		public void setDatacfg_accnum(int datacfg_accnum) {
			this.datacfg_accnum = datacfg_accnum;
		}

		
		public String getProcess_id() {
			return process_id;
		}
		public void setProcess_id(String process_id) {
			this.process_id = process_id;
		}

	
		public Trancfg getTf() {
			return tf;
		}
		public void setTf(Trancfg tf) {
			this.tf = tf;
		}

}
