/*
 * Shows a delivery's tracking history in a RecyclerView, newest entry first, with a status label
 * on the top row only. setDetail pulls the Logistics entries, sorts them with TimeComparator and
 * refreshes the whole list. onBindViewHolder then fills each row's content and time, and reads
 * statusType only for position 0.
 */
package com.bytedance.minddance.android.mine.item_view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.util.DeliveryStatusHelper
import com.bytedance.minddance.android.mine.model4.Logistics
import com.bytedance.minddance.android.mine.model4.TimedContent
import java.util.Comparator

class DeliveryDetailAdapter(context: Context?) : RecyclerView.Adapter<DeliveryDetailAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays null until setDetail supplies entries; getItemCount then reports 0, so no row is
     * bound.
     */
    private var items: List<TimedContent>? = null
    private var detail: Logistics? = null
    /**
     * setStatusType does not refresh the list, so setting this before setDetail lets that call's
     * refresh show it.
     */
    private var statusType: Int = 0

    class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val contentView: TextView = root.findViewById<View>(R.id.mine_tv_delivery_detail_content) as TextView
        val timeView: TextView = root.findViewById<View>(R.id.mine_tv_delivery_detail_time) as TextView
        val tvStatus: TextView = root.findViewById<View>(R.id.mine_tv_delivery_detail_status) as TextView
    }

    fun setDetail(detail: Logistics?) {
        this.detail = detail
        setItems(detail?.getDeliveryProcessInfos())
        notifyDataSetChanged()
    }

    /**
     * The list passed in is sorted in place, so its own order changes too.
     */
    private fun setItems(items: MutableList<TimedContent>?) {
        // Newest entries first
        if (items != null && items.size > 1) {
            items.sortWith(TimeComparator())
        }
        this.items = items
    }

    fun setStatusType(statusType: Int) {
        this.statusType = statusType
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.mine_item_delivery_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val item = items!![position]
        vh.contentView.text = item.content
        // The timestamp is multiplied by 1000 before being formatted as milliseconds, so 5 becomes
        // 5000; a null timestamp leaves the time text null.
        vh.timeView.text = item.timestamp?.let { DateFormatter.formatMillis(it * 1000, DateFormatter.dateTimeFormat) }
        // Only the first (latest) entry shows the delivery status
        vh.tvStatus.run {
            if (position == 0) {
                vh.tvStatus.text = DeliveryStatusHelper.getDeliveryStatusText(vh.tvStatus.context, statusType)
            }
            // Recycled holders may come from the top row, so every other position must hide the
            // status view explicitly.
            visibility = if (position == 0) View.VISIBLE else View.GONE
        }
    }

    class TimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val time1 = (o1 as TimedContent).timestamp
            val time2 = (o2 as TimedContent).timestamp
            // The swapped arguments give descending order, and compareValues ranks null below any
            // value, so null timestamps go last: 100, null, 300 sorts to 300, 100, null.
            return compareValues(time2, time1)
        }
    }

}
