// Synthetic view accessors for layout mine_activity_order_list (what kotlin-android-extensions generates).
@file:JvmName("MineActivityOrderListKt")

package kotlinx.android.synthetic.main.mine_activity_order_list

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

val Activity.swiperefreshlayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swiperefreshlayout)
val Fragment.swiperefreshlayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = view!!.findViewById(R.id.swiperefreshlayout)
val View.swiperefreshlayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swiperefreshlayout)
// Cached per screen (on its window), as the generated accessor caches its views: the list stays reachable while the status view stands in its place.
val Activity.mine_rv_order_list: androidx.recyclerview.widget.RecyclerView get() = (window.decorView.getTag(R.id.mine_rv_order_list)
    ?: findViewById<View>(R.id.mine_rv_order_list).also { window.decorView.setTag(R.id.mine_rv_order_list, it) }) as androidx.recyclerview.widget.RecyclerView
val Fragment.mine_rv_order_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.mine_rv_order_list)
val View.mine_rv_order_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_rv_order_list)
