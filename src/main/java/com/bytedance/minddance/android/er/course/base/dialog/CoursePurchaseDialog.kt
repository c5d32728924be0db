/*
 * Asks the user to buy a course. The cancel text only dismisses the dialog. The purchase area
 * first opens the purchase screen through CourseNavigator and then dismisses. onCreate registers
 * one shared listener, so every later dismiss, from either path, reaches
 * CourseDismissHandler.onDismissed.
 */
package com.bytedance.minddance.android.er.course.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.er.course.base.CourseDismissHandler
import com.bytedance.minddance.android.er.course.base.CourseNavigator
import com.bytedance.minddance.android.er.course.base.CourseR
import com.bytedance.minddance.android.ui.widget.dialog.BaseSpringDialog
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CoursePurchaseDialog(private val activity: FragmentActivity) : BaseSpringDialog(activity) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }
    /**
     * This is a singleton that keeps no per-dialog state, so each dialog registers the same
     * instance.
     */
    object CoursePurchaseDismissListener : DialogInterface.OnDismissListener {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onDismiss(dialog: DialogInterface?) {
            if (PatchProxy.proxy(arrayOf(dialog), this, patchRedirect, false, 2556).isSupported) {
                return
            }
            CourseDismissHandler.onDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 2553).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        findViewById<TextView>(CourseR.Id.er_course_base_dialog_purchase_cancel)!!.setOnClickListener(ClickUtils.createClickListener { dismiss() })
        findViewById<TextView>(CourseR.Id.er_course_base_dialog_purchase_bg)!!.setOnClickListener(ClickUtils.createClickListener {
            // The stored activity launches the purchase flow before the dialog goes away.
            CourseNavigator.openPurchase(activity)
            dismiss()
        })
        // It is registered after both click listeners, inside onCreate, so only dismissals after
        // creation are reported.
        addOnDismissListener(CoursePurchaseDialog.CoursePurchaseDismissListener)
    }

    override fun getLayoutId(): Int {
        return CourseR.Layout.er_course_base_dialog_purchase
    }
}
