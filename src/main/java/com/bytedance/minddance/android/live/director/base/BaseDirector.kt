/*
 * Base class for controllers tied to a LiveHomeActivity. Each instance registers with the
 * activity's lifecycle when constructed, so the annotated hooks follow the activity. enterState
 * and exitState wrap overridable hooks. findView caches lookups in the window's decor view.
 */
package com.bytedance.minddance.android.live.director.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.live.LiveHomeActivity
import kotlinx.android.extensions.LayoutContainer

abstract class BaseDirector(val activity: LiveHomeActivity) : LifecycleObserver, LayoutContainer {
    /**
     * Resolved on first access, not at construction; null if the activity has no window.
     */
    override val containerView by lazy {
        activity.window?.decorView
    }

    init {
        // If the activity is already past CREATED, the registry replays the missed events here,
        // before subclass initializers have run.
        activity.lifecycle.addObserver(this)
    }

    open fun onEnterState() {}

    fun enterState() {
        onEnterState()
    }

    open fun onExitState() {}

    fun exitState() {
        onExitState()
    }

    open fun isLoading() = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A view found once is returned from the map afterwards. Ids that resolve to null are not
     * cached, so they are searched again on each call.
     */
    open fun findView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = containerView?.findViewById(id) ?: return null
            viewCache!![id] = view
        }

        return view
    }

}
