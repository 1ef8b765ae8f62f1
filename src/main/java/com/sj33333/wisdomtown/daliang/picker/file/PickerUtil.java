/*
 * Formats byte counts in 1024-based units for the file picker.
 */
package com.sj33333.wisdomtown.daliang.picker.file;

import java.util.Locale;

public class PickerUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * A byte count as text, e.g. 1536 gives "1.5KB".
     */
    public static String autoSize(long size) {
        double value = size;
        int unit = 0;
        // Caps at GB, so 2 TB prints "2048.0GB"; anything under 1024, negatives included, prints
        // as whole bytes.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }
}
