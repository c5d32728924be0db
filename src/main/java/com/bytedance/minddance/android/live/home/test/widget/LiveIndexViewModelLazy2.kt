/*
 * Factory with the same body as LiveIndexViewModelLazy1. It asks MvRxViewModelProvider for a view
 * model of the given class, with LiveDispatchState as its state, on the supplied activity.
 */
package com.bytedance.minddance.android.live.home.test.widget

import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxViewModelProvider
import com.bytedance.minddance.android.live.home.vm.LiveDispatchState
import kotlin.reflect.KClass

class LiveIndexViewModelLazy2<VM : BaseMvRxViewModel<LiveDispatchState>>(
    private val activity: FragmentActivity,
    private val viewModelClass: KClass<VM>,
    private val viewModelClassInlined: KClass<*>
) :
    Function0<VM> {
    override fun invoke(): VM {
        // The lookup key is the class name of viewModelClassInlined, and the initial argument is
        // the "mvrx:arg" intent extra, which is null when the intent has no extras.
        return MvRxViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = LiveDispatchState::class.java,
            viewModelContext = ActivityViewModelContext(activity, activity.intent.extras?.get(
                "mvrx:arg")),
            key = viewModelClassInlined.java.name
        )
    }
}
