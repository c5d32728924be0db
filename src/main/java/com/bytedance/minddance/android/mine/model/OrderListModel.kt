/*
 * Loads the user's orders page by page, fetches one order's detail and cancels orders through the
 * mine API, with every call subscribed through the same IO-to-main transformer. Each outcome is
 * published as a new ConsumableValue on one of five LiveData fields: the order page, its has-more
 * flag, a numeric status for empty or failed pages, the detail and the cancel result. All
 * subscriptions are recorded in a synchronized list so that disposeAll() can stop them together.
 * The private hasMore field records whether any non-empty page has come back yet, and this decides
 * which error status a failure reports.
 */
package com.bytedance.minddance.android.mine.model

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.common.event.ConsumableValue
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.minddance.android.mine.model3.CancelOrderBean
import com.bytedance.minddance.android.mine.model4.TradeOrder
import com.dallaren.android.threadpool.ThreadSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class OrderListModel {
    private val disposables = mutableListOf<Disposable?>()

    private val disposableConsumer = Consumer<Disposable> { disposable: Disposable? ->
        synchronized(disposables) { disposables.add(disposable) }
    }

    /**
     * Starts true and becomes false after the first response with a non-empty order list, and
     * nothing sets it back to true; for example, if page one returns 10 orders and page two fails,
     * the failure reports status 3, while a failure before any non-empty page reports status 2.
     */
    private var hasMore = true

    private val mutableBooleanResult = MutableLiveData<ConsumableValue<Boolean?>>()
    val booleanResult: LiveData<ConsumableValue<Boolean?>> = mutableBooleanResult
    /**
     * Each setter wraps the value in a new ConsumableValue, even when the value is null or the
     * same as before.
     */
    private fun setBooleanResult(status: Boolean?) {
        mutableBooleanResult.value = ConsumableValue(status)
    }

    private val mutableOrderList = MutableLiveData<ConsumableValue<List<TradeOrder>?>>()
    val orderList: LiveData<ConsumableValue<List<TradeOrder>?>> = mutableOrderList
    private fun setOrderList(orderList: List<TradeOrder>?) {
        mutableOrderList.value = ConsumableValue(orderList)
    }

    private val mutableCancelStatus = MutableLiveData<ConsumableValue<Int?>>()
    val cancelStatus: LiveData<ConsumableValue<Int?>> = mutableCancelStatus
    private fun setCancelStatus(cancelStatus: Int?) {
        mutableCancelStatus.value = ConsumableValue(cancelStatus)
    }

    private val mutableOrderDetail = MutableLiveData<ConsumableValue<TradeOrder?>>()
    val orderDetail: LiveData<ConsumableValue<TradeOrder?>> = mutableOrderDetail
    private fun setOrderDetail(orderDetail: TradeOrder?) {
        mutableOrderDetail.value = ConsumableValue(orderDetail)
    }

    private val mutableStatus = MutableLiveData<ConsumableValue<Int?>>()
    val status: LiveData<ConsumableValue<Int?>> = mutableStatus
    private fun setStatus(status: Int?) {
        mutableStatus.value = ConsumableValue(status)
    }

    /**
     * Disposes each tracked subscription that is not yet disposed; entries stay in the list
     * afterwards.
     */
    fun disposeAll() {
        synchronized(disposables) {
            disposables.forEach {
                if (it?.isDisposed == false) {
                    it.dispose()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun fetchOrderList(
        start: Int, pageLimit: Int,
        dailyGoodsUpdate: Boolean,
    ) {
        val api = IMineApi.createApi()
        api.getOrderList(start, pageLimit, dailyGoodsUpdate)
            .doOnSubscribe(disposableConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({
                DebugLog.debug("MineOrderListModel", "getOrderList : $it")
                // Treats a null response, null data, null orders and an empty list alike, so only
                // a non-empty page reaches the list branch, and it publishes the page's hasMore,
                // which may be null.
                val orderList = (it?.data)?.orders.takeIf { orderList -> !orderList.isNullOrEmpty() }
                if (orderList != null) {
                    hasMore = false
                    setBooleanResult(it.data?.page?.hasMore)
                    setOrderList(orderList)
                    return@subscribe
                }
                // An empty page publishes false if data or page is missing, otherwise the server's
                // hasMore; status 1 then marks a successful response with no orders, and the order
                // list LiveData is left unchanged.
                setBooleanResult(
                    if (it.data == null || it.data?.page == null) false else it.data?.page!!.hasMore
                )
                setStatus(1)
            }, {
                DebugLog.debug("MineOrderListModel", "getOrderList : $it")
                // Status 2 is a failure before any non-empty page has arrived, and status 3 is a
                // failure after one has; no booleanResult is published on error.
                if (hasMore) setStatus(2)
                else setStatus(3)
                MLogger.logError("MineOrderListModel", "Exception", it)
            })
    }

    @SuppressLint("CheckResult")
    fun fetchOrderDetail(
        orderNum: String?,
        dailyGoodsUpdate: Boolean,
    ) {
        // A null order number publishes null at once and makes no request, the same value that a
        // failed request publishes.
        if (orderNum == null) {
            setOrderDetail(null)
            return
        }
        val api = IMineApi.createApi()
        api.getOrderDetail(orderNum, dailyGoodsUpdate)
            .doOnSubscribe(disposableConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({
                DebugLog.debug("MineOrderListModel", "getOrderDetail : $it")
                setOrderDetail(it?.data)
            }, {
                DebugLog.debug("MineOrderListModel", "getOrderDetail : $it")
                setOrderDetail(null)
                MLogger.logError("MineOrderListModel", "Exception", it)
            })
    }

    @SuppressLint("CheckResult")
    fun cancelOrder(cancel: Int, orderNum: String?) {
        if (orderNum == null) {
            setCancelStatus(null)
            return
        }
        val api = IMineApi.createApi()
        api.cancelOrder(
            CancelOrderBean(orderNum).toMap()
        ).doOnSubscribe(disposableConsumer)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({
                DebugLog.debug("MineOrderListModel", "cancelOrder : $it")
                // On success this publishes the caller's cancel argument, not anything taken from
                // the response, so observers get back the code they passed in; null means the
                // order number was missing or the request failed.
                setCancelStatus(cancel)
            }, {
                DebugLog.debug("MineOrderListModel", "cancelOrder : $it")
                setCancelStatus(null)
                MLogger.logError("MineOrderListModel", "Exception", it)
            })
    }

    companion object
}
