/*
 * Derives the offset that generated account numbers start from, out of the configured account
 * count.
 */
package com.common.calculation;

public class InitiUtil {
    /**
     * 帐号基数：帐号为基数 + 1 到基数 + datacfg_accnum，getAccnum(10000) 为 100000
     */
    public static int getAccnum(int datacfg_accnum) {
        return datacfg_accnum * 10;
    }
}
