package com.bytedance.minddance.android.er.course.interaction.api.events

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * Every method here has the same shape. Each non-null argument is copied into params under a
 * snake_case key, then one tracker event is sent. A null argument leaves its key out entirely; it
 * is never written as JSON null. When a caller passes its own params, that object is modified and
 * keeps the added keys after the call. The default creates a new JSONObject on each call, so
 * nothing carries over between calls.
 */
object CourseInteractionEventHelper {

    /**
     * This getter reads javaClass.simpleName again on every access. On this object it yields the
     * object's own class name, which is used only in the error log lines.
     */
    private val className get() = javaClass.simpleName

    /** 拖动进度条
     *
     *  @param classId 课程id
     *  @param classStatus 报名状态
     *  @param days 天数
     *  @param level 课程等级
     *  @param missionType 任务类型
     *  @param packageType 课程包类型
     *  @param percent 进度条百分比
     *  @param position 位置
     *  @param questionId 题目id
     *  @param questionIndex 题目序号
     *  @param questionType 题型
     *  @param stepStatus 步骤完成状态
     *  @param stepType 步骤类型
     *  @param title 标题
     *  @param unit 单元
     *  @param week 周
     *  @param [params] Json params
     *  @param [paramsCat] Json event params passed to the tracker
     *  @param [paramsMet] Json event params passed to the tracker
     */
    fun logClickDragProgressBar(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        percent: Int? = null,
        position: String? = null,
        questionId: Int? = null,
        questionIndex: Int? = null,
        questionType: Int? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // A non-null argument overwrites any value already in a passed-in params under the same
        // key. Keys in params that no argument covers are sent unchanged.
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            // percent is sent exactly as given. Nothing here clamps it to 0..100 or rejects
            // negative values.
            percent?.let { params.put("percent", it) }
            position?.let { params.put("position", it) }
            questionId?.let { params.put("question_id", it) }
            questionIndex?.let { params.put("question_index", it) }
            questionType?.let { params.put("question_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            // The tag is the literal "TAG" in every method, so filter logs by the message text,
            // which carries the method name. If a put throws, the remaining puts are skipped, but
            // the event below is still sent with whatever params holds so far.
            Log.e("TAG", "error in $className logClickDragProgressBar ${e.localizedMessage}")
        }
        // The tracker receives paramsCat, paramsMet, params in that order, not the declaration
        // order. Because all three are JSONObject, swapping them compiles and silently sends
        // fields in the wrong slot.
        TrackerManagerDelegator.teaTrackEvent(
            "click_drag_progress_bar", paramsCat, paramsMet, params
        )
    }

    /** 进入课程步骤
     *
     *  @param classId 课程id
     *  @param classStatus 报名状态
     *  @param days 天数
     *  @param level 课程等级
     *  @param missionType 任务类型
     *  @param packageType 课程包类型
     *  @param stepStatus 步骤完成状态
     *  @param stepType 步骤类型
     *  @param title 标题
     *  @param unit 单元
     *  @param week 周
     *  @param [params] Json params
     *  @param [paramsCat] Json event params passed to the tracker
     *  @param [paramsMet] Json event params passed to the tracker
     */
    fun logEnterCourseStep(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterCourseStep ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "enter_course_step", paramsCat, paramsMet, params
        )
    }

