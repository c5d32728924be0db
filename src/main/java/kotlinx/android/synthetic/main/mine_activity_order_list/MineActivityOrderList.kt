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
val Activity.mine_rv_order_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_rv_order_list)
val Fragment.mine_rv_order_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.mine_rv_order_list)
val View.mine_rv_order_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_rv_order_list)
