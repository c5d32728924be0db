/*
 * Binds an about-us row from its PopupConfig: it sets the title and subtitle, toggles the info
 * text, icon, divider and new-version marker, and wires the row tap and info long press to the
 * config's callbacks. isCancelable shows either the info text or the icon, never both. A non-null
 * positiveText replaces the subtitle.
 */
package com.bytedance.minddance.android.mine.aboutus

import android.view.View
import android.widget.TextView
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model2.PopupConfig
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.router.i

class AboutItemViewHolder(mRootView: View) : BaseFeedViewHolder<AboutUsItem>(mRootView) {

    val rootView: View = mRootView
    private val titleView: TextView = rootView.findViewById(R.id.about_us_item_title_tv)
    private val infoView: TextView = rootView.findViewById(R.id.about_us_item_info_tv)
	private val iconView: View = rootView.findViewById(R.id.about_us_item_icon_img)
	private val dividerView = rootView.findViewById<View>(R.id.about_us_item_divider)
	private val newVersionView = rootView.findViewById<View>(R.id.mine_tv_about_us_new_version_name)
    override fun bindItem(item: AboutUsItem) {
        super.bindItem(item)
        val data=item.data

        data?.title?.let {
            titleView.text = it
        }

        data?.subtitle?.let {
            infoView.text = it
        }

        // A long press on the info text fires onNegative through LongClickListener.
        infoView.setOnLongClickListener(LongClickListener(data))

	    rootView.setOnClickListener(createClickListener {
			// A tap runs onPositive first, then opens negativeText as a route when it is set.
			data?.onPositive?.invoke(data)
			// Open the configured route, if any
			data?.negativeText?.let { openUrl ->
				i.a(rootView.context, openUrl).a()
			}
		})

	    // This line needs non-null data, because the `!!` throws when the item carries none, and
	    // the lines below rely on that.
	    infoView.visibility = if (data!!.isCancelable.not()) View.VISIBLE else View.GONE
	    iconView.visibility = if (data.isCancelable) View.VISIBLE else View.GONE
	    dividerView.visibility = if (data.visible ?: false) View.VISIBLE else View.GONE
	    data.positiveText?.let {
		    newVersionView.show()
		    infoView.text = it
	    }

    }

    class LongClickListener(private val data: PopupConfig?) : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            data?.onNegative?.invoke(data)
            // Returning false leaves the long press unconsumed by this listener.
            return false
        }
    }
}
