// Accessors that the kotlin-android-extensions plugin would generate for layout view_course_bought_live.
package kotlinx.android.synthetic.main.view_course_bought_live.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.R

/**
 * Each getter searches the receiver and its descendants on every read, caching nothing; call them
 * on the view inflated from view_course_bought_live.
 */
val View.tvIndex: AppCompatTextView
    get() = findViewById(R.id.tvIndex)

val View.tvCourseBoughtName: TextView
    get() = findViewById(R.id.tvCourseBoughtName)

val View.tvTips: AppCompatTextView
    get() = findViewById(R.id.tvTips)

val View.tvTime1: AppCompatTextView
    get() = findViewById(R.id.tvTime1)

val View.tvTime2: AppCompatTextView
    get() = findViewById(R.id.tvTime2)

/**
 * Returns a SmartImageView; a view of another class under this id makes the getter throw
 * ClassCastException.
 */
val View.tvLottie: SmartImageView
    get() = findViewById(R.id.tvLottie)

/**
 * R.id.divider is an id shared across the app, so in a tree with several dividers this returns the
 * first one findViewById reaches.
 */
val View.divider: View
    get() = findViewById(R.id.divider)

val View.ivCourseBoughtLock: AppCompatImageView
    get() = findViewById(R.id.ivCourseBoughtLock)

val View.ivCourseBoughtArrow: AppCompatImageView
    get() = findViewById(R.id.ivCourseBoughtArrow)
