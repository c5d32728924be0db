/*
 * Fetches or creates an activity-scoped MvRx view model, using the intent's MvRx.KEY_ARG extra and
 * keyFactory's key, then subscribes so each state change invalidates the activity.
 */
package com.ss.android.ex.ui.mvrx

import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import kotlin.reflect.KClass

class ActivityViewModelInitializer(
    private val activity: FragmentActivity, private val viewModelClass: KClass<out BaseMvRxViewModel<MvRxState>>,
    private val keyFactory: () -> String
) : () -> BaseMvRxViewModel<MvRxState> {

    /** Creates the activity-scoped view model and redraws the activity on every state change. */
    override fun invoke(): BaseMvRxViewModel<MvRxState> {
        // Null when the intent has no extras or nothing is stored under KEY_ARG.
        val args: Any? = activity.intent.extras?.get(MvRx.KEY_ARG)

        val viewModel = MvRxViewModelProvider.get(
            viewModelClass.java, MvRxState::class.java,
            ActivityViewModelContext(activity, args),
            keyFactory.invoke()
        )

        // The subscription follows the activity's lifecycle; the cast runs only when a state
        // arrives, so an activity that is not an MvRxView throws then, not here.
        viewModel.subscribe(activity) {
            (activity as MvRxView).postInvalidate()
        }
        return viewModel
    }
}
