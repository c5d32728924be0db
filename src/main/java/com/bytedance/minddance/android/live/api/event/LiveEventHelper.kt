/*
 * Holds one process-wide set of class and step context fields and attaches them to analytics
 * reports handed to ReportSender. initEventData fills the context, and setStepStatus or
 * updateStatusAndReport change the step and class status later. Each report method combines the
 * stored fields with its own arguments, in a positional order that differs from method to method.
 * Reports sent before initEventData carry the defaults declared below. reportWithIds is the one
 * method that sends only its arguments, and reportThrottled is the one that can skip a call.
 */
package com.bytedance.minddance.android.live.api.event

import com.dallaren.android.log.LogDelegator

object LiveEventHelper {

    private const val TAG = "LiveEventHelper"

    private var classId = ""
    /**
     * Starts at 10001, which is the value setStepStatus derives from the default stepStatus of 1.
     */
    private var classStatus = 10001
    private var title = ""
    private var ids: List<Int>? = null

    private var packageType = ""

    private var missionType = 0
        private set
    private var stepType = "148"

    private var stepStatus = 1 //步骤状态
    private var unit = "0" //unit
    private var days = 0
    private var week = 0
    private var level = "1"    //分层类型
    private var stage: Int = 1
    /**
     * Time in milliseconds of the last report that reportThrottled actually sent. Because it
     * starts at 0, the first throttled call is sent.
     */
    private var lastReportTime = 0L
    fun initEventData(
        classId: String,
        classStatus: Int,
        title: String,
        packageType: String,
        missionType: Int,
        stepType: String,
        stepStatus: Int,
        unit: String,
        days: Int,
        week: Int,
        level: String,
        stage: Int
    ) {
        LogDelegator.d(
            "TAG",
            "initEventData() called with: classId = [$classId], classStatus = [$classStatus], title = [$title], packageType = [$packageType], missionType = [$missionType], stepType = [$stepType], stepStatus = [$stepStatus], unit = [$unit], days = [$days], week = [$week], level = [$level]"
        )
        // Every context field is replaced, including stage. Later report calls read these values
        // until they are overwritten again.
        this.classId = classId
        this.classStatus = classStatus
        this.title = title
        this.packageType = packageType
        this.missionType = missionType
        this.stepType = stepType
        this.stepStatus = stepStatus
        this.unit = unit
        this.days = days
        this.week = week
        this.level = level
        this.stage = stage
    }




    fun setStepStatus(stepStatus: Int) {
        this.stepStatus = stepStatus
        // Only step statuses 1 to 3 map to a class status, so 2 gives 10002. Any other value, such
        // as 5, changes stepStatus but leaves the previous classStatus unchanged.
        classStatus = when (stepStatus) {
            1 -> 10001
            2 -> 10002
            3 -> 10003
            else -> classStatus
        }
    }


    fun reportWithIds(
        data: String?= null,
        classStatus: Int ?= null,
        days: Int ?= null,
        name: String ?= null,
        level: String ?= null,
        stepType: String ?= null,
        missionType: Int ?= 0,
        unit: String ?= null,
        subStep: String ?= null,
        stage: String ?= null,
        stepStatus: Int ?= null,
        ids: List<Int>? = null,
        week: Int ?= null,
        packageType: String?=null,
    ) {
        // The ids are stored, but none of the stored context fields are sent. Only this call's
        // arguments reach ReportSender, and missionType defaults to 0 rather than null.
        this.ids = ids
        ReportSender.send(
            data,
            classStatus,
            days,
            name,
            level,
            stepType,
            missionType,
            unit,
            subStep,
            stage,
            stepStatus,
            ids,
            week,
            packageType
        )
    }

    fun updateStatusAndReport(newStatus: Int) {
        // This must run before the send, so the classStatus and stepStatus in the report reflect
        // newStatus and not the earlier values.
        setStepStatus(newStatus)
        ReportSender.send(
            classId,
            classStatus,
            days,
            level = level,
            missionType = missionType,
            packageType = packageType,
            stepStatus = stepStatus,
            stepType = stepType,
            title = title,
            unit = unit,
            week = week,
            stage = stage.toString()
        )
    }

    fun reportWithDuration(result: String?, typeId: Int?, attemptId: Long) {
        // These arguments are positional, so their order must match the ReportSender.send
        // signature this call resolves to. Moving or swapping one changes which parameter receives
        // it.
        ReportSender.send(
            classId, classStatus, days, result, level, missionType, packageType, typeId,
            null, attemptId, stepStatus, stepType, title, unit, week, stage.toString()
        )
    }

    fun reportWithLongFields(
        questionId: String?,
        replayType: Long?,
        switchType: Int?,
        familiarity: String?,
        duration: Long
    ) {
        // The call-specific fields come before the stored context here, unlike most other report
        // methods.
        ReportSender.send(
            questionId, replayType, switchType, familiarity, classId, classStatus, days, level,
            missionType, packageType, stepStatus, stepType, title, unit, week,
        duration, stage.toString()
    )}

