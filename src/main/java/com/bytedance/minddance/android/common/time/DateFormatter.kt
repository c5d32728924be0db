/*
 * Formats and parses timestamps with shared SimpleDateFormat instances built from fixed patterns.
 * Helpers that take seconds multiply by 1000 before formatting, and parseDateToSeconds divides by
 * 1000. Both seconds helpers that parse input return an empty string instead of throwing.
 */
package com.bytedance.minddance.android.common.time

import com.bytedance.minddance.android.common.log.MLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    /** This object, for callers that read it as DateFormatter.instance. */
    val instance: DateFormatter
        get() = this
    val dotDateFormat = SimpleDateFormat("yyyy.MM.dd")
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val minuteSecondFormat = SimpleDateFormat("mm分ss秒")
    val hourMinuteFormat = SimpleDateFormat("HH:mm")
    private val hourMinuteSecondFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * This is the only formatter here given an explicit locale; formatCurrentTime uses it, so its
     * output includes milliseconds.
     */
    private val dateTimeMillisFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())

    private val chineseDateFormat = SimpleDateFormat("yyyy年MM月dd日")

    private val chineseDateFormatAlt = SimpleDateFormat("yyyy年MM月dd日")

    private val monthDayTimeFormat = SimpleDateFormat("MM-dd HH:mm")

    private val monthDayFormat = SimpleDateFormat("M月d日")

    private val weekdayNames = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * timestamp wins when both arguments are given, and timestampStr is parsed only when timestamp
     * is null. An unparsable string or two nulls give "". For example, 2 becomes 2000 millis and
     * is formatted with the year-month-day pattern.
     */
    fun formatSecondsToDate(timestamp: Long? = null, timestampStr: String? = null): String? {
        var timestampLong = timestamp
        if (timestampLong == null) {
            try {
                timestampLong = timestampStr?.toLong()
            } catch (e: Exception) {
                return ""
            }
        }
        try {
            return timestampLong?.let { chineseDateFormatAlt.format(it * 1000) } ?: ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Builds a new formatter per call from the caller's pattern. Millis are divided by 1000 with
     * truncation, so 1999 ms gives "1". Parse errors are logged and give "".
     */
    fun parseDateToSeconds(date: String, format: String): String {
        return try {
            val formatter = SimpleDateFormat(format)
            val parsedDate: Date = formatter.parse(date)
            (parsedDate.time / 1000).toString()
        } catch (e: java.lang.Exception) {
            MLogger.logErrorWithThrowable("Exception", "Exception", e)
            ""
        }
    }

    /** The current time as formatCurrentTime gives it. */
    val currentTime: String get() = formatCurrentTime()

    fun formatCurrentTime(): String {
        return dateTimeMillisFormat.format(Date())
    }

    fun formatMillis(millis: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(Date(millis))
    }

    fun formatSeconds(timestamp: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(Date(timestamp * 1000))
    }
}
