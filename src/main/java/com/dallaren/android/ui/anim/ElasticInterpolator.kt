/*
 * Maps animation progress t to an elastic ease-out curve, 2^(-10t)·sin((t − factor/4)·2π/factor) +
 * 1, which overshoots 1 and settles in shrinking swings whose period in t is factor.
 */
package com.dallaren.android.ui.anim

import android.view.animation.Interpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

class ElasticInterpolator(private val factor: Float = 1f) : Interpolator {
             override fun getInterpolation(input: Float): Float {
                 val proxy = PatchProxy.proxy(
                     arrayOf<Any?>(input),
                     this,
                     changeQuickRedirect,
                     false,
                     13754
                 )
                 if(proxy.isSupported) {
                     return (proxy.result as Float)
                 }
                 // With factor 1, t=0 gives sin(−π/2)+1 = 0 and t=1 gives about 0.999, so the end
                 // lies just below 1; a factor of 0 divides by zero.
                 return (2.0.pow((-10 * input).toDouble()) * sin((input - factor / 4.0) * (2.0 * PI) / factor) + 1).toFloat()
             }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
