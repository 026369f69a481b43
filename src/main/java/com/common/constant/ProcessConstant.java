package com.common.constant;

/**
 * <p>
 * Title: ProcessConstant
 * </p>
 * <p>
 * Description: 进程类型
 * </p>
 */
public class ProcessConstant {

  /**
   * Process type codes that tell init runs from business runs.
   */
  public static final String PROCESS_INIT = "1";
  public static final String PROCESS_BUSINESS = "2";
}
