/*
 * Builds the course detail view model through the MvRx provider, scoped to the fragment's
 * activity, arguments and the fragment itself. It then subscribes the fragment so that each state
 * change schedules a redraw. The fragment must already be attached, because `requireActivity`
 * throws otherwise.
 */
package com.bytedance.minddance.android.er.course.detail

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState
import kotlin.reflect.KClass

/**
 * Creates the fragment-scoped course detail view model and invalidates the fragment on every state change.
 */
class FragmentViewModelInitializer(
    private val fragment: Fragment,
    private val viewModelClass: KClass<out BaseMvRxViewModel<CourseDetailState>>,
    private val viewModelClassInlined: KClass<out BaseMvRxViewModel<CourseDetailState>>,
): Function0<BaseMvRxViewModel<CourseDetailState>> {
    /**
     * The instance is created from `viewModelClass`, but it is stored under the name of
     * `viewModelClassInlined`. The cast inside the subscription fails at the first state update
     * unless the fragment implements `MvRxView`.
     */
    override fun invoke(): BaseMvRxViewModel<CourseDetailState> = MvRxViewModelProvider
        .get(
            viewModelClass.java,
            CourseDetailState::class.java,
            FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment,
            ),
            viewModelClassInlined.java.name,
            forExistingViewModel = false
        ).apply { subscribe(fragment) { (fragment as MvRxView).postInvalidate() } }
}
