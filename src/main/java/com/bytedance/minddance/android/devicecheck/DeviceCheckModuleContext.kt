/*
 * Registers the device-check module with the module container by returning a one-element list
 * holding the service creator from DeviceCheckServiceImpl.
 */
package com.bytedance.minddance.android.devicecheck

import androidx.annotation.Keep
import com.bytedance.module.container.ModuleContext
import com.bytedance.module.container.service.ModuleService
import java.util.Arrays

@Keep
class DeviceCheckModuleContext : ModuleContext() {
  override fun getModuleServices(): MutableList<ModuleService<*>> {
    return Arrays.asList(DeviceCheckServiceImpl.getCreator())
  }
}
