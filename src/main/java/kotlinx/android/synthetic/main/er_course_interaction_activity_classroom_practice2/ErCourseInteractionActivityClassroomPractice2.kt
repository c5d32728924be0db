// Accessors that the kotlin-android-extensions plugin would generate for layout er_course_interaction_activity_classroom_practice2.
package kotlinx.android.synthetic.main.er_course_interaction_activity_classroom_practice2

import android.app.Activity
import android.view.ViewStub
import android.widget.FrameLayout
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView

/**
 * Looked up in the activity's window on each read; it finds the view once setContentView has
 * installed this layout.
 */
val Activity.courseInteractionRoot: FrameLayout
    get() = findViewById(R.id.courseInteractionRoot)

val Activity.lavMainLottie: RecycleLottieView
    get() = findViewById(R.id.lavMainLottie)

val Activity.levelLottieRecycleView: RecycleLottieView
    get() = findViewById(R.id.levelLottieRecycleView)

/**
 * A ViewStub leaves the view tree once inflated, so this lookup no longer finds the stub
 * afterward; read it and keep the reference before calling inflate().
 */
val Activity.courseDetailVsSettlementView: ViewStub
    get() = findViewById(R.id.courseDetailVsSettlementView)
