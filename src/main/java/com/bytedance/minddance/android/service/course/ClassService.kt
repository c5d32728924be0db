/*
 * Keeps the class-finished state in one MutableLiveData and lets callers observe it. classFinish
 * sets the value to true. Observers tied to a lifecycle owner are removed by LiveData when that
 * owner is destroyed; the others stay until removeObserve. getInst is annotated as the service
 * factory.
 */
package com.bytedance.minddance.android.service.course

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object ClassService : IClassService{
    private var classLiveData = MutableLiveData<Boolean>()

    override fun classFinish() {
        // setValue must be called on the main thread; an observer that becomes active later also
        // receives this latest true.
        classLiveData.value = true
    }

    override fun observeFinish(lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean?>) {
        if (lifecycleOwner == null) {
            // With no owner the observer is always active, so the caller must remove it through
            // removeObserve.
            classLiveData.observeForever(observer)
        } else {
            classLiveData.observe(lifecycleOwner, observer)
        }
    }

    override fun removeObserve(observer: Observer<Boolean?>) {
        classLiveData.removeObserver(observer)
    }

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ClassService {
        return ClassService
    }
}
