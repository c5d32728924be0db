/*
 * Shows a full-width popup that slides a list of lesson titles down from above, over a backdrop
 * whose alpha is animated, and rotates the anchor view as it opens and closes. The constructor
 * builds the view tree, fills the adapter from onGetData and registers the show and dismiss
 * animations as the base window's callback. Rows report a choice through notifySelectionChanged,
 * which sends Boolean payloads to the old and new rows and then closes the window after a short
 * delay. Every method first returns early when PatchProxy.proxy reports the call as supported.
 */
package com.bytedance.minddance.android.course.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.ui.anim.OvershootInterpolator
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.bytedance.minddance.android.ui.widget.window.AnimationCallback
import com.bytedance.minddance.android.ui.widget.window.AnimationPopupWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.config.AppConfigDelegator
import com.dallaren.android.ef.course.R

class CourseLessonTitlePopupWindow(
    mActivity: FragmentActivity,
    private val anchorView: View?,
    height: Int,
    onGetData: (CourseLessonTitlePopupWindow) -> List<AllFeedItem>
) :
    AnimationPopupWindow() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Shared helper used by both the backdrop tap and the delayed close after a selection.
         */
        private fun dismissWindow(window: CourseLessonTitlePopupWindow) {
            if (PatchProxy.proxy(arrayOf(window), null, changeQuickRedirect, true, 1376).isSupported) {
                return
            }

            window.dismiss()
        }
    }

    /**
     * Declared before the init block so that it already exists when init attaches it to the list
     * and fills it.
     */
    private val adapter = BaseFeedAdapter<AllFeedItem, BaseFeedViewHolder<AllFeedItem>>()

    init {

        // Builds a RelativeLayout that holds the backdrop view first and the list second. The code
        // below fetches them by index 0 and 1, so the add order must not change. Adding the
        // backdrop first also draws it beneath the list.
        val content = mActivity.let {
            val container = RelativeLayout(it)
            val content = RecyclerView(it)
            val background = View(it)

            container.addView(background)
            container.addView(content)
            content.adapter = adapter
            content.layoutManager = LinearLayoutManager(it)
            // Adds 10 dp of space above the rows and 30 dp below them, each converted to px by
            // density and rounded.
            content.setPadding(
                0,
                (10 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt(),
                0,
                (30 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt()
            )
            content.layoutParams?.run {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            (background.layoutParams as RelativeLayout.LayoutParams).run {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.topMargin =
                    (10 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt()
            }
            container
        }

        super.setContentView(content)

        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        super.setHeight(height)
        super.setFocusable(true)
        super.setTouchable(true)
        content?.let { customContent ->

            val recyclerView = customContent.getChildAt(1) as RecyclerView
            val background = customContent.getChildAt(0)
            // onGetData receives this window so that the items it builds can hold the window and
            // call back into it.
            adapter.setItems(onGetData(this))
            recyclerView.setBackgroundResource(R.drawable.shape_rect_r12_bottom_white_background)
            recyclerView.elevation =
                (2 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f)
            background.setBackgroundResource(R.color.transparent)
            // Tapping the dimmed area below the list closes the window
            background.setOnClickListener(ViewClickUtils.createClickListener {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 1377).isSupported) return@createClickListener

                dismissWindow(this)
            })
            // Registers the show and dismiss animations as callbacks; nothing is animated at this
            // point.
            animateToggle(recyclerView, background)
        }
    }


    /**
     * Exposes the view that the show and dismiss animations rotate.
     */
    fun getAnchorView(): View? {
        return anchorView
    }

    private fun animateToggle(recyclerView: RecyclerView, overlayView: View) {
        if (PatchProxy.proxy(arrayOf(recyclerView, overlayView), this, changeQuickRedirect, false, 1374).isSupported) {
            return
        }

        super.setAnimationCallback(object : AnimationCallback {
            override fun animateDismiss() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1379).isSupported) {
                    return
                }

                val animatorSet = AnimatorSet()
                // Runs the opening animation in reverse. The backdrop alpha goes from 0.5 to 0,
                // the list slides up by its own height, and the anchor turns from 180 to 360
                // degrees, so it ends looking as it did before opening.
                val overlayAnimator = ValueAnimator.ofFloat(0.5f, 0f).apply {
                    duration = 430
                    interpolator = OvershootInterpolator(2.17f)
                }
                overlayAnimator.addUpdateListener {
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 1381).isSupported) {
                        return@addUpdateListener
                    }

                    // onDismissAnimationEnd fires on the frame where the 430 ms backdrop animation
                    // reaches fraction 1, after the 300 ms anchor turn has already ended.
                    if (1f <= it.animatedFraction) {
                        this@CourseLessonTitlePopupWindow.onDismissAnimationEnd()
                    }
                    overlayView.alpha = it.animatedValue as Float
                }
                val contentAnimator =
                    ObjectAnimator.ofFloat(recyclerView, "translationY", 0f, -recyclerView.height.toFloat())
                        .apply {
                            duration = 430
                            interpolator = OvershootInterpolator(2.17f)
                        }
                val anchorRotation = ObjectAnimator.ofFloat(anchorView, "rotation", 180f, 360f).apply {
                    duration = 300
                    interpolator = OvershootInterpolator(2.16f)
                }
                animatorSet.playTogether(overlayAnimator, contentAnimator, anchorRotation)
                animatorSet.start()
            }

            override fun animateShow() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1380).isSupported) {
                    return
                }

                // The first post makes the content visible. The second post defers building the
                // animators to a later pass, after that visibility change, so recyclerView.height,
                // used as the start offset, is read at that point.
                this@CourseLessonTitlePopupWindow.contentView.post {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1382).isSupported) {
                        return@post
                    }

                    this@CourseLessonTitlePopupWindow.contentView.makeVisible()
                    this@CourseLessonTitlePopupWindow.contentView.post {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1383).isSupported) {
                            return@post
                        }

                        val animatorSet = AnimatorSet()
                        val overlayAnimator = ValueAnimator.ofFloat(0f, 0.5f).apply {
                            duration = 430
                            interpolator = OvershootInterpolator(2.17f)
                        }
                        overlayAnimator.addUpdateListener {
                            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 1384).isSupported) {
                                return@addUpdateListener
                            }

                            // onShowAnimationStart is called from any update whose fraction is at
                            // or below 0, such as the opening frame.
                            if (0f >= it.animatedFraction) {
                                this@CourseLessonTitlePopupWindow.onShowAnimationStart()
                            }
                            overlayView.alpha = it.animatedValue as Float
                        }
                        // The list starts one full height above its resting place and slides to 0;
                        // with a height of 400 px, it moves from -400 to 0.
                        val contentAnimator =
                            ObjectAnimator.ofFloat(
                                recyclerView,
                                "translationY",
                                -recyclerView.height.toFloat(),
                                0f
                            )
                                .apply {
                                    duration = 430
                                    interpolator = OvershootInterpolator(2.17f)
                                }
                        val anchorRotation = ObjectAnimator.ofFloat(anchorView, "rotation", 0f, 180f).apply {
                            duration = 300
                            interpolator = OvershootInterpolator(2.16f)
                        }
                        animatorSet.playTogether(overlayAnimator, contentAnimator, anchorRotation)
                        animatorSet.start()
                    }
                }
            }
        })
    }

    fun notifySelectionChanged(oldPosition: Int, newPosition: Int) {
        if (PatchProxy.proxy(arrayOf(oldPosition, newPosition), this, changeQuickRedirect, false, 1375).isSupported) {
            return
        }

        // Two single-item changes with Boolean payloads reach the rows' bindWithPayloads. Moving
        // from row 2 to row 5 sends false to row 2 and true to row 5. When both positions are the
        // same, neither row is notified and the window only closes.
        if (oldPosition != newPosition) {
            adapter.notifyItemRangeChanged(oldPosition, 1, false)
            adapter.notifyItemRangeChanged(newPosition, 1, true)
        }
        // Close shortly after so the new selection is briefly visible
        AppHolder.AppContextHolder.getMainHandler().postDelayed({
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1378).isSupported) {
                return@postDelayed
            }

            dismissWindow(this)
        }, 50)
    }
}
