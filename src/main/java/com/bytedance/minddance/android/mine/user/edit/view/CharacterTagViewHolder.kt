/*
 * Binds a CharacterTagItem by showing the category name and rebuilding a row of inflated tag text
 * views, one per tag, with the tag equal to initSelectTag marked selected. Clicking an unselected
 * tag moves the selection to it and passes the tag to the item's onSelectTag callback, while
 * clicking the selected tag does nothing. Selection state lives only in the views' isSelected
 * flags.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.dallaren.android.appcontext.AppConfigDelegate

class CharacterTagViewHolder(private val contentView: View) : BaseFeedViewHolder<CharacterTagItem>(contentView) {

    override fun bindItem(item: CharacterTagItem) {
        super.bindItem(item)
        contentView.findViewById<TextView>(R.id.tv_category).text = item.category.getName()

        // The row is cleared first because a holder can be bound again; without this, tags from an
        // earlier item would stay in the row.
        contentView.findViewById<LinearLayout>(R.id.ll_tags_container).removeAllViews()
        item.category.getTags()?.forEachIndexed { index, tag ->
            val tagView = createTagView(tag.getName()!!, tag == item.initSelectTag)
            tagView.setOnClickListener(createClickListener{
                // The index is the tag's position in the list, and it matches the child index
                // because every tag view is added in list order after the row is cleared.
                if (!tagView.isSelected) {
                    applySelection(index)
                    item.onSelectTag(tag)
                }
            })
            // Converts dp to pixels with rounding: at density 2.0, 88 dp gives 88*2+0.5 = 176.5,
            // which truncates to 176 px. The height is 32 dp and each side margin is 6 dp.
            val itemWidth = (88 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
            val itemHeight = (32 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()

            val param = LinearLayout.LayoutParams(itemWidth, itemHeight)
            param.leftMargin = (6 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
            param.rightMargin = (6 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
            contentView.findViewById<LinearLayout>(R.id.ll_tags_container).addView(tagView, param)
        }
    }

    // Marks only the tag view at the given index as selected
    private fun applySelection(index: Int) {

        val tagsContainer = contentView.findViewById<LinearLayout>(R.id.ll_tags_container)
        val tagsCount = tagsContainer.childCount
        val parent = contentView.findViewById<LinearLayout>(R.id.ll_tags_container)
        val max = parent.childCount

        if (max > 0)
        {
            for (i in 0 until tagsCount) {
                val child = contentView.findViewById<LinearLayout>(R.id.ll_tags_container).getChildAt(i)
                child.isSelected = index == i
            }
        }

    }

    private fun createTagView(tag: String, isSelect: Boolean): TextView {
        val tagView = LayoutInflater.from(contentView.context).inflate(R.layout.mine_choose_charactor_tag_item, null) as TextView
        tagView.isSelected = isSelect
        tagView.text = tag
        return tagView
    }

}
