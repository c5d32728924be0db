/*
 * Shows an answer-result badge made of an icon, a text and a background, with animations to bring
 * it in and take it out. A caller sets the background, icon and text with the setters, then calls
 * show. show runs in two phases: the icon and background scale in, then the background bar widens
 * while the text fades. hide slides the view left by its own width while fading it. Both show and
 * hide report completion through an optional callback.
 */
package com.bytedance.minddance.live.widget.answer

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.minddance.android.res.AppResources.LayoutIds
import com.bytedance.minddance.android.res.AppResources.ViewIds
import com.bytedance.minddance.android.common.view.hideView
import com.bytedance.minddance.android.ui.anim.AnimationRunner

class LiveAnswerResultCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val text: TextView
    private val bgLayout: FrameLayout
    private val bgView: View

    init {
        View.inflate(context, LayoutIds.live_view_answer_result_count, this)
        icon = findViewById(ViewIds.live_iv_answer_result_icon)
        text = findViewById(ViewIds.live_tv_answer_result_text)
        bgLayout = findViewById(ViewIds.live_fl_answer_result_bg)
        bgView = findViewById(ViewIds.live_view_answer_result_bg)
        visibility = View.INVISIBLE // default invisible
    }

    /**
     * The same drawable goes on both backgrounds, so the scaling bgView and the widening bgLayout
     * look alike.
     */
    fun setBg(resId: Int) {
        bgLayout.setBackgroundResource(resId)
        bgView.setBackgroundResource(resId)
    }

    fun setIcon(resId: Int) {
        icon.setImageResource(resId)
    }

    fun setAnswerText(text: String) {
        this.text.text = text
    }

    fun show(onAnimEnd: (() -> Unit)?) {
        visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps bgLayout in layout, so its measured width is still
        // available when runShow reads it.
        bgLayout.visibility = View.INVISIBLE

        val runShow = {
            bgLayout.visibility = View.VISIBLE
            val bgViewTargetWidth = if (minimumWidth > bgLayout.width) {
                minimumWidth
            } else {
                bgLayout.width
            }

            bgLayout.layoutParams.width = 0
            AnimationRunner
                .create {
                    group {
                        anim {
                            setTarget(listOf(text))
                            setAlpha()
                            setDuration(150)
                            setInterpolator(LinearInterpolator())
                        }
                        anim {
                            setTarget(listOf(bgLayout))
                            // The width grows from bgView's current width, so the bar starts at
                            // the size of the background that has just scaled in.
                            setWidth(bgView.width.toFloat(), bgViewTargetWidth.toFloat())
                            setDuration(150)
                            setInterpolator(PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f))
                            // onAnimEnd is attached only to the width animation, so it fires at
                            // the end of the second phase.
                            doOnAnimationEnd {
                                onAnimEnd?.invoke()
                            }
                        }
                    }
                }.start()
        }
        // First phase: the icon and bgView scale from 0 to 1 over 150 ms, and runShow starts only
        // when this ends.
        AnimationRunner
            .create {
                anim {
                    setTarget(listOf(icon, bgView))
                    setScale(0f, 1f)
                    setDuration(150)
                    setInterpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
                    doOnAnimationEnd {
                        runShow.invoke()
                    }
                }
            }.start()
    }

    fun hide(onAnimEnd: (() -> Unit)?) {
        val globalPoint = Rect()
        this.getGlobalVisibleRect(globalPoint)
        val startX = 0
        // With startX at 0, endX is minus the view's width, so the view slides left by exactly its
        // own width.
        val endX = 0 - startX - width
        AnimationRunner
            .create {
                group {
                    anim {
                        setTarget(listOf(this@LiveAnswerResultCountView))
                        setTranslationX(startX.toFloat(), endX.toFloat())
                        setDuration(150)
                        setInterpolator(PathInterpolator(0.42f, 0f, 1f, 1f))
                        // The caller's callback runs from the end of the slide animation, not from
                        // the end of the fade.
                        doOnAnimationEnd {
                            this@LiveAnswerResultCountView.translationX =
                                startX.toFloat() + this@LiveAnswerResultCountView.width
                            this@LiveAnswerResultCountView.hideView()
                            onAnimEnd?.invoke()
                        }
                    }

                    anim {
                        setTarget(listOf(this@LiveAnswerResultCountView))
                        setAlpha()
                        setDuration(150)
                        setInterpolator(LinearInterpolator())
                        doOnAnimationEnd {
                            // Alpha is set back to 1 after the fade, so a later show starts
                            // opaque.
                            this@LiveAnswerResultCountView.alpha = 1f
                            this@LiveAnswerResultCountView.hideView()
                        }
                    }
                }
            }.start()
    }
}
