// Accessors that the kotlin-android-extensions plugin would generate for layout er_live_include_question.
package kotlinx.android.synthetic.main.er_live_include_question

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.minddance.android.live.R

val Activity.live_question_layout: FrameLayout
    get() = findViewById(R.id.live_question_layout)

val Activity.live_test_view_rank_container: FrameLayout
    get() = findViewById(R.id.live_test_view_rank_container)
