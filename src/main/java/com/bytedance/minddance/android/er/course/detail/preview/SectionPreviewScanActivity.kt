package com.bytedance.minddance.android.er.course.detail.preview

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.router.Router
import com.bytedance.router.annotation.RouteUri
import com.google.gson.Gson

/**
 * //course/detail/preview (debug menu): a quality tester opens one section of a class from the code the
 * content tool shows for it (SectionPreviewParams as JSON). The account's whitelist is checked first; only
 * a whitelisted account may open the section. This build has no camera, so the code's text is pasted into
 * the field, as a scanner would hand it over.
 */
@RouteUri("//course/detail/preview")
class SectionPreviewScanActivity : AppCompatActivity() {

    private val viewModel by lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(
            SectionPreviewViewModel::class.java,
            SectionPreviewState::class.java,
            ActivityViewModelContext(this, null),
            SectionPreviewViewModel::class.java.name
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_course_detail_section_preview)
        val status = findViewById<TextView>(R.id.tvSectionPreviewStatus)
        val open = findViewById<Button>(R.id.btnSectionPreviewOpen)
        open.isEnabled = false
        viewModel.selectSubscribe(this, SectionPreviewState::IsInWhitelist) { allowed ->
            open.isEnabled = allowed == true
            status.setText(
                when (allowed) {
                    true -> R.string.er_course_detail_section_preview_allowed
                    false -> R.string.er_course_detail_section_preview_denied
                    null -> R.string.er_course_detail_section_preview_checking
                }
            )
        }
        open.setOnClickListener { openSection(findViewById<EditText>(R.id.etSectionPreviewCode).text.toString()) }
        viewModel.getTag2()
    }

    /** Opens the section the code names as its module (the lesson screen reads these extras). */
    private fun openSection(code: String) {
        val params = try {
            Gson().fromJson(code, SectionPreviewParams::class.java)
        } catch (e: RuntimeException) {
            null
        }
        if (params == null) {
            showToastResId(R.string.er_course_detail_section_preview_bad_code)
            return
        }
        Router.buildRoute(this, "//course/detail/interaction")
            .withParam("class_id", params.classId)
            .withParam("lesson_id", params.lessonId)
            .withParam("module_type", params.moduleType)
            .withParam("resource_key", params.resourceKey)
            .withParam("resource_package_url", params.resourceUri)
            .open()
    }
}
