package com.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

/**
 *  CHKTYPE	类型	备注
 * A	交易对应表(Tranlist)增加
 * C	交易对应表(Tranlist)
 * 更新
 * I	交易对应表(Tranlist)
 * 插入
 * D	交易对应表(Tranlist)
 * 删除
 */
@Mapper
@Repository
public interface DataCleanMapper {
    /**
     * 清除所有日志
     *
     */
    void cleanChkuplog();


    /**
     * 清除交易对应表(Tranlist)
     *
     */
    void cleanTranlist();




   /**
     * 清除数据库时使用
     * 执行用于数据恢复的sql脚本
     */
    void executeRecoverySql(String formula);

    





    /**
     * ACCOUNT_BRANCHID、ACCOUNT_BRANCHNAME,是否初始化成功
     * CUSTOMER_BRANCHID、CUSTOMER_BRANCHNAME,是否恢复初始化成功
     *  交易对应表(Tranlist)
     *  TRANLIST_BRANCHID、TRANLIST_BRANCHSEQ
     * -- BRANCH_NSEQ是否恢复初始化成功
     * BRANCH_NUMSEQ是否恢复初始化成功
     *
     * Tranlist    Account
     */
    void updateBranch();



    /**
     * 把SJNO表中的数据恢复到初始状态
     *
     */
    void updateSjno();




    /**
     * 把Customer表中的数据恢复到初始状态
     *
     */
    void updateCustomer();



    /**
     * 把Account表中的数据恢复到初始状态
     */
    void updateAccount();


    void updateAccountERROR();

    /**
     * Unlike InitialData.updateSjnoBale, this returns no affected-row count, so callers cannot
     * check how many rows changed.
     */
    void updateSjnoBale( );
    

    /**
     * This takes no customer range, unlike InitialData.updateCustomerBale(from, to), so it is not
     * limited to a range.
     */
    void updateCustomerBale();

}
