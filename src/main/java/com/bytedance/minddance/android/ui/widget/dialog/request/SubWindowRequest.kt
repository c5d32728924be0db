/*
 * Base for subwindow requests that sets their config and rank. The config is whatever
 * getShowStrategy returns, which by default shows in the current page, and the rank is the
 * new-message priority.
 */
package com.bytedance.minddance.android.ui.widget.dialog.request

import com.android.maya.redpacket.base.subwindow.SubWindowShowStrategy
import com.android.maya.redpacket.base.subwindow.SubwindowConfig
import com.android.maya.redpacket.base.subwindow.SubwindowOrder
import com.android.maya.redpacket.base.subwindow.host.AbstractSubwindow
import com.android.maya.redpacket.base.subwindow.priority.TTSubWindowPriority

abstract class SubWindowRequest<T : Any>(data: T): AbstractSubwindow<T>(data) {
    override fun getConfig(): SubwindowConfig = getShowStrategy() // 设置 配置

    /**
     * Subclasses override this to change where the request shows, and getConfig picks up the
     * change.
     */
    open fun getShowStrategy(): SubWindowShowStrategy {
        return SubWindowShowStrategy.showInCurrentPage()
    }

    override fun getRank(): SubwindowOrder {
        return TTSubWindowPriority.newMessage()
    }
}
