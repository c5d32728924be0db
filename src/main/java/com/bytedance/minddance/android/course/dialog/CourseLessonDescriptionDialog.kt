/*
 * Shows a dialog for one lesson with its title, its knowledge detail and two grid lists built from
 * the lesson's descriptions. The first grid holds one title per description and the second holds
 * that description's items. Both grids get the same column count, so each title lines up above its
 * detail. onCreate creates both adapters, then fills them, then binds the text and the close icon,
 * and that order matters because the adapters are lateinit.
 */
package com.bytedance.minddance.android.course.dialog

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.item_view.CourseLessonDescriptionItem
import com.bytedance.minddance.android.course.item_view.CourseLessonDescriptionTitleItem
import com.bytedance.minddance.android.er.course.base.api.model.CourseLessonInfo
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.dialog.BaseSpringDialog
import com.bytedance.minddance.android.ui.widget.view.SpacingItemDecoration
import com.bytedance.minddance.android.ui.widget.view.debounceClick

class CourseLessonDescriptionDialog(
    private val activity: FragmentActivity,
    private val courseLessonStructure: CourseLessonInfo
) : BaseSpringDialog(activity) {

    /**
     * Assigned in onCreate. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mTitleAdapter: AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>

    private lateinit var mDetailAdapter: AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches do not dismiss the dialog, so the debounced close icon
        // is its only way out.
        setCancelable(false)

        mTitleAdapter = createAdapter(findViewById(R.id.rv_lesson_description_dialog_title_list))
        mDetailAdapter = createAdapter(findViewById(R.id.rv_lesson_description_dialog_list))

        // Must come after both createAdapter calls, because it writes to the lateinit adapters.
        bindItems()
        bindViewsAndCloseButton()

    }

    private fun createAdapter(view: RecyclerView): AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>> {
        val adapter = AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>()

        // There is one column per description. A null or empty list gives one column, because
        // GridLayoutManager rejects a span count of zero.
        val spanCount = (courseLessonStructure.descriptions?.size ?: 1).coerceAtLeast(1)
        val layoutManager = GridLayoutManager(activity, spanCount).apply {
            // Each cell takes one span, so N descriptions fill exactly one row of N columns in
            // each grid.
            spanSizeLookup = SingleSpanSizeLookup()
        }

        // 1dp converted to pixels
        val spaceItemDecoration = SpacingItemDecoration((BaseApplication.inst.resources.displayMetrics.density * 1 + 0.5f).toInt(), 0)
        view.addItemDecoration(spaceItemDecoration)
        view.layoutManager = layoutManager
        view.adapter = adapter

        return adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.course_dialog_lesson_description
    }

    private fun bindItems() {
        // A missing title becomes "" rather than skipping the entry, so title positions stay
        // aligned with the detail cells.
        mTitleAdapter.items = ArrayList<AllFeedItem>().apply {
            courseLessonStructure.descriptions?.forEach {
                add(
                    CourseLessonDescriptionTitleItem(it.title ?:  "")
                )
            }
        }

        // A null items list becomes an empty list, so every description still gets a detail cell
        // under its title.
        mDetailAdapter.items = ArrayList<AllFeedItem>().apply {
            courseLessonStructure.descriptions?.forEach {
                add(
                    CourseLessonDescriptionItem(it.items ?: arrayListOf())
                )
            }
        }
    }

    private fun bindViewsAndCloseButton() {
        findViewById<AppCompatTextView>(R.id.tv_lesson_description_dialog_title).text = courseLessonStructure.title
        findViewById<AppCompatTextView>(R.id.tv_lesson_description_dialog_knowledge_detail).text = courseLessonStructure.knowledgeDetail
        findViewById<AppCompatImageView>(R.id.iv_lesson_description_dialog_close).setOnClickListener(debounceClick {
            dismiss()
        })
    }

    class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }
}
