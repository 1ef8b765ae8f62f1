/*
 * Replaces each backslash-slash pair with a single backslash, so a\/b becomes a\b.
 */
package com.sj33333.wisdomtown.daliang.Util;

/**
 * 将字符串中的 \/ 替换为 \
 */
public class StringFormatUtil {
    public static String formatting(String content) {
        return content.replace("\\/", "\\");
    }
}
