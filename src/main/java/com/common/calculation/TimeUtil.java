/*
 * Renders a millisecond gap as text; e.g. 61500 gives " 1 minute 1 second 500 ms", under 1000 only
 * milliseconds.
 */
package com.common.calculation;

import org.apache.commons.lang3.time.DurationFormatUtils;

public class TimeUtil {
    public static String formatDuration(long timeGap) {
        if (timeGap < 1000)
            return " " + timeGap + " ms";
        return " " + DurationFormatUtils.formatDurationWords(timeGap, true, true) + " " + timeGap % 1000 + " ms";
    }
}
