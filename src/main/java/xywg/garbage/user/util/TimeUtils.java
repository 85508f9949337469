/*
 * Converts server time text to epoch milliseconds and turns times and spans into display text.
 * parseMillis is the one parser behind every string entry point. It maps blank or unparseable text
 * to 0, which formatTime treats as "show the raw text" and the countdowns treat as long past. The
 * duration and countdown methods all end in formatPeriod, which splits a span into days, hours,
 * minutes and seconds and folds the larger units into the smallest one shown.
 */
package xywg.garbage.user.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类：服务端时间串（yyyy-MM-dd HH:mm:ss）与毫秒的转换，以及倒计时文字
 */
public class TimeUtils {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Tried in order, so "2021-05-01 08:30:00", "2021-05-01 08:30" and "2021-05-01" all parse.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 时间串转毫秒。null、空串或无法解析时返回 0，调用方据此把时间视为已过去
     */
    public static long parseMillis(String time) {
        if (time == null || time.trim().length() == 0) {
            return 0;
        }
        // The longest pattern goes first because parse(String) does not need to consume the whole
        // text, so "yyyy-MM-dd" alone would accept "2021-05-01 08:30:00" and drop the time of day.
        for (String pattern : PATTERNS) {
            try {
                // A new formatter per call: SimpleDateFormat is not thread-safe and the countdown
                // timers call this off the main thread.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them into the next year.
                format.setLenient(false);
                Date date = format.parse(time.trim());
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return 0;
    }

    public static long toMillis(String time) {
        return parseMillis(time);
    }

    public static long parseTime(String time) {
        return parseMillis(time);
    }

    public static long parseToMillis(String time) {
        return parseMillis(time);
    }

    /**
     * 动态、评论的发布时间：1分钟内“刚刚”，1小时内“x分钟前”，1天内“x小时前”，
     * 其余显示到分钟，如“2021-05-01 08:30”。无法解析的时间串原样返回
     */
    public static String formatTime(String time) {
        long millis = parseMillis(time);
        if (millis == 0) {
            return time;
        }
        long passed = System.currentTimeMillis() - millis;
        if (passed < 0) {
            // A server clock ahead of the phone gives a future time; it is shown as is.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
        }
        if (passed < MINUTE) {
            return "刚刚";
        }
        if (passed < HOUR) {
            // Integer division gives whole minutes, so 150000 ms passed reads "2分钟前".
            return passed / MINUTE + "分钟前";
        }
        if (passed < DAY) {
            return passed / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 时长文字，如 93784000 毫秒为“1天02时03分04秒”；负数按 0 计
     */
    public static String formatDuration(long millis) {
        return formatPeriod(millis, 4);
    }

    /**
     * 距 endTime 还剩的时间，units 为显示的单位个数：4 为天时分秒，3 为时分秒（天折进小时），
     * 2 为分秒，1 为秒。已过去的时间显示为 0
     */
    public static String formatCountdown(String endTime, int units) {
        return formatCountdown(parseMillis(endTime), units);
    }

    public static String formatCountdown(long endMillis, int units) {
        return formatPeriod(endMillis - System.currentTimeMillis(), units);
    }

    public static String getRemainingTime(String endTime, int units) {
        return formatCountdown(endTime, units);
    }

    /**
     * endMillis 与 nowMillis 之差，按天时分秒显示
     */
    public static String formatRemaining(long endMillis, long nowMillis) {
        return formatPeriod(endMillis - nowMillis, 4);
    }

    private static String formatPeriod(long millis, int units) {
        // A span that is already over shows as all zeros, e.g. "0天00时00分00秒" with four units.
        if (millis < 0) {
            millis = 0;
        }
        // Worked through with 93784000 ms: 1 day, 2 hours, 3 minutes and 4 seconds.
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        long seconds = millis % MINUTE / SECOND;
        StringBuilder builder = new StringBuilder();
        if (units >= 4) {
            builder.append(days).append("天");
        } else if (units == 3) {
            // With three units the example becomes 26 hours, giving "26时03分04秒".
            hours += days * 24;
        } else if (units == 2) {
            // With two units the example becomes (1*24+2)*60+3 = 1563 minutes, giving "1563分04秒".
            minutes += (days * 24 + hours) * 60;
        } else {
            // Any units value below 2, including 0 or a negative one, shows total seconds only,
            // here "93784秒". Values above 4 behave like 4.
            seconds = millis / SECOND;
        }
        if (units >= 3) {
            builder.append(twoDigits(hours)).append("时");
        }
        if (units >= 2) {
            builder.append(twoDigits(minutes)).append("分");
        }
        builder.append(twoDigits(seconds)).append("秒");
        return builder.toString();
    }

    private static String twoDigits(long value) {
        // Pads only single digits. Days are never padded, and 100 or more hours or minutes print
        // in full.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
