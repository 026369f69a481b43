/*
 * One leg of a transfer. For each committed transfer the service writes two with the same branch
 * and sequence: accountid1 is the account the leg belongs to and accountid2 its counterpart. So
 * the D record holds payer then payee, the C record payee then payer, and both carry the same
 * amount.
 */
package com.pojo;

import java.math.BigDecimal;

/**
 * 交易对应表 tranlist：一笔转帐写付款人的 D 记录和收款人的 C 记录
 */
public class Tranlist {
    private String tranlist_branchid;
    private int tranlist_branchseq;
    private String tranlist_accountid1;
    private String tranlist_accountid2;
    private String tranlist_dcdir;
    private BigDecimal tranlist_bale;

    /**
     * Lets an empty instance be built and then filled through the setters.
     */
    public Tranlist() {
    }

    public Tranlist(String tranlist_branchid, int tranlist_branchseq, String tranlist_accountid1,
                    String tranlist_accountid2, String tranlist_dcdir, BigDecimal tranlist_bale) {
        this.tranlist_branchid = tranlist_branchid;
        this.tranlist_branchseq = tranlist_branchseq;
        this.tranlist_accountid1 = tranlist_accountid1;
        this.tranlist_accountid2 = tranlist_accountid2;
        this.tranlist_dcdir = tranlist_dcdir;
        this.tranlist_bale = tranlist_bale;
    }

    public void setTranlist_accountid1(String tranlist_accountid1) {
        this.tranlist_accountid1 = tranlist_accountid1;
    }

    public void setTranlist_accountid2(String tranlist_accountid2) {
        this.tranlist_accountid2 = tranlist_accountid2;
    }
}
