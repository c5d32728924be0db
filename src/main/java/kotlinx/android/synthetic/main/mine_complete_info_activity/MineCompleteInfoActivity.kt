// Synthetic view accessors for layout mine_complete_info_activity (what kotlin-android-extensions generates).
@file:JvmName("MineCompleteInfoActivityKt")

package kotlinx.android.synthetic.main.mine_complete_info_activity

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * Every getter here repeats findViewById on each read; the Activity form searches the window's
 * content, so reading it before setContentView finds nothing and the non-null type throws
 * NullPointerException.
 */
val Activity.common_title_bar: com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBar get() = findViewById(R.id.common_title_bar)
/**
 * view!! throws NullPointerException when the fragment's view does not exist yet or no longer
 * exists.
 */
val Fragment.common_title_bar: com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBar get() = view!!.findViewById(R.id.common_title_bar)
val View.common_title_bar: com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBar get() = findViewById(R.id.common_title_bar)
/**
 * Typed as the app's ProfileHeadView; a view of any other class under this id makes the getter
 * throw ClassCastException.
 */
val Activity.c_profile_header: com.bytedance.minddance.android.mine.user.edit.view.ProfileHeadView get() = findViewById(R.id.c_profile_header)
val Fragment.c_profile_header: com.bytedance.minddance.android.mine.user.edit.view.ProfileHeadView get() = view!!.findViewById(R.id.c_profile_header)
val View.c_profile_header: com.bytedance.minddance.android.mine.user.edit.view.ProfileHeadView get() = findViewById(R.id.c_profile_header)
val Activity.cc_nick: android.widget.EditText get() = findViewById(R.id.cc_nick)
val Fragment.cc_nick: android.widget.EditText get() = view!!.findViewById(R.id.cc_nick)
val View.cc_nick: android.widget.EditText get() = findViewById(R.id.cc_nick)
/**
 * tv_boy and tv_girl are separate ids, so each read finds its own view in its own search.
 */
val Activity.tv_boy: android.widget.TextView get() = findViewById(R.id.tv_boy)
val Fragment.tv_boy: android.widget.TextView get() = view!!.findViewById(R.id.tv_boy)
val View.tv_boy: android.widget.TextView get() = findViewById(R.id.tv_boy)
val Activity.tv_girl: android.widget.TextView get() = findViewById(R.id.tv_girl)
val Fragment.tv_girl: android.widget.TextView get() = view!!.findViewById(R.id.tv_girl)
val View.tv_girl: android.widget.TextView get() = findViewById(R.id.tv_girl)
/**
 * Typed as a plain TextView rather than an EditText, so this getter exposes only the TextView API.
 */
val Activity.cv_birthday: android.widget.TextView get() = findViewById(R.id.cv_birthday)
val Fragment.cv_birthday: android.widget.TextView get() = view!!.findViewById(R.id.cv_birthday)
val View.cv_birthday: android.widget.TextView get() = findViewById(R.id.cv_birthday)
/**
 * The View form searches the receiver and its descendants, so it must be called on the inflated
 * root or on an ancestor of next_step.
 */
val Activity.next_step: android.widget.TextView get() = findViewById(R.id.next_step)
val Fragment.next_step: android.widget.TextView get() = view!!.findViewById(R.id.next_step)
val View.next_step: android.widget.TextView get() = findViewById(R.id.next_step)
