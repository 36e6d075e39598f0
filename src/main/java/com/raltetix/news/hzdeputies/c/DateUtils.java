/*
 * Turns a server timestamp into a short relative-time label in Chinese.
 */
package com.raltetix.news.hzdeputies.c;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    // 格式化时间为相对时间描述
    public static String formatTime(String datestr) throws ParseException {

        // Lets "T"-separated timestamps parse with the space-separated pattern; unparseable input
        // throws ParseException.
        datestr = datestr.replace("T", " ");

        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(datestr);
        Date current = new Date();
        long aMinute = 60*1000;
        long halfHour = 30*60*1000;
        long anHour = 60*60*1000;
        long aday =24*60*60*1000;
        long halfaday = 12*60*60*1000;
        long fifteenday = 15*24*60*60*1000;
        String prefix = "";


        long millisDiff = current.getTime() - date.getTime();
        if (millisDiff < aMinute) {
            return "刚刚";
        } else if (millisDiff < halfHour) {
            // Whole minutes, truncated: a 29.9-minute difference shows 29 minutes. From 30 to 60
            // minutes the fixed half-hour label is used.
            return Long.toString(millisDiff / 1000/60) + "分钟前";
        } else if (millisDiff < anHour) {
            return "半小时前";
        } else if (millisDiff < halfaday) {
            // E.g. 90 minutes is 5,400,000 ms, which divides down to 1 hour.
            return Long.toString(millisDiff / 1000/60/60) + "小时前";
        } else if (millisDiff < aday) {
            return "12小时前";
        } else if (millisDiff < fifteenday) {

            // From one to fifteen days, returns characters 5..10 of the normalized string, the
            // "MM-dd " part with its trailing space; older times give an empty string.
            prefix = datestr.substring(5,11) + "";
        } else {
            prefix = "";
        }

        return prefix;
    }


}
