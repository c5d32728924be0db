/*
 * Builds an MvRxEpoxyController for a BaseEpoxyFragment whose build step reads the view model's
 * current state and passes it, with the controller, to buildModels.
 */
package com.bytedance.minddance.android.mvrx

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

fun  <S : MvRxState, A : MvRxViewModel<S>> BaseEpoxyFragment.simpleController(
    viewModel: A,
    buildModels: EpoxyController.(state: S) -> Unit
): MvRxEpoxyController {
    // The callback adds no models while the fragment has no view or is being removed.
    return MvRxEpoxyController { controller ->
        if (view != null && !isRemoving) {
            withState(viewModel) { state ->
                buildModels(controller, state)

            }
        }
    }
}
