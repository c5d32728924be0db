/*
 * Each method fills a JSON property object for one fixed analytics event name and hands it to
 * TrackerManagerDelegator.teaTrackEvent. Non-null arguments go into params under fixed snake_case
 * keys and null ones are left out, so the event carries only what the caller knew. Callers may
 * pass their own params object to pre-seed extra keys, and it is written into in place; paramsCat
 * and paramsMet are forwarded without being touched here. A JSONException while filling is logged
 * and the event is still sent. The two argument-free methods send an empty object through a
 * one-argument overload.
 */
package com.bytedance.minddance.android.home.event

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * HomeEvents
 */
object HomeEventHelper {
    /**
     * Simple class name, i.e. "HomeEventHelper", embedded in every error log message so the
     * failing method can be traced.
     */
    private val className = HomeEventHelper::class.java.simpleName

    /**
     * click_goods_card

     * 点击首页金刚区商品卡
     * name : click_goods_card

     * @param course_package_type 课程包类型
     * @param display_price 展示价格
     * @param price 购买价格
     */
    fun logClickGoodsCard(
        course_package_type: String? = null,
        display_price: String? = null,
        price: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // One try wraps all the puts, so if one throws, the puts after it are skipped while keys
        // already added stay in params.
        try {

            // A null argument adds no key at all rather than a JSON null, so the sent object holds
            // from zero to three of these keys plus any the caller seeded.
            if (course_package_type != null) {
                params.put("course_package_type", course_package_type)
            }

            if (display_price != null) {
                params.put("display_price", display_price)
            }

            if (price != null) {
                params.put("price", price)
            }

        } catch (e: JSONException) {
            // The exception is only logged; control falls through so tracking is not abandoned.
            Log.e("TAG", "error in $className logClickGoodsCard ${e.localizedMessage}")
        }

        // Runs outside the try, so the event is sent even after a failed put; the arguments go in
        // the order paramsCat, paramsMet, then the filled params.
        TrackerManagerDelegator.teaTrackEvent("click_goods_card", paramsCat, paramsMet, params)
    }

    /**
     * click_homepage_top_ad

     * 点击首页头部广告
     * name : click_homepage_top_ad

     * @param ad_id 广告id
     * @param ad_title 广告标题
     * @param url 广告链接
     */
    fun logClickHomepageTopAd(
        ad_id: String? = null,
        ad_title: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Same fill-then-send shape as logClickGoodsCard with ad keys; for example
        // logClickHomepageTopAd(ad_id = "7") sends {"ad_id":"7"} when no params object is passed,
        // since the default builds a fresh JSONObject on each call.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickHomepageTopAd ${e.localizedMessage}")
        }

