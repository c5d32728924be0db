/*
 * Fetches a page of coupons through IMineApi and publishes the outcome to three LiveData streams,
 * each value wrapped in ConsumableValue: the coupon list, a has-more flag and an integer status
 * code. loadCoupons subscribes to the request and records its Disposable through
 * disposableCollector so that dispose() can cancel it later. Success and failure are routed into
 * the private setters. firstLoad is the only state carried between calls, and it decides which
 * code an error reports. Every method first calls PatchProxy.proxy and returns early when the
 * result reports isSupported, skipping its own body.
 */
package com.bytedance.minddance.android.mine.model

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.common.event.ConsumableValue
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.minddance.android.mine.model4.CouponResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.threadpool.ThreadSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList

class MineCouponsModel {
    /**
     * Stays true until a response brings a non-empty coupon list. Only the error handler reads it.
     */
    private var firstLoad = true
    /**
     * Holds every subscription started by loadCoupons. Entries are never removed, so dispose()
     * revisits finished ones and skips them through the isDisposed check.
     */
    private val disposables = ArrayList<Disposable?>()
    private val disposableCollector =
        object : Consumer<Disposable> {
            override fun accept(disposable: Disposable?) {
                if (PatchProxy.proxy(arrayOf<Any?>(disposable), this, changeQuickRedirect, false, 8497).isSupported) {
                    return
                }
                // Adds under the same lock that dispose() takes, so no subscription is appended
                // while the list is being walked.
                synchronized(disposables) { disposables.add(disposable) }
            }
        }

    private val couponsResult = MutableLiveData<ConsumableValue<List<CouponResponse.Coupon>?>>()
    val couponsData: LiveData<ConsumableValue<List<CouponResponse.Coupon>?>> = couponsResult

    private val countResult = MutableLiveData<ConsumableValue<Int?>>()
    val countData: LiveData<ConsumableValue<Int?>> = countResult

    private val flagResult = MutableLiveData<ConsumableValue<Boolean?>>()
    val flagData: LiveData<ConsumableValue<Boolean?>> = flagResult

    private fun setCoupons(list: List<CouponResponse.Coupon>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 8487).isSupported) {
            return
        }
        // setValue is LiveData's main-thread setter, so this and the other setters must be reached
        // on the main thread.
        couponsResult.value = ConsumableValue(list)
    }

    private fun setCount(count: Int?) {
        if (PatchProxy.proxy(arrayOf<Any?>(count), this, changeQuickRedirect, false, 8488).isSupported) {
            return
        }
        countResult.value = ConsumableValue(count)
    }

    private fun setFlag(flag: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 8489).isSupported) {
            return
        }
        flagResult.value = ConsumableValue(flag)
    }

    fun dispose() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8490).isSupported) {
            return
        }
        synchronized(disposables) {
            for (disposable in disposables) {
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadCoupons(lessonId: Int, isExpired: Int, couponId: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(lessonId, isExpired, couponId), this, changeQuickRedirect, false, 8491).isSupported) {
            return
        }
        // doOnSubscribe hands the Disposable to disposableCollector as soon as the request is
        // subscribed. This happens before the thread transformer is applied.
        IMineApi.createApi().getCouponsList(lessonId, isExpired, couponId)
            .doOnSubscribe(disposableCollector)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe(
                object : Consumer<CouponResponse> {
                    override fun accept(couponResponse: CouponResponse?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(couponResponse), this, changeQuickRedirect, false, 8495).isSupported) {
                            return
                        }
                        // On success with a non-empty data.coupons, the flag is published first
                        // and then the list. For example, hasMore=true with 10 coupons gives flag
                        // true and the 10 items, and the method returns here.
                        if (couponResponse != null) {
                            val data = couponResponse.data
                            if (data != null) {
                                val itemList = data.coupons
                                if (itemList != null && itemList.isNotEmpty()) {
                                    firstLoad = false
                                    setFlag(couponResponse.data?.page?.hasMore)
                                    setCoupons(itemList)
                                    return
                                }
                            }
                        }
                        // Reached when data is null, coupons is null or the list is empty. The
                        // flag falls back to false when page or hasMore is missing, and count 1 is
                        // published instead of a list.
                        setFlag(couponResponse!!.data?.page?.hasMore ?: false)
                        setCount(1)
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 8496).isSupported) {
                            return
                        }
                        // The error code depends on history: 2 if no non-empty page has arrived
                        // yet, 3 once at least one has.
                        if (firstLoad) {
                            setCount(2)
                        } else {
                            setCount(3)
                        }
                        MLogger.logErrorWithThrowable("Exception", "Exception", throwable)
                    }
                }
            )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
