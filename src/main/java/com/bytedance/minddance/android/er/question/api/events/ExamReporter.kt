/*
 * Collects exam-question context in one process-wide singleton and forwards it to
 * CourseQuestionEventHelper logging calls. Callers set question metadata with setQuestionInfo and
 * baseline scores with storeScores, which also restarts the timer. Each report method then sends
 * one event built from that stored state. Score arguments given to a report method override the
 * stored ones for that call only, and a null time argument becomes the milliseconds elapsed since
 * the last storeScores.
 */
package com.bytedance.minddance.android.er.question.api.events

/**
 * <p>
 * Description: 考试埋点帮助类
 */
object ExamReporter {

    // 原始成绩
    private var scoreOne: Int? = null
    private var scoreTwo: Int? = null
    private var scoreThree: Int? = null
    /**
     * Sent by reportScores, reportDetailed, reportTimed and reportFull but not by reportWithTitle
     * or reportQuick; only storeScores sets it.
     */
    private var extraId: Long? = null

    // 开始做题的时间，在 storeScores 时更新
    private var startTimeMillis = 0L

    // 题目信息
    private var title = ""
    /**
     * Every report sends these defaults until setQuestionInfo is called, and each value then stays
     * until the next setQuestionInfo.
     */
    private var classId = ""
    private var packageType = ""
    private var itemCount = 1
    private var stepType = ""
    private var state = 1
    private var appId = 10001
    private var unit = ""
    private var level = ""
    private var subjectId = 0
    private var sortOrder = 0

    // 保存分数并重置计时起点
    fun storeScores(scoreOne: Int? = null, scoreTwo: Int? = null, scoreThree: Int? = null, extraId: Long? = null) {
        // Nulls are stored as given, so storeScores() with no arguments clears every stored score
        // and extraId, whereas a null passed to a report method just falls back to the stored
        // value.
        this.scoreOne = scoreOne
        this.scoreTwo = scoreTwo
        this.scoreThree = scoreThree
        this.extraId = extraId
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Replaces all eleven metadata fields at once, so a caller changing one value must pass the
     * others again.
     */
    fun setQuestionInfo(
        title: String, classId: String, packageType: String, itemCount: Int,
        stepType: String, state: Int, appId: Int, unit: String,
        subjectId: Int, sortOrder: Int, level: String
    ) {
        this.title = title
        this.classId = classId
        this.packageType = packageType
        this.itemCount = itemCount
        this.stepType = stepType
        this.state = state
        this.appId = appId
        this.unit = unit
        this.subjectId = subjectId
        this.sortOrder = sortOrder
        this.level = level
    }

    /**
     * Sends no time value, unlike the other reports; with a stored scoreOne of 80,
     * reportScores(scoreTwo = 5) sends 80 and 5 and leaves the stored scores untouched.
     */
    fun reportScores(scoreOne: Int? = null, scoreTwo: Int? = null, scoreThree: Int? = null) {
        CourseQuestionEventHelper.logEnterQuestion(
            classId, appId, subjectId, level,
            itemCount, packageType, scoreOne ?: this.scoreOne, scoreTwo ?: this.scoreTwo,
            scoreThree ?: this.scoreThree, state, stepType, title,
            unit, sortOrder, extraId
        )
    }

    fun reportDetailed(scoreOne: Int? = null, scoreTwo: Int? = null, timeSpent: Int? = null,
                       scoreThree: Int? = null, questionNum: String? = null) {
        // Elapsed time runs from the last storeScores: stored at 1,000,000 ms and reported at
        // 1,004,500 ms with timeSpent null gives 4500, while an explicit timeSpent is sent
        // unchanged.
        val actualTimeSpent = timeSpent ?: (System.currentTimeMillis() - startTimeMillis).toInt()
        CourseQuestionEventHelper.logQuitQuestion(
            classId, appId, subjectId, level,
            itemCount, packageType, scoreOne ?: this.scoreOne,
            scoreTwo ?: this.scoreTwo, actualTimeSpent, scoreThree ?: this.scoreThree,
            questionNum, state, stepType, title,
            unit, sortOrder, extraId
        )
    }

    /**
     * needGuideQuestion is passed through as given.
     */
    fun reportWithTitle(needGuideQuestion: String? = null, scoreOne: Int? = null,
                        scoreTwo: Int? = null, timeSpent: Int? = null, scoreThree: Int? = null) {
        val actualTimeSpent = timeSpent ?: (System.currentTimeMillis() - startTimeMillis).toInt()
        CourseQuestionEventHelper.logShowQuestionGuide(
            classId, appId, subjectId, needGuideQuestion, level,
            itemCount, packageType, scoreOne ?: this.scoreOne,
            scoreTwo ?: this.scoreTwo, actualTimeSpent,
            scoreThree ?: this.scoreThree, state, stepType, title, unit, sortOrder
        )
    }

    fun reportTimed(scoreOne: Int? = null, scoreTwo: Int? = null, timeSpent: Int? = null,
                    scoreThree: Int? = null, realDoQuestionTime: Int? = null) {
        val actualTimeSpent = timeSpent ?: (System.currentTimeMillis() - startTimeMillis).toInt()
        CourseQuestionEventHelper.logShowQuestionAwardPopup(
            classId, appId, subjectId, level,
            itemCount, packageType, scoreOne ?: this.scoreOne, scoreTwo ?: this.scoreTwo,
            actualTimeSpent, scoreThree ?: this.scoreThree, realDoQuestionTime, state, stepType, title,
            unit, sortOrder, extraId
        )
    }

    fun reportQuick(scoreOne: Int? = null, scoreTwo: Int? = null, timeSpent: Int? = null,
                    scoreThree: Int? = null) {
        val actualTimeSpent = timeSpent ?: (System.currentTimeMillis() - startTimeMillis).toInt()
        CourseQuestionEventHelper.logClickQuestionAudioPlay(
            classId, appId, subjectId, level,
            itemCount, packageType, scoreOne ?: this.scoreOne,
            scoreTwo ?: this.scoreTwo, actualTimeSpent, scoreThree ?: this.scoreThree, state,
            stepType, title, unit, sortOrder
        )
    }

    /**
     * questionIndex, result and status come only from the arguments; only the three scores and the
     * time have stored fallbacks.
     */
    fun reportFull(
        questionIndex: Int? = null, scoreOne: Int? = null, scoreTwo: Int? = null, timeSpent: Int? = null,
        scoreThree: Int? = null, result: String? = null, status: Int? = null) {
        val actualTimeSpent = timeSpent ?: (System.currentTimeMillis() - startTimeMillis).toInt()
        CourseQuestionEventHelper.logQuestionResult(
            classId, appId, itemCount, packageType, state,
            stepType, title, subjectId, questionIndex, level, scoreOne ?: this.scoreOne,
            scoreTwo ?: this.scoreTwo, actualTimeSpent, scoreThree ?: this.scoreThree, result, status, unit,
            sortOrder, extraId
        )
    }
}
