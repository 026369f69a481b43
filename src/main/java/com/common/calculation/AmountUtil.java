/*
 * Produces random two-decimal money amounts.
 */
package com.common.calculation;

import java.math.BigDecimal;
import java.util.concurrent.ThreadLocalRandom;

public class AmountUtil {
    /**
     * 随机金额，两位小数，大于 min 且不超过 max：按分取整，所以不会是 0 元
     */
    public static BigDecimal getRandomMoney(int min, int max) {
        // Worked for (0, 1000): nextInt(100000) gives 0 to 99999 cents, plus 1 gives 1 to 100000,
        // and scale 2 turns that into 0.01 to 1000.00.
        return BigDecimal.valueOf(min * 100L + 1 + ThreadLocalRandom.current().nextInt((max - min) * 100), 2);
    }
}
