// Accessors that the kotlin-android-extensions plugin would generate for layout er_live_quetion_count_down.
package kotlinx.android.synthetic.main.er_live_quetion_count_down.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView

/**
 * Each property searches the receiver view's subtree with findViewById on every read; the receiver
 * must be the inflated count-down layout or a parent of it.
 */
val View.count_down_bg: FrameLayout
    get() = findViewById(R.id.count_down_bg)

val View.image_green: ImageView
    get() = findViewById(R.id.image_green)

/**
 * The declared RecycleLottieView type fixes the cast applied to the found view.
 */
val View.time_lottie: RecycleLottieView
    get() = findViewById(R.id.time_lottie)

val View.tv_time: TextView
    get() = findViewById(R.id.tv_time)

val View.tv_timeout_text: TextView
    get() = findViewById(R.id.tv_timeout_text)
