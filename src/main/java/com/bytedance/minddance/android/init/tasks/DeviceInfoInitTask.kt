/*
 * Startup task whose run method asks the DeviceIdHolder singleton to load the device id.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.DeviceIdHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@InitTask
class DeviceInfoInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6392).isSupported) {
            return
        }
        // getInstance is called on every run, so this task keeps no reference of its own to the
        // holder.
        DeviceIdHolder.getInstance().loadDeviceId()
    }
}
