package com.common.constant;

/**
 * <p>
 * Title: ChkuplogConstant
 * </p>
 * <p>
 * Description: 数据库日志 表
 * </p>
 */
public class ChkuplogConstant {

    /**
     * 代码别名"交易对应表(Tranlist)增加，'A'
     */
    public static final String CHKUPLOG_TYPE_A = "A";

    /**
     * 代码别名"交易对应表(Tranlist)更新，'C'
     */
    public static final String CHKUPLOG_TYPE_C = "C";

    /**
     * 代码别名"交易对应表(Tranlist)插入，'I'
     */
    public static final String CHKUPLOG_TYPE_I = "I";

    /**
     * 代码别名"交易对应表(Tranlist)删除，'D'
     */
    public static final String CHKUPLOG_TYPE_D = "D";


}
