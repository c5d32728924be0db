/*
 * Renders a clickable live status button whose background, label and looping animation follow a
 * numeric state. setState records the state in liveState and updates the inflated views.
 * setButtonClick installs a debounced listener that passes the callback whatever liveState holds
 * at click time, so the two methods can be called in either order.
 */
package com.bytedance.minddance.android.live.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.util.ViewClickUtils
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.log.LogDelegator

class LiveStateButton: LinearLayout {
    constructor(context: Context): super(context) {
        inflate(context, R.layout.er_live_view_state_button, this)
    }
    constructor(context: Context, atrs: AttributeSet? = null): this(context, atrs, 0)
    constructor(context: Context, atrs: AttributeSet?, defStr: Int): super(context, atrs, defStr) {
        inflate(context, R.layout.er_live_view_state_button, this)
    }

    /**
     * Starts at -1 until setState runs. The click callback receives this value, so a click before
     * any setState reports -1.
     */
    var liveState = -1

    fun setButtonClick(callback: (Int) -> Unit) {
        setOnClickListener(
            ViewClickUtils.createDebouncedClick {
                callback(liveState)
            }
        )
    }

    fun setState(state: Int) {
        LogDelegator.d(logTag, "setState() called with: state = [$state]")
        liveState = state
        // Only state 0 uses the unselected background. States 1, 2 and 3 and any unknown value
        // share the regular one, and only state 2 shows the animation.
        when(state) {
            0 -> {
                findViewById<LinearLayout>(R.id.live_state_btn_container)
                    .setBackgroundResource(R.drawable.er_live_state_button_un_selected)
                findViewById<TextView>(R.id.live_state_btn_content).text = "未开始"
                findViewById<RecycleLottieView>(R.id.live_state_btn_img).hideGone()
            }
            1 -> {
                findViewById<LinearLayout>(R.id.live_state_btn_container)
                    .setBackgroundResource(R.drawable.er_live_state_button)
                findViewById<TextView>(R.id.live_state_btn_content).text = "即将开始"
                findViewById<RecycleLottieView>(R.id.live_state_btn_img).hideGone()
            }
            2 -> {
                findViewById<LinearLayout>(R.id.live_state_btn_container)
                    .setBackgroundResource(R.drawable.er_live_state_button)
                findViewById<TextView>(R.id.live_state_btn_content).text = "直播中"
                findViewById<RecycleLottieView>(R.id.live_state_btn_img).makeVisible()
                // Setting Int.MAX_VALUE repeats makes the animation loop for as long as it stays
                // shown.
                findViewById<RecycleLottieView>(R.id.live_state_btn_img).repeatCount = Int.MAX_VALUE
                findViewById<RecycleLottieView>(R.id.live_state_btn_img).playAnimation()
            }
            3 -> {
                findViewById<LinearLayout>(R.id.live_state_btn_container)
                    .setBackgroundResource(R.drawable.er_live_state_button)
                findViewById<TextView>(R.id.live_state_btn_content).text = "已结束，查看回放"
                findViewById<RecycleLottieView>(R.id.live_state_btn_img).hideGone()
            }
            else -> {
                // Unknown states, including the initial -1 if it is passed in, get the regular
                // background, an empty label and a hidden animation.
                findViewById<LinearLayout>(R.id.live_state_btn_container)
                    .setBackgroundResource(R.drawable.er_live_state_button)
                findViewById<TextView>(R.id.live_state_btn_content).text = ""
                findViewById<RecycleLottieView>(R.id.live_state_btn_img).hideGone()
            }
        }
    }

    companion object {
        private val logTag = "LiveStateButton"
    }
}
