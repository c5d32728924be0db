/*
 * Maps an integer delivery status to a display string and a drawable resource. Statuses 1, 2 and 3
 * select the wait, shipped and received resources.
 */
package com.bytedance.minddance.android.mine.util

import android.content.Context
import com.bytedance.minddance.android.mine.R

/** The delivery status texts and icons, called as DeliveryStatusHelper.x by the list and its detail. */
object DeliveryStatusHelper {
fun getDeliveryStatusText(context: Context, deliveryStatus: Int): String {
    return when (deliveryStatus) {
        1 -> context.getString(R.string.mine_delivery_status_wait)
        2 -> context.getString(R.string.mine_delivery_status_shipped)
        3 -> context.getString(R.string.mine_delivery_status_received)
        else -> context.getString(R.string.mine_delivery_status_unknown)
    }
}

/**
 * Any other status, such as 0 or 4, falls back to the package icon also used for status 1, while
 * the text falls back to the unknown string.
 */
fun getDeliveryIcon(deliveryStatus: Int): Int {
    return when (deliveryStatus) {
        1 -> R.drawable.mine_ic_delivery_package
        2 -> R.drawable.mine_ic_delivery_send
        3 -> R.drawable.mine_ic_delivery_sign
        else -> R.drawable.mine_ic_delivery_package
    }
}
}