        // If a caller reuses one params object across calls, keys from earlier events stay in it
        // and are sent again here.
        TrackerManagerDelegator.teaTrackEvent("click_homepage_top_ad", paramsCat, paramsMet, params)
    }

    /**
     * show_homepage_top_ad

     * 进入APP默认显示首页头部广告
     * name : show_homepage_top_ad

     * @param url 广告链接
     * @param ad_id 广告id
     * @param ad_title 广告标题
     */
    fun logShowHomepageTopAd(
        ad_id: String? = null,
        ad_title: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Fills exactly the same three keys as logClickHomepageTopAd; only the event name passed
        // below differs.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logShowHomepageTopAd ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("show_homepage_top_ad", paramsCat, paramsMet, params)
    }

    /**
     * click_homepage_course_guide
     * 点击查看课程说明
     */
    fun logClickHomepageCourseGuide() {
        // Uses the one-argument teaTrackEvent overload with a new empty object, so callers can
        // supply no extra keys, paramsCat or paramsMet.
        TrackerManagerDelegator.teaTrackEvent("click_homepage_course_guide", JSONObject())
    }

    /**
     * click_homepage_course_feature
     * 点击查看课程特色
     */
    fun logClickHomepageCourseFeature() {
        // Same as logClickHomepageCourseGuide apart from the event name; nothing is put, so there
        // is nothing to catch.
        TrackerManagerDelegator.teaTrackEvent("click_homepage_course_feature", JSONObject())
    }

    /**
     * click_banner

     * 点击banner位广告
     * name : click_banner

     * @param url 广告链接
     * @param ad_title 广告标题
     * @param ad_id 广告id
     * @param banner_id banner id
     */
    fun logClickBanner(
        ad_id: String? = null,
        ad_title: String? = null,
        banner_id: Int? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (banner_id != null) {
                // banner_id goes in as an Int, so the JSON holds a number, e.g. 12 rather than
                // "12"; has_red in logClickTab is sent as a string instead.
                params.put("banner_id", banner_id)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickBanner ${e.localizedMessage}")
        }

        // A call with every argument null still sends click_banner, carrying only the caller's
        // seeded keys or an empty object.
        TrackerManagerDelegator.teaTrackEvent("click_banner", paramsCat, paramsMet, params)
    }

    /**
     * show_banner

     * banner位广告曝光
     * name : show_banner

     * @param url 广告链接
     * @param ad_id 广告ID
     * @param banner_id banner id
     * @param ad_title 广告标题
     */
    fun logShowBanner(
        ad_id: String? = null,
        ad_title: String? = null,
        banner_id: Int? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Fills the same four keys, with the same value types, as logClickBanner; only the event
        // name differs.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (banner_id != null) {
                params.put("banner_id", banner_id)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logShowBanner ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("show_banner", paramsCat, paramsMet, params)
    }

    /**
     * exit_popup
     * 关闭弹窗点击事件
     * name : exit_popup
     *
     * @param ad_id 广告id
     * @param ad_title 广告标题
     * @param url 广告跳转链接
     */
    fun logExitPopup(
        ad_id: String? = null,
        ad_title: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Fills the same three ad keys as logClickPopup and logShowPopup; a failed put leaves the
        // later keys out but still sends exit_popup.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logExitPopup ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("exit_popup", paramsCat, paramsMet, params)
    }

    /**
     * click_popup

     * 点击弹窗广告
     * name : click_popup

     * @param ad_id 广告id
     * @param ad_title 广告标题
     * @param url 广告跳转链接
     */
    fun logClickPopup(
        ad_id: String? = null,
        ad_title: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Same fill pattern; url is stored exactly as the caller passes it, with no checking of
        // its form.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickPopup ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("click_popup", paramsCat, paramsMet, params)
    }

    /**
     * show_popup

     * 弹窗广告曝光
     * name : show_popup

     * @param ad_id 广告id
     * @param ad_title 广告标题
     * @param url 广告地址
     */
    fun logShowPopup(
        ad_id: String? = null,
        ad_title: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Same keys, in the same insertion order, as the other two popup methods, sent under
        // show_popup.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logShowPopup ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("show_popup", paramsCat, paramsMet, params)
    }

    /**
     * click_tab
     * 从一个底部按钮跳转到另一个底部按钮
     * name : click_tab
     *
     * @param fromTabName 起始tab名称
     * @param tabName tab名称
     * @param hasRed 是否唤起小红点
     */
    fun logClickTab(
        fromTabName: String? = null,
        tabName: String? = null,
        hasRed: Int = 0,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Unlike the ad methods, one field is not optional here: has_red is written on every call.
        try {

            // Parameter names are camelCase but keys are snake_case: fromTabName becomes
            // from_tab_name and tabName becomes tab_name.
            if (fromTabName != null) {
                params.put("from_tab_name", fromTabName)
            }

            if (tabName != null) {
                params.put("tab_name", tabName)
            }

            // hasRed is converted to text, so the default 0 is sent as "0" and 1 as "1", never as
            // a JSON number.
            params.put("has_red", hasRed.toString())

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickTab ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("click_tab", paramsCat, paramsMet, params)
    }

    /**
     * skip_open_screen_ad

     * 跳过开屏广告：点击跳过按钮/滑动跳过
     * name : skip_open_screen_ad

     * @param url 打开页面的目标链接
     * @param ad_title 广告标题
     * @param ad_id 广告id
     * @param time_left 剩余时间（非必填）
     * @param skip_method 跳过方式
     */
    fun logSkipOpenScreenAd(
        ad_id: String? = null,
        ad_title: String? = null,
        skip_method: String? = null,
        time_left: Long? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Carries the most keys of any method here, five, filled in the order ad_id, ad_title,
        // skip_method, time_left, url.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (skip_method != null) {
                params.put("skip_method", skip_method)
            }

            if (time_left != null) {
                // time_left is put as a Long, so it becomes a JSON number, e.g. 3000L is sent as
                // 3000; passing null leaves the key out entirely.
                params.put("time_left", time_left)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logSkipOpenScreenAd ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("skip_open_screen_ad", paramsCat, paramsMet, params)
    }

    /**
     * click_open_screen_ad
     * 点击开屏广告
     * name : click_open_screen_ad

     * @param url 目标地址
     * @param ad_title 广告标题
     * @param ad_id 广告id
     */
    fun logClickOpenScreenAd(
        ad_id: String? = null,
        ad_title: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Fills the same three ad keys as logShowOpenScreenAd; the two differ only in event name.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickOpenScreenAd ${e.localizedMessage}")
        }

        TrackerManagerDelegator.teaTrackEvent("click_open_screen_ad", paramsCat, paramsMet, params)
    }

    /**
     * show_open_screen_ad

     * 开屏广告曝光
     * name : show_open_screen_ad

     * @param url 目标地址
     * @param ad_title 广告标题
     * @param ad_id 广告id
     */
    fun logShowOpenScreenAd(
        ad_id: String? = null,
        ad_title: String? = null,
        url: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Same keys as logClickOpenScreenAd, and three of the five keys of logSkipOpenScreenAd, so
        // all three open-screen events share ad_id, ad_title and url.
        try {

            if (ad_id != null) {
                params.put("ad_id", ad_id)
            }

            if (ad_title != null) {
                params.put("ad_title", ad_title)
            }

            if (url != null) {
                params.put("url", url)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logShowOpenScreenAd ${e.localizedMessage}")
        }

        // As with every method above, the event is sent after the catch whether or not all puts
        // succeeded.
        TrackerManagerDelegator.teaTrackEvent("show_open_screen_ad", paramsCat, paramsMet, params)
    }
}
