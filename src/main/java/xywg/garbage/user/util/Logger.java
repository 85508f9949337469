/*
 * Every log call made through the app's utilities ends here and produces no output.
 */
package xywg.garbage.user.util;

/**
 * 日志工具类，方法体为空，不输出任何内容
 */
public class Logger {
    private static String lineSeparator = System.getProperty("line.separator");


    public static void log(String content) {
    }

    public static void logError(String content) {
    }

}
