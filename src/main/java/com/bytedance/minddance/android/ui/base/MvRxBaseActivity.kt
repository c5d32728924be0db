/*
 * A base activity that fulfils the MvRxView contract with an empty invalidate and a view id
 * supplied by an MvRxViewId holder. It also caches the views it finds by id.
 */
package com.bytedance.minddance.android.ui.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewId

open class MvRxBaseActivity : AppCompatActivity(), MvRxView {

    // Views looked up by id, kept so each id is searched only once.
    private var viewCache: HashMap<Int, View?>? = null

    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // A view that findViewById finds is stored, but a null result is not, so a missing id is
        // searched again on every call.
        return viewCache?.get(id) ?: findViewById<View>(id)?.also {
            viewCache?.put(id, it)
        }
    }

    private val mvrxViewIdHolder = MvRxViewId()

    /**
     * The id is delegated to the holder and marked final, so subclasses cannot replace it.
     */
    final override val mvrxViewId: String by mvrxViewIdHolder

    override fun invalidate() {
    }
}
