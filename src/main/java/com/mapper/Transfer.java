package com.mapper;

import com.pojo.Account;
import com.pojo.Branch;
import com.pojo.Customer;
import com.pojo.Sjno;
import com.pojo.Tranlist;
import com.pojo.Tranlog;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

/**
 *  转帐时使用
 */
@Mapper
@Repository
public interface Transfer {

    /**
     * 修改帐户，扣款
     * @param ac
     * @return void
     */
    void transferFrom(Account ac);

    /**
     * 修改帐户,入账
     * @param ac
     * @return  void
     */
    void transferTo(Account ac);

    /**
     * 读帐户
     *
     * @param ACCOUNT_ACNO
     * @return Account
     */
    Account  readAccount(String ACCOUNT_ACNO);

    /**
     * 读帐户
     * @param ACCOUNT_ACNO
     * @return Account
     */
    Account readTransactionalAccount(String ACCOUNT_ACNO);


    /**
     *修改帐号,扣款人帐号
     *
     * @param sj
     */
    void transferFromSjno(Sjno sj);
    /**
     *修改帐号,收款人账号
     *
     * @param sj
     */
    void transferToSjno(Sjno sj);

    /**
     * 获取分行当前序号
     *
     * @param BRANCH_BRNO
     * @return Branch
     */
    Branch readTransactionalBranchSeq(String BRANCH_BRNO);


    /**
     * 添加交易对应表记录
     *
     * @param tranlist
     */
    void insertTranlist(Tranlist tranlist);

    /**
     * 更新分行分片帐号流水序号
     * @param trno
     */
    void updateBranch(String trno);

    /**
     * 添加交易日志表记录
     * @param tranlog
     */
    void insertTranlog(Tranlog tranlog);

    /**
     * 转帐付款人更新
     * @param customer
     * @return  void
     */
    void updateCustomerFrom(Customer customer);

    /**
     * 转帐收款人更新
     * @param customer
     * @return void
     */
    void updateCustomerTo(Customer customer);

}
