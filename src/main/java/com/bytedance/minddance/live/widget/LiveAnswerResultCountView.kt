/*
 * Shows a live-room answer result as a badge that pops in and then widens to reveal its text, and
 * later slides it off to the left. The view inflates its own layout in init and starts invisible.
 * The setters put the drawable, icon and text into the child views before an animation runs.
 * showAnimated chains two AnimUtils sequences: the icon and the collapsed background scale up
 * first, and their end callback starts the widening step. slideOut runs a translation and a fade
 * together, and both steps hide the view when they end.
 */
package com.bytedance.minddance.live.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.common.view.hide
import com.bytedance.minddance.android.ui.anim.AnimUtils

/**
 * 直播间答题结果统计View
 */
class LiveAnswerResultCountView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var icon: ImageView
    private lateinit var answerText: TextView
    private lateinit var bgLayout: FrameLayout
    private lateinit var bgView: View

    init {
        val container = View.inflate(context, R.layout.live_view_answer_result_count, this)
        icon = container.findViewById(R.id.live_iv_answer_result_icon)
        answerText = container.findViewById(R.id.live_tv_answer_result_text)
        bgLayout = container.findViewById(R.id.live_fl_answer_result_bg)
        bgView = container.findViewById(R.id.live_view_answer_result_bg)

        // Stays invisible until showAnimated, so no unanimated frame is drawn.
        visibility = View.INVISIBLE
    }

    /**
     * 设置背景drawableId
     */
    fun setBg(bgId: Int) {
        // The same drawable goes on both backgrounds, so the collapsed circle and the widening
        // strip look the same.
        bgLayout.setBackgroundResource(bgId)
        bgView.setBackgroundResource(bgId)
    }

    /**
     * 设置ICON
     */
    fun setIcon(iconId: Int) {
        icon.setImageResource(iconId)
    }

    /**
     * 设置文案
     */
    fun setAnswerText(text: String) {
        answerText.setText(text)
    }


    /**
     * 先显示图标和背景，结束后展开背景宽度并显示文案
     */
    fun showAnimated(onAnimEnd: (() -> Unit)?) {
        visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps bgLayout laid out, so its measured width can be read
        // once the first step ends.
        bgLayout.visibility = View.INVISIBLE

        // The target width is the larger of minimumWidth and the measured width: with minimumWidth
        // 200 and bgLayout.width 160, the strip grows from bgView's width to 200. The width is
        // zeroed before the animation starts so the strip does not show at full size first.
        val doBgAnim = {
            bgLayout.visibility = View.VISIBLE
            val width = if (minimumWidth > bgLayout.width) minimumWidth else bgLayout.width
            bgLayout.layoutParams.width = 0
            AnimUtils.animate {
                group {
                    step {
                        targets(listOf(answerText))
                        alpha()
                        duration(150)
                        interpolator(LinearInterpolator())
                    }
                    step {
                        targets(listOf(bgLayout))
                        width(bgView.width.toFloat(), width.toFloat())
                        duration(150)
                        interpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
                        // The caller is told only when the width step ends, not the text fade.
                        onEnd { onAnimEnd?.invoke() }
                    }
                }
            }.start()
        }

        AnimUtils.animate {
            step {
                targets(listOf(icon, bgView))
                scale(0f, 1f)
                duration(150)
                interpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
                onEnd { doBgAnim() }
            }
        }.start()
    }


    /**
     * 向左滑出并淡出，结束后隐藏
     */
    fun slideOut(onAnimEnd: (() -> Unit)?) {
        val animTarget = this
        val left = 0
        getGlobalVisibleRect(Rect())
        val from = left
        // from is 0 and to is minus the view's width, so a 300 px view moves from 0 to -300 and
        // slides fully past its own left edge.
        val to = left - from - animTarget.width

        AnimUtils.animate {
            group {
                step {
                    targets(listOf(animTarget))
                    translationX(from.toFloat(), to.toFloat())
                    duration(150)
                    interpolator(PathInterpolator(0.42f, 0f, 1f, 1f))
                    onEnd {
                        animTarget.translationX = from.toFloat() + animTarget.width
                        animTarget.hide()
                        onAnimEnd?.invoke()
                    }
                }
                step {
                    targets(listOf(animTarget))
                    alpha()
                    duration(150)
                    interpolator(LinearInterpolator())
                    onEnd {
                        // Alpha is reset to 1 after the view is hidden, so the next showAnimated
                        // starts from full opacity.
                        animTarget.alpha = 1f
                        animTarget.hide()
                    }
                }
            }
        }.start()
    }

}
