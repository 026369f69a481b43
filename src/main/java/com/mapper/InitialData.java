package com.mapper;

import com.pojo.Account;
import com.pojo.Branch;
import com.pojo.Customer;
import com.pojo.Salarylist;
import com.pojo.Sjno;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 *  初始化数据库数据时使用
 */

@Mapper
@Repository
public interface InitialData {

    /**
     * 插入branch数据
     * @param brs
     * @return void
     */
    void insertBranch(@Param("brs") List<Branch> brs);

    /**
     * 插入sjno数据
     * @param sjs
     * @return void
     */
    void insertSjno(@Param("sjs") List<Sjno> sjs);

    /**
     * 插入customer数据
     * @param cus
     * @return void
     */
    void insertCustomer(@Param("cus") List<Customer> cus);

    /**
     * 插入account数据
     * @param acs
     * @return void
     */
    void insertAccount(@Param("acs") List<Account> acs);

    /**
     * 插入工资表
     * @param sas
     * @return void
     */
    void insertSalaryList(@Param("sas") List<Salarylist> sas);

    /**
     * 更新sjno余额
     * @return 受影响结果行数
     */
    Integer updateSjnoBale();

    /**
     * 更新某段范围顾客的余额
     * @param from
     * @param to
     * @return 受影响结果行数
     */
    Integer updateCustomerBale(@Param("from") int from, @Param("to") int to);

    /**
     * 统计分行数量
     */
    Integer countBranch();
}
