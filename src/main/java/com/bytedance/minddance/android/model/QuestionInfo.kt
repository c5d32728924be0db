/*
 * Ties a question id and optional type to its Exercise payload, and InteractionComponent2 holds
 * one under its data field. Its overrides ask PatchProxy first, then fall back to Gson output,
 * field-wise equality and a 31-based hash.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class QuestionInfo(
    @SerializedName("question_data")
    var questionData: Exercise? = null,
    @SerializedName("question_id")
    var questionId: Long = 0L,
    @SerializedName("question_type")
    var questionType: Int? = null
){
    override fun toString(): String = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 134)
        .let{if(it.isSupported) it.result as String
        else Gson().toJson(this)}

    /**
     * questionType is a nullable Int, so two nulls compare equal while null against 0 does not.
     */
    override fun equals(other: Any?): Boolean = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 138)
        .let{if(it.isSupported) it.result as Boolean
        else this === other || (other is QuestionInfo
            && this.questionData == other.questionData
            && this.questionId == other.questionId
            && this.questionType == other.questionType)}

    /**
     * questionId contributes its Long hashCode, which mixes its high and low 32 bits into one Int.
     */
    override fun hashCode(): Int = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 137)
        .let{if(it.isSupported) it.result as Int
        else ((((questionData?.hashCode() ?: 0) * 31 + questionId.hashCode()) * 31 + (questionType?.hashCode() ?: 0)))}
      // Hot-patch redirect, assigned by Robust at runtime
      companion object { @JvmField var quickRedirect :ChangeQuickRedirect? = null
      }
}
