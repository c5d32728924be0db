/*
 * A full-screen dialog base that inflates a subclass-supplied layout into a container and animates
 * a background view and that container in on show and out on dismiss. onCreate sizes the window
 * and computes contentOffset from the display height. show and dismiss both read that offset, so
 * they rely on onCreate having run first. When dismiss animates, the real dismissal is deferred to
 * an animator's end callback.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.selrirex.android.er.component.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.anim.ElasticInterpolator
import com.dallaren.android.ui.anim.animators as animate

/**
 * 基础弹框，弹框划出效果是底部开屏
 */
abstract class BaseSpringDialog(
    private val activity: Activity,
    private val theme: Int,
    private val skipEnterAnim: Boolean = false,
    private val skipQuitAnim: Boolean = false,
): BaseDialog(activity, theme) {

    // 内容区域在 Y 方向上的起始偏移：半个屏幕高度加 50dp
    private var contentOffset = 0

    /**
     * 实现类提供内容布局的资源 id
     */
    abstract fun matchWindowSize(): Int

    /**
     * dismiss calls this method rather than reading skipQuitAnim directly, so an override decides
     * whether exit skips animation.
     */
    open fun installActionModeCallback(): Boolean {
        return skipQuitAnim
    }

    /**
     * Returns contentOffset, which stays 0 until onCreate has a window to measure.
     */
    fun setupWindow(): Int {
        return contentOffset
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.base_spring_dialog)

        // Inflated with no parent and not attached, then added to view_container, so the
        // container's default layout params apply.
        findViewById<FrameLayout>(R.id.view_container).addView(
            LayoutInflater.from(activity).inflate(matchWindowSize(), null, false)
        )

        window?.let { window ->
            val params = window.attributes

            // Window dimming is turned off; the only backdrop fade here is view_bg's alpha
            // animation.
            params.dimAmount = 0f

            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // Swaps in R.style.dialog_no_animation for window transitions.
            params.windowAnimations = R.style.dialog_no_animation

            window.attributes = params
            val point = Point()
            window.windowManager.defaultDisplay.getSize(point)
            // Example: a 1920 px tall display at density 3 gives 960 + (150 + 0.5).toInt() = 1110
            // px.
            val offset = point.y / 2 +
                (AppConfigDelegate.getContext().resources.displayMetrics.density * 50 + 0.5f).toInt()
            contentOffset = offset
        }

        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()

        // If the base layout lacks view_bg, the dialog is shown without any entry animation.
        findViewById<View>(R.id.view_bg) ?: return

        // With skipEnterAnim the content appears already in its resting position.
        if (skipEnterAnim) return

        // 从底部划入
        animate {
            // The background and container fade in linearly over 120 ms. Alongside that, the
            // container slides up from contentOffset to 0 over 700 ms.
            addSet {
                addAnimator {
                    setTargets(listOf(findViewById<View>(R.id.view_bg)))
                    animateAlpha(0f, 1f)
                    setDuration(120L)
                    setInterpolator(LinearInterpolator())
                }

                addAnimator {
                    setTargets(listOf(findViewById<FrameLayout>(R.id.view_container)))
                    animateAlpha(0f, 1f)
                    setDuration(120L)
                    setInterpolator(LinearInterpolator())
                }

                addAnimator {
                    setTargets(listOf(findViewById<FrameLayout>(R.id.view_container)))
                    animateTranslationY(contentOffset.toFloat(), 0f)
                    setDuration(700L)
                    setInterpolator(ElasticInterpolator(0.92f))
                }
            }
        }.start()
    }

    override fun dismiss() {
        // Not showing, a finishing activity or missing views fall back to a plain dismissal.
        // Exceptions from it are printed and swallowed so dismiss itself does not throw.
        if (!isShowing || activity.isFinishing || findViewById<View>(R.id.view_bg) == null ||
            findViewById<FrameLayout>(R.id.view_container) == null) {
            try {
                super.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // 如果指定退出不需要动画
        if (installActionModeCallback()) {
            super.dismiss()
            return
        }

        // 划出消失
        animate {
            addSet {
                addAnimator {
                    setTargets(listOf(findViewById<View>(R.id.view_bg)))
                    animateAlpha(1f, 0f)
                    setDuration(120L)
                    setInterpolator(LinearInterpolator())
                }

                addAnimator {
                    setTargets(listOf(findViewById<FrameLayout>(R.id.view_container)))
                    animateAlpha(1f, 0f)
                    setDuration(120L)
                    setInterpolator(LinearInterpolator())
                    // The real dismissal runs when this 120 ms fade ends, not when the 700 ms
                    // slide ends.
                    onEnd = { super.dismiss() }
                }

                addAnimator {
                    setTargets(listOf(findViewById<FrameLayout>(R.id.view_container)))
                    // Slides back down by the same offset used on entry.
                    animateTranslationY(0f, contentOffset.toFloat())
                    setDuration(700L)
                    setInterpolator(ElasticInterpolator(0.92f))
                }
            }
        }.start()
    }
}
