/*
 * Runs an abstract activity for an interactive course module, which subclasses fill in. It reads
 * intent extras into a CommonPageModel and hands the result to the subclass hooks in a fixed
 * order, then subscribes to the module-finish request held in the shared view model. When that
 * request succeeds, the activity marks the module finished, reports it and preloads the report
 * page. It shows a settlement panel that leads to restart, next module or back. While the finish
 * upload is still pending, the panel's actions instead open a dialog that waits, gives up or
 * retries.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.er.course.finish.CourseTracker
import com.bytedance.minddance.android.er.course.interaction.api.model.EnterModuleEvent
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTrackingInfo
import com.bytedance.minddance.android.er.course.interaction.resources.LottieRawMapping
import com.bytedance.minddance.android.er.course.interaction.resources.LottieResources
import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import com.bytedance.minddance.android.er.course.interaction.util.InteractionHelper
import com.bytedance.minddance.android.er.course.interaction.viewmodule.InteractionClassViewModel
import com.bytedance.minddance.android.er.course.interaction.widget.CommonSettlementViewGroup
import com.bytedance.minddance.android.er.course.interaction.widget.QuitView
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.minddance.android.er.platform.api.ErAudioDelegate
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.events.ExamReporter
import com.bytedance.minddance.android.gecko.preload.helper.WebDataPreloadDelegate
import com.bytedance.minddance.android.gecko.preload.store.H5Entry
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.bytedance.minddance.android.service.course.ClassDelegate
import com.bytedance.minddance.android.ui.util.ImmersiveHelper
import com.bytedance.minddance.android.ui.widget.dialog.CommonAlertDialog
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ss.android.article.base.json.JsonBuilder
import com.bytedance.minddance.android.common.toast.showToastText
import org.json.JSONObject
import java.util.UUID
import kotlin.Pair

/**
 * for interaction detail home
 */
abstract class BaseInteractionClass : BaseDetailActivity() {

    var quitView: QuitView? = null
    /**
     * Stays null until the first showSettlementView call inflates the stub, and showFinishRemind
     * reads its visibility to tell whether the settlement stage has been reached.
     */
    private var settlementView: CommonSettlementViewGroup? = null
    /**
     * Wall-clock millis, taken only after every onCreate hook has run.
     */
    var classStartTime: Long = 0
    /**
     * Holds at most one of the two upload dialogs: each show dismisses the previous one, and each
     * dialog callback clears this reference.
     */
    private var uploadDialog: CommonAlertDialog? = null
    /**
     * Filled from the "class_detail" extra during parsing, and stays null when that extra is
     * absent.
     */
    var classDetail: Pb_Service.ClassDetail? = null

