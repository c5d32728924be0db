// Accessors that the kotlin-android-extensions plugin would generate for layout er_course_list_fragment_course_tab.
package kotlinx.android.synthetic.main.er_course_list_fragment_course_tab

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.ui.widget.view.FloatTitleBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Each accessor calls requireView().findViewById anew, so it throws IllegalStateException when the
 * fragment has no view and costs a tree search per read.
 */
val Fragment.fytCourseTabTitle: FloatTitleBarLayout
    get() = requireView().findViewById(R.id.fytCourseTabTitle)

/**
 * Uses the same id constant as the bought-course refreshLayout accessor, so either import finds
 * the same view in a given fragment.
 */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

val Fragment.er_biz_ui_recycler_view: EpoxyRecyclerView
    get() = requireView().findViewById(R.id.er_biz_ui_recycler_view)
