/*
 * Holds one exercise parsed from JSON by Gson, with its prompt items in questions, answer choices
 * in options and an explain block, each keyed by its serialized name. Every override first asks
 * Robust's PatchProxy whether a patch handles the call and returns that result when one does.
 * Otherwise toString, equals and hashCode fall back to field-based logic over the same eight
 * properties.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can build the object through it, and any key missing from the JSON keeps its default of null or
 * 0.
 */
class Exercise(
    @SerializedName("evaluation")
    private val evaluation  : List<Any>?=null,

    @SerializedName("explain")
    val explain             : ContentBlock? = null,

    @SerializedName("id")
    private val id              : Long?       = null,

    @SerializedName("knowledge")
    private val knowledge       : List<Any>?=null,

    @SerializedName("name")
    private val name            : String?     = null,

    @SerializedName("option")
    val options                  : List<QuestionItem>?     = null,

    @SerializedName("question")
    val questions                : List<Question>? = null,

    @SerializedName("type")
    private val type            : Int        =0
){
    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            176
        )
        // By default Gson leaves out null properties and skips the static patchRedirect, so only
        // the fields present appear. A new Gson is built on each call.
        if (proxyResult.isSupported) return proxyResult.result as String
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            patchRedirect,
            false,
            180
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (this === other) return true
        return other is Exercise && evaluation == other.evaluation && explain == other.explain && id == other.id && knowledge == other.knowledge && name == other.name && options == other.options && questions == other.questions && type == other.type
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            179
        )
        if (proxyResult.isSupported) return proxyResult.result as Int
        // Nullable receivers use Kotlin's Any?.hashCode(), which yields 0 for null, so a default
        // instance hashes to 0. Covering the same fields as equals keeps the hashes of equal
        // objects equal.
        var result: Int = ((((((evaluation.hashCode()) * 31+explain.hashCode()) * 31 + id.hashCode()) * 31 + knowledge.hashCode()) * 31 + name.hashCode()) * 31 + options.hashCode()) * 31 + questions.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
    companion object {
        // Robust hotfix redirect, consulted before each proxied method body runs.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
