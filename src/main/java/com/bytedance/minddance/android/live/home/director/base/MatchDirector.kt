/*
 * Director that keeps onEnter empty and repeats the cached lookup with its own map. Lookups
 * through this class or its subclasses fill viewCache20 and never use or fill the base class
 * cache.
 */
package com.bytedance.minddance.android.live.home.director.base

import android.view.View
import com.bytedance.minddance.android.live.home.LiveHomeActivity

open class MatchDirector(activity: LiveHomeActivity) : BaseDirector(activity) {
  private var viewCache20: HashMap<Int, View?>? = null

  override fun onEnter() {}

  override fun findViewById2(id: Int): View? {
    if (viewCache20 == null) viewCache20 = hashMapOf<Int, View?>()
    var view = viewCache20!!.get(id)
    if (view == null) {
      // Searches the same decor view as the base lookup; as there, a null result is searched again
      // on the next call.
      val container = containerView ?: return null
      view = container.findViewById<View>(id)
      viewCache20!!.put(id, view)
    }
    return view
  }
}
