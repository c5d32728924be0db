/*
 * Base class for live activities. In onCreate it builds a CommonPageModel from intent extras,
 * records the class id, lesson id and class index in LiveSessionStore, and tracks module args when
 * present. Only then does it call the subclass hooks. On each window focus change it reapplies
 * fullscreen immersive flags and, on Android P and later, lets content draw into the display
 * cutout.
 */
package com.bytedance.minddance.android.live.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.live.LiveSessionStore
import com.bytedance.minddance.android.live.api.track.LiveEventTracker
import com.bytedance.minddance.android.ui.base.BaseActivity
import kotlin.collections.h

abstract class BaseLiveActivity : BaseActivity() {
  val simpleClassName: String = this.javaClass.simpleName

  // Hooks for subclasses, called in this order at the end of onCreate.
  open fun setupViews() {

  }
  open fun loadData() {

  }
  open fun bindListeners() {

  }
  /**
   * Assigned in onCreate before the hooks run, so hooks may read it; reading it before onCreate
   * throws UninitializedPropertyAccessException.
   */
  lateinit var commonPageModel: CommonPageModel

  override fun isImmersiveEnabled(): Boolean {
    return false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before setupViews, loadData and bindListeners, which may depend on the model and
    // the saved session values.
    commonPageModel = createPageModel(intent)

    trackModuleArgs(intent)

    setupViews()
    loadData()
    bindListeners()
  }

  /**
   * Runs on focus gain and on focus loss, so the flags are reapplied each time focus changes.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    val window = window
    hideSystemUi(window)
  }

  private fun hideSystemUi(window: Window) {
    val decorView = window.decorView
    // IMMERSIVE_STICKY lets bars reappear briefly after a swipe and hide again. The LAYOUT_* flags
    // keep the content laid out as if the bars were hidden, so it does not shift when they show.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN

    // layoutInDisplayCutoutMode exists only from API 28, hence the version check.
    if (supportsDisplayCutout()) {
      val layoutParams = window.attributes
      layoutParams.layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
      // Reassigning attributes is what makes the window apply the changed cutout mode.
      window.attributes = layoutParams
    }
  }

  private fun supportsDisplayCutout(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
  }

  private fun createPageModel(intent: Intent): CommonPageModel {
    // Missing extras fall back to defaults: ids become "", ints become 0, and the class index
    // becomes 1. The key "class_Index" is case-sensitive and must match the sender.
    val classId = intent.getStringExtra("class_id") ?: ""
    val moduleSeqNo = intent.getIntExtra("module_seq_no", 0)
    val moduleType = intent.getIntExtra("module_type", 0)
    val classFinished = intent.getBooleanExtra("class_finished", false)
    val resourceKey = intent.getStringExtra("resource_key")
    val resourcePackageUrl = intent.getStringExtra("resource_package_url")
    val lessonId = intent.getStringExtra("lesson_id") ?: ""
    val classStudyUuid = intent.getStringExtra("class_study_uuid") ?: ""
    val overQuestionIds = intent.getStringArrayExtra("over_question_ids")
    val classIndex = intent.getIntExtra("class_Index", 1)

    // These values are overwritten each time a live activity is created, so the most recently
    // opened class wins.
    LiveSessionStore.LiveSessionManager.saveClassId(classId)
    LiveSessionStore.LiveSessionManager.saveLessonId(lessonId)
    LiveSessionStore.LiveSessionManager.saveClassIndex(classIndex)

    return CommonPageModel(
        classId,
        moduleSeqNo,
        moduleType,
        resourceKey,
        resourcePackageUrl,
        lessonId,
        classStudyUuid,
        overQuestionIds?.let { h.a(it) },
        true
    )
  }

  /**
   * Nothing is tracked when the intent has no "module_args" parcelable.
   */
  private fun trackModuleArgs(intent: Intent) {
    val args = intent.getParcelableExtra<CourseModuleArgs>("module_args")

    // Same key and default as in createPageModel: an index of 1, or a missing one, maps to
    // "live_session_1", and any other value, such as 2, maps to "live_session_2".
    val classIndex = intent.getIntExtra("class_Index", 1)

    if (args != null) {
      LiveEventTracker.trackModule(
          args.classId,
          args.lessonId,
          args.moduleSeqNo,
          args.sessionType,
          2,
          if (classIndex == 1) "live_session_1" else "live_session_2",
          args.unitIndex,
          args.dayIndex,
          args.chapterId,
          args.microId,
          args.missionType
      )
    }
  }


}
