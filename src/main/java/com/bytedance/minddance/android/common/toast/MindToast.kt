/*
 * Builds a Toast whose view is inflated from er_toast_layout, with the message in its R.id.text
 * TextView and an optional icon in R.id.icon. makeText is the entry point. It attaches the view,
 * swaps the view's mContext for a ToastContextWrapper by reflection on API 25, and starts a
 * scale-and-fade animation on API 26 and above. Call setIcon only after makeText, because it needs
 * the view that makeText sets.
 */
package com.bytedance.minddance.android.common.toast

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bytedance.minddance.android.common.extend.setPaddingLeft
import com.bytedance.minddance.android.er.toast.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator

/**
 * 带图标的自定义 Toast，8.0 及以上显示时带缩放和渐隐动画。
 */
class MindToast(mContext: Context) : Toast(mContext) {
    companion object Builder {
        fun makeText(context: Context, text: CharSequence, duration: Int): MindToast {
            val mindToast = MindToast(context)
            val view = View.inflate(context, R.layout.er_toast_layout, null)
            // This runs before the view is handed to the toast, so the swapped context is already
            // in place when the toast uses the view.
            hookContext(view, context)
            mindToast.view = view

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The animation starts while the toast is being built, so its timing counts from
                // this call.
                startAnimation(view, duration)
            }

            // The cast expects er_toast_layout to hold a TextView with id text.
            val messageTv = view.findViewById<View>(R.id.text) as TextView
            messageTv.text = text
            mindToast.duration = duration
            return mindToast
        }

        private fun startAnimation(view: View, duration: Int) {
            // LENGTH_SHORT gives 2000 ms; any other value, LENGTH_LONG included, gives 3500 ms.
            val elapsedTotalDuration = if (duration == Toast.LENGTH_SHORT) {
                2000L
            } else {
                3500L
            }

            val animatorSet = AnimatorSet()

            //用于呈现的动画
            val entryAnimatorSet = AnimatorSet()

            val objectAnimatorScaleXEntry = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1.0f)
            val objectAnimatorScaleYEntry = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1.0f)
            val objectAnimatorAlphaEntry = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)

            entryAnimatorSet.duration = 120L
            entryAnimatorSet.playTogether(
                objectAnimatorScaleXEntry,
                objectAnimatorScaleYEntry,
                objectAnimatorAlphaEntry
            )

            //用于消失的动画
            val exitAnimatorSet = AnimatorSet()

            val objectAnimatorScaleXExit = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.5f)
            val objectAnimatorScaleYExit = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.5f)
            val objectAnimatorAlphaExit = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f)

            // The exit is delayed so that it ends at the total time. For LENGTH_SHORT it runs from
            // 1880 to 2000 ms; otherwise it runs from 3380 to 3500 ms.
            exitAnimatorSet.startDelay = elapsedTotalDuration - 120L
            exitAnimatorSet.duration = 120L
            exitAnimatorSet.playTogether(
                objectAnimatorScaleXExit,
                objectAnimatorScaleYExit,
                objectAnimatorAlphaExit
            )

            animatorSet.playTogether(entryAnimatorSet, exitAnimatorSet)
            animatorSet.start()
        }

        // 仅在 7.1 (API 25) 上把 View 的 mContext 替换为 ToastContextWrapper
        private fun hookContext(view: View, context: Context) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
                return
            }

            // Any Throwable from the reflective lookup or write is logged and swallowed, and the
            // view keeps its original context.
            try {
                val declaredField = View::class.java.getDeclaredField("mContext")
                declaredField.isAccessible = true
                declaredField.set(view, ToastContextWrapper(context))
            } catch (e: Throwable) {
                LogDelegator.w("Exception", "Exception", e)
            }
        }
    }

    fun setIcon(drawable: Drawable?) {
        // view is null unless makeText set it, so calling this on a plain constructed MindToast
        // throws.
        val view = view ?: throw RuntimeException("This Toast was not created with Toast.makeText()")
        val icon = view.findViewById<View>(R.id.icon) as ImageView
        icon.setImageDrawable(drawable)

        val visibility: Int
        if (drawable == null) {
            visibility = View.GONE
            view.setPaddingLeft(0)
        } else {
            visibility = View.VISIBLE
            val density = AppConfigDelegate.context.resources.displayMetrics.density
            // This converts 12 dp to pixels and rounds: at density 2.75, 12 × 2.75 + 0.5 = 33.5,
            // which truncates to 33 px.
            view.setPaddingLeft(((density * 12) + 0.5f).toInt())
        }
        icon.visibility = visibility
    }

    fun setPosition(gravity: Int) {
        // Both offsets are zeroed, replacing any offsets set earlier.
        super.setGravity(gravity, 0, 0)
    }
}
