/*
 * Holds the current course step's context in process-wide mutable state and stamps it onto each
 * log call to CourseInteractionEventHelper. Callers fill the context with setCourseInfo,
 * setLessonId and setProgress, then send events, and each report method passes the stored fields
 * along with its own arguments. startReport and endReport form a pair guarded by reportPending, so
 * a quit event is logged at most once per enter event. Every proxied method returns early when
 * PatchProxy reports the call as supported.
 */
package com.bytedance.minddance.android.er.course.interaction.api.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CourseTrackingInfo {
  /**
   * These are nullable and set apart from setCourseInfo; they serve only as fallbacks when
   * reportWithOverrides or endReport get no progress or lessonId.
   */
  private var lessonId: Int? = 0
  private var progress: Int? = 0
  private var title: String = ""
  private var classId: String = ""
  private var packageType = ""
  /**
   * These defaults stand until setCourseInfo runs, so reports sent before it carry them.
   */
  private var courseType = 1
  private var stepType: String = ""
  private var step = 1
  private var classStatus = 10001
  private var unit = "0"
  private var unitIndex = 0 // 单元的索引
  private var lessonIndex = 0 // 点位的索引
  private var level = "1"
  /**
   * startReport sets this and endReport clears it; endReport logs nothing while it is false,
   * including before the first startReport.
   */
  private var reportPending = false

  fun setLessonId(id: Int?) {
    this.lessonId = id
  }

  fun setProgress(progress: Int?) {
    this.progress = progress
  }

  /**
   * Overwrites all eleven course fields in one call and leaves lessonId, progress and
   * reportPending untouched.
   */
  fun setCourseInfo(
    title: String,
    classId: String,
    packageType: String,
    courseType: Int,
    stepType: String,
    step: Int,
    classStatus: Int,
    unit: String,
    unitIndex: Int,
    lessonIndex: Int,
    level: String
  ) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(
                title, classId, packageType, courseType, stepType, step, classStatus,
                unit, unitIndex, lessonIndex, level
            ),
            this, changeQuickRedirect, false, 4199
        ).isSupported
    ) {
      return
    } else {
      this.title = title
      this.classId = classId
      this.packageType = packageType
      this.courseType = courseType
      this.stepType = stepType
      this.step = step
      this.classStatus = classStatus
      this.unit = unit
      this.unitIndex = unitIndex
      this.lessonIndex = lessonIndex
      this.level = level
    }
  }

  fun startReport() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4200).isSupported) {
      return
    } else {
      // The flag is raised before logging, so it stays set even if the log call throws.
      reportPending = true
      CourseInteractionEventHelper.logEnterCourseStep(
          classId, classStatus, unitIndex, level,
          courseType, packageType, step, stepType, title, unit, lessonIndex
      )
    }
  }

  fun reportWithStep(step: Int? = null) {
    if (PatchProxy.proxy(arrayOf<Any?>(step), this, changeQuickRedirect, false, 4201).isSupported) {
      return
    } else {
      // The step argument, which may be null, and the stored step are both sent, in that order.
      CourseInteractionEventHelper.logEnterCourseStepSettlement(
          classId, classStatus, unitIndex, level, courseType, packageType,
          step, this.step, stepType, title, unit, lessonIndex
      )
    }
  }

  fun reportWithOverrides(
    pageName: String? = null,
    progress: Int? = null,
    lessonId: String? = null,
    lessonIndex: Int? = null,
  ) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(pageName, progress, lessonId, lessonIndex),
            this, changeQuickRedirect, false, 4203
        ).isSupported
    ) {
      return
    } else {
      // Each override wins when non-null, otherwise the stored value is used. With stored progress
      // 40 and lessonId 12, a call with only pageName sends progress 40 and lessonId "12". The
      // lessonIndex argument is sent beside the stored lessonIndex, not in its place.
      CourseInteractionEventHelper.logClickCourseStepExit(
          classId, classStatus, unitIndex, pageName, level, courseType, packageType,
          progress ?: this.progress,
          lessonId ?: this.lessonId?.toString(),
          lessonIndex, step, stepType, title, unit, this.lessonIndex
      )
    }
  }

  fun reportCurrent() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4205).isSupported) {
      return
    } else {
      CourseInteractionEventHelper.logClickCourseStepExitVerify(
          classId, classStatus, unitIndex, level,
          courseType, packageType, step, stepType, title, unit, lessonIndex
      )
    }
  }

  fun endReport(
    pageName: String? = null,
    progress: Int? = null,
    lessonId: String? = null,
    lessonIndex: Int? = null,
  ) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(pageName, progress, lessonId, lessonIndex),
            this, changeQuickRedirect, false, 4206
        ).isSupported
    ) {
      return
    } else {
      // A second endReport without a new startReport returns here, so the quit event is not logged
      // twice.
      if (!reportPending) {
        return
      }
      reportPending = false
      CourseInteractionEventHelper.logQuitCourseStep(
          classId, courseType, packageType, step, stepType, title, classStatus,
          unitIndex, pageName, level, progress ?: this.progress,
          lessonId ?: this.lessonId?.toString(),
          lessonIndex, unit, this.lessonIndex
      )
    }
  }

  fun reportWithTitle(pageName: String? = null) {
    if (PatchProxy.proxy(arrayOf<Any?>(pageName), this, changeQuickRedirect, false, 4208).isSupported) {
      return
    } else {
      CourseInteractionEventHelper.logClickCourseStepSettlement(
          pageName, classId, classStatus, unitIndex, level, courseType, packageType,
          step, stepType, title, unit, lessonIndex
      )
    }
  }

  /**
   * Playback arguments are passed through as given; nulls here are not replaced by stored values.
   */
  fun reportWithIds(
    multipleSpeed: Int? = null,
    dragPostion: String? = null,
    startTime: Int? = null,
    endTime: Int? = null,
    playTime: Int? = null,
  ) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(multipleSpeed, dragPostion, startTime, endTime, playTime),
            this, changeQuickRedirect, false, 4210
        ).isSupported
    ) {
      return
    } else {
      CourseInteractionEventHelper.logClickDragProgressBar(
          classId, classStatus, unitIndex, level, courseType, packageType, multipleSpeed,
          dragPostion, startTime, endTime, playTime,
          step, stepType, title, unit, lessonIndex
      )
    }
  }

  /**
   * multipleSpeed is a String here but an Int in reportWithIds; each method passes it on as
   * received.
   */
  fun reportWithFilters(
    dragPostion: String? = null,
    multipleSpeed: String? = null,
  ) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(dragPostion, multipleSpeed), this, changeQuickRedirect, false,
            4212
        ).isSupported
    ) {
      return
    } else {
      CourseInteractionEventHelper.logClickDragPlayPause(
          dragPostion, classId, classStatus, unitIndex, level, courseType, packageType,
          multipleSpeed, step, stepType, title, unit, lessonIndex
      )
    }
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
