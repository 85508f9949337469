package xywg.garbage.user.util;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * True for null, "" and text of blanks only, e.g. "  ". Unlike PriceFormatter2.isBlank, the
     * text "null" counts as content.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
