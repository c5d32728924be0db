/*
 * Holds one interaction entry read from JSON by Gson, with timing values, a title, a poster and an
 * optional QuestionInfo payload. Its toString, equals and hashCode each first pass the call to
 * PatchProxy with the shared static quickRedirect, and return that cast result only when it
 * reports isSupported. Otherwise they use the local logic below.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults.
 */
data class InteractionComponent2(

    @SerializedName("background_image")
    var backgroundImage: BackgroundImage? = null,
    @SerializedName("component_code")
    var componentCode: Int = 0,
    @SerializedName("countdown_time")
    var countdownTime: Double = 0.0,
    @SerializedName("data")
    var `data`: QuestionInfo? = null,
    @SerializedName("id")
    var id: String = "",
    @SerializedName("interaction_type")
    var interactionType: String = "",
    @SerializedName("module_type")
    var moduleType: String? = null,
    @SerializedName("poster")
    var poster: String = "",
    @SerializedName("start_time")
    var startTime: Double = 0.0,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("end_time")
    var endTime: Double = 0.0,
    @SerializedName("show_question_stem")
    var showQuestionStem: Boolean = false,
){
    /**
     * Output is Gson JSON under the serialized key names, so nested values appear as JSON fields
     * rather than through their own toString.
     */
    override fun toString(): String = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 125)
        .let{if(it.isSupported) it.result as String
        else Gson().toJson(this)}

    /**
     * The three Double fields use compareTo instead of ==, so NaN matches NaN and 0.0 does not
     * match -0.0, which keeps equal objects giving the same Double.hashCode.
     */
    override fun equals(other: Any?): Boolean = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 133)
        .let{if(it.isSupported) it.result as Boolean
        else this === other || (other is InteractionComponent2
            && this.backgroundImage == other.backgroundImage
            && this.componentCode == other.componentCode
            && this.countdownTime.compareTo(other.countdownTime) == 0
            && this.`data` == other.`data`
            && this.id == other.id
            && this.interactionType == other.interactionType
            && this.moduleType == other.moduleType
            && this.poster == other.poster
            && this.startTime.compareTo(other.startTime) == 0
            && this.title == other.title
            && this.endTime.compareTo(other.endTime) == 0
            && this.showQuestionStem == other.showQuestionStem)}

    /**
     * Folds fields in declaration order as h * 31 + fieldHash, with null as 0 and showQuestionStem
     * as 1 or 0; any field added to equals belongs here too.
     */
    override fun hashCode(): Int = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 132)
        .let{if(it.isSupported) it.result as Int
        else ((((((((((((backgroundImage?.hashCode() ?: 0) * 31 + componentCode.hashCode()) * 31 + countdownTime.hashCode()) * 31 + (`data`?.hashCode() ?: 0)) * 31 + id.hashCode()) * 31 + interactionType.hashCode()) * 31 + (moduleType?.hashCode() ?: 0)) * 31 + poster.hashCode()) * 31 + startTime.hashCode()) * 31 + title.hashCode()) * 31 + endTime.hashCode()) * 31 + (if (showQuestionStem) 1 else 0))}
      // Hot-patch redirect, assigned by Robust at runtime
      companion object { @JvmField var quickRedirect :ChangeQuickRedirect? = null
      }
}
