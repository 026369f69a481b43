/*
 * Record of one check's outcome; it has no getters, so its fields are set only through the
 * constructor.
 */
package com.pojo;

/**
 * 检测日志表 chkuplog：类型、时间戳、结果（"1"一致，"0"不一致）、说明
 */
public class Chkuplog {
    private String chkuplog_type;
    private String chkuplog_time;
    private String chkuplog_result;
    private String chkuplog_note;

    public Chkuplog(String chkuplog_type, String chkuplog_time, String chkuplog_result, String chkuplog_note) {
        this.chkuplog_type = chkuplog_type;
        this.chkuplog_time = chkuplog_time;
        this.chkuplog_result = chkuplog_result;
        this.chkuplog_note = chkuplog_note;
    }
}
