package com.common.constant;

/**
 * <p>
 * Title: UniformityConstant
 * </p>
 * <p>
 * Description: 服务器统一常量
 * </p>
 */
public class UniformityConstant {


    /**
     * 代码别名"服务器统一"-其他所有服务器开始统一
     */
    public static final String UNIFORMITY_START_UNIFORMITY = "1";

    /**
     * Counterpart of UNIFORMITY_START_UNIFORMITY; other servers stop unifying.
     */
    public static final String UNIFORMITY_STOP_UNIFORMITY = "0";
}
