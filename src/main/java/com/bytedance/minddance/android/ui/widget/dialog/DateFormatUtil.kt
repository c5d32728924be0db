/*
 * Turns epoch seconds or milliseconds, given as a number or a decimal string, into yyyyMMdd
 * strings, returning null on missing or unparsable input instead of throwing.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.annotation.SuppressLint
import com.dallaren.android.log.LogDelegator
import java.text.SimpleDateFormat
import java.util.Date

internal object DateFormatUtil {
    /**
     * Shared by both format methods and uses the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")

    /**
     * The numeric argument wins over the string, and zero counts as no date, so formatSeconds(0)
     * returns null; otherwise seconds are multiplied by 1000, so 1 becomes 1000 ms.
     */
    fun formatSeconds(seconds: Long? = null, dateString: String? = null): String? {
        val time = seconds ?: (if (dateString == null) null else try {
            java.lang.Long.parseLong(dateString)
        } catch (e: Exception) {
            return null
        })
        if (time == null || time == 0L) {
            return null
        }
        return try {
            dateFormat.format(time * 1000)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike formatSeconds, zero is formatted rather than returned as null.
     */
    fun formatMillis(millis: Long? = null, dateString: String? = null): String? {
        val time = millis ?: (if (dateString == null) null else try {
            java.lang.Long.parseLong(dateString)
        } catch (e: Exception) {
            return null
        })
        if (time == null) {
            return null
        }
        return try {
            dateFormat.format(time)
        } catch (e: Exception) {
            null
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getCurrentDate(): String {
        // Uses a new formatter on each call instead of the shared one.
        return SimpleDateFormat("yyyyMMdd").format(Date()).also {
            LogDelegator.d("getCurrentDateStr", "getCurrentDateStr  $it")
        }
    }
}
