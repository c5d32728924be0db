/*
 * Base activity for live-class screens. onCreate reads the launch intent into commonPageModel and
 * the LiveRoomState globals, and reports course-module event data. It then runs the subclass hooks
 * in a fixed order (initViews, initSubscribe, initData, initListeners) and disables swipe-back.
 * The window is switched to immersive fullscreen on every focus change. Because commonPageModel is
 * set before any hook runs, subclasses can read it from their hooks.
 */
package com.bytedance.minddance.android.live.home.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.live.api.event.LiveEventHelper
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.test.LiveReadyBinder
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.dallaren.android.store.StoreFactoryDelegator

abstract class BaseLiveActivity : BaseActivity() {

    val activityName: String = this::class.java.simpleName

    lateinit var commonPageModel: CommonPageModel

    /**
     * Activity创建
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The debug observer is registered only when this boolean in the live debug store is true;
        // it defaults to false when the key is absent.
        if (StoreFactoryDelegator.getStore("er.sp.live.debug").getBoolean("project_mode_debug_live_debug_mode", false)) {
            LiveReadyBinder.registerLiveReadyObserver(this)
        }
        // This must come before the hooks: reading the lateinit commonPageModel earlier throws
        // UninitializedPropertyAccessException.
        commonPageModel = parseCommonPageModel(intent)
        reportCourseModule(intent)
        initViews()
        // initSubscribe runs after initViews and before initData, so subscriptions exist before
        // loading starts.
        initSubscribe()
        initData()
        initListeners()
        setSwipeBackEnabled(false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs on both focus gain and focus loss, so the flags are reapplied each time.
        applyFullscreen(window)
    }

    /** 设置全屏 */
    private fun applyFullscreen(window: Window) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // On API 28 and above, content may extend into the display cutout on short edges; the
        // attributes are reassigned so the window applies the changed mode.
        if (isDisplayCutoutSupported()) {
            val params: WindowManager.LayoutParams = window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }
    }

    private fun isDisplayCutoutSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    /**
     * 初始化布局View
     * */
    open fun initViews() {

    }

    /**
     * Subscribes to the view models before initData() starts loading.
     */
    open fun initSubscribe() {

    }

    /**
     * 初始化数据
     * */
    open fun initData() {

    }

    /**
     * 初始化事件
     * */
    open fun initListeners() {

    }

    /**
     * Missing extras fall back to defaults. class_id, lesson_id and class_study_uuid become empty
     * strings, while resourceKey and resourcePackageUrl stay null. The int extras default to 0,
     * except class_Index, which defaults to 1. As a side effect, the live id, lesson id (as appId)
     * and class index (as liveType) are written into LiveRoomState.
     */
    private fun parseCommonPageModel(intent: Intent): CommonPageModel {
        val liveId = intent.getStringExtra("class_id").orEmpty()
        val moduleSeqNo = intent.getIntExtra("module_seq_no", 0)
        val moduleType = intent.getIntExtra("module_type", 0)
        val classFinished = intent.getBooleanExtra("class_finished", false)
        val resourceKey = intent.getStringExtra("resource_key")
        val resourcePackageUrl = intent.getStringExtra("resource_package_url")
        val lessonId = intent.getStringExtra("lesson_id").orEmpty()
        val classStudyUUID = intent.getStringExtra("class_study_uuid").orEmpty()
        val overQuestionIds = intent.getStringArrayExtra("over_question_ids")
        val classIndex = intent.getIntExtra("class_Index",1)
        LiveRoomState.liveId = liveId
        LiveRoomState.appId = lessonId
        LiveRoomState.liveType = classIndex
        return CommonPageModel(
            classId = liveId,
            moduleSeqNo = moduleSeqNo,
            moduleType = moduleType,
            resourceKey = resourceKey,
            resourcePackageUrl = resourcePackageUrl,
            lessonId = lessonId,
            classStudyUUID = classStudyUUID,
            overQuestionIds = overQuestionIds?.toList(),
            isLive = true
        )
    }

    /**
     * Nothing is reported when the module_args parcelable is absent. Otherwise missionType 2 and
     * stepType "148" are fixed, and stage takes class_Index, which defaults to 1.
     */
    private fun reportCourseModule(intent: Intent) {
        val courseArgs = intent.getParcelableExtra<CourseModuleArgs>("module_args")
        val classIndex = intent.getIntExtra("class_Index",1)
        if (courseArgs != null) {
            LiveEventHelper.initEventData(
                classId = courseArgs.classId,
                classStatus = courseArgs.classStatus,
                title = courseArgs.title,
                packageType = courseArgs.packageType,
                missionType = 2,
                stepType = "148",
                stepStatus = courseArgs.stepStatus,
                unit = courseArgs.unit,
                days = courseArgs.days,
                week = courseArgs.week,
                level = courseArgs.level,
                stage = classIndex
            )
        }
    }

    /**
     * Immersive status bar is turned off for live screens; fullscreen is handled by
     * applyFullscreen instead.
     */
    override val isImmersiveStatusBarEnabled: Boolean
        get() = false

}
