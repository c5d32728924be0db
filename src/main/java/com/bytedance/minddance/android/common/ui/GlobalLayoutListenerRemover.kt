/*
 * A lifecycle observer that detaches the holder's global layout listener from the view's
 * ViewTreeObserver when the owner is destroyed.
 */
package com.bytedance.minddance.android.common.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

// 在 ON_DESTROY 时移除 holder 中的 OnGlobalLayoutListener
class GlobalLayoutListenerRemover(
    private val holder: ViewTreeListenerHolder,
    private val view: View
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        holder.globalLayoutListener?.let {
            view.viewTreeObserver.removeOnGlobalLayoutListener(it)
            // Clearing the field turns any later call into a no-op.
            holder.globalLayoutListener = null
        }
    }
}
