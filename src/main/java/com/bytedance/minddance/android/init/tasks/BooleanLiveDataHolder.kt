/*
 * Holds one process-wide Boolean LiveData that starts as false; callers subscribe with observe,
 * unsubscribe with removeObserver, and change it with setState.
 */
package com.bytedance.minddance.android.init.tasks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

object BooleanLiveDataHolder {

    private val stateLiveData = MutableLiveData<Boolean>().apply { value = false }

    fun observe(owner: LifecycleOwner?, observer: Observer<Boolean>) {
        // A null owner makes a forever observer, which stays attached until removeObserver is
        // called with the same instance.
        if (owner == null) {
            stateLiveData.observeForever(observer)
        } else {
            stateLiveData.observe(owner, observer)
        }
    }

    fun removeObserver(observer: Observer<Boolean>) {
        stateLiveData.removeObserver(observer)
    }

    fun setState(state: Boolean) {
        // postValue hands the value to the main thread later, so if several posts land before it
        // runs, observers see only the last one.
        stateLiveData.postValue(state)
    }
}
