/*
 * Pairs a tranlist_dcdir string with a Double tranlist_total through plain getters and setters;
 * neither field has a default, so both read null until set.
 */
package com.pojo;

public class TranlistCount {
    private String tranlist_dcdir;

    private Double tranlist_total;

    public String getTranlist_dcdir() {
        return tranlist_dcdir;
    }

    public void setTranlist_dcdir(String tranlist_dcdir) {
        this.tranlist_dcdir = tranlist_dcdir;
    }

    public Double getTranlist_total() {
        return tranlist_total;
    }

    public void setTranlist_total(Double tranlist_total) {
        this.tranlist_total = tranlist_total;
    }
}
