// Accessors that the kotlin-android-extensions plugin would generate for layout er_course_detail2.
package kotlinx.android.synthetic.main.er_course_detail2

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.er.course.detail.widget.pullzoomrecyclerview.PullZoomRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Every accessor goes through requireView(), which throws IllegalStateException when the
 * fragment's view is null, so call them only between onCreateView returning and onDestroyView;
 * each read searches again.
 */
val Fragment.refreshLayout: SmartRefreshLayout
    get() = requireView().findViewById(R.id.refreshLayout)

/**
 * rvCourseMap and recyclerView are separate lists, a PullZoomRecyclerView and an
 * EpoxyRecyclerView, told apart only by id.
 */
val Fragment.rvCourseMap: PullZoomRecyclerView
    get() = requireView().findViewById(R.id.rvCourseMap)

val Fragment.recyclerView: EpoxyRecyclerView
    get() = requireView().findViewById(R.id.recyclerView)

val Fragment.clTitle: ConstraintLayout
    get() = requireView().findViewById(R.id.clTitle)

val Fragment.ivBack: ImageView
    get() = requireView().findViewById(R.id.ivBack)
