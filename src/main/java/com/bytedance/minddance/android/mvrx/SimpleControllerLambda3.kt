/*
 * A build callback object for Epoxy controllers. While the fragment has a view and is not being
 * removed, it reads the current states of two view models together and passes them, with the
 * controller, to buildModels.
 */
package com.bytedance.minddance.android.mvrx

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment

class SimpleControllerLambda3<S1 : MvRxState, S2 : MvRxState>(val fragment: BaseEpoxyFragment,val viewModel1: BaseMvRxViewModel<S1>,val viewModel2: BaseMvRxViewModel<S2>,val buildModels: (controller: EpoxyController,state1 : S1,state2 : S2) -> Unit) :
    Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        if (fragment.view != null && !fragment.isRemoving) {
            withState(viewModel1, viewModel2) { state1,state2 ->
                buildModels(controller, state1,state2)
            }
        }
    }
}
