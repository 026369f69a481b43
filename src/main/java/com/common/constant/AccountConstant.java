package com.common.constant;

import java.math.BigDecimal;

/**
 * <p>
 * Title: AccountConstant
 * </p>
 * <p>
 * Description: 客户表账户常亮
 * </p>
 */
public class AccountConstant {

    /**
     * 代码别名"账户状态"，账户状态'ACCOUNT_NORMAL'，账户可以有收有付，
     */
    public static final String ACCOUNT_NORMAL = "0";
    /**
     * 代码别名"账户状态"，ACCOUNT_SALES是正常的
     */
    public static final String ACCOUNT_SALES = "1";

    /**
     * 代码别名"账户状态"，账户状态'ACCOUNT_ONLYIN',账户只能收款，
     */
    public static final String ACCOUNT_ONLYIN = "2";

    /**
     * 代码别名"账户状态"，账户状态'ACCOUNT_ONLYOUT',账户只能付款，
     */
    public static final String ACCOUNT_ONLYOUT = "3";

    /**
     * 代码别名"账户状态"，账户状态'ACCOUNT_NOINOUT',账户不能付，不能收，
     */
    public static final String ACCOUNT_NOINOUT = "4";


    /**
     * 代码别名"方向"'TRANLIST_D',帐号扣账,借方发生额
     */
    public static final String TRANLIST_D = "D";

    /**
     * 代码别名"方向"'TRANLIST_C',帐号贷账，贷方发生额
     */
    public static final String TRANLIST_C = "C";

    /**
     * 代码别名"交易状态"，帐户交易成功
     */
    public static final String ACCOUNT_TRAN_SUCCESS = "1";

    /**
     * 代码别名"交易状态"，帐户账号错误或者账户不允许交易,帐户余额不足等
     */
    public static final String ACCOUNT_TRAN_FAILURE = "0";


    /**
     * 代码别名"开户转帐模拟账户初始金额"
     */
    public static final double ACCOUNT_DEFAULT_MONERY = 10000D;

    /**
     * 代码别名"开户转帐模拟账户初始金额，BigDecimal"
     */
    public static final BigDecimal ACCOUNT_BIGDECIMAL_MONERY = BigDecimal.valueOf(88888888.88D);

    /**
     * 代码别名"帐号流水序号，无序号"
     */
    public static final int ACCOUNT_SEQ_FAILURE = -1;


    /**
     * 代码别名"一次转帐各客户帐户金额之和"
     */
    public static final int ACCOUNT_DEFAULT_NUM = 10000;
}
