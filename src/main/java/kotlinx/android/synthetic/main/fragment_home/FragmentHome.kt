// Synthetic view accessors for layout fragment_home (what kotlin-android-extensions generates).
@file:JvmName("FragmentHomeKt")

package kotlinx.android.synthetic.main.fragment_home

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * Every read calls findViewById again, since nothing is cached; the Activity form searches the
 * window's views, so if no view has this id the null result breaks the non-null type and throws
 * NullPointerException.
 */
val Activity.fytHomeTitle: com.bytedance.minddance.android.ui.widget.view.FloatTitleBarLayout get() = findViewById(R.id.fytHomeTitle)
/**
 * The Fragment form goes through view!!, so reading it before the fragment's view is created or
 * after it is destroyed throws NullPointerException.
 */
val Fragment.fytHomeTitle: com.bytedance.minddance.android.ui.widget.view.FloatTitleBarLayout get() = view!!.findViewById(R.id.fytHomeTitle)
val View.fytHomeTitle: com.bytedance.minddance.android.ui.widget.view.FloatTitleBarLayout get() = findViewById(R.id.fytHomeTitle)
val Activity.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Fragment.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = view!!.findViewById(R.id.refreshLayout)
val View.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
/**
 * A view of any other class under this id makes the getter throw ClassCastException.
 */
val Activity.er_biz_ui_recycler_view: com.airbnb.epoxy.EpoxyRecyclerView get() = findViewById(R.id.er_biz_ui_recycler_view)
val Fragment.er_biz_ui_recycler_view: com.airbnb.epoxy.EpoxyRecyclerView get() = view!!.findViewById(R.id.er_biz_ui_recycler_view)
val View.er_biz_ui_recycler_view: com.airbnb.epoxy.EpoxyRecyclerView get() = findViewById(R.id.er_biz_ui_recycler_view)
