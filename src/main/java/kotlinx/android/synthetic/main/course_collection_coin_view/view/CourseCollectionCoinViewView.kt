// Accessors that the kotlin-android-extensions plugin would generate for layout course_collection_coin_view.
package kotlinx.android.synthetic.main.course_collection_coin_view.view

import android.view.View
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.R

/**
 * Each read searches this view's subtree again through findViewById; nothing is cached, so keep a
 * local when reading it in a loop.
 */
val View.mask_layout: View
    get() = findViewById(R.id.mask_layout)

val View.image_view_container: RelativeLayout
    get() = findViewById(R.id.image_view_container)

/**
 * The lookup's type comes from the declared LottieAnimationView, which sets the cast applied to
 * the found view.
 */
val View.course_lottie_activity_interaction_coin_reward: LottieAnimationView
    get() = findViewById(R.id.course_lottie_activity_interaction_coin_reward)
