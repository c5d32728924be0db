/*
 * Wraps a model-building function so that it runs only while the fragment still has a view and is
 * not being removed; an instance fits as an Epoxy controller's build callback.
 */
package com.bytedance.minddance.android.mvrx

import com.airbnb.epoxy.EpoxyController
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment

class SimpleControllerLambda1(val fragment: BaseEpoxyFragment,val buildModels: (controller: EpoxyController) -> Unit) : 
    Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        if (fragment.view != null && !fragment.isRemoving) {
            buildModels(controller)
        }
    }
}
