// Accessors that the kotlin-android-extensions plugin would generate for layout er_live_view_settlement.
package kotlinx.android.synthetic.main.er_live_view_settlement.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView

/**
 * Four accessors here are RecycleLottieView animations (cloud, two flags, ribbon) and three are
 * plain views; each read runs a new findViewById in the receiver's subtree.
 */
val View.live_settlement_cloud: RecycleLottieView
    get() = findViewById(R.id.live_settlement_cloud)

val View.live_settlement_flag_left: RecycleLottieView
    get() = findViewById(R.id.live_settlement_flag_left)

val View.live_settlement_flag_right: RecycleLottieView
    get() = findViewById(R.id.live_settlement_flag_right)

val View.live_settlement_ribbon: RecycleLottieView
    get() = findViewById(R.id.live_settlement_ribbon)

/**
 * The content container is a FrameLayout, so children added to it stack on top of each other.
 */
val View.live_settlement_content_container: FrameLayout
    get() = findViewById(R.id.live_settlement_content_container)

/**
 * Pass the coin count to this TextView as a String, since setText with an Int looks up a string
 * resource instead.
 */
val View.live_settlement_coin_count: TextView
    get() = findViewById(R.id.live_settlement_coin_count)

val View.live_settlement_finish: TextView
    get() = findViewById(R.id.live_settlement_finish)
