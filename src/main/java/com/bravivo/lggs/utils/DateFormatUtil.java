/*
 * Converts between Date and the app's fixed date-text forms. The formatters turn a possibly null
 * Date into text, and every parser goes through one private parse that tries several patterns
 * strictly. getContinueTime turns the span between two dates into day/hour/minute text.
 */
package com.bravivo.lggs.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类.
 * <p>
 * The app's time text is "yyyy-MM-dd HH:mm:ss" (Constant.UPDATE_TIME_EARLY) and its day text
 * "yyyy-MM-dd". The parse methods also take the shorter forms "yyyy-MM-dd HH:mm" and "yyyy-MM-dd"
 * (and a 'T' between day and time), so text typed in a picker or sent by the server reads back.
 * They throw IllegalArgumentException (unchecked) for null or unreadable text; nothing here
 * throws a checked exception. A new SimpleDateFormat is made per call, since the class is used
 * from worker threads too.
 */
public class DateFormatUtil {

    /**
     * 精确到秒
     */
    public static final String PATTERN_SECOND = "yyyy-MM-dd HH:mm:ss";
    /**
     * 精确到分
     */
    public static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";
    /**
     * 精确到天
     */
    public static final String PATTERN_DAY = "yyyy-MM-dd";

    /**
     * Tried in this order; the first that reads the whole text wins.
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss.SSS", PATTERN_SECOND, PATTERN_MINUTE, PATTERN_DAY
    };

    private DateFormatUtil() {
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A fixed locale keeps digits and output the same whatever the device language.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Reads text in any of PARSE_PATTERNS.
     */
    private static Date parse(String text) {
        if (text == null) {
            throw new IllegalArgumentException("时间为空");
        }
        // Trims the text and turns an ISO-style 'T' separator into a space, so
        // "2018-01-02T10:30:00" becomes "2018-01-02 10:30:00".
        String str = text.trim().replace('T', ' ');
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient parsing rejects impossible values such as month 13 or 25:00 instead of
            // rolling them over.
            sdf.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = sdf.parse(str, position);
            // Requiring the whole text to be consumed stops a shorter pattern from accepting a
            // prefix. For "2018-01-02 10:30", the two seconds patterns fail and PATTERN_MINUTE
            // reads all 16 characters. PATTERN_DAY would stop at index 10 and be refused.
            if (date != null && position.getIndex() == str.length()) {
                return date;
            }
        }
        throw new IllegalArgumentException("无法解析的时间：" + text);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTimeStr() {
        return format(new Date(), PATTERN_SECOND);
    }

    /**
     * Date to yyyy-MM-dd HH:mm:ss; null gives "".
     */
    public static String formatDateSecond(Date date) {
        return format(date, PATTERN_SECOND);
    }

    /**
     * Date to yyyy-MM-dd HH:mm:ss for a time that may be absent (e.g. a construction's planned
     * end): null gives "".
     */
    public static String tempDateSecond(Date date) {
        return format(date, PATTERN_SECOND);
    }

    /**
     * Date to yyyy-MM-dd; null gives "".
     */
    public static String formatDateDay(Date date) {
        return format(date, PATTERN_DAY);
    }

    /**
     * Date text to yyyy-MM-dd, e.g. "2018-01-02 00:00:00" gives "2018-01-02"; null gives "".
     */
    public static String formatDayStr(String dateStr) {
        // Only null is let through as ""; empty or unreadable text throws from parse.
        if (dateStr == null) {
            return "";
        }
        return format(parse(dateStr), PATTERN_DAY);
    }

    /**
     * yyyy-MM-dd HH:mm:ss text to Date
     */
    public static Date parseStringToSecondS(String dateStr) {
        return parse(dateStr);
    }

    /**
     * yyyy-MM-dd text to Date; text with a time keeps its time.
     */
    public static Date formateDate(String dateStr) {
        return parse(dateStr);
    }

    /**
     * Text to Date (yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd)
     */
    public static Date parseStringToDate(String dateStr) {
        return parse(dateStr);
    }

    /**
     * Duration text, e.g. "1天2小时5分钟", "3小时0分钟", "15分钟". A null begin gives ""; an end before the
     * begin counts as 0.
     */
    public static String getContinueTime(Date begin, Date end) {
        if (begin == null) {
            return "";
        }
        // A null end measures up to now, for a span that is still running.
        long endMillis = end == null ? System.currentTimeMillis() : end.getTime();
        // Negative spans clamp to 0 and leftover seconds are dropped. For example, 1565 minutes
        // gives days 1565/1440 = 1, hours 125/60 = 2 and minutes 1565%60 = 5, so "1天2小时5分钟".
        long minutes = Math.max(0, endMillis - begin.getTime()) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // Hours appear whenever days do, even as 0, as in "1天0小时5分钟". Minutes always appear, so a
        // span under a minute gives "0分钟".
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(mins).append("分钟");
        return sb.toString();
    }
}
