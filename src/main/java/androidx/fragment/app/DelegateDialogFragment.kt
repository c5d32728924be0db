/*
 * A DialogFragment subclass that can carry one dismiss listener, which runs before the base class
 * handles the dismissal. safeShow shows the dialog in a set order. It first removes any fragment
 * already registered under the same tag, then sets two private DialogFragment flags by reflection,
 * and then adds itself in a transaction committed with state loss allowed. If any of these steps
 * throws, it prints the stack trace and returns false.
 */
package androidx.fragment.app

import android.content.DialogInterface

open class DelegateDialogFragment: DialogFragment() {

    private var dismissListener: DialogInterface.OnDismissListener? = null
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    fun safeShow(manager: FragmentManager, tag: String?): Boolean {
        try {
            // 先移除同一 tag 下已存在的 fragment
            val fragment: Fragment? = manager.findFragmentByTag(tag)
            if (fragment != null) {
                val removeTransaction = manager.beginTransaction()
                removeTransaction.remove(fragment)
                removeTransaction.commitAllowingStateLoss()
            }
            // These private flags are flipped so the base class treats the dialog as not dismissed
            // and shown by this fragment. If either field name is absent, getDeclaredField throws,
            // the catch returns false and nothing is added.
            DialogFragment::class.java.getDeclaredField("mDismissed").apply { isAccessible = true }.setBoolean(this, false)
            DialogFragment::class.java.getDeclaredField("mShownByMe").apply { isAccessible = true }.setBoolean(this, true)
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
