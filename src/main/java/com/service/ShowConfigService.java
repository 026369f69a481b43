/*
 * Declares two accessors that each return a configuration as one string.
 */
package com.service;

public interface ShowConfigService {

    /**
     * 查询数据配置文件 参数
     */
    public String getDataConfig();

    /**
     * 查询交易配置文件的参数
     */
    public String getTranConfig();
}
