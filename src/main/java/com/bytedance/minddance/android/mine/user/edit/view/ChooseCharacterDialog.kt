/*
 * Shows a bottom-anchored dialog with one CharacterTagItem row per CharacterCategory in a
 * RecyclerView, and collects one CharacterTag per category into a map keyed by getCategory().
 * onCreate sets up the layout and window and creates the adapter. initData then seeds the map from
 * initialSelection and builds the rows, and initView wires the buttons. OK is enabled only while
 * the map holds exactly three entries, and pressing it hands the map to onConfirm before
 * dismissing.
 */
package com.bytedance.minddance.android.mine.user.edit.view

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

class ChooseCharacterDialog(
    private val activity: FragmentActivity,
    private val categoryList: List<CharacterCategory>,
    private val initialSelection: MutableMap<Int, CharacterTag>? = null,
    private val onConfirm : (MutableMap<Int, CharacterTag>)  -> Unit
) : BaseDialog(activity, 0){

    /**
     * Keyed by category id, so a second pick in the same category replaces the first, and the size
     * counts distinct categories rather than clicks.
     */
    private val selectedCharacters : MutableMap<Int, CharacterTag> = HashMap()
    private val characterItems: MutableList<CharacterTagItem> = ArrayList()
    /**
     * Assigned in onCreate before initData runs, because initData calls setItems on it; touching
     * it earlier throws for an uninitialized lateinit.
     */
    private lateinit var adapter: BaseFeedAdapter<FeedItem, BaseFeedViewHolder<FeedItem>>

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
        characterItems.clear()
        // 初始化已选中的角色
        initialSelection?.let {
            selectedCharacters.putAll(it)
        }
        // Seeds the OK state from the initial picks: an initialSelection covering three categories
        // enables it at once, while one covering two leaves it disabled until a third category is
        // chosen.
        findViewById<TextView>(R.id.tv_ok).isEnabled = selectedCharacters.size== 3
        categoryList.forEach { tagCategory ->
            val initialTag = initialSelection?.get(tagCategory.getCategory())
            val category = tagCategory.getCategory()
            characterItems.add(
                CharacterTagItem(tagCategory, initialTag) { selected ->
                    selectedCharacters[category] = selected
                    // Recomputed after every pick; for example, picks in categories 1, 2 and then
                    // 1 again give a map of size 2, so OK stays off until another category is
                    // picked.
                    findViewById<TextView>(R.id.tv_ok).isEnabled = selectedCharacters.size == 3
                }
            )
        }

        adapter.setItems(characterItems)
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(createClickListener {
            // Passes the dialog's own map, not a copy, so any later change the receiver makes to
            // it also changes selectedCharacters.
            onConfirm(selectedCharacters)
            dismiss()
        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(createClickListener {
            dismiss()
        })
    }
}
