/*
 * Carries a Long unixStrTime with an Integer tmcost as a plain mutable bean; both are boxed and
 * read null until set.
 */
package com.pojo;

public class TranlogWithOrderDTO {
    private Long unixStrTime;
    private Integer tmcost;

    public Long getUnixStrTime() {
        return unixStrTime;
    }

    public void setUnixStrTime(Long unixStrTime) {
        this.unixStrTime = unixStrTime;
    }

    public Integer getTmcost() {
        return tmcost;
    }

    public void setTmcost(Integer tmcost) {
        this.tmcost = tmcost;
    }
}
