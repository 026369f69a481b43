/*
 * Branch row whose branch_seq value, read before the update, becomes a transfer's sequence number.
 */
package com.pojo;

/**
 * 分行表 branch，branch_seq 为分行当前流水序号
 */
public class Branch {
    private String branch_id;
    private int branch_seq;

    public String getBranch_id() {
        return branch_id;
    }

    public int getBranch_seq() {
        return branch_seq;
    }
}
