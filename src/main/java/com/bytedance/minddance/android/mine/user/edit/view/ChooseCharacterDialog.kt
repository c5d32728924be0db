package com.bytedance.minddance.android.mine.user.edit.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model3.CharacterCategory
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.bytedance.minddance.android.user.CharacterTag

class ChooseCharacterDialog protected constructor(context: Context) : BaseDialog(context, 0){

    /**
     * Keyed by category, so picking again in a category replaces that entry. The map never holds
     * two tags for one category.
     */
    private lateinit var selectedCharacters : MutableMap<Int, CharacterTag>
    private lateinit var characterItems: MutableList<CharacterTagItem>
    private lateinit var adapter: BaseFeedAdapter<FeedItem, BaseFeedViewHolder<FeedItem>>
    /**
     * Like the other lateinit fields, this must be assigned before onCreate runs, or reading it
     * throws. The layout manager reads it first.
     */
    private lateinit var activity: FragmentActivity
    private var initialSelection: MutableMap<Int, CharacterTag>? = null
    private lateinit var onConfirm : (MutableMap<Int, CharacterTag>)  -> Unit
    private lateinit var categoryList: List<CharacterCategory>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_choose_character_dialog)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialog_bottom_up_animation)
        adapter = BaseFeedAdapter()
        findViewById<RecyclerView>(R.id.rv_character_list).layoutManager =
            LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv_character_list).adapter = adapter
        initData()
        initView()
    }

    private fun initData() {
        // Cleared first so that running initData again does not add duplicate rows.
        characterItems.clear()
        // 初始化已选中的角色
        initialSelection?.let {
            selectedCharacters.putAll(it)
        }
        // Checked after copying initialSelection, so a dialog opened with three preset categories
        // can be confirmed at once.
        findViewById<TextView>(R.id.tv_ok).isEnabled = selectedCharacters.size== 3
        categoryList.forEach { tagCategory ->
            val initialTag = initialSelection?.get(tagCategory.getCategory())
            val category = tagCategory.getCategory()
            characterItems.add(
                CharacterTagItem(tagCategory, initialTag) { selected ->
                    selectedCharacters[category] = selected
                    // OK is enabled only at exactly three categories. For example, picks in
                    // categories 1, 2, 1 leave the size at 2.
                    findViewById<TextView>(R.id.tv_ok).isEnabled = selectedCharacters.size == 3
                }
            )
        }

        adapter.setItems(characterItems)
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(createClickListener {
            // Passes selectedCharacters itself, not a copy.
            onConfirm(selectedCharacters)
            dismiss()
        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(createClickListener {
            dismiss()
        })
    }
}
