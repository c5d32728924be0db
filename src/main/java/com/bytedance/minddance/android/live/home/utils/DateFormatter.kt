/*
 * Holds shared SimpleDateFormat patterns and formats epoch millisecond timestamps as text. Callers
 * can fetch the hour-minute or time pattern and pass it to formatDateTimeWith, or use
 * formatDateTime for the full date-time pattern.
 */
package com.bytedance.minddance.android.live.home.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    private val DATE_CN = SimpleDateFormat("yyyy年MM月dd日")
    private val DATE_DOT = SimpleDateFormat("yyyy.MM.dd")
    private val DATE_TIME_SHORT = SimpleDateFormat("MM-dd HH:mm")
    private val DATE_CN_LONG = SimpleDateFormat("yyyy年MM月dd日")
    private val MONTH_DAY_CN = SimpleDateFormat("M月d日")
    private val WEEKDAYS_CN = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
    private val YEAR_DAY_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val MINUTE_SECOND_CN = SimpleDateFormat("mm分ss秒")
    private val HOUR_MINUTE = SimpleDateFormat("HH:mm")
    private val TIME = SimpleDateFormat("HH:mm:ss")
    private val DATE_TIME_MILLIS =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())

    /**
     * Returns the shared instance itself, so changes made to it, such as setting a time zone,
     * affect every later caller.
     */
    fun getHourMinuteFormat() = HOUR_MINUTE
    fun getTimeFormat() = TIME
    fun formatDateTime(timestamp: Long): String {
        // For example, a timestamp of 0 renders as 1970-01-01 shifted by the default time zone,
        // giving 1970-01-01 08:00:00 at UTC+8.
        return YEAR_DAY_FORMAT.format(Date(timestamp))
    }

    fun formatDateTimeWith(timeInMillis: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(Date(timeInMillis))
    }
}
