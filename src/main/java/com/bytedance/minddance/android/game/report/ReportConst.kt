/*
 * Keeps report data for the current course session in one mutable singleton that any caller can
 * read or overwrite. setLinkInfo fills most of the lesson fields in one call and stamps loadTime.
 * Single fields such as timestamps, progress and pageTitle are set one by one. scheduleFlagReset
 * raises a pending start or end flag and clears it again in a coroutine 5 seconds later.
 * pageTitle, classState and coursePageState have setters that call PatchProxy first and skip the
 * assignment when it reports isSupported.
 */
package com.bytedance.minddance.android.game.report

import com.bytedance.minddance.android.common.utils.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ReportConst {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**课程开始时间戳*/
    var startTimeMs: Long = 0

    /**
     * 课程结束时间戳
     */
    var endTimeMs: Long = 0L

    /**
     * 课程相对于用户的编号
     */
    var courseIndex: Int = 0

    /**
     * 总课程数
     */
    var lessonCount: Int = 0

    /**
     * 当前课程日期
     */
    var moduleIndex: Int = 0

    /**暂停间隔时间*/
    var pauseTime: Long = 0

    /**课程完成度*/
    var courseProgress: Int? = null

    /**课程结束状态*/
    var extraCode: Int? = null

    /**课程结束提示*/
    var extraMessage: String? = null

    /**课程加载完成时间*/
    var loadTime: Long = 0

    /**课程发送时间*/
    var reportTime: Long = 0

    /**
     * startGame和endGame是否一一对应
     */
    var isLinkActive = false

    /**
     * isStart picks which flag is raised: true for pendingStartFlag, false for pendingEndFlag;
     * this method never touches the other flag.
     */
    fun scheduleFlagReset(isStart: Boolean) {
        if (PatchProxy.proxy(arrayOf(isStart), this,
                changeQuickRedirect, false, 3125).isSupported) return

        if (isStart){
            pendingStartFlag = true
            // GlobalScope is not tied to any screen, so the reset still runs 5000 ms later after
            // the caller is gone; the call itself returns at once.
            GlobalScope.launch {
                delay(5000)
                pendingStartFlag = false
            }
        }else{
            pendingEndFlag = true
            GlobalScope.launch {
                delay(5000)
                pendingEndFlag = false
            }
        }
    }

    /**
     * startGame是否已发送
     */
    var pendingStartFlag = false

    /**
     * endGame是否已发送
     */
    var pendingEndFlag = false

    /**
     * 是否已进入课程
     */
    var isCourseReady = false

    /**
     * 话题类型
     */
    var linkType = ""

    /**
     * 标题
     */
    var pageTitle = ""
        set(value) {
            // When PatchProxy reports isSupported, the field keeps its old value.
            if (PatchProxy.proxy(arrayOf<Any>(value), this,
                    changeQuickRedirect, false, 3120).isSupported) return

            field = value
        }

    /**
     * 副标题
     */
    var subTitle = ""
    var classId = ""
    var lessonId = ""
    var classState = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this,
                    changeQuickRedirect, false, 3122).isSupported) return

            field = value
        }
    var moduleId = ""
    var lessonName = ""

    /**
     * The doubled-letter parameter names avoid clashing with the property names; the other
     * parameters use this. to tell property and parameter apart.
     */
    fun setLinkInfo(
        classId: String,
        lessonId: String,
        moduleId: String,
        linkType: String,
        lessonName: String,
        subTitle: String,
        lessonCountt: Int,
        moduleIndexx: Int,
        extraCodee: Int?,
        extraMessagee: String?,
    ) {
        // When PatchProxy reports isSupported, no field is changed and loadTime is not stamped.
        if (PatchProxy.proxy(arrayOf(classId, lessonId, moduleId, linkType, lessonName, subTitle, lessonCountt, moduleIndexx, extraCodee, extraMessagee), this,
                changeQuickRedirect, false, 3124).isSupported) return

        this.classId = classId
        this.lessonId = lessonId
        this.moduleId = moduleId
        this.linkType = linkType
        this.lessonName = lessonName
        this.subTitle = subTitle
        this.lessonCount = lessonCountt
        this.moduleIndex = moduleIndexx
        this.extraCode = extraCodee
        this.extraMessage = extraMessagee
        // Wall-clock time in milliseconds at the moment the link info is stored.
        this.loadTime = System.currentTimeMillis()

        LogUtils.log("link_type", "link_type=$linkType")
    }

    /**
     * 课程页面状态
     */
    @ReportConst.CoursePageState
    var coursePageState: String = CoursePageState.COURSE
        set(state) {
            if (PatchProxy.proxy(arrayOf<Any>(state), this,
                    changeQuickRedirect, false, 3127).isSupported) return

            field = state
        }

    /**
     * SOURCE retention keeps this annotation out of the compiled code, so it only marks intended
     * values for tools and readers.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CoursePageState {
        companion object {
            const val COURSE = "course"
        }
    }
}
