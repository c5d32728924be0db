/*
 * An async Epoxy controller that hands all model building to the callback, with itself as the
 * receiver.
 */
package com.ss.android.ex.ui.mvrx.core

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController

open class MvRxEpoxyController(
    val buildModelsCallback: EpoxyController.() -> Unit = {}
) : AsyncEpoxyController() {

    override fun buildModels() {
        buildModelsCallback.invoke(this)
    }
}
