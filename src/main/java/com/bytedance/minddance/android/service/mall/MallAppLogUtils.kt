/*
 * Sends exchange-mall analytics events: each track method builds a JSONObject of its arguments and
 * passes it with a fixed event name to AppLogHelper.onEvent. The methods share no state and can be
 * called in any order. The two navigation clicks send an empty JSONObject, while the goods methods
 * always send goods_id, goods_name and goods_score, plus status or button where they take one.
 */
package com.bytedance.minddance.android.service.mall

import com.dallaren.android.AppLogUtilDelegator as AppLogHelper
import org.json.JSONObject

/**
 * 用于兑换商城的埋点发送
 */
object MallAppLogUtils {

    object Value {

        @Retention(AnnotationRetention.SOURCE)
        annotation class MallSource {
            companion object
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class MallItemStatus {
            companion object
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class MallDetailButton {
            companion object
        }
    }

    /**
     *  点击积分明细
     */
    fun trackScoreDetailClick() {
        AppLogHelper.onEvent("click_score_mail_score_detail", JSONObject())
    }

    /**
     * 点击我的兑换
     */
    fun trackExchangeClick() {
        AppLogHelper.onEvent("click_score_mail_my_exchange", JSONObject())
    }

    /**
     *  点击商城物品的item
     */
    fun trackGoodsCardClick(goodsId: String, goodsName: String, goodsScore: Int) {
        // goods_score is put as an Int, so the event carries a JSON number rather than a string.
        AppLogHelper.onEvent("click_score_mall_goods_card", JSONObject().apply {
            put("goods_id", goodsId)
            put("goods_name", goodsName)
            put("goods_score", goodsScore)
        })
    }

    /**
     * 进入兑换详情页
     */
    fun trackGoodsDetailEnter(goodsId: String, goodsName: String, goodsScore: Int, status: String) {
        // Same three goods keys as the card click plus status; for example, goodsId "a1",
        // goodsScore 100 and status "x" give goods_id "a1", goods_score 100 and status "x" next to
        // goods_name.
        AppLogHelper.onEvent("enter_score_mall_goods_detail", JSONObject().apply {
            put("goods_id", goodsId)
            put("goods_name", goodsName)
            put("goods_score", goodsScore)
            put("status", status)
        })
    }

    /**
     * 点击详情页【兑换】
     */
    fun trackGoodsDetailBuy(goodsId: String, goodsName: String, goodsScore: Int, status: String) {
        // Builds exactly the same parameters as the detail-page enter event; only the event name
        // tells the two apart.
        AppLogHelper.onEvent("click_score_mall_goods_detail_buy", JSONObject().apply {
            put("goods_id", goodsId)
            put("goods_name", goodsName)
            put("goods_score", goodsScore)
            put("status", status)
        })
    }

    /**
     * 点击家长提醒弹框按钮
     */
    fun trackGuideButtonClick(goodsId: String, goodsName: String, goodsScore: Int, button: String) {
        // Uses the same goods keys but records which dialog button was pressed under button
        // instead of status.
        AppLogHelper.onEvent("click_score_mall_goods_detail_parent_guide", JSONObject().apply {
            put("goods_id", goodsId)
            put("goods_name", goodsName)
            put("goods_score", goodsScore)
            put("button", button)
        })
    }
}
