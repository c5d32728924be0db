package com.ss.android.ex.ui.mvrx.core

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.withState

/**
 * Creates an Epoxy controller that does not react to state changes automatically. You can
 * manually trigger model building within the model builder by calling requestModelBuild().
 *
 * @param buildModels Models will be built when this callback is invoked.
 *                    Nothing is built once the fragment has no view or is being removed.
 */
fun ExMvRxBaseFragment.simpleController(
    buildModels: EpoxyController.() -> Unit
) = MvRxEpoxyController {
    // skip building once the fragment's view is gone or it is being removed
    if (this@simpleController.view != null && !this@simpleController.isRemoving) {
        buildModels.invoke(this)
    }
}

/**
 * This variant of [simpleController] hands the current state of the view model to the model builder.
 * @see simpleController
 */
fun <S : MvRxState> ExMvRxBaseFragment.simpleController(
    viewModel: MvRxViewModel<S>,
    buildModels: EpoxyController.(state: S) -> Unit
) = MvRxEpoxyController {
    // Rebuilds are not tied to state changes here; they come from requestModelBuild, such as the
    // fragment's invalidate. The state is read at the moment of each build.
    if (this@simpleController.view != null && !this@simpleController.isRemoving) {
        withState(viewModel) { state ->
            buildModels.invoke(this, state)
        }
    }
}

/**
 * This variant of [simpleController] accepts two view models and hands both states to the model builder.
 * @see simpleController
 */
fun <A : MvRxState, B : MvRxState> ExMvRxBaseFragment.simpleController(
    viewModel1: BaseMvRxViewModel<A>,
    viewModel2: BaseMvRxViewModel<B>,
    buildModels: EpoxyController.(state1: A, state2: B) -> Unit
) = MvRxEpoxyController {
    // Accepts any BaseMvRxViewModel, unlike the single view model variant, which requires
    // MvRxViewModel.
    if (this@simpleController.view != null && !this@simpleController.isRemoving) {
        // Both states are read together at build time, so the builder receives them as they are at
        // that moment.
        withState(viewModel1, viewModel2) { state1, state2 ->
            buildModels.invoke(this, state1, state2)
        }
    }
}

/**
 * This variant of [simpleController] accepts three view models and hands all three states to the model builder.
 * @see simpleController
 */
fun <A : MvRxState, B : MvRxState, C : MvRxState> ExMvRxBaseFragment.simpleController(
    viewModel1: BaseMvRxViewModel<A>,
    viewModel2: BaseMvRxViewModel<B>,
    viewModel3: BaseMvRxViewModel<C>,
    buildModels: EpoxyController.(state1: A, state2: B, state3: C) -> Unit
) = MvRxEpoxyController {
    if (this@simpleController.view != null && !this@simpleController.isRemoving) {
        // All three states are read together in one call before the builder runs.
        withState(viewModel1, viewModel2, viewModel3) { state1, state2, state3 ->
            buildModels.invoke(this, state1, state2, state3)
        }
    }
}
