/*
 * Row holder for an account: id, balance, branch and state. The transfer service reads it to check
 * the payer's balance and both states. It also builds bare instances with only the id and
 * account_bale set, where account_bale carries the amount to move rather than a balance.
 */
package com.pojo;

import java.math.BigDecimal;

/**
 * 帐户表 account
 */
public class Account {
    private String account_id;
    private BigDecimal account_bale;
    private String account_branchid;
    private String account_stat;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public BigDecimal getAccount_bale() {
        return account_bale;
    }

    public void setAccount_bale(BigDecimal account_bale) {
        this.account_bale = account_bale;
    }

    public String getAccount_branchid() {
        return account_branchid;
    }

    public String getAccount_stat() {
        return account_stat;
    }
}
