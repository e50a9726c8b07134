/*
 * Tests whether every character of a string falls in one of the CJK ideograph, CJK punctuation,
 * general punctuation or half/full-width Unicode blocks. It walks the string by code point, so a
 * character outside the BMP is checked as a whole.
 */
package tv.rr.app.ugc.utils;

/**
 * 中文判断
 */
public class ChineseUtil {

    /**
     * 字符串是否全部由中文字符（汉字及中文标点）组成
     */
    public static boolean isChinese(String str) {
        // Null and empty strings are not counted as Chinese.
        if (str == null || str.length() == 0) {
            return false;
        }
        // The index advances by 1 or 2 chars per code point, so an Extension B character stored as
        // a surrogate pair is tested once rather than as two halves.
        for (int i = 0; i < str.length(); ) {
            int codePoint = str.codePointAt(i);
            if (!isChinese(codePoint)) {
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    private static boolean isChinese(int codePoint) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
        // The half/full-width block also holds full-width Latin letters and digits, so those pass
        // too.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }
}
