/*
 * Date helpers built on Calendar and SimpleDateFormat, using the default time zone, with
 * Locale.CHINA for formatting and parsing. They add seconds, minutes, hours or days, compare dates
 * and take whole-day differences, and format and parse strings. second2Array splits a count of
 * seconds into zero-padded hour, minute and second strings, and its two-argument form can also
 * split off whole days. Each call builds its own formatter, so no formatter is shared between
 * threads.
 */
package com.qx.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    /**
     * 在给定时间上增加秒数
     */
    public static Date addSecond(Date date, int second) {
        // Calendar carries overflow into the larger fields, so adding 90 seconds to 10:59:30 gives
        // 11:01:00; a negative count moves the time back.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.add(Calendar.SECOND, second);
        return cal.getTime();
    }
    /**
     * 在给定时间上增加分钟数
     */
    public static Date addMinute(Date date, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.add(Calendar.MINUTE, minute);
        return cal.getTime();
    }

    /**
     * 在给定时间上增加小时数
     */
    public static Date addHour(Date date, int hour) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Adding to Calendar.HOUR moves the time by whole hours, the same as HOUR_OF_DAY would.
        cal.add(Calendar.HOUR, hour);
        return cal.getTime();
    }

    /**
     * 以当前时间例，输入想要增加的天数。
     */
    public static Date addDay(int day) {
        // Counts from the current moment; a negative day value gives a past date.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, day);

        return cal.getTime();
    }

    /**
     * 获得当前是星期几
     */
    public static String getCurrentWeekDay() {
        //获取当前时间
        Date date = new Date();
        //获取当前是星期几
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE",Locale.CHINA);  //中文地区
        //返回中文日期
        String week = sdf.format(date);
        // The EEEE pattern with Locale.CHINA gives the full Chinese weekday name, for example 星期一.
        return week;
    }

    /**
     * 判断of1是否不早于of2
     */
    public static boolean compareDate(Date of1, Date of2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(of1);
        cal2.setTime(of2);

        // Calendar.compareTo compares instants in milliseconds, so equal dates also return true.
        return cal1.compareTo(cal2) >= 0;
    }

    /**
     * 获取时间差
     *
     * @return 相差的天数
     */
    public static long getTimeDifference(Date of1, Date of2) {

        //这样得到的差值是毫秒级别
        long diff = of2.getTime() -of1.getTime();
        // Integer division truncates toward zero, so a 36-hour gap gives 1 and a gap of minus 36
        // hours gives -1; the divisor 86400000 fits in an int.
        long days = diff / (1000 * 60 * 60 *24);
        long hours = diff/(1000 * 60 * 60);
        long minutes = diff/(1000 * 60);

        return days;
    }

    /**
     * 将长时间格式 时间 转换为 字符串 时间
     */
    public static String longTimeToDate(long lTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType,Locale.CHINA);
        Date date = new Date(lTime);
        String time = formatter.format(date);

        return time;
    }

    public static Date create(String date) {
        // A string that does not parse is printed and the current time is returned in its place,
        // so callers cannot tell a bad string from a good one by the result.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
        Date outDate = new Date();
        try {
            outDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outDate;
    }

    public static List<String> second2Array(int second) {
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // 3725 gives hours 1, then the remainder 125 gives 2 minutes and 5 seconds:
        // ["01","02","05"]. 3630 has remainder 30, which is below 60, so minutes stay 0:
        // ["01","00","30"]. 59 gives ["00","00","59"].
        if (second >= 60 * 60) {
            hours = second / 3600;
            if (second % 3600 == 0) {
                minutes = 0;
                seconds = 0;
            } else if (second % 3600 >= 60) {
                minutes = second % 3600 / 60;
                if ((second % 3600) % 60 == 0) {
                    seconds = 0;
                } else {
                    seconds = (second % 3600) % 60;
                }
            } else {
                seconds = second % 3600;
            }
        } else {
            hours = 0;

            minutes = second / 60;
            if (second % 60 == 0) {
                seconds = 0;
            } else {
                seconds = second % 60;
            }
        }

        List<String> timeList = new ArrayList<>();
        // Only values below 10 are padded, so 360000 seconds gives the hour string "100".
        timeList.add(hours < 10 ? "0" + hours : hours + "");
        timeList.add(minutes < 10 ? "0" + minutes : minutes + "");
        timeList.add(seconds < 10 ? "0" + seconds : seconds + "");

        return timeList;
    }

    public static String getFormatterTime(String originTime, String formatterData) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(formatterData,Locale.CHINA);
        // The same pattern is used for input and output, so this normalises a string to the
        // pattern: with "HH:mm", "9:5" becomes "09:05". On a parse failure the input is returned
        // unchanged.
        SimpleDateFormat outputFormat = new SimpleDateFormat(formatterData,Locale.CHINA);
        try {
            Date date = inputFormat.parse(originTime);
            originTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return originTime;
    }

    public static String getFormatterTime(Date date, String formatterData) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(formatterData,Locale.CHINA);
        String mTime = outputFormat.format(date);
        return mTime;
    }
    public static List<String> second2Array(int second, boolean isSplitDay) {
        // The hour string is parsed back and split into days and leftover hours, giving [days,
        // hours, minutes, seconds]: 90061 seconds gives ["25","01","01"] and then
        // ["1","1","01","01"]. The day and hour values here are not zero-padded.
        List<String> timeList = second2Array(second);
        if (!isSplitDay) {
            return timeList;
        }
        List<String> dayList = new ArrayList<>();
        int hour = Integer.parseInt(timeList.get(0));

        dayList.add(hour / 24 + "");
        for (int i = 0; i < timeList.size(); i++) {

            if (i == 0) {
                dayList.add(hour % 24 + "");
            } else {
                dayList.add(timeList.get(i));
            }

        }
        return dayList;
    }
}
