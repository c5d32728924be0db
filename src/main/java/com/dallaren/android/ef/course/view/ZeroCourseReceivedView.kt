/*
 * Builds a full-screen overlay that presents a zero-course-received dialog with an optional title,
 * message and icon, plus confirm and close callbacks. At construction the view inflates the base
 * dialog layout, nests the course content in its container and computes the slide distance from
 * the window height. The caller adds it to a parent and calls show, which animates the background
 * and the container as the content slides up into place. Dismissal runs the reverse slide and,
 * once it ends, removes the view from its parent.
 */
package com.dallaren.android.ef.course.view

import android.app.Activity
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.minddance.android.common.extend.finishDismiss
import com.bytedance.minddance.android.common.extend.prepareShow
import com.bytedance.minddance.android.common.extend.runNext
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.er.component.ui.R
import com.bytedance.minddance.android.ui.anim.AnimRunner
import com.bytedance.minddance.android.ui.anim.OvershootInterpolator
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.bytedance.minddance.android.ui.widget.view.createClickListener
import com.dallaren.android.config.AppConfigDelegator
import com.dallaren.android.ef.course.R as CourseR
import com.dallaren.android.util.extension.gone

/**
 * The activity is required because it supplies the context and the window manager used to size the
 * slide distance.
 */
class ZeroCourseReceivedView @JvmOverloads constructor(
    private val title: String? = null,
    private val message: String? = null,
    private val icon: Int? = null,
    private val onConfirm: (() -> Unit)? = null,
    private val onClose: (() -> Unit)? = null,
    activity: Activity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(activity, attrs, defStyleAttr) {

    val viewContainer: FrameLayout
    val viewBg: View

    // Distance the dialog content slides in from and out to
    var translationY = 0

    init {
        // The course-specific content is then nested inside the base layout's container.
        LayoutInflater.from(context).inflate(R.layout.base_spring_dialog, this)
        viewContainer = findViewById<FrameLayout>(R.id.view_container)
        // Swallow clicks on the content so they do not reach the background
        viewContainer.setOnClickListener { }
        viewContainer.addView(
            LayoutInflater.from(context)
                .inflate(
                    CourseR.layout.er_course_list_dialog_zero_receive, null, false
                )
        )
        viewBg = findViewById<View>(R.id.view_bg)
        val point = Point()
        // The size is in pixels, so the slide distance is pixels too.
        activity.windowManager.defaultDisplay.getSize(point)
        val outLocation = point.y / 2
        // The offset is half the window height plus 50dp rounded to pixels, which starts the
        // content below the visible area. For example, a height of 1920 at density 3 gives 960 +
        // (150.5).toInt() = 1110.
        translationY = outLocation +
            (AppConfigDelegator.getContext().resources.displayMetrics.density * 50 + 0.5f).toInt()

        initContentView()
    }

    private fun initContentView() {
        // The let block returns the non-null TextView, so the elvis branch runs only when title is
        // null, which hides the view instead of leaving it empty.
        title?.let { title ->
            findViewById<TextView>(CourseR.id.zeroReceivedDialogTitle).apply {
                visible()
                text = title
            }
        } ?: findViewById<TextView>(CourseR.id.zeroReceivedDialogTitle).apply {
            gone()
        }
        message?.let { message ->
            findViewById<TextView>(CourseR.id.zeroReceivedDialogMessage).apply {
                visible()
                text = message
            }
        } ?: findViewById<TextView>(CourseR.id.zeroReceivedDialogMessage).apply {
            gone()
        }

        // A null icon keeps whatever background the layout defines.
        icon?.let {
            findViewById<RoundImageView>(CourseR.id.zeroReceivedDialogIcon).setBackgroundResource(it)
        }

        // Confirming does not dismiss the dialog, so onConfirm is responsible for closing it if
        // needed.
        findViewById<LinearLayout>(CourseR.id.llZeroDialog).setOnClickListener(
            createClickListener {
                onConfirm?.invoke()
            }
        )

        findViewById<TextView>(CourseR.id.zeroReceivedDialogClose).setOnClickListener(
            createClickListener {
                // The dismiss animation has only started here, so onClose runs while the view is
                // still attached.
                dismiss()
                onClose?.invoke()
            }
        )
    }

    fun show() {
        prepareShow()
        AnimRunner.run {
            group {
                animate {
                    target(listOf(viewBg))
                    alpha()
                    duration(120)
                    interpolator(LinearInterpolator())
                }
                animate {
                    target(listOf(viewContainer))
                    alpha()
                    duration(120)
                    interpolator(LinearInterpolator())
                }
                animate {
                    target(listOf(viewContainer))
                    // Slides the content from the computed offset back to its resting position of
                    // 0 over 700 ms, while both alphas run over 120 ms.
                    translationY(this@ZeroCourseReceivedView.translationY.toFloat(), 0f)
                    duration(700)
                    interpolator(OvershootInterpolator(0.92f))
                }
            }
        }.start()
    }

    fun dismiss() {
        // Disabling the view first marks it as being dismissed before the 700 ms exit runs.
        isEnabled = false
        AnimRunner.run {
            group {
                animate {
                    target(listOf(viewBg))
                    alpha()
                    duration(120)
                    interpolator(LinearInterpolator())
                }
                animate {
                    target(listOf(viewContainer))
                    alpha()
                    duration(120)
                    interpolator(LinearInterpolator())
                }
                animate {
                    target(listOf(viewContainer))
                    translationY(0f, this@ZeroCourseReceivedView.translationY.toFloat())
                    duration(700)
                    interpolator(OvershootInterpolator(0.92f))
                    // Removal waits for the slide to end so the exit animation stays visible. The
                    // parent must still be a ViewGroup at that point.
                    onEnd {
                        finishDismiss()
                        runNext {
                            (parent as ViewGroup).removeView(this@ZeroCourseReceivedView)
                        }
                    }
                }
            }
        }.start()
    }
}
