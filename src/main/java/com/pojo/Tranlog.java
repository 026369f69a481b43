/*
 * Log entry for one generated transaction: branch and sequence identify it, and it holds the
 * transaction code, start and end in epoch milliseconds with their difference as the cost, a
 * success flag, a note and the run's process id. The transfer service builds one per round, writes
 * it to the main log and then hands the same object to a LocalTranLogServiceImpl thread for the
 * local log. The getters feed those classes' log messages.
 */
package com.pojo;

import java.util.Date;

/**
 * 交易日志表 tranlog：一笔交易一条，tranlog_success "1"成功，"0"失败
 */
public class Tranlog {
    private Date tranlog_date;
    private String tranlog_branchid;
    private int tranlog_branchseq;
    private String tranlog_trancfgid;
    private long tranlog_strtime;
    private long tranlog_endtime;
    /**
     * Milliseconds as int, filled from a long difference cast by the caller.
     */
    private int tranlog_tmcost;
    private String tranlog_success;
    private String tranlog_note;
    private String process_id;

    public Tranlog(Date tranlog_date, String tranlog_branchid, int tranlog_branchseq, String tranlog_trancfgid,
                   long tranlog_strtime, long tranlog_endtime, int tranlog_tmcost, String tranlog_success,
                   String tranlog_note, String process_id) {
        this.tranlog_date = tranlog_date;
        this.tranlog_branchid = tranlog_branchid;
        this.tranlog_branchseq = tranlog_branchseq;
        this.tranlog_trancfgid = tranlog_trancfgid;
        this.tranlog_strtime = tranlog_strtime;
        this.tranlog_endtime = tranlog_endtime;
        this.tranlog_tmcost = tranlog_tmcost;
        this.tranlog_success = tranlog_success;
        this.tranlog_note = tranlog_note;
        this.process_id = process_id;
    }

    public Date getTranlog_date() {
        return tranlog_date;
    }

    public String getTranlog_branchid() {
        return tranlog_branchid;
    }

    public int getTranlog_branchseq() {
        return tranlog_branchseq;
    }
}
