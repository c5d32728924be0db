/*
 * A full-screen overlay, built from an activity, that shows a received-course card with an
 * optional title, message and icon plus click callbacks. Construction inflates a shared dialog
 * frame, puts the card layout into its container, computes the slide distance and then binds the
 * card's views. show() fades in the background and card while sliding the card up from that
 * distance with an elastic curve. dismiss() runs the reverse and, when the slide ends, hides the
 * view and detaches it from its parent. Each method first lets PatchProxy decide, through
 * changeQuickRedirect, whether to skip its own body.
 */
package com.bytedance.minddance.android.course.view

import android.app.Activity
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.common.extend.runCatchingCallback as runCatching
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.ui.makeInvisible
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.anim.ElasticInterpolator
import com.dallaren.android.ui.anim.animators as animate

/**
 * A null title or message hides that text view through makeInvisible. A null iconRes leaves the
 * icon as the layout defines it. The two callbacks are optional.
 */
class ZeroCourseReceivedView @JvmOverloads constructor(private val title: String? = null,
                                                       private val message: String? = null,
                                                       private val iconRes: Int? = null,
                                                       private val onContentClick: (()->Unit)? = null,
                                                       private val onCloseClick: (()->Unit)? = null,
                                                       activity: Activity,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0
) : FrameLayout(activity, attrs, defStyleAttr){

    /**
     * Card holder from the dialog frame. Both animations fade and slide it.
     */
    val viewContainer: FrameLayout
    /**
     * Backdrop behind the card. It is only faded, never moved.
     */
    val viewBg: View
    /**
     * Pixel distance below its resting place where the card starts on show and ends on dismiss.
     */
    var translationY: Int

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * bindContent must run last, because it looks up views that exist only after the card layout
     * is added to viewContainer.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.base_spring_dialog,
            this
        )
        viewContainer= findViewById(R.id.view_container)
        // Consumes clicks on the content area
        viewContainer.setOnClickListener { }
        viewContainer.addView(
            LayoutInflater.from(context).inflate(
                R.layout.er_course_list_dialog_zero_receive,
                null,
                false
            )
        )
        viewBg = this.findViewById(R.id.view_bg)
        val point = Point()
        // Fills point with the display size in pixels; only point.y is used.
        activity.windowManager.defaultDisplay.getSize(point)

        // Slide distance of the content: half the screen height plus 50dp
        translationY = (point.y /2) + (AppConfigDelegate.context.resources.displayMetrics.density * 50 + 0.5f).toInt()
        bindContent()
    }

    private fun bindContent() {
        // When the patch proxy reports the call as handled, nothing below runs, so no text, icon
        // or listeners are set.
        if (PatchProxy.proxy(
                emptyArray<Any>(), this,
                changeQuickRedirect, false, 1807
            ).isSupported
        ) {
            return
        }

        // A non-null title is shown and set; a null title is hidden through makeInvisible. The
        // message follows the same rule.
        if (title != null) {
            findViewById<TextView>(R.id.zeroReceivedDialogTitle).show()
            findViewById<TextView>(R.id.zeroReceivedDialogTitle).text = title
        }else{
            makeInvisible(findViewById<TextView>(R.id.zeroReceivedDialogTitle))
        }

        if (message != null) {
            findViewById<TextView>(R.id.zeroReceivedDialogMessage).show()
            findViewById<TextView>(R.id.zeroReceivedDialogMessage).text = message
        }else{
            makeInvisible(findViewById<TextView>(R.id.zeroReceivedDialogMessage))
        }

        iconRes?.also {
            findViewById<RoundImageView>(R.id.zeroReceivedDialogIcon).setBackgroundResource(it)
        }

        // A tap on the card only forwards to onContentClick and does not dismiss the overlay.
        findViewById<LinearLayout>(R.id.llZeroDialog).setOnClickListener(
            createClickListener {
                onContentClick?.invoke()
            }
        )

        // dismiss() only starts the exit animation, so onCloseClick runs while the card is still
        // moving out.
        findViewById<TextView>(R.id.zeroReceivedDialogClose).setOnClickListener(
            createClickListener {
                dismiss()
                onCloseClick?.invoke()
            }
        )
    }

    fun show() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 1808).isSupported) {
            return
        }
        // The view is made visible before the animations start, so the fade-in can be seen.
        this.makeVisible()

        // The two fades take 120 ms and the slide takes 700 ms, so the card keeps settling
        // elastically after it is fully opaque.
        animate {
            addSet {
                addAnimator {
                    targets = listOf(this@ZeroCourseReceivedView.viewBg)
                    animateAlpha(0f, 1f)
                    duration = 120
                    interpolator = LinearInterpolator()
                }
                addAnimator {
                    targets = listOf(this@ZeroCourseReceivedView.viewContainer)
                    animateAlpha(0f, 1f)
                    duration = 120
                    interpolator = LinearInterpolator()
                }
                addAnimator {
                    targets = listOf(this@ZeroCourseReceivedView.viewContainer)
                    animateTranslationY(this@ZeroCourseReceivedView.translationY.toFloat(), 0f)
                    duration = 700
                    interpolator = ElasticInterpolator(0.92f)
                }
            }
        }.start()
    }

    fun dismiss() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 1809).isSupported) {
            return
        }
        // Disabled at the start of the exit. show() never sets isEnabled back to true.
        this.isEnabled = false
        animate {
            addSet {
                addAnimator {
                    targets = listOf(this@ZeroCourseReceivedView.viewBg)
                    animateAlpha(1f, 0f)
                    duration = 120
                    interpolator = LinearInterpolator()
                }
                addAnimator {
                    targets = listOf(this@ZeroCourseReceivedView.viewContainer)
                    animateAlpha(1f, 0f)
                    duration = 120
                    interpolator = LinearInterpolator()
                }
                addAnimator {
                    targets = listOf(this@ZeroCourseReceivedView.viewContainer)
                    animateTranslationY(0f, this@ZeroCourseReceivedView.translationY.toFloat())
                    duration = 700
                    interpolator = ElasticInterpolator(0.92f)
                    // Runs after the 700 ms slide finishes. The view is hidden and then removed
                    // from its parent, so it must be added to a hierarchy again before another
                    // show(). The removal casts parent to ViewGroup inside runCatching.
                    onEnd = onEnd@{
                        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 1817).isSupported) {
                            return@onEnd
                        }
                        this@ZeroCourseReceivedView.hideGone()
                        runCatching {
                            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 1818).isSupported) {
                                return@runCatching
                            }
                            (this@ZeroCourseReceivedView.parent as ViewGroup).removeView(this@ZeroCourseReceivedView)
                        }
                    }
                }
            }
        }.start()
    }

}
