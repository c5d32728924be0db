/*
 * Gives the module container the mine module's service list. A patched list from PatchProxy takes
 * precedence; otherwise the list holds only the creator from MineServiceImpl.
 */
package com.bytedance.minddance.android.mine

import androidx.annotation.Keep
import com.bytedance.module.container.ModuleContext
import com.bytedance.module.container.service.ModuleService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Arrays

@Keep
class MineModuleContext : ModuleContext() {
    override fun getModuleServices(): List<ModuleService<*>> {
        // A hot patch may replace this method's result
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 3467)
        // A supported proxy result ends the method early; the unchecked cast trusts the patch to
        // return a ModuleService list.
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<ModuleService<*>>
        }
        return Arrays.asList(MineServiceImpl.getCreator())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
