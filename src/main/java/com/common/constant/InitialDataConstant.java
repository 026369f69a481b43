package com.common.constant;

/**
 * <p>
 * Title: InitialDataConstant
 * </p>
 * <p>
 * Description: 初始化的branch，数据
 * </p>
 */
public class InitialDataConstant {

  /**
   * Default address used for branch data seeded at initialization.
   */
  public static final String INITIALIZATION_ADDRESS = "北京市海淀区中关村";

  public static final String INITIALIZATION_PHONE = "010-12345678";
}