    fun reportWithLongCount(examId: String?, evaluateId: Int?, phonemeId: Long?, duration: Long) {
        ReportSender.send(
            classId, classStatus, days, examId, level, missionType, packageType, evaluateId, phonemeId,
            duration, stepStatus, stepType, title, unit, week, stage.toString()
        )
    }

    fun reportWithCounts(drawNumber: Int?, showTime: Int?, dictationDuration: Int?) {
        ReportSender.send(
            classId, classStatus, days, level, missionType, packageType, drawNumber, showTime, dictationDuration,
            stepStatus, stepType, title, unit, week, stage.toString()
        )
    }

    fun reportButtonClick(buttonName: String) {
        ReportSender.send(
            buttonName, classId, classStatus, days, level, missionType, packageType, stepStatus, stepType,
            title, unit, week, stage.toString()
        )
    }

    fun reportWithStatus(status: Int, result: String?, duration: Int?, waitTime: Int?, phonemeId: Long?) {
        // The status argument is sent in place of the stored classStatus. The stored classStatus
        // itself is not changed.
        ReportSender.send(
            classId, status, days, level, missionType, packageType, result, duration, waitTime,
            stepStatus, stepType, title, unit, week, stage.toString(), phonemeId
        )
    }

    fun reportWithStatusAndName(
        status: Int,
        result: String? = null,
        duration: Int? = null,
        waitTime: Int? = null,
        checkResult: String? = null,
        awardId: Long? = null
    ) {
        // Like reportWithStatus, this sends the status argument instead of the stored classStatus,
        // and adds checkResult and awardId.
        ReportSender.send(
            classId, status, days, level, missionType, packageType, result, duration, waitTime,
            checkResult, stepStatus, stepType, title, unit, week, stage.toString(), awardId
        )
    }

    fun reportWithLeadingId(
        contentIndex: Int?, switchType: String?, waitTime: Int?, duration: Long?,
        exitStatus: Int?, evaluateId: Long?
    ) {
        // contentIndex is placed ahead of classId, so it is the first value in this report.
        ReportSender.send(
            contentIndex, classId, classStatus, days, level, missionType, packageType,
            switchType, waitTime, duration, exitStatus, stepStatus, stepType,
            title, unit, week, stage.toString(), evaluateId
        )
    }

    fun reportDetailed(
        switchType: String?,
        waitTime: Int?,
        totalDuration: Long?,
        exitStatus: Int?,
        success: String?,
        offset: Int?,
        calTime: Int?,
        wordMeanIndex: Int?,
        typeIndex: Int?,
        from: Long?
    ) {
        // Sends the most call-specific values of any method here. calTime, wordMeanIndex,
        // typeIndex and from follow the stage string.
        ReportSender.send(
            classId, classStatus, days, level, missionType, packageType, switchType, waitTime,
            totalDuration, exitStatus, success, offset, stepStatus, stepType, title,
            unit, week, stage.toString(), calTime,
            wordMeanIndex, typeIndex, from
        )
    }

    fun reportThrottled(deviceIndex: String?, deviceStatus: Int?, rough: Long?, fine: Int?, batteryLevel: Int?, clientTime: Long?) {
        // Skip reports sent less than one second after the previous one
        val now = System.currentTimeMillis()
        // Calls that are skipped do not update lastReportTime, so the one-second window runs from
        // the last report actually sent. For example, after a send at 5000, a call at 5600 is
        // dropped and a call at 6000 is sent.
        if (now - lastReportTime < 1000) return
        lastReportTime = now
        ReportSender.send(
            classId, classStatus, days, level, missionType, packageType, deviceIndex, deviceStatus,
            rough, fine, stepStatus, stepType, batteryLevel,
            title, unit, week, stage.toString(), clientTime
        )
    }

    fun reportDefault() {
        ReportSender.send(
            classId, classStatus, days, level, missionType, packageType, stepStatus, stepType,
            title, unit, week, stage.toString()
        )
    }

    fun reportWithStepType(stepType: String?) {
        // The stepType argument shadows the stored field, so the caller's value is sent. No
        // stepStatus is included in this report.
        ReportSender.send(
            classId, classStatus, days, stepType, level, missionType, packageType, title,
            unit, week, stage.toString()
        )
    }

    fun reportWithCode(code: String?, clientCode: Int) {
        // Sends the stored stepType after week but, unlike reportDefault, includes no stepStatus.
        ReportSender.send(
            classId, classStatus, days, code, level, missionType, packageType, clientCode,
            title, unit, week, stepType, stage.toString()
        )
    }

    fun reportStatus() {
        // Sends the same fields as reportDefault, but through sendStatus instead of send.
        ReportSender.sendStatus(
            classId, classStatus, days, level, missionType, packageType, stepStatus, stepType,
            title, unit, week, stage.toString()
        )
    }
}
