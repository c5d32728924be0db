/*
 * Plugs the home feature into the module container by reporting the services it provides.
 */
package com.bytedance.minddance.android.home

import androidx.annotation.Keep
import com.bytedance.module.container.ModuleContext
import com.bytedance.module.container.service.ModuleService
import java.util.Arrays

@Keep
class HomeModuleContext : ModuleContext() {
    /**
     * Builds a fresh one-element list holding the HomeServiceImpl creator each time it is read.
     */
    override val moduleServices: List<ModuleService<*>>
        get() {
            return Arrays.asList(
                HomeServiceImpl.getCreator()
            )
        }
}
