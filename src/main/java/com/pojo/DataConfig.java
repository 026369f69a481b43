/*
 * Data configuration row whose account count sets the range transfer account ids are drawn from.
 */
package com.pojo;

/**
 * 数据配置表 datacfg
 */
public class DataConfig {
    private int datacfg_accnum;

    public int getDatacfg_accnum() {
        return datacfg_accnum;
    }
}
