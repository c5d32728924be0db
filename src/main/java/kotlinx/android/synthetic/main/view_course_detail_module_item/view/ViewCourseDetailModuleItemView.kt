// Accessors that the kotlin-android-extensions plugin would generate for layout view_course_detail_module_item.
package kotlinx.android.synthetic.main.view_course_detail_module_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.R

/**
 * Each getter searches the receiver and its descendants on every read; call it on the view
 * inflated from view_course_detail_module_item or on an ancestor of it.
 */
val View.clCourseContent: ConstraintLayout
    get() = findViewById(R.id.clCourseContent)

val View.ivCourseModule: ImageView
    get() = findViewById(R.id.ivCourseModule)

val View.tvCourseModule: TextView
    get() = findViewById(R.id.tvCourseModule)

/**
 * A missing id makes this non-null getter throw NullPointerException.
 */
val View.ivCourseState: ImageView
    get() = findViewById(R.id.ivCourseState)
