/*
 * Transaction configuration row. The configure service sets the test id and transaction code to
 * use the object as a query filter. The transfer service reads the breakpoint flag and the pause
 * length, which it parses from text into milliseconds.
 */
package com.pojo;

/**
 * 交易配置表 trancfg：测试号、交易码、线程数、交易总数、断点及断点时间（毫秒）
 */
public class Trancfg {
    private String trancfg_testid;
    private String trancfg_trantype;
    private Integer trancfg_procnum;
    private Integer trancfg_runnum;
    private String trancfg_brkpot;
    /**
     * Kept as text and parsed with Long.parseLong only when the flag is "Y"; a non-numeric value
     * makes the pause fail, and that failure is only logged.
     */
    private String trancfg_brktime;

    public void setTrancfg_testid(String trancfg_testid) {
        this.trancfg_testid = trancfg_testid;
    }

    public void setTrancfg_trantype(String trancfg_trantype) {
        this.trancfg_trantype = trancfg_trantype;
    }

    public Integer getTrancfg_procnum() {
        return trancfg_procnum;
    }

    public Integer getTrancfg_runnum() {
        return trancfg_runnum;
    }

    public String getTrancfg_brkpot() {
        return trancfg_brkpot;
    }

    public String getTrancfg_brktime() {
        return trancfg_brktime;
    }
}
