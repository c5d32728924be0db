/*
 * A LifecycleOwner whose public LifecycleRegistry lets callers set its lifecycle state by hand,
 * instead of following a component.
 */
package com.dallaren.android.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ManualStateLifeCycleOwner : LifecycleOwner {

    val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

}
