/*
 * Asks the server whether this device model can run the game and stores the answer through
 * GameDataHelper. run logs and calls fetchDeviceCapability, which builds a request from
 * Build.MODEL and reloads the capability data. It returns early when the model is empty, and
 * otherwise subscribes to the request on the io scheduler. ResponseConsumer stores the answer only
 * when errNo is 0. ErrorConsumer only logs. Both reload the capability data again, so
 * loadCapableData runs before the request and again after either outcome.
 */
package com.bytedance.minddance.android.init.tasks

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.api.GetGameDeviceIsCapableForAndroid as getGameDeviceIsCapable
import com.bytedance.minddance.android.game.helper.GameDataHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer

@InitTask
class DeviceInfoTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6393).isSupported) {
            return
        }
        LogDelegator.d("DeviceInfoTask", "getDeviceIsCapable begin")
        // The "begin" message is logged a second time inside fetchDeviceCapability.
        fetchDeviceCapability()
    }

    /**
     * The Disposable returned by subscribe is not kept, so nothing here can cancel the request.
     */
    @SuppressLint("CheckResult")
    fun fetchDeviceCapability() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6394).isSupported) {
            return
        }
        LogDelegator.d("DeviceInfoTask", "getDeviceIsCapable begin")
        val modelNumber = Build.MODEL
        val getGameDeviceIsCapableRequest = Pb_Service.GetGameDeviceIsCapableRequest()
        getGameDeviceIsCapableRequest.modelNumber = modelNumber
        // This load happens before the model check, so it runs even when the early return below
        // skips the request.
        GameDataHelper.loadCapableData()
        // TextUtils.isEmpty is true for both null and "", so either value sends no request.
        if (TextUtils.isEmpty(getGameDeviceIsCapableRequest.modelNumber)) {
            return
        }
        // subscribeOn moves the subscription onto the io scheduler, and no observeOn is applied,
        // so the consumers run on whatever thread the source emits on.
        getGameDeviceIsCapable(getGameDeviceIsCapableRequest)
            .subscribeOn(PrekScheduler.io())
            .subscribe(ResponseConsumer, ErrorConsumer)
    }


    /**
     * A single shared object, so its changeQuickRedirect field applies to every response this task
     * receives.
     */
    internal object ResponseConsumer : Consumer<Pb_Service.GetGameDeviceIsCapableResponse> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(response: Pb_Service.GetGameDeviceIsCapableResponse) {
            handleResponse(response)
        }

        fun handleResponse(response: Pb_Service.GetGameDeviceIsCapableResponse) {
            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 6395).isSupported) {
                return
            }
            // A nonzero errNo skips the update, but the response is still logged and the
            // capability data is still reloaded below.
            if (response.errNo == 0) {
                GameDataHelper.updateDeviceCapable(response)
            }
            LogDelegator.d("DeviceInfoTask", "getDeviceIsCapable success capability " + response.data.capability + "  isInList " + response.data.isInList + " modelName " + response.data.modelName)
            // Reloads the data after any update above, so later readers of GameDataHelper see the
            // stored answer.
            GameDataHelper.loadCapableData()
        }
    }

    internal object ErrorConsumer : Consumer<Throwable> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            handleError(throwable)
        }

        /**
         * Only the throwable's message is logged, without its stack trace, after the data is
         * reloaded.
         */
        fun handleError(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 6396).isSupported) {
                return
            }
            GameDataHelper.loadCapableData()
            LogDelegator.d("DeviceInfoTask", "getDeviceIsCapable fail " + throwable.message)
        }
    }

}
