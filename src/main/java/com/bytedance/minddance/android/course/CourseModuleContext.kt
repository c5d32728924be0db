/*
 * Registers the course module with the container by returning a list that holds only the service
 * creator from CourseServiceImpl.
 */
package com.bytedance.minddance.android.course

import androidx.annotation.Keep
import com.bytedance.module.container.BaseModuleContext
import com.bytedance.module.container.service.ModuleService
import java.util.Arrays

@Keep
class CourseModuleContext : BaseModuleContext() {


    override fun getModuleServices(): MutableList<ModuleService<*>> {
        // Arrays.asList gives a fixed-size list, so adding or removing entries throws.
        val modeList: MutableList<ModuleService<*>> = Arrays.asList(CourseServiceImpl.getCreator())
        return modeList
    }
}
