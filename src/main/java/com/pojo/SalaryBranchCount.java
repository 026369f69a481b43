/*
 * Pairs a salarylist_branchid string with an Integer num through plain getters and setters, with
 * no validation; both fields read null until set.
 */
package com.pojo;

public class SalaryBranchCount {
    private String salarylist_branchid;

    private Integer num;

    public String getSalarylist_branchid() {
        return salarylist_branchid;
    }

    public void setSalarylist_branchid(String salarylist_branchid) {
        this.salarylist_branchid = salarylist_branchid;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
