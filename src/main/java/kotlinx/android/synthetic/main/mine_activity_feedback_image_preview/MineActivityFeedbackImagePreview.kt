// Synthetic view accessors for layout mine_activity_feedback_image_preview (what kotlin-android-extensions generates).
@file:JvmName("MineActivityFeedbackImagePreviewKt")

package kotlinx.android.synthetic.main.mine_activity_feedback_image_preview

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.minddance.android.R

/**
 * Looks the ViewPager up in the activity's window on every read; a missing id throws
 * NullPointerException, because the property type is non-null.
 */
val Activity.mine_feedback_vp_preview: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.mine_feedback_vp_preview)
/**
 * view!! throws when the fragment has no view.
 */
val Fragment.mine_feedback_vp_preview: androidx.viewpager.widget.ViewPager get() = view!!.findViewById(R.id.mine_feedback_vp_preview)
val View.mine_feedback_vp_preview: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.mine_feedback_vp_preview)
