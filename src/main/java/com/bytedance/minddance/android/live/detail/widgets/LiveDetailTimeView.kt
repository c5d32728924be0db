/*
 * Inflates a layout that shows a session label and a minutes:seconds time, then recolors them by a
 * numeric state. setTime splits a five-character string into its two digit fields. setState picks
 * a session color and a matching time color, and applies the time color to the minute, second and
 * colon views through setTextColor.
 */
package com.bytedance.minddance.android.live.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.minddance.android.live.R

class LiveDetailTimeView: LinearLayout {

    constructor(context: Context): super(context) {
        inflate(context, R.layout.er_live_view_detail_time, this)
    }
    constructor(context: Context, atr: AttributeSet? = null): this(context, atr, 0)
    constructor(context: Context, atr: AttributeSet?, def: Int): super(context, atr, def) {
        inflate(context, R.layout.er_live_view_detail_time, this)
    }

    fun setSession(session: String) {
        findViewById<TextView>(R.id.tv_session).text = session
    }

    // Expects "mm:ss"; anything else is ignored
    fun setTime(time: String) {
        // Length is the only check. For "05:30" the minute view gets "05" and the second view gets
        // "30". The character at index 2 is never read, so "05-30" shows the same.
        if (time.length == 5) {
            findViewById<TextView>(R.id.tv_time_minute).text = time.substring(0, 2)
            findViewById<TextView>(R.id.tv_time_second).text = time.substring(3, 5)
        }
    }

    fun setState(state: Int) {
        // Only 0, 1 and 2 are handled; any other value leaves the current colors unchanged.
        when(state) {
            0 -> {
                findViewById<TextView>(R.id.tv_session)
                    .setTextColor(resources.getColor(R.color.er_live_detail_session_btn_to_be_start))
                setTextColor(resources.getColor(R.color.er_live_detail_time_btn_to_be_start))
            }
            1 -> {
                findViewById<TextView>(R.id.tv_session)
                    .setTextColor(resources.getColor(R.color.er_live_detail_session_btn_start))
                setTextColor(resources.getColor(R.color.er_live_detail_time_btn_start))
            }
            2 -> {
                findViewById<TextView>(R.id.tv_session)
                    .setTextColor(resources.getColor(R.color.er_live_detail_session_btn_end))
                setTextColor(resources.getColor(R.color.er_live_detail_time_btn_end))
            }
        }
    }

    /**
     * Receives a color value already resolved by getColor, not a resource id, and sets it on all
     * three time text views.
     */
    private fun setTextColor(colorRes: Int) {
        findViewById<TextView>(R.id.tv_time_minute).setTextColor(colorRes)
        findViewById<TextView>(R.id.tv_time_second).setTextColor(colorRes)
        findViewById<TextView>(R.id.tv_time_colon).setTextColor(colorRes)
    }

    companion object {
        private val logTag = "LiveTimeView"
    }
}
