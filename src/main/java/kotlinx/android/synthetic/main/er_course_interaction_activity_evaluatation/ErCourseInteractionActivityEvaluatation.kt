// Accessors that the kotlin-android-extensions plugin would generate for layout er_course_interaction_activity_evaluatation.
package kotlinx.android.synthetic.main.er_course_interaction_activity_evaluatation

import android.app.Activity
import android.view.ViewStub
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.er.course.interaction.widget.CommonSettlementViewGroup

val Activity.courseInteractionRoot: FrameLayout
    get() = findViewById(R.id.courseInteractionRoot)

/**
 * Typed LottieAnimationView here, while the classroom-practice accessors give the same id name a
 * RecycleLottieView, so the package imported decides the cast.
 */
val Activity.lavMainLottie: LottieAnimationView
    get() = findViewById(R.id.lavMainLottie)

val Activity.evaluation_settlement: CommonSettlementViewGroup
    get() = findViewById(R.id.evaluation_settlement)

/**
 * A ViewStub drops out of the view tree once inflated, so this accessor finds it only before
 * inflate().
 */
val Activity.courseDetailVsSettlementView: ViewStub
    get() = findViewById(R.id.courseDetailVsSettlementView)
