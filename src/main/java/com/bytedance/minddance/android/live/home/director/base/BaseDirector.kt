/*
 * Base for directors bound to a LiveHomeActivity. Each instance registers itself as a lifecycle
 * observer of its activity when it is built, so the annotated no-op hooks receive that activity's
 * lifecycle events and subclasses can override them. enter and exit only forward to onEnter and
 * onExit. findViewById2 searches the window's decor view and caches each result by id.
 */
package com.bytedance.minddance.android.live.home.director.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import kotlinx.android.extensions.LayoutContainer

abstract class BaseDirector(val activity: LiveHomeActivity) : LifecycleObserver, LayoutContainer {
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Resolved on first use without locking, so it is meant to be read on one thread; it is null
   * when the activity has no window.
   */
  override val containerView: View? by lazyNone {
    activity.window
          ?.decorView
  }

  open fun onEnter() {}

  open fun onExit() {}

  open fun consumesBack(): Boolean = false

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  open fun onCreate() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  open fun onStart() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  open fun onResume() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  open fun onPause() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  open fun onStop() {}

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  open fun onDestroy() {}

  init {
    // Runs during construction, before any subclass initializers, so an overridden hook should not
    // rely on subclass fields being set yet.
    activity.lifecycle.addObserver(this)
  }

  fun enter() {
    onEnter()
  }

  fun exit() {
    onExit()
  }

  open fun findViewById2(id: Int): View? {
    if (viewCache == null) viewCache = hashMapOf<Int, View?>()
    var view = viewCache!!.get(id)
    // A cached null counts as a miss, so an id that is not found is searched again on every call.
    if (view == null) {
      // With no decor view it returns null and caches nothing.
      val container = containerView ?: return null
      view = container.findViewById<View>(id)
      viewCache!!.put(id, view)
    }
    return view
  }
}
