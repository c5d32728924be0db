/*
 * Decides whether to show a promotional image dialog for a class and, once it has been shown,
 * stops it from showing again for that student. checkAndShowZeroCoursePromotion looks at the
 * class's status and course type, skips parents who have paid, and checks a per-student boolean
 * flag in app settings. showPromotion reads the cover and action from settings, logs a show event,
 * and opens the dialog; clicking its image opens a link and logs a click event. The flag is
 * written only when showPromotion returns true, so a missing cover or action leaves it unset and
 * the check runs again next time.
 */
package com.bytedance.minddance.android.er.course.detail.dialog

import android.app.Activity
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.navigation.LinkOpener
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.er.course.detail.track.event.CouseDetailEventHelper
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.er.platform.api.ErSettingsDelegate
import com.bytedance.minddance.android.ui.widget.dialog.AdvertiseDialog
import com.bytedance.minddance.android.user.UserInfoDelegate
import java.io.File

fun checkAndShowZeroCoursePromotion(activity: Activity?, classDetail: Pb_Service.ClassDetail) {
    if (activity == null) {
        return
    }
    MLogger.logDebug("PromotionDialog", "checkAndShowZeroCoursePromotion: 1 ${classDetail.status} ${classDetail.courseType}")
    if (classDetail.status == 10003 && classDetail.courseType == 1010) {
        // Missing parent info counts as not paid, so the promotion can still show.
        val hasPaid = UserInfoDelegate.getParentInfo()?.hasPaid()?:false
        MLogger.logDebug("PromotionDialog", "checkAndShowZeroCoursePromotion: 2 $hasPaid")
        if (hasPaid) {
            return
        }
        // 判断是否显示过
        val key = "zero_course_promotion_dialog_${UserInfoDelegate.getStudentUid()}"
        val show = CommonAppSettingHelper.getInstance().getBoolean(key, false)
        MLogger.logDebug("PromotionDialog", "checkAndShowZeroCoursePromotion: 3 $show  key:$key")
        if (show) {
            return
        }
        // 显示弹窗，显示后记录已显示
        if (showPromotion(activity)) {
            // This marks the dialog as shown when it is displayed, not when it is clicked.
            CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean(key,true)
        }
    }
}

private fun showPromotion(activity: Activity): Boolean {
    // Returns false without showing anything when either setting is null or empty, so the caller
    // does not set the shown flag.
    val cover = ErSettingsDelegate.getZeroClassPromotionCoverUrl() ?: return false
    val action = ErSettingsDelegate.getZeroClassPromotionAction()
    if (cover.isEmpty() || action.isNullOrEmpty()) {
        return false
    }
    // With base B and action "x", this gives "B/x" on Android, where File.separator is "/".
    val jumpUrl = AppUrls.getBaseUrl() + File.separator + action
    CouseDetailEventHelper.logShowPopupCourseStep(
        (if (ErAppConfigDelegate.isFirstUse) "first_active" else "no_first_active"),
        "49yuan",
        (if (UserInfoDelegate.isLogin()) "logining" else "no_login"),
        userType = (UserInfoDelegate.getParentInfo()?.getPayStatus() ?:1).toString(),
    )
    AdvertiseDialog(activity).showAd(cover, onImageClick = {
        LinkOpener.openLink(activity, jumpUrl, mapOf(
            "source" to "window",
            "pve_pre" to "/course_map_page/course_map/0"
        ))
        CouseDetailEventHelper.logClickPopupCourseStep((if (ErAppConfigDelegate.isFirstUse) "first_active" else "no_first_active"),
            "49yuan",
            (if (UserInfoDelegate.isLogin()) "logining" else "no_login"),
            userType = (UserInfoDelegate.getParentInfo()?.getPayStatus() ?:1).toString(),
        )
        MLogger.logDebug("PromotionDialog", "showZeroCoursePromotionDialog: open $jumpUrl")
    }, onCloseClick = {
        MLogger.logDebug("PromotionDialog", "showZeroCoursePromotionDialog: close")
    })
    // Returns true as soon as the dialog is shown, whether the user later clicks the image or
    // closes it.
    return true
}
