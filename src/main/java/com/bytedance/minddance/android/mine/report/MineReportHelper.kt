/*
 * Each method builds a JSONObject with "page_name" plus its own fields, logs it at debug level
 * under the tag "MineReportHelper", and then passes it to
 * TrackerManagerDelegator.trackEventWithDefaults under a fixed event name. The object keeps no
 * state, so the methods do not depend on each other and can be called in any order.
 */
package com.bytedance.minddance.android.mine.report

import com.bytedance.minddance.android.common.log.MLogger
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object MineReportHelper {

    /**
     * Sends "enter_profile_page" with only the page name. Every other event here also carries
     * "page_name" as its first key.
     */
    fun reportEnterProfilePage(pageName: String) {
        val jsonObject = JSONObject().apply {
            put("page_name", pageName)
        }
        MLogger.logDebug("MineReportHelper", "reportEnterProfilePage $jsonObject")
        TrackerManagerDelegator.trackEventWithDefaults("enter_profile_page", params = jsonObject)
    }

    fun reportClickProfilePageExit(
        pageName: String,
        exitType: String,
        figureStatus: Int,
        sexStatus: Int,
        nickNameStatus: Int,
        birthDayStatus: Int
    ) {
        // The four status arguments are Ints, so they go into the JSON as numbers, while every
        // other field in this file is a string.
        val jsonObject = JSONObject().apply {
            put("page_name", pageName)
            put("exit_type", exitType)
            put("figure_status", figureStatus)
            put("sex_status", sexStatus)
            put("nickname_status", nickNameStatus)
            put("birthday_status", birthDayStatus)
        }

        MLogger.logDebug("MineReportHelper", "reportClickProfilePageExit $jsonObject")
        TrackerManagerDelegator.trackEventWithDefaults("click_profile_page_exit", params = jsonObject)
    }

    fun reportClickProfilePageAvatar(pageName: String) {
        val jsonObject = JSONObject().apply {
            put("page_name", pageName)
        }
        MLogger.logDebug("MineReportHelper", "reportClickProfilePageAvatar$jsonObject ")
        TrackerManagerDelegator.trackEventWithDefaults("click_profile_page_avatar", params = jsonObject)
    }

    /**
     * The "picture_from" value is forwarded unchanged. Nothing here limits which strings the
     * caller may pass.
     */
    fun reportClickProfilePageAvatarChoose(pageName: String, pictureFrom: String) {
        val jsonObject = JSONObject().apply {
            put("page_name", pageName)
            put("picture_from", pictureFrom)
        }
        MLogger.logDebug("MineReportHelper", "reportClickProfilePageAvatarChoose$jsonObject ")
        TrackerManagerDelegator.trackEventWithDefaults("click_profile_page_avatar_choose", params = jsonObject)
    }

    fun reportClickProfilePageSexSave(pageName: String, sex: String) {
        // For example, reportClickProfilePageSexSave("edit", "male") logs and sends
        // {"page_name":"edit","sex":"male"} as "click_profile_page_sex_save".
        val jsonObject = JSONObject().apply {
            put("page_name", pageName)
            put("sex", sex)
        }
        MLogger.logDebug("MineReportHelper", "reportClickProfilePageSexSave$jsonObject ")
        TrackerManagerDelegator.trackEventWithDefaults("click_profile_page_sex_save", params = jsonObject)
    }

    fun reportClickProfilePageBirthdaySave(pageName: String, birthday: String) {
        val jsonObject = JSONObject().apply {
            put("page_name", pageName)
            put("birthday", birthday)
        }
        MLogger.logDebug("MineReportHelper", "reportClickProfilePageBirthdaySave$jsonObject ")
        TrackerManagerDelegator.trackEventWithDefaults("click_profile_page_birthday_save", params = jsonObject)
    }

    fun reportClickProfilePageNicknameSave(pageName: String, nickname: String) {
        val jsonObject = JSONObject().apply {
            put("page_name", pageName)
            put("nickname", nickname)
        }
        MLogger.logDebug("MineReportHelper", "reportClickProfilePageNicknameSave$jsonObject ")
        TrackerManagerDelegator.trackEventWithDefaults("click_profile_page_nickname_save", params = jsonObject)
    }

    /**
     * Sends birthday, sex and nickname together in one event, whereas the save methods above each
     * send a single field.
     */
    fun reportSaveProfilePageSuccess(pageName: String, birthday: String, sex: String, nickname: String) {
        val jsonObject = JSONObject().apply {
            put("page_name", pageName)
            put("birthday", birthday)
            put("sex", sex)
            put("nickname", nickname)
        }
        MLogger.logDebug("MineReportHelper", "reportSaveProfilePageSuccess$jsonObject ")
        TrackerManagerDelegator.trackEventWithDefaults("save_profile_page_success", params = jsonObject)
    }
}
