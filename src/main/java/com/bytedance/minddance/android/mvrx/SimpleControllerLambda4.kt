/*
 * A build callback object for Epoxy controllers. While the fragment has a view and is not being
 * removed, it reads the states of three view models in one withState call and hands them to
 * buildModels with the controller.
 */
package com.bytedance.minddance.android.mvrx

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment

class SimpleControllerLambda4<S1 : MvRxState, S2 : MvRxState, S3 : MvRxState>(val fragment: BaseEpoxyFragment,val viewModel1: BaseMvRxViewModel<S1>,val viewModel2: BaseMvRxViewModel<S2>,val viewModel3: BaseMvRxViewModel<S3>,val buildModels: (controller: EpoxyController,state1 : S1,state2 : S2,state3: S3) -> Unit)
    : Function1<EpoxyController, Unit> {
    override fun invoke(controller: EpoxyController) {
        if (fragment.view != null && !fragment.isRemoving) {
            // States reach buildModels in the order viewModel1, viewModel2, viewModel3. When the
            // fragment check fails, buildModels is not called.
            withState(viewModel1, viewModel2, viewModel3) { state1,state2,state3 ->
                buildModels(controller, state1,state2,state3)
            }
        }
    }
}
