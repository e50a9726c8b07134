/*
 * Validates phone numbers as exactly 11 digits starting with 1, after trimming surrounding spaces.
 */
package tv.rr.app.ugc.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class CheckUtils {

    /** 11 位手机号，1 开头 */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    public static boolean isPhoneNum(String phoneNum) {
        // Null gives false; ten digits, or a twelfth digit, fail the anchored pattern.
        return phoneNum != null && PHONE_PATTERN.matcher(phoneNum.trim()).matches();
    }
}
