/*
 * Carries everything one click-style question needs: its class, lesson and module position,
 * question text and audio, option pairs, answers, a type marked with ClickActionType, an optional
 * countdown, categorizing data and answer audio. Only interactionId can change after construction,
 * and it defaults to an empty string. Equality and hashing are written out by hand over all
 * fourteen properties in declaration order, so two models match only when every field does.
 */
package com.bytedance.minddance.android.question.module.click

import com.bytedance.minddance.android.model.VideoResource
import com.bytedance.minddance.android.question.module.categorizing.CategorizingModel

data class ClickActionModel(
    val classId: String,
    val lessonId: String,
    val moduleSeqNo: Int,
    val moduleType: Int,
    var interactionId: String = "",
    val questionId: String,
    val questionAudio: VideoResource?,
    val questions: List<String>,
    val options: List<Pair<String, String>>,
    val answers: List<String>,
    @ClickActionType val questionType: Int,
    val countDownDuration: Long? = null,
    val categorizingModel: CategorizingModel? = null,
    val answerAudio: VideoResource? = null
) {
    override fun toString()=
        "ClickActionModel(classId='" +
                "$classId', lessonId='$lessonId', moduleSeqNo=$moduleSeqNo, moduleType=$moduleType, " +
                "interactionId='$interactionId', questionId='$questionId', questionAudio=$questionAudio, questions=$questions, " +
                "options=$options, answers=$answers, questionType=$questionType, countDownDuration=$countDownDuration, " +
                "categorizingModel=$categorizingModel, answerAudio=$answerAudio)"

    /**
     * Compares fields one by one and returns false at the first mismatch; list fields compare
     * element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickActionModel) return false

        if (classId != other.classId) return false
        if (lessonId != other.lessonId) return false
        if (moduleSeqNo != other.moduleSeqNo) return false
        if (moduleType != other.moduleType) return false
        // interactionId is mutable, so setting it after the model is stored in a hash-based set or
        // map changes its equality and hash.
        if (interactionId != other.interactionId) return false
        if (questionId != other.questionId) return false
        if (questionAudio != other.questionAudio) return false
        if (questions != other.questions) return false
        if (options != other.options) return false
        if (answers != other.answers) return false
        if (questionType != other.questionType) return false
        if (countDownDuration != other.countDownDuration) return false
        // Delegates to CategorizingModel.equals, which compares only its options and questions.
        if (categorizingModel != other.categorizingModel) return false
        if (answerAudio != other.answerAudio) return false

        return true
    }

    /**
     * Folds each field into the result with the usual multiply-by-31 step; Int fields add their
     * own value and null fields add 0.
     */
    override fun hashCode(): Int {
        var result = classId.hashCode()
        result = 31 * result + lessonId.hashCode()
        result = 31 * result + moduleSeqNo
        result = 31 * result + moduleType
        result = 31 * result + interactionId.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + (questionAudio?.hashCode() ?: 0)
        result = 31 * result + questions.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + answers.hashCode()
        result = 31 * result + questionType
        result = 31 * result + (countDownDuration?.hashCode() ?: 0)
        result = 31 * result + (categorizingModel?.hashCode() ?: 0)
        result = 31 * result + (answerAudio?.hashCode() ?: 0)
        return result
    }

}
