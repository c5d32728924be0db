/*
 * Shows a small popup next to an anchor view and fades its content with alpha animations started
 * from the show and dismiss callbacks registered in init. Callers construct it, may attach a click
 * handler to the whole content view through setClickListener, then call showUp with the anchor.
 * Every method and animation listener first calls Robust's PatchProxy.proxy with the shared static
 * changeQuickRedirect and returns early when it reports isSupported, so a hot patch can take over
 * that call.
 */
package com.bytedance.minddance.android.game.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.bytedance.minddance.android.ui.widget.window.AnimationPopupWindow
import com.bytedance.minddance.android.ui.widget.window.PopupEventListener
import com.selrirex.android.er.game.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.ElasticInterpolator
import com.dallaren.android.ui.click.setThrottledClickListener

class AfterClassPopup(context: Context) : AnimationPopupWindow() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.after_class_popup, null)

        // 44dp in pixels, rounded half up using the app context's density: at 2.0 it is 88.5,
        // truncated to 88; at 2.75 it is 121.5, giving 121.
        height =
            (44 * AppConfigDelegate.getContext()
                .resources.displayMetrics.density + 0.5f).toInt()
        width = ViewGroup.LayoutParams.WRAP_CONTENT

        setDismissHandler(object : PopupEventListener {
            override fun onShow() {
                if (PatchProxy.proxy(
                        emptyArray<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        5514
                    ).isSupported
                ) {
                    return
                }
                // Each show builds a new animator taking alpha from 0.5 down to 0.0 over 430 ms,
                // and nothing here cancels an earlier one.
                val animator = ValueAnimator.ofFloat(0.5f, 0.0f)
                animator.duration = 430L

                val r = 2.170f
                animator.interpolator = ElasticInterpolator(r)

                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(animation),
                                this,
                                changeQuickRedirect,
                                false,
                                5516
                            ).isSupported
                        ) {
                            return
                        }
                        // At the final frame the window is dismissed directly, and alpha is still
                        // set to that frame's value afterwards.
                        if (animation.animatedFraction >= 1.0f) {
                            dismissDirectly()
                        }

                        contentView.alpha = animation.animatedValue as Float
                    }
                })
                animator.start()
            }

            override fun onDismiss() {
                if (PatchProxy.proxy(
                        emptyArray<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        5515
                    ).isSupported
                ) {
                    return
                }
                // Each dismiss builds a new animator taking alpha from 0.0 to 1.0 over 300 ms with
                // the default interpolator.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.duration = 300L

                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(animation),
                                this,
                                changeQuickRedirect,
                                false,
                                5517
                            ).isSupported
                        ) {
                            return
                        }
                        // The fraction is 0 or below only at the start of the run, so
                        // clearContentAnimation can run only then, before that frame's alpha is
                        // set.
                        if (animation.animatedFraction <= 0.0f) {
                            clearContentAnimation()
                        }

                        contentView.alpha = animation.animatedValue as Float
                    }
                })
                animator.start()
            }
        })
    }

    fun showUp(view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                5512
            ).isSupported
        ) {
            return
        }

        // Places the popup 68dp left of and 50dp above the anchor's screen position: if dpToPx
        // gives 136 and 100, an anchor at (500, 900) yields (364, 800). This local width is
        // separate from the popup's WRAP_CONTENT width property.
        val location = IntArray(2)
        val width = DimensionUtils.dpToPx(68)
        view.getLocationOnScreen(location)

        LogDelegator.d("AfterClassPopup", "showUp location[0] ${location[0]} location[1] ${location[1]} popWidth $width")

        // 矫正目标x偏移
        val x =  location[0] - width
        // 矫正高度
        val y = location[1] - DimensionUtils.dpToPx(50)
        // With NO_GRAVITY, x and y are absolute screen offsets, and the anchor view only provides
        // the window token.
        showAtLocation(view, Gravity.NO_GRAVITY, x, y)
    }

    /**
     * 给内部view，直接设置防抖点击
     */
    fun setClickListener(listener: View.OnClickListener) {
        if (PatchProxy.proxy(
                arrayOf<Any>(listener),
                this,
                changeQuickRedirect,
                false,
                5513
            ).isSupported
        ) {
            return
        }
        // The wrapper lambda runs its own patch check before it forwards the clicked view to the
        // caller's listener.
        contentView.setThrottledClickListener { v ->
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 5518).isSupported) {
                return@setThrottledClickListener
            } else {
                listener.onClick(v)
            }
        }
    }

}
