/*
 * Builds styled price text for display and holds a few small helpers. The format methods turn
 * doubles into number strings and pass them to the build methods. Those methods append a unit
 * suffix (元, 元(起) or 积分) and set spans so the number gets one color and a larger size while the
 * suffix is grey and smaller. The combined forms join a points span and a money span with a plus
 * sign or brackets. Alongside these sit two-decimal formatting, reading and comparing the app's
 * version name, and a blank-string test.
 */
package xywg.garbage.user.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import xywg.garbage.user.net.bean.VersionBean;

public class PriceFormatter2 {
    /**
     * 格式化售价
     * 格式化成对象，每一部分字符串颜色不一样
     */
    public static SpannableStringBuilder formatPrice(double price, double originPrice, String redColor, String greyColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // NumberFormat.getInstance follows the device locale for the decimal separator. With
        // grouping off, 1234.5 prints as 1234.5 rather than 1,234.5; in common locales up to three
        // fraction digits are kept.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);

        double intOriginPrice = (int) originPrice;

        // A whole value is passed as its int cast, so 12.0 prints as 12 while 12.5 stays 12.5.
        return buildPriceSpan(nf.format(originPrice == intOriginPrice ? intOriginPrice : originPrice), redColor, greyColor);

    }
    /**
     * Appends 元 and splits the styling where the number ends. "12.5" becomes "12.5元", with the
     * price color and 18dp on [0,4) and the grey color and 14dp on [4,5). Both colors go through
     * Color.parseColor, so they must be strings it accepts, such as #FF0000, or it throws
     * IllegalArgumentException.
     */
    public static SpannableStringBuilder buildPriceSpan(String price,String priceColor,String greyColor){
        String priceStr = price + "元";
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(priceStr);

        int endStartIndex=price.length();
        int endEndIndex=priceStr.length();

        ForegroundColorSpan priceColorSpan=new ForegroundColorSpan(Color.parseColor(priceColor));
        ForegroundColorSpan greyColorSpan=new ForegroundColorSpan(Color.parseColor(greyColor));

        spannableStringBuilder.setSpan(priceColorSpan,0,endStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(greyColorSpan,endStartIndex,endEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan indexSpan=new AbsoluteSizeSpan(18, true);

        AbsoluteSizeSpan endSpan = new AbsoluteSizeSpan(14, true);

        spannableStringBuilder.setSpan(indexSpan, 0, endStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(endSpan, endStartIndex, endEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }
    /**
     * Produces points, a plus sign, then money: "100" and "12" give "100积分+12元". append keeps the
     * spans of both parts, and the plus at index 5 (the points length) gets the red color and
     * 14dp.
     */
    public static SpannableStringBuilder buildPriceWithPointsSpan(String soucre,String solution,String redColor,String greyColor){

        SpannableStringBuilder priceBegin = buildPointsSpan(soucre, redColor, greyColor);
        SpannableStringBuilder priceEnd = buildPriceSpan(solution, redColor, greyColor);

        SpannableStringBuilder totalStr=new SpannableStringBuilder();
        totalStr.append(priceBegin);
        totalStr.append("+");
        totalStr.append(priceEnd);
        int plusStartIndex = priceBegin.length();
        int plusEndIndex = plusStartIndex+1;

        ForegroundColorSpan priceColorSpan=new ForegroundColorSpan(Color.parseColor(redColor));
        totalStr.setSpan(priceColorSpan,plusStartIndex,plusEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalStr.setSpan(new AbsoluteSizeSpan(14, true), plusStartIndex, plusEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return totalStr;
    }

    /**
     * 格式化两位小数点不足补零
     *
     * @param value
     * @return
     */
    public static String formatDecimal(double value) {
        // Always two decimals with at least one integer digit, using DecimalFormat's default
        // half-even rounding: 3 gives 3.00 and 0.5 gives 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        return decimalFormat.format(value);
    }


    /**
     * 获取版本名称
     */
    public static  String getVersionName(Context context) {

        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package; flag 0 asks for no extra package details.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * 判断是否有最新的版本号
     */
    public static boolean isServerVersionNewer(Context context,VersionBean versionBean){


        if (versionBean==null){
            return false;
        }

        String versionName = versionBean.getVersion();

        String localVersion = getVersionName(context);

        // Compares the dot-separated parts as integers from the left, for as many parts as the
        // server name has. The first unequal part decides, so server 1.2.10 beats local 1.2.9, and
        // equal names give false. Each part must parse as an int, or parseInt throws
        // NumberFormatException.
        String[] versionNames = versionName.split("\\.");
        String[] localNames = localVersion.split("\\.");
        for (int i=0;i<versionNames.length;i++){
            int version = Integer.parseInt(versionNames[i]);
            int local = Integer.parseInt(localNames[i]);
            if (version>local){
              return true;
           }
            // 高位已比本地旧，后面的位不再比较
            if (version<local){
                return false;
            }
        }
        return false;
    }
    public static boolean isBlank(String value) {
        // The text null, in any case and with surrounding spaces, also counts as blank; a string
        // of only spaces does not, since it trims to an empty string rather than "null".
        return value == null || value.length() == 0 || value.trim().equalsIgnoreCase("null");
    }

    /**
     * 格式化删除线售价，返回的是空的SpannableStringBuilder
     */
    public static SpannableStringBuilder formatStrikethroughPrice(double originPrice){
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);

        double lOriginPrice = (int) originPrice;

        String strOriginPrice = nf.format(originPrice == lOriginPrice ? lOriginPrice : originPrice);
        String strPrice = strOriginPrice + "元";
        SpannableStringBuilder priceStrSpan = new SpannableStringBuilder(strPrice);
        priceStrSpan.setSpan(new StrikethroughSpan(), 0, strOriginPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceStrSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, strOriginPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableStringBuilder();
    }

    public static SpannableStringBuilder formatStartPrice(double price, double originPrice, String redColor, String greyColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);

        double intOriginPrice = (int) originPrice;

        // Same number formatting as formatPrice, but with the 元(起) suffix from
        // buildStartPriceSpan.
        return buildStartPriceSpan(nf.format(originPrice == intOriginPrice ? intOriginPrice : originPrice), redColor, greyColor);

    }
    private static SpannableStringBuilder buildStartPriceSpan(String price,String priceColor,String greyColor){
        // "8" becomes "8元(起)": the price color and 18dp cover [0,1), and grey with 14dp covers the
        // three suffix characters [1,4).
        String priceStr = price + "元(起)";
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(priceStr);

        int endStartIndex=price.length();
        int endEndIndex=priceStr.length();

        ForegroundColorSpan priceColorSpan=new ForegroundColorSpan(Color.parseColor(priceColor));
        ForegroundColorSpan greyColorSpan=new ForegroundColorSpan(Color.parseColor(greyColor));

        spannableStringBuilder.setSpan(priceColorSpan,0,endStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(greyColorSpan,endStartIndex,endEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan indexSpan=new AbsoluteSizeSpan(18, true);
        AbsoluteSizeSpan endSpan = new AbsoluteSizeSpan(14, true);

        spannableStringBuilder.setSpan(indexSpan, 0, endStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(endSpan, endStartIndex, endEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }

    public static SpannableStringBuilder buildPointsPlusSpan(String soucre,String solution,String redColor,String greyColor){

        SpannableStringBuilder priceBegin = buildPointsSpan(soucre, redColor, greyColor);
        SpannableStringBuilder priceEnd = buildPriceSpan(solution, redColor, greyColor);

        SpannableStringBuilder totalStr=new SpannableStringBuilder();
        // Money comes first and points go in brackets: soucre "5" and solution "20" give
        // "20元(5积分)". The opening bracket sits at index 3, the money length, and takes the red
        // 14dp span.
        totalStr.append(priceEnd);
        totalStr.append("(");
        totalStr.append(priceBegin);
        totalStr.append(")");

        int plusStartIndex = priceEnd.length();
        int plusEndIndex = plusStartIndex+1;
        totalStr.setSpan(new ForegroundColorSpan(Color.parseColor(redColor)), plusStartIndex, plusEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalStr.setSpan(new AbsoluteSizeSpan(14, true), plusStartIndex, plusEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return totalStr;
    }

    public static SpannableStringBuilder formatCrossedPrice(double originPrice){
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);

        double lOriginPrice = (int) originPrice;

        String strOriginPrice = nf.format(originPrice == lOriginPrice ? lOriginPrice : originPrice);
        String strPrice = strOriginPrice + "元";
        SpannableStringBuilder priceStrSpan = new SpannableStringBuilder(strPrice);
        // 30 becomes "30元"; the number length plus one is the full text length, so the
        // strikethrough and 12dp cover [0,3).
        priceStrSpan.setSpan(new StrikethroughSpan(), 0, strOriginPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceStrSpan.setSpan(new AbsoluteSizeSpan(12, true), 0, strOriginPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceStrSpan;
    }

    public static SpannableStringBuilder formatPointsPrice(double price, double originPrice, String redColor, String greyColor) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);

        double intOriginPrice = (int) originPrice;

        return buildStartPriceSpan(nf.format(originPrice == intOriginPrice ? intOriginPrice : originPrice), redColor, greyColor);

    }

    /**
     * Same split as buildPriceSpan, with the suffix 积分 and smaller sizes: 16dp for the number and
     * 12dp for the suffix, so "100" gives [0,3) and [3,5).
     */
    private static SpannableStringBuilder buildPointsSpan(String price,String priceColor,String greyColor){
        String priceStr = price + "积分";

        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(priceStr);

        int endStartIndex=price.length();
        int endEndIndex=priceStr.length();

        ForegroundColorSpan priceColorSpan=new ForegroundColorSpan(Color.parseColor(priceColor));
        ForegroundColorSpan greyColorSpan=new ForegroundColorSpan(Color.parseColor(greyColor));

        spannableStringBuilder.setSpan(priceColorSpan,0,endStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(greyColorSpan,endStartIndex,endEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan indexSpan=new AbsoluteSizeSpan(16, true);
        AbsoluteSizeSpan endSpan = new AbsoluteSizeSpan(12, true);

        spannableStringBuilder.setSpan(indexSpan, 0, endStartIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(endSpan, endStartIndex, endEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;

    }

    public static SpannableStringBuilder formatStartRange(double min, double max, String redColor, String greyColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Both bounds must be positive; otherwise the text is "0元(0积分)". A whole bound prints as
        // an int and any other with two decimals. min becomes the bracketed points and max the
        // money, so 5 and 20.5 give "20.50元(5积分)".
        if (min > 0 && max > 0) {
            String minPrice = min == ((int)min) ? String.valueOf((int)min) : PriceFormatter2.formatDecimal(min);
            String maxPrice = max == ((int)max) ? String.valueOf((int)max) : PriceFormatter2.formatDecimal(max);

            builder = buildPointsPlusSpan(minPrice, maxPrice, redColor, greyColor);
        } else {
            builder = buildPointsPlusSpan("0", "0", redColor, greyColor);
        }

        return builder;
    }

    public static SpannableStringBuilder formatMixedPrice(double price1, double price2, String redColor, String greyColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // price1 is shown as points and price2 as money. If price1 is zero, the money shows alone;
        // this test comes first, so two zeros give "0元". If price2 is zero, the points show alone.
        // Any other case, such as both nonzero with one negative, returns the empty builder.
        if (price1 > 0 && price2 > 0) {
            // Whole values print as ints and others through formatDecimal, so 100 and 12.5 give
            // "100积分+12.50元".
            String strPrice1 = price1 == ((int)price1) ? String.valueOf((int)price1) : PriceFormatter2.formatDecimal(price1);
            String strPrice2 = price2 == ((int)price2) ? String.valueOf((int)price2) : PriceFormatter2.formatDecimal(price2);

            builder = buildPriceWithPointsSpan(strPrice1, strPrice2,redColor, greyColor);

        } else if (price1 == 0) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);

            double intOriginPrice = (int) price2;

            builder = buildPriceSpan(nf.format(price2 == intOriginPrice ? intOriginPrice : price2), redColor, greyColor);

        } else if (price2 == 0) {
            String strPrice1 = price1 == ((int)price1) ? String.valueOf((int)price1) : PriceFormatter2.formatDecimal(price1);
            builder = buildPointsSpan(strPrice1, redColor,greyColor);
        }

        return builder;
    }

}
