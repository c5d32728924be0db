// Synthetic view accessors for layout mine_activity (what kotlin-android-extensions generates).
@file:JvmName("MineActivityKt")

package kotlinx.android.synthetic.main.mine_activity

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * The Activity, Fragment and View forms of one name look up the same R.id value and differ only in
 * where the search starts: the activity's window, the fragment's root view, or the receiver view.
 */
val Activity.mine_action_bar: android.widget.RelativeLayout get() = findViewById(R.id.mine_action_bar)
val Fragment.mine_action_bar: android.widget.RelativeLayout get() = view!!.findViewById(R.id.mine_action_bar)
val View.mine_action_bar: android.widget.RelativeLayout get() = findViewById(R.id.mine_action_bar)
/**
 * Each read runs a fresh search of the view tree; nothing is kept between reads.
 */
val Activity.mine_back_img: android.widget.ImageView get() = findViewById(R.id.mine_back_img)
val Fragment.mine_back_img: android.widget.ImageView get() = view!!.findViewById(R.id.mine_back_img)
val View.mine_back_img: android.widget.ImageView get() = findViewById(R.id.mine_back_img)
val Activity.mine_iv_activity_coin: android.widget.ImageView get() = findViewById(R.id.mine_iv_activity_coin)
val Fragment.mine_iv_activity_coin: android.widget.ImageView get() = view!!.findViewById(R.id.mine_iv_activity_coin)
val View.mine_iv_activity_coin: android.widget.ImageView get() = findViewById(R.id.mine_iv_activity_coin)
/**
 * The RecyclerView must be in the searched tree when this is read, or findViewById returns null
 * and the non-null type throws NullPointerException.
 */
val Activity.mine_recyclerview: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_recyclerview)
val Fragment.mine_recyclerview: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.mine_recyclerview)
val View.mine_recyclerview: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_recyclerview)
