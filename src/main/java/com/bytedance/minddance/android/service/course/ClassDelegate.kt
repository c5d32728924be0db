/*
 * Forwards every IClassService call to the implementation that a.a looks up when this object is
 * first used. The !! makes that first use throw NullPointerException if no implementation is
 * found.
 */
package com.bytedance.minddance.android.service.course

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.news.common.service.manager.a.a

object ClassDelegate : IClassService {
    private val delegate: IClassService =
        a.a(
            IClassService::class
        )!!

    override fun classFinish() {
        delegate.classFinish()
    }

    override fun observeFinish(lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean?>) {
        delegate.observeFinish(lifecycleOwner, observer)
    }

    override fun removeObserve(observer: Observer<Boolean?>) {
        delegate.removeObserve(observer)
    }
}
