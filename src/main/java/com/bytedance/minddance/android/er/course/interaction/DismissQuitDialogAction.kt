/*
 * Closes the quit overlay by removing the given QuitView from the activity's content frame, which
 * is android.R.id.content under the window's decor view.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.view.ViewGroup
import com.bytedance.minddance.android.er.course.interaction.widget.QuitView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissQuitDialogAction(private val quitView: QuitView, private val activity: LittleLecturerActivity) : () -> Unit
{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4107)
        // When a patch handles the call, the view stays attached.
        if (patch.isSupported) {
            return
        }
        val root: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
        root.removeView(quitView)
    }
}
