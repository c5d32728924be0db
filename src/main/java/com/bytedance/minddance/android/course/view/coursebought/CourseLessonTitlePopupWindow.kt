/*
 * Builds a full-width popup whose content is a RelativeLayout holding a transparent,
 * click-to-close background view with a padded, elevated RecyclerView above it, filled once from
 * the onGetData callback. The constructor lays out the views, sizes the window and passes itself
 * to onGetData so items can call back into it. It then registers a handler whose two callbacks
 * animate the background alpha, the list's translationY and anchorView's rotation together.
 * onSelectionChanged rebinds the two affected rows and closes the window 50 ms later.
 */
package com.bytedance.minddance.android.course.view.coursebought

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.minddance.android.common.component.MainThreadScheduler
import com.bytedance.minddance.android.common.extend.setInvisible
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.window.AnimationPopupWindow
import com.bytedance.minddance.android.ui.widget.window.PopupEventListener
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.anim.ElasticInterpolator

class CourseLessonTitlePopupWindow(
    mActivity: FragmentActivity,
    val anchorView: View?,
    height: Int,
    onGetData: (CourseLessonTitlePopupWindow) -> List<FeedItem>
) : AnimationPopupWindow() {

    /**
     * Declared before init so the adapter already exists when the init block attaches and fills
     * it.
     */
    private val feedAdapter =
        BaseFeedAdapter<FeedItem, BaseFeedViewHolder<FeedItem>>()

    init {
        val root = RelativeLayout(mActivity)
        val listView = RecyclerView(mActivity)
        val bgView = View(mActivity)
        // bgView is added first, so it is drawn beneath the list and gets only the taps that land
        // outside it.
        root.addView(bgView)
        root.addView(listView)

        listView.apply {
            adapter = feedAdapter
            layoutManager = LinearLayoutManager(mActivity)
        }.setPadding(
            0, (AppConfigDelegate.getContext().resources.displayMetrics.density * 10 + 0.5f).toInt(),
            0, (AppConfigDelegate.getContext().resources.displayMetrics.density * 30 + 0.5f).toInt()
        )

        // addView without parameters gives each child default RelativeLayout params, so these are
        // non-null and the cast below holds; they are edited in place before the first layout.
        listView.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        bgView.layoutParams?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        }.also {
            (it as RelativeLayout.LayoutParams).topMargin =
                (AppConfigDelegate.getContext().resources.displayMetrics.density * 10 + 0.5f).toInt()
        }

        contentView = root
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = height
        isFocusable = true
        isTouchable = true

        // Runs after the window is sized, passing this window so item code can call
        // onSelectionChanged; the list is filled only here.
        feedAdapter.setItems(onGetData(this))

        listView.setBackgroundResource(R.drawable.shape_rect_r12_bottom_white_background)
        // Elevation stays a float, so 2dp at density 3 is 6.5.
        listView.elevation = AppConfigDelegate.getContext().resources.displayMetrics.density * 2 + 0.5f

        bgView.setBackgroundResource(R.color.transparent)
        // super.dismiss() reaches the base class dismiss, which this class does not override.
        bgView.setOnClickListener(createClickListener {
            super.dismiss()
        })

        bindAnimations(listView, bgView)
    }

    private fun bindAnimations(listView: RecyclerView, bgView: View) {
        setDismissHandler(object : PopupEventListener {
            // Fades the background out and slides the list up, closing the window once finished.
            override fun onShow() {
                val animatorSet = AnimatorSet()
                val bgAnim = ValueAnimator.ofFloat(0.5f, 0f).apply {
                    duration = 430
                    interpolator = ElasticInterpolator(2.17f)
                    addUpdateListener {
                        // At the final frame, where the fraction is 1, the window is dismissed
                        // directly before the last alpha is applied.
                        it.animatedFraction.let { t ->
                            if (t >= 1f) {
                                dismissDirectly()
                            }
                        }
                        bgView.alpha = it.animatedValue as Float
                    }
                }

                // The slide distance is the list's height when this runs; a list of height 0 does
                // not move.
                val listAnim = ObjectAnimator.ofFloat(
                    listView, "translationY", 0f, -listView.height.toFloat()
                ).apply {
                    duration = 430
                    interpolator = ElasticInterpolator(2.17f)
                }

                // The anchor turns 180 to 360 degrees in 300 ms, so it settles before the 430 ms
                // list and background animations end.
                val rotationAnim = ObjectAnimator.ofFloat(
                    anchorView, "rotation", 180f, 360f
                ).apply {
                    duration = 300
                    interpolator = ElasticInterpolator(2.16f)
                }

                animatorSet.playTogether(bgAnim, listAnim, rotationAnim)
                animatorSet.start()
            }

            // Updates the content view, then fades the background in and slides the list down.
            override fun onDismiss() {
                // The nested posts defer the animations past work already queued, and
                // listView.height is read only inside the inner one.
                contentView.post {
                    contentView.setInvisible()
                    contentView.post {
                        val animatorSet = AnimatorSet()
                        val bgAnim = ValueAnimator.ofFloat(0f, 0.5f).apply {
                            duration = 430
                            interpolator = ElasticInterpolator(2.17f)
                            addUpdateListener {
                                it.animatedFraction.let { t ->
                                    if (t <= 0f) {
                                        clearContentAnimation()
                                    }
                                }
                                bgView.alpha = it.animatedValue as Float
                            }
                        }

                        // Slides the list from one height above back to 0 while the background
                        // rises to 0.5 alpha and the anchor turns 0 to 180 degrees.
                        val listAnim = ObjectAnimator.ofFloat(
                            listView, "translationY", -listView.height.toFloat(), 0f
                        ).apply {
                            duration = 430
                            interpolator = ElasticInterpolator(2.17f)
                        }

                        val rotationAnim = ObjectAnimator.ofFloat(
                            anchorView, "rotation", 0f, 180f
                        ).apply {
                            duration = 300
                            interpolator = ElasticInterpolator(2.16f)
                        }

                        animatorSet.playTogether(bgAnim, listAnim, rotationAnim)
                        animatorSet.start()
                    }
                }
            }
        })
    }

    // Refreshes the previously and newly selected rows, then closes the window shortly after.
    fun onSelectionChanged(oldIndex: Int, index: Int) {
        if (oldIndex != index) {
            // The old row gets payload false and the new row true, so a payload-aware bind can
            // switch only the selection: with oldIndex 2 and index 5, row 2 rebinds with false and
            // row 5 with true.
            feedAdapter.notifyItemRangeChanged(oldIndex, 1, false)
            feedAdapter.notifyItemRangeChanged(index, 1, true)
        }
        // Runs even when the index is unchanged, so the window always closes 50 ms after this
        // call.
        MainThreadScheduler.instance.scheduleFunctionDelayed({ super.dismiss() }, 50)
    }
}
