/*
 * Holds the option items and questions for a categorizing exercise; both lists are nullable and
 * mutable, and equality, hashing and text form are written by hand over just these two.
 */
package com.bytedance.minddance.android.question.module.categorizing

import com.bytedance.minddance.android.model.Question
import com.bytedance.minddance.android.model.QuestionItem

data class CategorizingModel(
    var options: List<QuestionItem>? = null,
    var questions: List<Question>?= null
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorizingModel) return false
        if (options != other.options) return false
        if (questions != other.questions) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes as 0, so two models with both lists null are equal and share a hash.
        var result = options?.hashCode() ?: 0
        result = 31 * result + (questions?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "CategorizingModel(options=$options, questions=$questions)"

}
