/*
 * An overlay with two pairs of views (quit text and button, continue text and button) over a
 * background mask, shown and hidden with animations. show sets the showing flag, then slides the
 * two pairs in from opposite sides while fading them and the mask in. dismiss fades the same views
 * out. Only when that fade ends does it clear the flag and run the caller's end callback. The
 * showing flag is the only shared state, read and written through isShowing. A click callback,
 * settable as an Epoxy prop, reports this view itself.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.course.interaction.R
import com.bytedance.minddance.android.ui.util.dpToPx
import com.dallaren.android.ui.anim.animators as animate

@ModelView
class QuitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays true from the start of show until dismiss's fade-out ends, including while that fade
     * runs.
     */
    private var showing: Boolean = false

    var isShowing: Boolean
        get() = showing
        set(value) {
            showing = value
        }

    /**
     * If the callback is null, the safe call below makes clicks do nothing.
     */
    @CallbackProp
    fun setCallBack(callback: ((View) -> Unit)?) {
        // The callback receives this view, not the clicked one
        createClickListener {
            callback?.invoke(this@QuitView)
        }
    }

    fun show() {
        // Set before the animation starts, so isShowing already reads true during the entrance.
        showing = true
        animate {
            addSet {
                addAnimator {
                    setTargets(listOf(findViewById<TextView>(R.id.txQuitCourse), findViewById<TextView>(R.id.btQuitCourse)))
                    // The quit pair uses a 30 dp offset (converted to pixels) to the left, and the
                    // continue pair below mirrors it to the right.
                    animateTranslationX(-dpToPx(30).toFloat(), 1.0f)
                    setInterpolator(DecelerateInterpolator(1.5f))
                    setDuration(240)
                }
                addAnimator {
                    setTargets(listOf(findViewById<TextView>(R.id.txContinueCourse), findViewById<TextView>(R.id.btContinueCourse)))
                    animateTranslationX(dpToPx(30).toFloat(), 1.0f)
                    setInterpolator(DecelerateInterpolator(1.5f))
                    setDuration(240)
                }
                // The mask and the four views fade in over 120 ms, half the 240 ms slide time.
                addAnimator {
                    setTargets(listOf(findViewById<TextView>(R.id.txBgMask)))
                    animateAlpha(0f, 1f)
                    setInterpolator(LinearInterpolator())
                    setDuration(120)
                }
                addAnimator {
                    setTargets(listOf(findViewById<TextView>(R.id.txQuitCourse), findViewById<TextView>(R.id.txContinueCourse), findViewById<TextView>(R.id.btQuitCourse), findViewById<TextView>(R.id.btContinueCourse)))
                    animateAlpha(0f, 1f)
                    setInterpolator(LinearInterpolator())
                    setDuration(120)
                }
            }
        }.start()
    }

    fun dismiss(end: () -> Unit) {
        animate {
            addSet {
                addAnimator {
                    setTargets(listOf(findViewById<TextView>(R.id.txQuitCourse), findViewById<TextView>(R.id.txContinueCourse), findViewById<TextView>(R.id.btQuitCourse), findViewById<TextView>(R.id.btContinueCourse)))
                    animateAlpha(1f, 0f)
                    setInterpolator(LinearInterpolator())
                    setDuration(120)
                }
                addAnimator {
                    setTargets(listOf(findViewById<TextView>(R.id.txBgMask)))
                    animateAlpha(1f, 0f)
                    setInterpolator(LinearInterpolator())
                    setDuration(120)
                }
            }
            // Because the flag is cleared and end is called only here, end runs after the views
            // reach alpha 0.
            onEnd = {
                isShowing = false
                end.invoke()
            }
        }.start()
    }
}