    /** 点击退出步骤
     *
     *  @param classId 课程id
     *  @param classStatus 报名状态
     *  @param days 天数
     *  @param leavePosition 离开位置
     *  @param level 课程等级
     *  @param missionType 任务类型
     *  @param packageType 课程包类型
     *  @param percent 进度百分比
     *  @param position 位置
     *  @param stayTime 停留时间
     *  @param stepStatus 步骤完成状态
     *  @param stepType 步骤类型
     *  @param title 标题
     *  @param unit 单元
     *  @param week 周
     *  @param [params] Json params
     *  @param [paramsCat] Json event params passed to the tracker
     *  @param [paramsMet] Json event params passed to the tracker
     */
    fun logClickCourseStepExit(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        leavePosition: String? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        percent: Int? = null,
        position: String? = null,
        stayTime: Int? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            // leave_position is a separate key from position. Both can be present in the same
            // event.
            leavePosition?.let { params.put("leave_position", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            percent?.let { params.put("percent", it) }
            position?.let { params.put("position", it) }
            // stayTime is sent as given. No unit conversion or range check happens here, so the
            // caller decides its unit.
            stayTime?.let { params.put("stay_time", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickCourseStepExit ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "click_course_step_exit", paramsCat, paramsMet, params
        )
    }

    /** 确认退出步骤
     *
     *  @param classId 课程id
     *  @param classStatus 报名状态
     *  @param days 天数
     *  @param level 课程等级
     *  @param missionType 任务类型
     *  @param packageType 课程包类型
     *  @param stepStatus 步骤完成状态
     *  @param stepType 步骤类型
     *  @param title 标题
     *  @param unit 单元
     *  @param week 周
     *  @param [params] Json params
     *  @param [paramsCat] Json event params passed to the tracker
     *  @param [paramsMet] Json event params passed to the tracker
     */
    fun logClickCourseStepExitVerify(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickCourseStepExitVerify ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "click_course_step_exit_verify", paramsCat, paramsMet, params
        )
    }

    /** 退出课程步骤
     *
     *  @param classId 课程id
     *  @param missionType 任务类型
     *  @param packageType 课程包类型
     *  @param stepStatus 步骤完成状态
     *  @param stepType 步骤类型
     *  @param title 标题
     *  @param classStatus 报名状态
     *  @param days 天数
     *  @param leavePosition 离开位置
     *  @param level 课程等级
     *  @param percent 进度百分比
     *  @param position 位置
     *  @param stayTime 停留时间
     *  @param unit 单元
     *  @param week 周
     *  @param [params] Json params
     *  @param [paramsCat] Json event params passed to the tracker
     *  @param [paramsMet] Json event params passed to the tracker
     */
    fun logQuitCourseStep(
        classId: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        leavePosition: String? = null,
        level: String? = null,
        percent: Int? = null,
        position: String? = null,
        stayTime: Int? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // Parameters here come in a different order from the sibling methods, with missionType
        // second instead of classStatus. A positional call copied from a sibling still compiles
        // but binds wrongly. For example, logQuitCourseStep("c1", 2) sets mission_type=2, not
        // class_status=2. Call it with named arguments.
        try {
            classId?.let { params.put("class_id", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            leavePosition?.let { params.put("leave_position", it) }
            level?.let { params.put("level", it) }
            // percent and stayTime are forwarded unchecked here too, as in logClickCourseStepExit.
            percent?.let { params.put("percent", it) }
            position?.let { params.put("position", it) }
            stayTime?.let { params.put("stay_time", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logQuitCourseStep ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "quit_course_step", paramsCat, paramsMet, params
        )
    }

    /** 进入课程步骤结算页
     *
     *  @param classId 课程id
     *  @param classStatus 报名状态
     *  @param days 天数
     *  @param level 课程等级
     *  @param missionType 任务类型
     *  @param packageType 课程包类型
     *  @param starCount 获得的星星数
     *  @param stepStatus 步骤完成状态
     *  @param stepType 步骤类型
     *  @param title 标题
     *  @param unit 单元
     *  @param week 周
     *  @param [params] Json params
     *  @param [paramsCat] Json event params passed to the tracker
     *  @param [paramsMet] Json event params passed to the tracker
     */
    fun logEnterCourseStepSettlement(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        starCount: Int? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            // The key is "star_cnt", not "star_count", so a search for the parameter name will not
            // find it in event data.
            starCount?.let { params.put("star_cnt", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterCourseStepSettlement ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "enter_course_step_settlement", paramsCat, paramsMet, params
        )
    }

    /** 点击课程步骤结算页按钮
     *
     *  @param buttonName 按钮名称
     *  @param classId 课程id
     *  @param classStatus 报名状态
     *  @param days 天数
     *  @param level 课程等级
     *  @param missionType 任务类型
     *  @param packageType 课程包类型
     *  @param stepStatus 步骤完成状态
     *  @param stepType 步骤类型
     *  @param title 标题
     *  @param unit 单元
     *  @param week 周
     *  @param [params] Json params
     *  @param [paramsCat] Json event params passed to the tracker
     *  @param [paramsMet] Json event params passed to the tracker
     */
    fun logClickCourseStepSettlement(
        buttonName: String? = null,
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            // button_name is added only when buttonName is non-null, so a settlement click with no
            // name reaches the tracker without that key.
            buttonName?.let { params.put("button_name", it) }
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickCourseStepSettlement ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "click_course_step_settlement", paramsCat, paramsMet, params
        )
    }

    /** 点击拖拽的播放/暂停按钮
     *
     *  @param buttonName 按钮名称
     *  @param classId 课程id
     *  @param classStatus 报名状态
     *  @param days 天数
     *  @param level 课程等级
     *  @param missionType 任务类型
     *  @param packageType 课程包类型
     *  @param recordType 记录类型
     *  @param stepStatus 步骤完成状态
     *  @param stepType 步骤类型
     *  @param title 标题
     *  @param unit 单元
     *  @param week 周
     *  @param [params] Json params
     *  @param [paramsCat] Json event params passed to the tracker
     *  @param [paramsMet] Json event params passed to the tracker
     */
    fun logClickDragPlayPause(
        buttonName: String? = null,
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        recordType: String? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            buttonName?.let { params.put("button_name", it) }
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            // record_type is the only key that logClickDragPlayPause adds beyond the fields shared
            // with the other step events.
            recordType?.let { params.put("record_type", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickDragPlayPause ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent(
            "click_drag_play_pause", paramsCat, paramsMet, params
        )
    }
}
