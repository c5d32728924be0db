/*
 * Stops the inherited enter-state hook from doing anything. It keeps its own per-id view cache,
 * which searches the decor view once per found id and repeats the search for missing ids.
 */
package com.bytedance.minddance.android.live.director.base

import android.view.View
import com.bytedance.minddance.android.live.LiveHomeActivity

open class MatchDirector(activity: LiveHomeActivity) : BaseDirector(activity) {

    private var viewCache: HashMap<Int, View?>? = null

    override fun onEnterState() {
    }

    override fun findView(id: Int): View? {
        if(viewCache == null) {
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
