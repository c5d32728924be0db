// Synthetic view accessors for layout device_check_activity (what kotlin-android-extensions generates).
@file:JvmName("DeviceCheckActivityKt")

package kotlinx.android.synthetic.main.device_check_activity

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * Each id gets three accessors: an Activity form searched through its window's view hierarchy, a
 * Fragment form, and a View form searched in that view's subtree; every read calls findViewById
 * again and nothing is cached.
 */
val Activity.action_bar: android.widget.RelativeLayout get() = findViewById(R.id.action_bar)
/**
 * view!! throws NullPointerException when the fragment's view is null, so read this only after
 * onCreateView returns and before onDestroyView.
 */
val Fragment.action_bar: android.widget.RelativeLayout get() = view!!.findViewById(R.id.action_bar)
val View.action_bar: android.widget.RelativeLayout get() = findViewById(R.id.action_bar)
/**
 * The declared type sets the cast applied to the found view, so a read throws ClassCastException
 * if the layout holds another class under this id, here an ImageView versus iv_title's TextView.
 */
val Activity.iv_back: android.widget.ImageView get() = findViewById(R.id.iv_back)
val Fragment.iv_back: android.widget.ImageView get() = view!!.findViewById(R.id.iv_back)
val View.iv_back: android.widget.ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_title: android.widget.TextView get() = findViewById(R.id.iv_title)
val Fragment.iv_title: android.widget.TextView get() = view!!.findViewById(R.id.iv_title)
val View.iv_title: android.widget.TextView get() = findViewById(R.id.iv_title)
val Activity.title: android.widget.TextView get() = findViewById(R.id.title)
val Fragment.title: android.widget.TextView get() = view!!.findViewById(R.id.title)
val View.title: android.widget.TextView get() = findViewById(R.id.title)
val Activity.late_retry: android.widget.TextView get() = findViewById(R.id.late_retry)
val Fragment.late_retry: android.widget.TextView get() = view!!.findViewById(R.id.late_retry)
val View.late_retry: android.widget.TextView get() = findViewById(R.id.late_retry)
val Activity.fl_fragment_container: android.widget.FrameLayout get() = findViewById(R.id.fl_fragment_container)
val Fragment.fl_fragment_container: android.widget.FrameLayout get() = view!!.findViewById(R.id.fl_fragment_container)
val View.fl_fragment_container: android.widget.FrameLayout get() = findViewById(R.id.fl_fragment_container)
