/*
 * Hosts a CommonDialog inside a DialogFragment. onCreateDialog builds it through DialogCreator,
 * asking the subclass for its view via createContentView, then copies the fragment's cancelable
 * and touch-outside settings onto it. show() first removes any fragment already registered under
 * the same tag, and dismiss() goes through CommonDialog so its exit animation plays.
 */
package com.dallaren.android.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DelegateDialogFragment
import androidx.fragment.app.FragmentManager
import com.dallaren.android.ui.R

/**
 * @Description UI通用弹窗
 */

abstract class CommonDialogFragment(private val themeResId: Int = R.style.UICommonDialog) : DelegateDialogFragment() {

    /**
     * Any exception from the lookup, removal or show is printed and swallowed, leaving the dialog
     * unshown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val existingFragment = manager.findFragmentByTag(tag)
            if (existingFragment != null) {
                val transaction = manager.beginTransaction()
                transaction.remove(existingFragment)
                // commit() only schedules the removal, and super.show commits after it, so the two
                // run in that order.
                transaction.commit()
            }
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        val commonDialog = dialog as? CommonDialog
        // Falls back to the fragment's own dismissal when there is no dialog or it is not a
        // CommonDialog.
        commonDialog?.dismiss() ?: super.dismiss()
    }

    abstract fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View

    open fun isCanceledOnTouchOutside() = false

    open fun isFullScreen() = false

    /**
     * Final so subclasses supply their view only through createContentView, which the dialog
     * builder calls.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        val commonDialog: CommonDialog = object :
            DialogCreator(requireContext(), themeResId, isFullScreen()) {
            override fun createContentView(
                context: Context,
                dialog: CommonDialog,
                container: ViewGroup,
            ): View {
                return this@CommonDialogFragment.createContentView(inflater, container, savedInstanceState)
            }
        }.create()

        commonDialog.apply {
            // isCancelable here is the fragment's flag, carried over to the dialog.
            setCancelable(isCancelable)
            setCanceledOnTouchOutside(isCanceledOnTouchOutside())
            // Consumes Back only while not cancelable; any other key, or Back when cancelable,
            // returns false and gets default handling.
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK && !isCancelable
            }
        }

        return commonDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
