/*
 * Abstract activity that lazily obtains an activity-scoped EditUserInfoModel, calls its loadData
 * from initData and its disposeAll from onDestroy. Subclasses hook in through initTitleBar, which
 * initActionBar runs, and through onExitPage, which runs on back.
 */
package com.bytedance.minddance.android.mine.user

import androidx.lifecycle.ViewModelProviders
import com.bytedance.minddance.android.mine.user.edit.EditUserInfoModel
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseEditActivity : CommonActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val editUserInfoModel: EditUserInfoModel by lazy {
        ViewModelProviders.of(this).get(EditUserInfoModel::class.java)
    }

    override fun initViews() {
    }

    override fun initActionBar() {
        initTitleBar()
    }

    open fun initTitleBar() {}

    /** Called when the user leaves the screen with back. */
    open fun onExitPage() {}

    override fun onBackPressed() {
        // onExitPage runs before the default back handling, so subclasses act while the activity
        // is still open.
        onExitPage()
        super.onBackPressed()
    }

    override fun initData() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 8735).isSupported) {
            return
        }
        editUserInfoModel.loadData()
    }

    override fun onDestroy() {

        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 8736).isSupported) {
            return
        }

        super.onDestroy()
        // This runs after super.onDestroy and releases what the model holds. It is skipped along
        // with super when PatchProxy takes over the method.
        editUserInfoModel.disposeAll()
    }
}
