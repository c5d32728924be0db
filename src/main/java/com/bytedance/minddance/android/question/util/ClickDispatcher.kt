/*
 * Splits question markup into a flat list of items: fill-in blanks become "empty_question_item"
 * entries, and image fragments keep their raw text. The input is cut at "<" and then at "/>". The
 * resulting fragments are filtered into an intermediate list, and each kept fragment is then
 * expanded into output entries. The method first asks PatchProxy, and a supported result replaces
 * the whole body.
 */
package com.bytedance.minddance.android.question.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.regex.Pattern

class ClickDispatcher {
    private val markerPattern = Pattern.compile("")
    private val imgPattern = Pattern.compile("<img")

    /* 这个方法分割question item：
    * 题目的填空会被分割为"empty_question_item"填空标志
    * 题目的图片用imgtitle标志
    * */
    fun splitQuestionItems(s: String?): List<String> {
        // Index 9544 identifies this method to PatchProxy. When isSupported is true, its result is
        // cast unchecked to List<String> and returned instead.
        val result = PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 9544)
        if (result.isSupported) {
            return result.result as List<String>
        }

        val tempItems = mutableListOf<String>()
        // Null input gives an empty mutable list, not null.
        if (s == null) {
            return tempItems
        }
        // Tag brackets are stripped by the two splits; for example, "a<img title=x/>b" splits into
        // "a" and "img title=x/>b", and the second piece then splits into "img title=x" and "b".
        val array = s.split("<")
        val beforeEmptyQuestionList: MutableList<String> = mutableListOf()
        for (string in array) {
            val subArray = string.split("/>")
            for (string1 in subArray) {
                if (string1.contains("")) {
                    beforeEmptyQuestionList.add(string1)
                } else if (string1.contains("img title=")) {
                    //图片
                    beforeEmptyQuestionList.add(string1)
                }
            }
        }
        // The second pass walks fragments in their original order, so output items follow their
        // order in s.
        for (beforeMatch in beforeEmptyQuestionList) {
            if (beforeMatch.contains("")) {
                val tags: Array<String> = ("," + beforeMatch + ",").split("").toTypedArray()
                for (i in 0 until tags.size - 1) {
                    tempItems.add("empty_question_item")
                }
            } else if (beforeMatch.contains("img title=")) {
                //图片
                tempItems.add(beforeMatch)
            }
        }
        return tempItems
    }

    /**
     * The shared hook passed to every PatchProxy call in this class; it starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?
        init {
            changeQuickRedirect = null
        }
    }
}
