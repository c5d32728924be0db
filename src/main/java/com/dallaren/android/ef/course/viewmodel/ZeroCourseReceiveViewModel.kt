/*
 * Drives a free-course claim screen. purchaseZeroCourse either signals that the user already
 * purchased, or fetches goods and creates a zero-amount order for the first one. getClassSchedule
 * loads the free class schedule. Each request stores its Async result in state, and the
 * subscription is handed to disposeOnClear so it stops when the view model is cleared.
 */
package com.dallaren.android.ef.course.viewmodel

import com.airbnb.mvrx.Loading
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.dallaren.android.ef.course.state.ZeroCourseReceiveState
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ZeroCourseReceiveViewModel(initState: ZeroCourseReceiveState) :
    MvRxViewModel<ZeroCourseReceiveState>(initState) {

    fun purchaseZeroCourse() {
        // A logged-in parent who has already purchased skips the order flow. A null parent info
        // counts as not purchased, so that user goes on to order creation.
        if (UserInfoDelegate.isLogin() && UserInfoDelegate.parentInfoLiveData.value?.hasPurchased() == true) {
            showPurchaseDialog()
        } else {
            val reqGoodList = Pb_Service.GetGoodsListV3Request().apply {
                isIap = false
                page = 1
                size = 20
                catLevels = 110
            }

            // The goods list feeds flatMap into order creation, so the reducer receives the
            // order-create Async, not the goods list.
            val unit = Pb_Service.getGoodsListV3(reqGoodList)
                .subscribeOn(Schedulers.io())
                .flatMap(CreateOrderFunction)
                .execute {
                    // isLoading is true only while the order Async is Loading, so it turns false
                    // on both Success and Fail.
                    copy(
                        purchaseZeroCourse = it,
                        isLoading = (it is Loading)
                    )
                }
            disposeOnClear(unit)
        }
    }

    fun getClassSchedule() {
        val reqGoodList = Pb_Service.GetScheduleFreeClassRequest()

        val unit = Pb_Service.getScheduleFreeClass(reqGoodList)
            .subscribeOn(Schedulers.io())
            .execute {
                // The reducer stores the whole Async, so loading, success and failure are all
                // visible in state.
                copy(
                    classSchedule = it
                )
            }
        disposeOnClear(unit)
    }

    private fun showPurchaseDialog() {
        setState {
            // Incrementing a counter instead of setting a boolean gives a new value on every call,
            // so observers see a change even on repeat taps.
            copy(
                showPurchaseOthersClass = showPurchaseOthersClass.inc()
            )
        }
    }

    // Creates a free order for the first goods item; yields null when no goods id is available.
    object CreateOrderFunction :
        io.reactivex.functions.Function<Pb_Service.GetGoodsListV3Response, Observable<Pb_Service.PostOrderCreateResponse>?> {
        override fun apply(goodsListResponse: Pb_Service.GetGoodsListV3Response): Observable<Pb_Service.PostOrderCreateResponse>? {
            return createOrderFromGoodsList(goodsListResponse)
        }

        private fun createOrderFromGoodsList(it: Pb_Service.GetGoodsListV3Response): Observable<Pb_Service.PostOrderCreateResponse>? {
            // Only the first SKU is used; null data, an empty list or a null id all give a null
            // goodsId.
            val goodsId: String? = it.data?.goodsSkus?.firstOrNull()?.goodsId
            return goodsId?.takeIf { it.isNotEmpty() }?.let { iGoodsId ->
                Pb_Service.PostOrderCreateRequest().apply {
                    activityId = ""
                    addressId = ""
                    couponId = ""
                    deviceType = 1
                    discountType = 3
                    goodsId = iGoodsId
                    isIap = false
                    payAmount = 0
                }.let { Pb_Service.postOrderCreate(it) }
            }
        }

    }

}
