/*
 * Slide-back activity for account logoff that supplies only its layout,
 * mine_logoff_account_activity; onCreate adds nothing beyond the base class.
 */
package com.bytedance.minddance.android.mine.activity

import android.os.Bundle

import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.base.BaseSlideBackActivity

class LogoffAccountActivity : BaseSlideBackActivity() {

    override fun getLayoutId(): Int = R.layout.mine_logoff_account_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
