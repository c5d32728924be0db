// Synthetic view accessors for layout mine_activity_feedback (what kotlin-android-extensions generates).
@file:JvmName("MineActivityFeedbackKt")

package kotlinx.android.synthetic.main.mine_activity_feedback

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * Every read calls findViewById on the activity's window, so the layout must already be the
 * content view; otherwise the lookup returns null and the non-null ScrollView type throws
 * NullPointerException.
 */
val Activity.mine_feedback_sv_container: android.widget.ScrollView get() = findViewById(R.id.mine_feedback_sv_container)
/**
 * Because of view!!, this throws whenever it is read while the fragment has no view.
 */
val Fragment.mine_feedback_sv_container: android.widget.ScrollView get() = view!!.findViewById(R.id.mine_feedback_sv_container)
val View.mine_feedback_sv_container: android.widget.ScrollView get() = findViewById(R.id.mine_feedback_sv_container)
/**
 * Each getter searches anew and caches nothing, so a view taken out of the tree is no longer
 * found.
 */
val Activity.mine_feedback_ll_scenes: android.widget.LinearLayout get() = findViewById(R.id.mine_feedback_ll_scenes)
val Fragment.mine_feedback_ll_scenes: android.widget.LinearLayout get() = view!!.findViewById(R.id.mine_feedback_ll_scenes)
val View.mine_feedback_ll_scenes: android.widget.LinearLayout get() = findViewById(R.id.mine_feedback_ll_scenes)
val Activity.mine_feedback_tv_scenes: android.widget.TextView get() = findViewById(R.id.mine_feedback_tv_scenes)
val Fragment.mine_feedback_tv_scenes: android.widget.TextView get() = view!!.findViewById(R.id.mine_feedback_tv_scenes)
val View.mine_feedback_tv_scenes: android.widget.TextView get() = findViewById(R.id.mine_feedback_tv_scenes)
/**
 * A view of any class other than EditText under this id makes the getter throw ClassCastException.
 */
val Activity.mine_feedback_et_content: android.widget.EditText get() = findViewById(R.id.mine_feedback_et_content)
val Fragment.mine_feedback_et_content: android.widget.EditText get() = view!!.findViewById(R.id.mine_feedback_et_content)
val View.mine_feedback_et_content: android.widget.EditText get() = findViewById(R.id.mine_feedback_et_content)
val Activity.mine_feedback_rv_img: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_feedback_rv_img)
val Fragment.mine_feedback_rv_img: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.mine_feedback_rv_img)
val View.mine_feedback_rv_img: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.mine_feedback_rv_img)
/**
 * Typed as EditText while mine_feedback_tv_scenes is a TextView; EditText extends TextView, so the
 * TextView API works on both.
 */
val Activity.mine_feedback_tv_contact: android.widget.EditText get() = findViewById(R.id.mine_feedback_tv_contact)
val Fragment.mine_feedback_tv_contact: android.widget.EditText get() = view!!.findViewById(R.id.mine_feedback_tv_contact)
val View.mine_feedback_tv_contact: android.widget.EditText get() = findViewById(R.id.mine_feedback_tv_contact)
/**
 * The View form finds this FrameLayout only when called on the view itself or on one of its
 * ancestors.
 */
val Activity.mine_feedback_fl_commit: android.widget.FrameLayout get() = findViewById(R.id.mine_feedback_fl_commit)
val Fragment.mine_feedback_fl_commit: android.widget.FrameLayout get() = view!!.findViewById(R.id.mine_feedback_fl_commit)
val View.mine_feedback_fl_commit: android.widget.FrameLayout get() = findViewById(R.id.mine_feedback_fl_commit)
