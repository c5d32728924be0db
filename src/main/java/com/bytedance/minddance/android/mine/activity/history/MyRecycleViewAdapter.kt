/*
 * Turns a fixed list of CandyHistory entries into RecyclerView rows, one row per entry.
 * onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and bindItemView, and
 * each ViewHolder forwards row clicks to the adapter's optional onItemClickListener.
 */
package com.bytedance.minddance.android.mine.activity.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.reward.CandyHistory
import com.bytedance.minddance.android.mine.R

class MyRecycleViewAdapter(private val mData: List<CandyHistory>) : RecyclerView.Adapter<MyRecycleViewAdapter.ViewHolder>() {


    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }


    /**
     * Optional; when null, row clicks are silently ignored.
     */
    var onItemClickListener: OnItemClickListener? = null
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // only supplies its layout params.
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.mine_diamond_item,
            parent, false
        )
        return ViewHolder(view)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRecycleViewAdapter.ViewHolder {
        return createItemViewHolder(parent,viewType)
    }

    fun bindItemView(holder: ViewHolder, position: Int) {
        holder.titleView.setText(mData[position].getAmount().toString())
        holder.timeView.setText(mData[position].getAmount().toString())
        // Example: an amount of 5 is shown as "+5".
        holder.amountView.setText("+"+mData[position].getAmount().toString())

    }

    override fun onBindViewHolder(holder: MyRecycleViewAdapter.ViewHolder, position: Int) {
        bindItemView(holder,position)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Inner so onClick can read the adapter's onItemClickListener; the click listener is set once
     * per holder and position is read at click time, so a recycled holder reports its current row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var titleView: TextView

        var timeView:TextView

        var amountView:TextView
        init {
            titleView=itemView.findViewById(R.id.mine_diamond_title)
            timeView=itemView.findViewById(R.id.mine_diamond_time)
            amountView=itemView.findViewById<TextView>(R.id.mine_diamond_amount)
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(view, position)
            }
        }
    }
}
