/*
 * Pairs an Integer tmcost with a count held as a primitive long; the constructor and setCountNum
 * unbox their Long argument, so passing null throws NullPointerException.
 */
package com.pojo;

public class TranLogStatsDTO {
    private Integer tmcost = 0;
    private long countNum = 0;

    public Integer getTmcost() {
        return tmcost;
    }

    public void setTmcost(Integer tmcost) {
        this.tmcost = tmcost;
    }

    public Long getCountNum() {
        return countNum;
    }

    public void setCountNum(Long countNum) {
        this.countNum = countNum;
    }

    public TranLogStatsDTO(Integer tmcost, Long countNum) {
        this.tmcost = tmcost;
        this.countNum = countNum;
    }
}
