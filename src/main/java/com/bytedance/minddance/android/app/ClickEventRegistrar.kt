/*
 * Registers click tracking: three view ids are paired with event names through setGlobalReports,
 * and setReports is given an empty mutable list.
 */
package com.bytedance.minddance.android.app

import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.common.ui.click.ClickReport
import com.bytedance.minddance.android.common.ui.click.setGlobalReports
import com.bytedance.minddance.android.common.ui.click.setReports

object ClickEventRegistrar {
    fun registerClickEvents() {
        setGlobalReports(listOf(
            ClickReport(R.id.tv_get_code, "click_login_page_get_verification_code"),
            ClickReport(R.id.btn_login_out, "click_setting_page_logout"),
            ClickReport(R.id.update_tv_dialog_need_sure, "click_update")
        ))

        setReports(mutableListOf())
    }
}
