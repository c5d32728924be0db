package com.bytedance.minddance.android.course.viewmodel

import android.text.TextUtils
import com.airbnb.mvrx.Loading
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.course.state.ZeroCourseReceiveState
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function

class ZeroCourseReceiveViewModel(initState: ZeroCourseReceiveState) :
    MvRxViewModel<ZeroCourseReceiveState>(initState) {

    /**
     * 先获取商品信息,然后获取sku,创建订单
     */
    fun purchaseZeroCourse() {
        //如果已经购买直接弹出弹窗
        if (UserInfoDelegate.isLogin() && UserInfoDelegate.getParentInfo()
                ?.hasPaid() == true
        ) {
            // Users who have already paid skip the goods and order requests entirely and only get
            // the dialog.
            showPurchaseDialog()
            return
        }

        val requestBody = Pb_Service.GetGoodsListV3Request().apply {
            isIap = false
            page = 1
            size = 20
            catLevels = 110
        }

        // The order request starts only after the goods list arrives, and both run on the io
        // scheduler.
        val goodsFlow = Pb_Service.getGoodsListV3(requestBody)
            .subscribeOn(PrekScheduler.io())
            .flatMap(PurchaseOrderMapper)

        // Only the purchase result and its in-progress flag change; zeroClassSchedule is carried
        // over as is.
        disposeOnClear(goodsFlow.execute { async ->
            // 第三个参数: 下单请求是否进行中
            copy(async, zeroClassSchedule, async is Loading)
        })
    }

    /**
     * 获取免费课排课信息
     */
    fun getClassSchedule() {
        val requestBody = Pb_Service.GetScheduleFreeClassRequest()
        val scheduleFreeClassFlow = Pb_Service.getScheduleFreeClass(requestBody)
            .subscribeOn(PrekScheduler.io())

        disposeOnClear(scheduleFreeClassFlow.execute { async ->
            copy(zeroClassSchedule = async)
        })
    }

    /**
     * 展示请求支付弹窗
     */
    private fun showPurchaseDialog() {
        // Incrementing a counter gives every call a new state value, so repeated calls still reach
        // observers.
        setState {
            copy(
                showPurchaseOthersClass = showPurchaseOthersClass + 1
            )
        }
    }

    /**
     * 获取Sku 创建订单
     */
    object PurchaseOrderMapper :
        Function<Pb_Service.GetGoodsListV3Response, Observable<Pb_Service.PostOrderCreateResponse>> {
        override fun apply(response: Pb_Service.GetGoodsListV3Response): Observable<Pb_Service.PostOrderCreateResponse>? {
            // Only the first SKU is ordered, and only when its goodsId is non-empty.
            return response.data?.goodsSkus?.get(0)?.goodsId?.takeIf { !TextUtils.isEmpty(it) }
                ?.let { zeroGoodsId ->
                    val requestBody = Pb_Service.PostOrderCreateRequest().apply {
                        activityId = ""
                        addressId = ""
                        couponId = ""
                        deviceType = 1
                        discountType = 3
                        goodsId = zeroGoodsId
                        isIap = false
                        // The order is created at zero price.
                        payAmount = 0
                    }
                    Pb_Service.postOrderCreate(requestBody)
                }
        }
    }
}
