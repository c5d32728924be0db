/*
 * Loads the user's delivery orders page by page, and a single order's logistics, through IMineApi.
 * Results go to three LiveData holders: the order list, a has-more flag and the detailed order.
 * Both loaders subscribe with doOnSubscribe(disposableCollector), so each request's Disposable
 * lands in a lock-guarded list that dispose() walks to cancel unfinished ones. The private setters
 * call LiveData.setValue, so results must reach them on the main thread. A failed list load posts
 * null instead of an empty list. A failed detail load still posts the order.
 */
package com.bytedance.minddance.android.mine.model

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.minddance.android.mine.model4.DeliveryOrder
import com.bytedance.minddance.android.mine.model4.MineDetailResponse
import com.bytedance.minddance.android.mine.model4.MineInfoResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.threadpool.ThreadSchedulers
import com.squareup.wire.internal.newMutableList
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList

class MineDeliveryModel {
    /**
     * Only ever grows. It is guarded by its own monitor both in the collector and in dispose().
     */
    private val disposables = ArrayList<Disposable>()
    private val disposableCollector = object : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            if (PatchProxy.proxy(arrayOf<Any>(disposable), this, changeQuickRedirect, false, 8514).isSupported) {
                return
            }
            synchronized(disposables) { disposables.add(disposable) }
        }
    }
    private val deliveryListResult = MutableLiveData<List<DeliveryOrder>?>()
    /**
     * The getter returns the same private instance every time, typed as MutableLiveData, so
     * observers and any writers share one holder.
     */
    val deliveryListData: MutableLiveData<List<DeliveryOrder>?>
        get() = deliveryListResult

    private val flagResult = MutableLiveData<Boolean?>()
    val flagData: MutableLiveData<Boolean?>
        get() = flagResult

    private val deliveryResult = MutableLiveData<DeliveryOrder?>()
    val deliveryData: MutableLiveData<DeliveryOrder?>
        get() = deliveryResult

    private fun setDeliveryList(book: List<DeliveryOrder>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(book), this, changeQuickRedirect, false, 8501).isSupported) {
            return
        }
        deliveryListResult.value = book
    }

    private fun setFlag(book: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(book), this, changeQuickRedirect, false, 8502).isSupported) {
            return
        }
        flagResult.value = book
    }

    private fun setDelivery(book: DeliveryOrder?) {
        if (PatchProxy.proxy(arrayOf<Any?>(book), this, changeQuickRedirect, false, 8503).isSupported) {
            return
        }
        deliveryResult.value = book
    }

    fun dispose() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8504).isSupported) {
            return
        }
        synchronized(disposables) {
            for (disposable in disposables) {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadDeliveryList(page: Int, pageSize: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(page, pageSize), this, changeQuickRedirect, false, 8505).isSupported) {
            return
        }
        IMineApi.createApi().getDeliveryList(page, pageSize).doOnSubscribe(disposableCollector)
                .compose(ThreadSchedulers.ioToMainTransformer()).subscribe(object : Consumer<MineDetailResponse?> {
                    override fun accept(deliveryResponse: MineDetailResponse?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(deliveryResponse), this, changeQuickRedirect, false, 8512).isSupported) {
                            return
                        }
                        DebugLog.log("MineDeliveryModel", "getDeliveryList : $deliveryResponse")
                        // When deliveries is missing, the flag defaults to false if page or
                        // hasMore is absent, and an empty list is posted. When deliveries is
                        // present, hasMore is posted as it is, possibly null, together with the
                        // list.
                        if (deliveryResponse!!.data?.deliveries == null) {
                            setFlag(deliveryResponse.data?.page?.hasMore ?: false)
                            setDeliveryList(newMutableList())
                        } else {
                            setFlag(deliveryResponse.data?.page?.hasMore)
                            setDeliveryList(deliveryResponse.data?.deliveries)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 8513).isSupported) {
                            return
                        }
                        DebugLog.log("MineDeliveryModel", "getDeliveryList : $throwable")
                        // Posting null rather than an empty list lets observers tell a failed
                        // request from an empty result.
                        setDeliveryList(null)
                        MLogger.logErrorWithThrowable("MineDeliveryModel", "Exception", throwable)
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun loadDeliveryDetail(delivery: DeliveryOrder) {
        if (PatchProxy.proxy(arrayOf<Any>(delivery), this, changeQuickRedirect, false, 8506).isSupported) {
            return
        }
        IMineApi.createApi().getDeliveryDetail(delivery.getId()!!).doOnSubscribe(disposableCollector)
                .compose(ThreadSchedulers.ioToMainTransformer()).subscribe(object : Consumer<MineInfoResponse?> {
                    override fun accept(deliveryResponse: MineInfoResponse?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(deliveryResponse), this, changeQuickRedirect, false, 8510).isSupported) {
                            return
                        }
                        DebugLog.log("MineDeliveryModel", "getDeliveryDetail : $deliveryResponse")
                        // Mutates the caller's own DeliveryOrder, setting its logistics to the
                        // response data, then reposts that same object. The logistics become null
                        // when the response or its data is null.
                        delivery.setLogistics(deliveryResponse?.data)
                        setDelivery(delivery)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 8511).isSupported) {
                            return
                        }
                        DebugLog.log("MineDeliveryModel", "getDeliveryDetail : $throwable")
                        // On failure the order is posted unchanged, so deliveryData observers get
                        // the order back whether the request succeeds or fails.
                        setDelivery(delivery)
                        MLogger.logErrorWithThrowable("MineDeliveryModel", "Exception", throwable)
                    }
                })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
