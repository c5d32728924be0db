// Synthetic view accessors for layout mine_activity_delivery (what kotlin-android-extensions generates).
@file:JvmName("MineActivityDeliveryKt")

package kotlinx.android.synthetic.main.mine_activity_delivery

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * R.id.swiperefreshlayout is one app-wide id, so in a tree that holds several views with it, this
 * returns the first one findViewById reaches.
 */
val Activity.swiperefreshlayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swiperefreshlayout)
/**
 * view!! throws NullPointerException whenever the fragment has no view.
 */
val Fragment.swiperefreshlayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = view!!.findViewById(R.id.swiperefreshlayout)
val View.swiperefreshlayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swiperefreshlayout)
/**
 * Reads repeat the lookup every time, and a view other than a RecyclerView under this id makes the
 * getter throw ClassCastException.
 */
val Activity.mine_rv_delivery_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_rv_delivery_list)
val Fragment.mine_rv_delivery_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.mine_rv_delivery_list)
val View.mine_rv_delivery_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_rv_delivery_list)
