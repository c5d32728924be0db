/*
 * Waits for the first "live_ready_to_start" event on LiveEventBus, then shows the live time view
 * and the progress bar once. registerLiveReadyObserver adds a lifecycle observer whose ON_CREATE
 * handler acts only for a LiveHomeActivity. That handler creates a LiveTimeView and a
 * LiveProgressController and subscribes a one-shot observer bound to the activity.
 */
package com.bytedance.minddance.android.live.home.test

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.test.widget.LiveTimeView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveReadyBinder {

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun registerLiveReadyObserver(activity: FragmentActivity) {
    if (PatchProxy.proxy(arrayOf<Any>(activity), null, changeQuickRedirect, true, 7114).isSupported) {
        return
    }
    // ON_CREATE still reaches this observer when it is added after the activity was created,
    // because the lifecycle replays events up to its current state.
    val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7115).isSupported) {
                return
            }
            if (activity is LiveHomeActivity) {
                // Declared nullable first so the lambda can remove itself after handling its first
                // event.
                var observer: Observer<Any>? = null
                val liveTimeView = LiveTimeView(activity)
                val controller = LiveProgressController(activity)
                observer = Observer { x ->
                    if (PatchProxy.proxy(arrayOf(x), this, changeQuickRedirect, false, 7116).isSupported) {
                        return@Observer
                    }
                    liveTimeView.initView()
                    controller.setupSeekBar()
                    LiveEventBus.get<Any>("live_ready_to_start").removeObserver(observer!!)
                }
                LiveEventBus.get<Any>("live_ready_to_start").observe(activity, observer)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
        }
    }

    activity.lifecycle.addObserver(observer)
    HomeTestFixtures.checkActivity(activity)
}
}
