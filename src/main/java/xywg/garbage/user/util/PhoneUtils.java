package xywg.garbage.user.util;

import java.util.regex.Pattern;

/**
 * 手机号校验工具类
 */
public class PhoneUtils {

    /**
     * Mainland mobile number: 11 digits, a leading 1 and a second digit from 3 to 9, so
     * "13812345678" passes while "12345678901", "1381234567" and " 13812345678" fail.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 校验手机号，null 和空串都不是手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE_PATTERN.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }
}
