/*
 * Fetches or creates an activity-scoped MvRx view model from the intent's MvRx.KEY_ARG extra and
 * keyFactory's key; unlike ActivityViewModelInitializer it adds no subscription, so nothing
 * redraws automatically.
 */
package com.ss.android.ex.ui.mvrx

import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.MvRxViewModelProvider
import kotlin.reflect.KClass

class FragmentActivityViewModelInitializer(
    private val viewModelClass: KClass<out BaseMvRxViewModel<MvRxState>>, private val activity: FragmentActivity,
    private val keyFactory: () -> String
) : () -> BaseMvRxViewModel<MvRxState> {

    override fun invoke(): BaseMvRxViewModel<MvRxState> {
        // An instance already stored under the same key is returned instead of a new one.
        return MvRxViewModelProvider.get(
            viewModelClass.java, MvRxState::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get(MvRx.KEY_ARG)),
            keyFactory.invoke()
        )
    }
}
