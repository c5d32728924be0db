/*
 * Supplies an MvRx view model on demand. Invoking it asks MvRxViewModelProvider for viewModelClass
 * with LecturerState, in an ActivityViewModelContext built from the activity and the MvRx argument
 * in its intent extras.
 */
package com.bytedance.minddance.android.er.course.interaction

import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.MvRxViewModelProvider
import com.bytedance.minddance.android.er.course.interaction.state.LecturerState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.reflect.KClass

class ViewModelLambda<VM : BaseMvRxViewModel<LecturerState>>(private val activity: FragmentActivity, private val viewModelClass: KClass<VM>,
                      private val viewModelClassInlined: KClass<VM>) : () -> VM
{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): VM {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4105)
        // A patch that handles the call returns the view model itself. Otherwise
        // viewModelClassInlined's class name is the key the provider stores the instance under.
        return if (patch.isSupported) patch.result as VM else MvRxViewModelProvider.get(
                viewModelClass.java,
                LecturerState::class.java,
                ActivityViewModelContext(activity, activity.intent.extras?.get(MvRx.KEY_ARG)),
                viewModelClassInlined.java.name)
    }
}
