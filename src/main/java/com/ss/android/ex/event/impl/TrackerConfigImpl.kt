/*
 * Default config: b_2.a decides sampling, bits of an EventTrackerModel pick the sinks, and Tea
 * names get the prefix "rd_".
 */
package com.ss.android.ex.event.impl

import com.bytedance.apm.b_2
import com.ss.android.ex.event.api.ITrackerConfig
import com.ss.android.ex.event.api.model.EventTrackerModel

open class TrackerConfigImpl : ITrackerConfig {

    override fun isEventSampled(event:String) : Boolean =
        b_2.a(event)

    private val _eventTrackerModel: EventTrackerModel by lazy {
        EventTrackerModel()
    }

    /*
    *
    * 1 只打Slardar
    * 2 只打Tea
    * 3 全部打
    * 默认是3
    * */
    override fun isSlardarEnabled(): Boolean {
        // Example: platform 2 gives 2 and 1 = 0, so Slardar is off; platform 0 turns off both
        // sinks.
        return (getEventTrackerModel().platform and 0b01) != 0
    }

    override fun isTeaEnabled(): Boolean {
        return (getEventTrackerModel().platform and 0b10) != 0
    }

    /**
     * Overridable; both flag checks read the model through this method on every call.
     */
    open fun getEventTrackerModel(): EventTrackerModel {
        return _eventTrackerModel
    }

    override fun getPrefix(): String {
        return "rd_"
    }
}