    /**
     * 子类可选实现
     */
    open fun onRestartClicked() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnabled(false)
        InteractionHelper.init(this)
        // Parsing must come first, because the model and the finished flag feed every step below
        // it.
        val (model, isClassFinished) = parseCommonPageModel(intent)
        dispatchModuleArgs(intent)
        // Subclasses learn the module type before they receive the model, and the subscription is
        // made only after both hooks have run.
        onModuleSeqChanged(model.moduleType)
        onModuleDataLoaded(model to isClassFinished)
        subscribeData(model)
        classStartTime = System.currentTimeMillis()
    }

    open fun useDefaultTransition(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // Forwards page visibility to the callback only when one is set, and resume mirrors this.
        callback?.notifyPageInvisible()
    }

    override fun onResume() {
        super.onResume()
        callback?.notifyPageVisible()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Full screen is applied again on every focus change, both gained and lost.
        ImmersiveHelper.applyFullScreen(window)
    }

    /**
     * 订阅ViewModel以处理事件
     */
    open fun subscribeData(model: CommonPageModel) {
        // The subscription id joins a fresh random UUID with the class name, so each call
        // registers a distinct id. On failure, loading is hidden and the retry dialog is offered.
        viewModel.asyncSubscribe(this, InteractionClassState::moduleFinisRequest, UniqueOnly(UUID.randomUUID().toString() + "_" + javaClass.name), onFail = {
            hideLoading()
            showDataUploadRetryDialog()
            MLogger.logWarn(simpleName, "moduleFinisRequest error $it")
        }) { ret ->
            MLogger.logDebug(simpleName, "InteractionClassState::moduleFinisRequest ${GsonUtils2.toJson(ret)}")
            hideLoading()
            // Only module types 144 and 148 also report the whole class as finished.
            if (isLittleOrLiveModule()) {
                MLogger.logDebug(simpleName, "InteractionClassState::moduleFinisRequest isLittleOrLiveModule ")
                ClassDelegate.classFinish()
            }
            // finishRequestSuccess gates the Next button and showFinishRemind, so it must be set
            // before the user can act on the panel.
            viewModel.setModuleFinished(true)
            viewModel.setFinishRequestSuccess(true)
            // For a practice module (type 146) this second showSettlementView call now carries
            // stars, so it renders the result and does not request the finish again.
            if (isPracticeModule()) {
                showSettlementView(true, ret.data.stars)
            }
            preloadH5Data(model)
            withState(viewModel) {
                // Builds a FinishModuleSingle from the current state so that CourseTracker can
                // drop its record of this module.
                val reportFinishModuleRequest = Pb_Service.FinishModuleSingle()
                reportFinishModuleRequest.classId = it.commonPageModel.classId
                reportFinishModuleRequest.classStudyUuid = it.commonPageModel.classStudyUUID
                reportFinishModuleRequest.lessonId = it.commonPageModel.lessonId
                reportFinishModuleRequest.moduleType = it.commonPageModel.moduleType
                reportFinishModuleRequest.seqNum = it.commonPageModel.moduleSeqNo
                CourseTracker.removeFinishModule(reportFinishModuleRequest)
            }
        }
    }

    private fun preloadH5Data(model: CommonPageModel) {
        // Does nothing when no preload entry is stored under "courseReport".
        val preloadInfo = WebPreloadStore.instance.getPreloadInfoByBusinessId("courseReport")
        if (preloadInfo != null) {
            MLogger.logDebug("WebPreload_report", "preloadH5Data getPreloadInfoByBusinessId ")
            WebDataPreloadDelegate.postMessage(H5Entry(preloadInfo, buildPreloadParams(model)))
        }
    }

    private fun buildPreloadParams(model: CommonPageModel): JSONObject {
        return JsonBuilder().apply {
            put("class_id", model.classId)
            put("lesson_id", model.lessonId)
            // A missing student uid is sent as an empty string, not as null.
            put("student_id", UserInfoDelegate.getStudentUid() ?: "")
        }.json
    }

    abstract fun onModuleSeqChanged(moduleType: Int)

    abstract fun onModuleDataLoaded(pair: Pair<CommonPageModel, Boolean>)

    /**
     * 交互题传递的参数
     */
    private fun parseCommonPageModel(intent: Intent): Pair<CommonPageModel, Boolean> {
        // Missing string extras become "" and missing numbers become 0, while resourceKey,
        // packageUrl and h5Url stay nullable.
        val classId = intent.getStringExtra("class_id") ?: ""
        val moduleSeqNo = intent.getIntExtra("module_seq_no", 0)
        val moduleType = intent.getIntExtra("module_type", 0)
        val isClassFinished = intent.getBooleanExtra("class_finished", false)
        val resourceKey = intent.getStringExtra("resource_key")
        val packageUrl = intent.getStringExtra("resource_package_url")
        val lessonId = intent.getStringExtra("lesson_id") ?: ""
        val uuid = intent.getStringExtra("class_study_uuid") ?: ""
        // The array is converted to a list, or passed on as null when absent.
        val overIds = intent.getStringArrayExtra("over_question_ids")
        val h5Url = intent.getStringExtra("h5_url")
        val model = CommonPageModel(classId, moduleSeqNo, moduleType, resourceKey, packageUrl, lessonId,
                uuid, overIds?.toList(), h5Url = h5Url)
        // The cast is nullable, so a missing extra gives null, but an extra of another type throws
        // ClassCastException.
        classDetail = intent.getSerializableExtra("class_detail") as Pb_Service.ClassDetail?
        return model to isClassFinished
    }

    private fun dispatchModuleArgs(intent: Intent) {
        // When "module_args" is absent, neither tracker receives course info.
        val args = intent.getParcelableExtra<CourseModuleArgs>("module_args")
        args?.let {
            CourseTrackingInfo.setCourseInfo(it.title, it.classId, it.packageType, it.missionType,
                    it.stepType, it.stepStatus, it.classStatus, it.unit, it.days, it.week, it.level)
            ExamReporter.setQuestionInfo(it.title, it.classId, it.packageType, it.missionType,
                    it.stepType, it.stepStatus, it.classStatus, it.unit, it.days, it.week, it.level)
        }
    }

    /**
     * Returns false without touching the view when either the folder lookup or the name lookup is
     * null. Sound plays only when a raw id is mapped, but the method returns true either way.
     */
    fun loadInteractionAnimation(view: LottieAnimationView, type: Int): Boolean {
        val folder = LottieResources.getImagesFolder(type)
        val name = LottieResources.getJsonName(type)
        if (folder == null || name == null) {
            return false
        }
        view.setImageAssetsFolder(folder)
        view.setAnimation(name)
        view.playAnimation()
        LottieRawMapping.getRawId(type)?.let { rawId -> ErAudioDelegate.playAudio(rawId, false, null) }
        return true
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Not_Allow_findViewById_Invoked_In_UI")
    fun showSettlementView(classFinish: Boolean = false, star: Int? = null) {
        MLogger.logDebug(simpleName, "showSettlementView $classFinish $star")
        withState(viewModel) {
            // Tracking is skipped only for the first practice call, which has no star yet.
            // Example: a practice module with star=null skips it, and the same module with star=2
            // ends the report and reports the star.
            if ((isPracticeModule() && star == null).not()) {
                CourseTrackingInfo.endReport("finish")
                if (isPracticeModule()) {
                    CourseTrackingInfo.reportWithStep(star)
                } else {
                    CourseTrackingInfo.setLessonId(it.commonPageModel.lessonId.toIntOrNull())
                }
            }
        }
        // A ViewStub can be inflated once, so the listeners below are attached only on first use.
        if (settlementView == null) {
            settlementView = findViewById<ViewStub>(R.id.courseDetailVsSettlementView).inflate() as CommonSettlementViewGroup
            settlementView?.onClickRestart = View.OnClickListener {
                // Restart is blocked while the upload reminder is showing. After 500 ms the panel
                // is hidden and the button re-enabled, but the panel itself stays disabled until
                // the next show sets it again.
                if (!showFinishRemind()) {
                    settlementView?.isEnabled = false
                    it.isEnabled = false
                    onRestartClicked()
                    runDelayed(500) {
                        settlementView?.let { view -> ViewUtils.hideGone(view) }
                        it.isEnabled = true
                    }
                }
            }
            // Posts EnterNextModule, passing the auto flag through, only after the finish request
            // has succeeded. Otherwise it shows the still-uploading toast.
            settlementView?.onClickNext = { _, auto ->
                withState(viewModel) {
                    if (it.finishRequestSuccess) {
                        LiveEventBus.get<EnterModuleEvent>("EnterNextModule").post(
                                EnterModuleEvent(this@BaseInteractionClass, it.commonPageModel.moduleType,
                                        it.commonPageModel.classId, true, auto)
                        )
                    } else {
                        showToastText(getString(R.string.er_course_interaction_data_uploading))
                    }
                }
            }
            // Back returns RESULT_OK, unless the upload reminder intercepts it.
            settlementView?.onClickBack = (object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!showFinishRemind()) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            })
        }
        settlementView?.isEnabled = true
        settlementView?.visibility = View.VISIBLE
        withState(viewModel) {
            // Practice without stars shows the plain background, hides the stars and requests the
            // finish. The success handler then calls back in with the stars.
            if (isPracticeModule() && star == null) {
                settlementView?.background = getDrawable(R.drawable.er_course_interaction_bg_settlement_view_group_practice)
                settlementView?.hideSettlementStar()
                viewModel.finishModule()
            } else {
                settlementView?.background = getDrawable(R.drawable.er_course_interaction_bg_settlement_view_group)
                val isLiveNumberGuide = it.commonPageModel.moduleType == 148
                // Clamps the stars to 0..3, so 5 becomes 3 and -1 becomes 0. A resulting 0 is
                // hidden (null) except for module type 148.
                var shownStar = star?.coerceAtLeast(0)?.coerceAtMost(3)
                if (!isLiveNumberGuide && shownStar == 0) {
                    shownStar = null
                }
                settlementView?.renderResult(classFinish, shownStar, isLiveNumberGuide)
                // Practice modules reach this branch only after their finish request has
                // succeeded, so they are not sent again.
                if (!isPracticeModule()) {
                    viewModel.finishModule()
                }
            }
        }
    }

    /**
     * Returns true, and opens the dialog, only while the panel is visible and the finish has not
     * yet succeeded. Callers use a true result to cancel their own action.
     */
    fun showFinishRemind(): Boolean {
        var showRemind = false
        withState(viewModel) {
            if (settlementView?.visibility == View.VISIBLE && !it.finishRequestSuccess) {
                showDataUploadDialog()
                showRemind = true
            }
        }
        return showRemind
    }

    /**
     * Reads the module type synchronously from the view-model state and compares it with 146. The
     * two checks below work the same way.
     */
    private fun isPracticeModule(): Boolean {
        var result = false
        withState(viewModel) {
            if (it.commonPageModel.moduleType == 146) {
                result = true
            }
        }
        return result
    }

    protected fun isLittleOrLiveModule(): Boolean {
        var result = false
        withState(viewModel) {
            if (it.commonPageModel.moduleType == 144 || it.commonPageModel.moduleType == 148) {
                result = true
            }
        }
        return result
    }

    private fun isLittleLecturerModule(): Boolean {
        var result = false
        withState(viewModel) {
            if (it.commonPageModel.moduleType == 144) {
                result = true
            }
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the panel's state and refetches the user info (with true), after the base class
        // has been destroyed.
        settlementView?.clearState()
        UserInfoDelegate.fetchUserInfo(true)
    }

    /**
     * Replaces any open upload dialog. When its callback reports true the activity finishes, and
     * either way the reference is cleared.
     */
    private fun showDataUploadDialog() {
        uploadDialog?.dismiss()
        uploadDialog = CommonAlertDialog(this, getString(R.string.er_course_interaction_data_upload_title),
                getString(R.string.er_course_interaction_data_upload_content),
                getString(R.string.er_course_interaction_data_upload_wait),
                getString(R.string.er_course_interaction_data_upload_abandon),
                iconResId = -1) {
            if (it == true) {
                finish()
            }
            uploadDialog = null
        }
        uploadDialog?.show()
    }

    private fun showDataUploadRetryDialog() {
        uploadDialog?.dismiss()
        // For the retry dialog, true sends the finish request again and any other answer closes
        // the activity.
        uploadDialog = CommonAlertDialog(this, getString(R.string.er_course_interaction_data_fail_title),
                getString(R.string.er_course_interaction_data_fail_content),
                getString(R.string.er_course_interaction_data_fail_cancel),
                getString(R.string.er_course_interaction_data_fail_retry),
                iconResId = -1) {
            if (it == true) {
                viewModel.finishModule()
            } else {
                finish()
            }
            uploadDialog = null
        }
        uploadDialog?.show()
    }

    /**
     * Created lazily and tied to the activity's lifecycle. It is keyed by the view-model class
     * name and built with the "mvrx:arg" extra, so hooks called from onCreate can already read it.
     */
    val viewModel: InteractionClassViewModel by lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(InteractionClassViewModel::class.java, InteractionClassState::class.java, ActivityViewModelContext(this, intent.extras?.get("mvrx:arg")), InteractionClassViewModel::class.java.name)
    }
}
