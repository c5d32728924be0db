/*
 * Opens the course report for a class and lesson. openCourseReport drops repeat or overlapping
 * calls, then fetches class details off the main thread. A reply goes to ReportResponseConsumer,
 * which calls jumpToCourseReport to build the report URL and route to the report page. A failure
 * goes to ErrorToastConsumer. The loading flag is shared state: it is set here and cleared by
 * whichever consumer ends the request.
 */
package com.bytedance.minddance.android.er.course.detail

import android.annotation.SuppressLint
import android.net.Uri
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.corner.ClickDebouncer
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.bytedance.minddance.android.service.course.ICourseService
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekScheduler
import java.util.concurrent.atomic.AtomicBoolean

object CourseServiceImpl : ICourseService {

    val quickClickHelper = ClickDebouncer("CourseServiceImpl")
    /**
     * Set on the calling thread here and cleared on the main thread by the consumers.
     */
    val loading = AtomicBoolean(false)

    @SuppressLint("CheckResult")
    @Suppress("UNCHECKED_CAST")
    override fun openCourseReport(classId: String, lessonId: String, enterType: String, onEnd: (Boolean) -> Unit) {
        MLogger.logDebug(TAG, "openCourseReport classId=$classId lessonId=$lessonId")
        // onEnd always gets true right away, before the guard below. It therefore does not tell
        // whether a request started or whether the report opened.
        onEnd.invoke(true)
        // A tap the debouncer judges duplicate, or any call while a request is pending, returns
        // without further work.
        if (quickClickHelper.isDuplicate() || loading.get()) return
        loading.set(true)

        val request = Pb_Service.GetClassDetailRequest().apply {
            this.classId = classId
            this.lessonId = lessonId
            this.isOpen = false
        }
        // retry(3) resubscribes up to three times after a failure, so at most four attempts run
        // before ErrorToastConsumer sees the error. The request runs on the io scheduler, and both
        // consumers run on main.
        Pb_Service.getClassDetail(request).retry(3)
            .subscribeOn(PrekScheduler.io())
            .observeOn(PrekScheduler.main())
            .subscribe(ReportResponseConsumer(enterType), ErrorToastConsumer)
    }

    @Suppress("LongParameterList")
    internal fun jumpToCourseReport(
        classId: String,
        lessonId: String,
        studentId: String,
        packageType: Int,
        missionType: Int,
        enterType: String,
        unit: Int,
        days: Int,
        week: Int,
        level: Int,
        classStatus: Int,
        star: Int,
        stepStatus: Int,
        moduleType: Int,
        lessonTitle: String,
        resourcePackageUrl: String
    ) {

        // 构建url
        val urlBuilder = StringBuffer(getReportUrl())
        // Picks the first separator. A base with no query gets "?c=42", one that already has
        // "?x=1" gets "&c=42", and every later parameter uses "&".
        if (urlBuilder.contains("?")) {
            urlBuilder.append("&c=$classId")
        } else {
            urlBuilder.append("?c=$classId")
        }
        urlBuilder.append("&l=$lessonId")
        urlBuilder.append("&s=$studentId")
        urlBuilder.append("&preloadRequest=0")
        urlBuilder.append("&package_type=$packageType")
        urlBuilder.append("&mission_type=$missionType")
        urlBuilder.append("&enter_type=$enterType")
        urlBuilder.append("&unit=$unit")
        urlBuilder.append("&days=$days")
        urlBuilder.append("&week=$week")
        urlBuilder.append("&level=$level")
        urlBuilder.append("&class_status=$classStatus")
        urlBuilder.append("&star=$star")
        urlBuilder.append("&step_status=$stepStatus")
        urlBuilder.append("&module_type=$moduleType")
        // Only the lesson title is URL-encoded; the other values are appended as they are. classId
        // is sent twice, as c and as classId.
        urlBuilder.append("&lesson_title=${Uri.encode(lessonTitle)}")
        urlBuilder.append("&classId=$classId")
        // Falls back to 1 when there is no parent info or its pay status is null.
        urlBuilder.append("&user_type=${UserInfoDelegate.getParentInfo()?.getPayStatus() ?: 1}")
        urlBuilder.append("&active_type=${if (ErAppConfigDelegate.isFirstUse) "first_active" else "no_first_active"}")
        MLogger.logDebug(TAG, "jumpToCourseReport url=$urlBuilder")

        val handler = i.a(AppConfigDelegate.getApplication(), "//course/learn_report")
        handler.a("url", urlBuilder.toString())
        handler.a("bar_type", 2)
        // Passes an empty string when no preload channel is registered for the courseReport
        // business id.
        handler.a("ies_offline_channel",
            WebPreloadStore.instance.getChannelByBusinessId("courseReport") ?: "")
        handler.a("always_show_web_view", true)
        handler.a("enter_type", enterType)

        // 打开课程报告
        handler.a()
    }

    private fun getReportUrl(): String {
        // 优先获取预下载url
        val remoteUrl =
            WebPreloadStore.instance.getUrlByBusinessId("courseReport")
        // 降级到本地的url
        return remoteUrl ?: "https://course.example/erh5/course-report/"
    }

    /**
     * Returns the singleton itself as the implementation for the ServiceImplFactory lookup.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst() = this

    const val TAG = "CourseServiceImpl"
}
