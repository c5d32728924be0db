// Accessors that the kotlin-android-extensions plugin would generate for layout er_course_list_course_fragment_bought.
package kotlinx.android.synthetic.main.er_course_list_course_fragment_bought

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bytedance.minddance.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * All six accessors read the fragment's view through requireView(), which throws
 * IllegalStateException outside the fragment's view lifetime, and repeat findViewById on every
 * read.
 */
val Fragment.rytCourseBoughtTitleRoot: RelativeLayout
    get() = requireView().findViewById(R.id.rytCourseBoughtTitleRoot)

val Fragment.ivCourseBoughtBack: AppCompatImageView
    get() = requireView().findViewById(R.id.ivCourseBoughtBack)

val Fragment.tvCourseBoughtTitle: AppCompatTextView
    get() = requireView().findViewById(R.id.tvCourseBoughtTitle)

val Fragment.ivCourseBoughtIcon: AppCompatImageView
    get() = requireView().findViewById(R.id.ivCourseBoughtIcon)

/**
 * refreshLayout and er_biz_ui_recycler_view share names and receiver with the course-tab
 * accessors, so importing both packages into one file makes these names ambiguous; import only
 * one.
 */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

val Fragment.er_biz_ui_recycler_view: EpoxyRecyclerView
    get() = requireView().findViewById(R.id.er_biz_ui_recycler_view)
