/*
 * Provides an app bar that inflates a title layout and, as the bar collapses, fades between an
 * inline tab title and a floating title over a white background. The offset listener set up in
 * initView drives this: it fades the inline title by scroll distance and then calls either
 * showFloatTitle or dismissFloatTitle. Those two build opposing animator sets over shared state
 * (floatTitleShown, currentOffset, currentAlpha), so a reversal resumes from the last animated
 * values. resetStatus later writes the last recorded offset into the layout's
 * AppBarLayout.Behavior, if it has one.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.ui.widget.behavior.AppBarLayoutScrollBehavior
import com.selrirex.android.er.biz.ui.R
import com.google.android.material.appbar.AppBarLayout
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.animators as animatorSet

class FloatTitleBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppBarLayout(context, attrs) {

    init {
        initView(context, attrs)
    }

    /**
     * Last vertical offset seen by the listener, negated; AppBarLayout reports offsets of zero or
     * below, so this holds zero or a positive value.
     */
    private var targetOffset = 0

    fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.er_biz_ui_layout_float_title_bar, this)
        // Posted because layoutParams is only a CoordinatorLayout.LayoutParams once the view has
        // been added to its parent; until then the safe cast yields null and no behavior would be
        // set.
        post {
            (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior =
                AppBarLayoutScrollBehavior(
                    context,
                    attrs
                )
            LogDelegator.i(
                "FloatTitleBarLayout",
                "$this.init 41: ${((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior)}"
            )
        }
        setBackgroundResource(R.color.transparent)
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            LogDelegator.i("FloatTitleBarLayout", "$this. 35: $verticalOffset")
            // Kept so resetStatus can restore the offset later.
            targetOffset = -verticalOffset
            val placeHolder: AppCompatTextView =
                findViewById(R.id.er_biz_ui_tab_place_holder)
            // Negative placeholder height, the offset at which the placeholder has fully scrolled
            // away.
            val maxHeight: Float = -placeHolder.height.toFloat()
            val tabTitle: AppCompatTextView? =
                findViewById<AppCompatTextView>(R.id.er_biz_ui_tab_title)
            tabTitle?.let {
                // With a 60px placeholder, an offset of 0 gives alpha 1 and an offset of -30 gives
                // alpha 0.5. A zero-height placeholder makes this a division by 0f.
                it.alpha = 1 - verticalOffset / maxHeight
            }
            // The float title takes over once the placeholder has scrolled out of view
            if (maxHeight >= verticalOffset) {
                showFloatTitle()
            } else {
                dismissFloatTitle()
            }
        })
    }

    private fun dismissFloatTitle() {
        if (floatTitleShown && findViewById<AppCompatTextView?>(R.id.er_biz_ui_float_tab_title) != null){
            // Both animations write their progress into currentOffset and currentAlpha, so a new
            // set can start from wherever a stopped one left off.
            if (true == previousController?.isRunning()) { previousController?.cancel() }
            currentController = animatorSet {
                addSet {
                    addAnimator {
                        findViewById<AppCompatTextView?>(R.id.er_biz_ui_float_tab_title)?.let {
                            setTargets(listOf(it))
                        }
                        // With maxOffset 0 and minOffset 1 this equals 100 × currentOffset, e.g.
                        // alpha 0.4 fades out in 40ms.
                        setDuration((100f * (maxOffset - currentOffset) / (maxOffset - minOffset)).toLong())
                        setInterpolator(LinearInterpolator())
                        animateAlpha(
                            *floatArrayOf(
                                currentOffset,
                                maxOffset
                            )
                        ) {
                            // Records the float title's alpha so a following show animation starts
                            // from it.
                            currentOffset = it as Float
                        }
                    }
                    addAnimator {
                        setTargets(listOf(this@FloatTitleBarLayout))
                        // Reduces to currentAlpha × 100 / 255 in integer math, so a fully opaque
                        // background (255) fades in 100ms and 128 takes 50ms.
                        setDuration(((minAlpha - currentAlpha) * 100 / (minAlpha - maxAlpha)).toLong())
                        setInterpolator(LinearInterpolator())
                        animateInt(currentAlpha, minAlpha) { view, alpha ->
                            currentAlpha = alpha
                            view?.setBackgroundColor(
                                Color.argb(
                                    alpha,
                                    255,
                                    255,
                                    255
                                )
                            )
                        }
                    }

                    // Cleared at start rather than end, so further offset callbacks during the
                    // fade do not start another dismiss.
                    onStart = {
                        floatTitleShown = false
                    }

                    // Inline title and shadow are restored only after the fade completes.
                    onEnd = {
                        findViewById<AppCompatTextView>(R.id.er_biz_ui_tab_title)?.show()
                        findViewById<View>(R.id.er_biz_ui_float_tab_bottom_shadow).setGone()
                    }
                }
            }
            // A new set is built and started on each show or dismiss transition.
            currentController?.start()
        }

    }

    private fun showFloatTitle() {
        if (!floatTitleShown && findViewById<AppCompatTextView?>(R.id.er_biz_ui_float_tab_title) != null){
            if (true == previousController?.isRunning()) { previousController?.cancel() }
            currentController = animatorSet {
                addSet {
                    addAnimator {
                        findViewById<AppCompatTextView?>(R.id.er_biz_ui_float_tab_title)?.let {
                            setTargets(listOf(it))
                        }
                        // Equals 100 × (1 − currentOffset), e.g. alpha 0.4 reaches full opacity in
                        // 60ms.
                        setDuration((100f * (currentOffset - minOffset) / (maxOffset - minOffset)).toLong())
                        setInterpolator(LinearInterpolator())
                        animateAlpha(*floatArrayOf(currentOffset, minOffset)) {
                            currentOffset = it as Float
                        }
                    }
                    addAnimator {
                        setTargets(listOf(this@FloatTitleBarLayout))
                        // Equals (255 − currentAlpha) × 100 / 255; from fully transparent it takes
                        // 100ms.
                        setDuration(((currentAlpha - maxAlpha) * 100 / (minAlpha - maxAlpha)).toLong())
                        setInterpolator(LinearInterpolator())
                        animateInt(currentAlpha, maxAlpha) { view, alpha ->
                            currentAlpha = alpha
                            view?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                        }
                    }

                    // Set at start so repeated offset callbacks skip this method; the inline title
                    // hides and the shadow appears at once rather than at the end.
                    onStart = {
                        floatTitleShown = true
                        findViewById<AppCompatTextView>(R.id.er_biz_ui_tab_title)?.setGone()
                        findViewById<View>(R.id.er_biz_ui_float_tab_bottom_shadow).show()
                    }

                    onEnd = {

                    }
                }
            }
            currentController?.start()
        }
    }

    /**
     * Null if the inflated layout lacks the tips view.
     */
    fun getTipsView(): AppCompatTextView? = findViewById(R.id.er_biz_ui_tab_tips)

    fun adjustPadding() {
        // Adds 8dp, rounded to the nearest pixel, to the current top padding; every call adds
        // again, so two calls give 16dp.
        setPadding(
            paddingStart,
            paddingTop + (8 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt(),
            paddingEnd,
            paddingBottom
        )
    }

    fun setTitle(@StringRes titleRes: Int) {
        findViewById<AppCompatTextView>(R.id.er_biz_ui_tab_title).setText(titleRes)
        findViewById<AppCompatTextView>(R.id.er_biz_ui_float_tab_title).setText(titleRes)
    }

    fun setTips(@StringRes tipsRes: Int) {
        findViewById<AppCompatTextView>(R.id.er_biz_ui_tab_tips).setText(tipsRes)
    }

    fun setTipsDrawable(@DrawableRes drawableRes: Int) {
        val tipsDrawable = ContextCompat.getDrawable(context, drawableRes)
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum dimensions first.
        tipsDrawable?.setBounds(
            0, 0, tipsDrawable.minimumWidth,
            tipsDrawable.minimumHeight
        )
        findViewById<AppCompatTextView>(R.id.er_biz_ui_tab_tips).setCompoundDrawables(
            tipsDrawable,
            null,
            null,
            null
        )
    }

    /**
     * Writes targetOffset into the behavior only when it differs, avoiding a redundant offset
     * update.
     */
    fun resetStatus() {
        val behavior =
            (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior
        behavior?.let {
            LogDelegator.i(
                "FloatTitleBarLayout",
                "$this.resetStatus 171: ${behavior.topAndBottomOffset}"
            )
            if (targetOffset != it.topAndBottomOffset) {
                it.topAndBottomOffset = targetOffset
            }
        }
    }

    /**
     * True while the floating title is shown or fading in; guards both animation methods against
     * restarting.
     */
    private var floatTitleShown = false
    private var currentController: AnimatorSetBuilder.Controller? = null
    private var previousController: AnimatorSetBuilder.Controller? = null
    /**
     * Alpha values of the float title: 0 means hidden, 1 fully shown.
     */
    private var maxOffset: Float = 0f
    private var minOffset: Float = 1.0f
    /**
     * Starts at 0, matching a hidden float title before any animation has run.
     */
    private var currentOffset: Float = maxOffset
    private var maxAlpha: Int = 255
    private var minAlpha: Int = 0
    /**
     * Starts at 0, so the background is fully transparent until the first show animation.
     */
    private var currentAlpha: Int = minAlpha

    companion object
}
