// Accessors that the kotlin-android-extensions plugin would generate for layout er_question_cover_click_interaction_viewgroup.
package kotlinx.android.synthetic.main.er_question_cover_click_interaction_viewgroup.view

import android.view.View
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.question.widget.LineCountDownView

val View.lcdView: LineCountDownView
    get() = findViewById(R.id.lcdView)
