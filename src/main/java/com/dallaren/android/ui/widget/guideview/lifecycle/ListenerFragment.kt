/*
 * A Fragment whose lifecycle callbacks defer to the base class and add one step: onDestroyView
 * empties the cache map. Every method first asks PatchProxy with the shared changeQuickRedirect,
 * and when the proxy reports the call as handled it returns at once and skips its own body.
 */
package com.dallaren.android.ui.widget.guideview.lifecycle

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ListenerFragment : Fragment() {
    private var cache: HashMap<*, *>? = null
    override fun onStart() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14472).isSupported) {
            return
        }
        super.onStart()
    }

    override fun onStop() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14473).isSupported) {
            return
        }
        super.onStop()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14474).isSupported) {
            return
        }
        super.onDestroyView()
        // Runs after super.onDestroyView(), so the map is emptied once the view is gone.
        clearCache()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14475).isSupported) {
            return
        }
        super.onDestroy()
    }

    fun clearCache() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14477).isSupported) {
            return
        }
        if (cache != null) {
            cache!!.clear()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
