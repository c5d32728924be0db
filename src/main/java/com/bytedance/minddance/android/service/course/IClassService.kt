/*
 * Contract for reporting that a class finished and for adding or removing observers of that
 * Boolean event.
 */
package com.bytedance.minddance.android.service.course

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.news.common.service.manager.IService

interface IClassService : IService {
    fun classFinish()
    /**
     * The lifecycle owner may be null; ClassService then registers the observer with no lifecycle.
     */
    fun observeFinish(lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean?>)
    fun removeObserve(observer: Observer<Boolean?>)
}
