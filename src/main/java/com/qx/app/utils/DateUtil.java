package com.qx.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 格式化时间
     * @param time 时间字符串
     * @param beforeFormat 原时间Pattern
     * @param afterFormat 格式化后的Pattern
     * @return 格式化后的时间
     */
    public static String formatDateString(String time, String beforeFormat, String afterFormat) {
        SimpleDateFormat sdfBefore = new SimpleDateFormat(beforeFormat, Locale.CHINA);
        SimpleDateFormat sdfAfter = new SimpleDateFormat(afterFormat, Locale.CHINA);
        Date dateBefore = null;

        try {
            // On a parse failure dateBefore stays null and the result is empty.
            dateBefore = sdfBefore.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateBefore == null ? "" : sdfAfter.format(dateBefore);
    }

    /**
     * 获取当前毫秒时间戳
     * @param instype 当前时间类型
     * @return 时间戳
     */
    public static long getCurrentTimeMillis(String instype) {
        // Formatting and reparsing truncates the current time to the pattern's precision, e.g.
        // with "yyyy-MM-dd" the result is midnight of today.
        SimpleDateFormat sdf = new SimpleDateFormat(instype, Locale.CHINA);
        String date = sdf.format(new Date());
        Date ssd = null;
        try {
            ssd = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the parse fails ssd is still null here and getTime is called on it.
        return ssd.getTime();
    }

    // 获取到格式化的当前时间
    public static String getCurrentFormattedDate(String instype) {
        SimpleDateFormat sdf = new SimpleDateFormat(instype, Locale.CHINA);
        String date = sdf.format(new Date());
        return date;
    }

}
