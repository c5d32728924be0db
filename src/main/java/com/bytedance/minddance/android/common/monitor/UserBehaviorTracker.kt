/*
 * Turns user actions into named analytics events. These cover the personal-information prompt, the
 * world-view animation exit, figure choice, profile saving, the parent lock, the eyeshield switch
 * and the settings order and express entries. Each public method builds an optional JSONObject of
 * parameters under fixed keys and hands it with a fixed event name to EventReporter.reportEvent.
 * Methods without parameters send no extras. The object keeps no state, so the methods can be
 * called in any order.
 */
package com.bytedance.minddance.android.common.monitor

import org.json.JSONObject

object UserBehaviorTracker {
    fun trackPopupShown() {
        EventReporter.reportEvent("popup_personal_information_protection")
    }

    /**
     * Shared path for events without extras; of the public methods, only the three parent-lock
     * ones use it.
     */
    private fun trackEvent(event: String) {
        EventReporter.reportEvent(event)
    }

    fun trackAgreeClick(type: String) {
        val extra = JSONObject()
        extra.put("button", type)
        EventReporter.reportEvent("click_personal_information_protection_agree", extra)
    }


    fun trackWorldViewExit(stayTime: Long, type: String) {
        val extra = JSONObject()
        extra.put("stay_time", stayTime)
        extra.put("type", type)
        EventReporter.reportEvent("click_world_view_animation_exit", extra)
    }

    fun trackSexChooseClick(sex: String) {
        val extra = JSONObject()
        extra.put("sex", sex)
        EventReporter.reportEvent("click_choose_figure_page_sex", extra)
    }

    fun trackSexSlide(sex: String) {
        val extra = JSONObject()
        extra.put("sex", sex)
        EventReporter.reportEvent("slide_choose_figure_page_list", extra)
    }

    /**
     * Every argument is optional; a null one is left out of the extras rather than sent as a null
     * value, so an all-null call reports the event with an empty JSON object.
     */
    fun trackProfileSave(
        sex: String?,
        figure: String?,
        nickname: String?,
        birthday: String?,
        character: Any?
    ) {
        val extra = JSONObject()
        sex?.let { extra.put("sex", it) }
        figure?.let { extra.put("figure", it) }
        nickname?.let { extra.put("nickname", it) }
        birthday?.let { extra.put("birthday", it) }
        character?.let { extra.put("character", it) }
        EventReporter.reportEvent("click_personal_center_page_edit_save", extra)
    }

    // --- Parent lock ---

    fun trackParentLockTrigger() {
        trackEvent("trigger_parent_lock")
    }

    fun trackParentLockUnlock() {
        trackEvent("unlock_parent_lock")
    }

    fun trackParentLockPopupClose() {
        trackEvent("click_parent_lock_popup_close")
    }

    fun trackEyeshieldSwitch(button: String) {
        val extra = JSONObject()
        extra.put("button", button)
        EventReporter.reportEvent("click_eyeshield_switch", extra)
    }

    /**
     * The count is stored as a JSON integer under express_cnt; trackOrderClick below does the same
     * with order_cnt.
     */
    fun trackExpressClick(expressCount: Int) {
        val extra = JSONObject()
        extra.put("express_cnt", expressCount)
        EventReporter.reportEvent("click_setting_my_express", extra)
    }

    fun trackOrderClick(orderCount: Int) {
        val extra = JSONObject()
        extra.put("order_cnt", orderCount)
        EventReporter.reportEvent("click_setting_my_order", extra)
    }
}
