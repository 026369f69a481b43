package com.common.constant;

/**
 * <p>
 * Title: TrancfgConstant
 * </p>
 * <p>
 * Description: trancfg_trantype 交易类型，交易码
 * </p>
 */
public class TrancfgConstant {

    /**
     * 代码别名--'交易类型：交易码，转账'
     */
    public static final String TRANCFG_ACCOUNTS_TRANSFER = "1001";

    /**
     * 代码别名--'交易类型：交易码，远程查询'
     */
    public static final String TRANCFG_ACCOUNTS_QUERY = "1002";

    /**
     * 代码别名--'交易类型：交易码，发工资'
     */
    public static final String TRANCFG_ACCOUNTS_SALARY = "1003";

    /**
     * 代码别名--'交易类型：交易码，开户/转帐'
     */
    public static final String TRANCFG_ACCOUNTS_DEPOSIT = "1004";

    /**
     * 代码别名--'交易类型：交易码，销户/转帐'
     */
    public static final String TRANCFG_ACCOUNTS_WITHDRAW = "1005";

    /**
     * 代码别名--'交易类型：交易码，帐户金额统计'
     */
    public static final String TRANCFG_ACCOUNTS_INVENTORY = "1006";
}
