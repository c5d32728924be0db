/*
 * Shows a lesson description dialog that the user cannot cancel. It holds the lesson title, a
 * knowledge detail text and two grid lists built from the same lessonDescriptions groups. onCreate
 * first builds both lists through setUpRecycler, then calls fillData and then bindViews. That
 * order matters because fillData writes into the lateinit adapters that setUpRecycler returns.
 * Each group becomes a name cell in the title grid and a details cell in the detail grid at the
 * same index, and both grids use one column per group, so each name sits above its details.
 */
package com.bytedance.minddance.android.er.course.base.dialog

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.app.AppContainer
import com.bytedance.minddance.android.er.course.base.CourseR
import com.bytedance.minddance.android.er.course.base.api.model.CourseLessonInfo
import com.bytedance.minddance.android.er.course.base.item.CourseLessonDescriptionItem
import com.bytedance.minddance.android.er.course.base.item.CourseLessonDescriptionTitleItem
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedHolder
import com.bytedance.minddance.android.ui.widget.allfeed.AllFeedItem
import com.bytedance.minddance.android.ui.widget.dialog.BaseSpringDialog
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.minddance.android.ui.widget.view.SpacingItemDecoration
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CourseLessonDescriptionDialog(private val activity: FragmentActivity, private val courseLessonStructure: CourseLessonInfo) : BaseSpringDialog(activity) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds one CourseLessonDescriptionTitleItem per group; it is assigned in onCreate before
     * fillData reads it, and reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mTitleAdapter: AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>

    /**
     * Holds one CourseLessonDescriptionItem per group, in the same order as mTitleAdapter.
     */
    private lateinit var mDetailAdapter: AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>

    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports the call as supported, the whole body is skipped, super.onCreate
        // included.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 2548).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog, so the close icon wired
        // in bindViews is its exit here.
        setCancelable(false)
        // The !! throws NullPointerException if the inflated layout lacks this id.
        findViewById<RecyclerView>(CourseR.Id.rv_lesson_description_dialog_title_list)!!.also {
            mTitleAdapter = setUpRecycler(it)
        }
        findViewById<RecyclerView>(CourseR.Id.rv_lesson_description_dialog_list)!!.also {
            mDetailAdapter = setUpRecycler(it)
        }
        fillData()
        bindViews()
    }

    /**
     * Builds a fresh adapter and grid for one RecyclerView and returns the adapter so the caller
     * can keep it; both lists get the same column count, which keeps their cells aligned.
     */
    private fun setUpRecycler(recyclerView: RecyclerView): AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>> {
        val patchResult = PatchProxy.proxy(arrayOf(recyclerView), this, patchRedirect, false, 2549)
        if (patchResult.isSupported) {
            return patchResult.result as AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>
        }
        val descriptionAdapter = AllFeedAdapter<AllFeedItem, AllFeedHolder<AllFeedItem>>()
        // One column per lesson description group
        val gridLayoutManager = GridLayoutManager(activity, (courseLessonStructure.lessonDescriptions?.size
            ?: 1).coerceAtLeast(1)).also {
            // Every item takes one span. With N groups, the N names fill one row and the N details
            // fill one row. Null or empty groups fall back to one column.
            it.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            })
        }
        // Converts 1dp to pixels, rounded by adding 0.5 before truncation; for example, density
        // 2.75 gives 3.25, which becomes 3 px.
        val dividerSpace = (1 * AppContainer.inst.resources.displayMetrics.density + 0.5f).toInt()
        SpacingItemDecoration(dividerSpace, 0).also {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.also {
            it.layoutManager = gridLayoutManager
            it.adapter = descriptionAdapter
        }
        return descriptionAdapter
    }

    override fun getLayoutId(): Int {
        return CourseR.Layout.er_course_base_dialog_lesson_description
    }

    /**
     * Iterates the same groups twice, so index i in both adapters names one group; null
     * lessonDescriptions leaves both lists empty, a null name becomes "" and null children become
     * an empty list.
     */
    private fun fillData() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2550).isSupported) {
            return
        }
        mTitleAdapter.setItems(mutableListOf<AllFeedItem>().also { list ->
            courseLessonStructure.lessonDescriptions?.forEach {
                list.add(CourseLessonDescriptionTitleItem(it.name ?: ""))
            }
        })
        mDetailAdapter.setItems(mutableListOf<AllFeedItem>().also { list ->
            courseLessonStructure.lessonDescriptions?.forEach {
                list.add(CourseLessonDescriptionItem(it.children ?: mutableListOf()))
            }
        })
    }

    /**
     * Runs after fillData; the texts come straight from the lesson info, and the close icon
     * dismisses the dialog.
     */
    private fun bindViews() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2551).isSupported) {
            return
        }
        findViewById<AppCompatTextView>(CourseR.Id.tv_lesson_description_dialog_title)!!.also {
            it.text = courseLessonStructure.lessonTitle
        }
        findViewById<AppCompatTextView>(CourseR.Id.tv_lesson_description_dialog_knowledge_detail)!!.also {
            it.text = courseLessonStructure.knowledgeDetail
        }
        findViewById<AppCompatImageView>(CourseR.Id.iv_lesson_description_dialog_close)!!.setOnClickListener(ClickUtils.createClickListener { dismiss() })
    }
}
