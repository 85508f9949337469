/*
 * Turns prices into display strings with no grouping separators and no trailing zeros, optionally
 * followed by a small "元" suffix rendered from HTML. The double and string entry points both go
 * through formatNumber. The Spanned variants wrap the result in small tags, parse it with
 * HtmlCompat and return an empty span for null or empty input.
 */
package xywg.garbage.user.util;

import android.text.SpannableString;
import android.text.Spanned;

import java.text.NumberFormat;

/**
 * 价格字符串格式化处理类
 */
public final class PriceFormatter {
    /**
     * A single shared instance; the private constructor prevents any others.
     */
    public static final PriceFormatter INSTANCE = new PriceFormatter();

    private PriceFormatter() {
    }
    
    /**
     * 格式化价格
     * @param price 价格
     * @return 格式化后的价格
     */
    public final String formatPrice(double price) {
        String toPrice = formatNumber(price);
        // 处理小数点后末尾为0的情况
        if (toPrice.contains(".") && toPrice.endsWith("0")) {
            String substring = toPrice.substring(0, toPrice.length() - 1);
            // Drops one trailing character and re-parses through formatPriceString, which repeats
            // this until no zero follows the decimal point. The string must stay parseable by
            // Double.parseDouble.
            return this.formatPriceString(substring);
        }
        // 处理小数点后面没有有效位数字的情况
        if (toPrice.endsWith(".")) {
            return toPrice.substring(0, toPrice.length() - 1);
        }
        return toPrice;
    }
    
    /**
     * 格式化价格字符串
     * @param rmbPrice 价格字符串
     * @return 格式化后的价格字符串
     */
    public final String formatPriceString(String rmbPrice) {
        // Non-numeric text makes parseDouble throw NumberFormatException, and none of the callers
        // in this class catch it.
        double price = Double.parseDouble(rmbPrice);
        String toPrice = formatNumber(price);
        // 处理小数点后末尾为0的情况
        if (toPrice.contains(".") && toPrice.endsWith("0")) {
            String substring = toPrice.substring(0, toPrice.length() - 1);
            return this.formatPriceString(substring);
        }
        // 处理小数点后面没有有效位数字的情况
        if (toPrice.endsWith(".")) {
            return toPrice.substring(0, toPrice.length() - 1);
        }
        return toPrice;
    }
    
    /**
     * 将价格转换为带"元"单位的Spanned
     * @param price 价格字符串
     * @return 带"元"单位的Spanned
     */
    public final Spanned toSpannedPrice(String price) {
        if (price == null || price.length() == 0) {
            return new SpannableString("");
        }
        String text = formatPriceString(price) + "<small><small>元</small></small>";
        return androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
    
    /**
     * 将数值格式化为字符串
     * @param price 价格数值
     * @return 格式化后的价格字符串
     */
    public final String formatNumber(double price) {
        // The default-locale instance keeps at most three fraction digits, so 12345.6789 becomes
        // "12345.679" where the locale's decimal separator is a dot.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        String result = numberFormat.format(price);
        return result;
    }
    
    /**
     * 将价格转换为带"元"单位的Spanned
     * @param price 价格
     * @return 带"元"单位的Spanned
     */
    public final Spanned toSpannedPriceWithUnit(double price) {
        String formatPrice = formatPrice(price);
        String text = formatPrice + "<small><small>元</small></small>";
        return androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
    
    /**
     * 将价格转换为小字号带"元"单位的Spanned
     * @param price 价格字符串
     * @return 小字号带"元"单位的Spanned
     */
    public final Spanned toSpannedPriceSmall(String price) {
        if (price == null || price.length() == 0) {
            return new SpannableString("");
        }
        String formattedPrice = formatPriceString(price);
        // Only one small level is used here, versus two in the other Spanned methods, so the unit
        // is shrunk less.
        String text = formattedPrice + "<small>元</small>";
        return androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
