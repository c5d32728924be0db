/*
 * Collects a feedback submission, made up of its description, contact, scene string, page number
 * and uploaded images, and turns the scene and image parts into JSON strings. Upload responses
 * become FeedbackImageInfo entries through that class's secondary constructor and are added to
 * images. toImagesJson then serializes the list in insertion order by asking each entry for its
 * own JsonObject. Both JSON methods read the mutable fields at call time, so they reflect whatever
 * was set before the call. Every method first defers to the Robust patch proxy.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.squareup.wire.internal.newMutableList

/**
 * 数据封装类，提供场景与图片信息的 Json 序列化
 */
class FeedbackPayload {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var description: String? = null
    var contact: String? = null
    var scenes: String? = null  //这里使用字符串类型
    var pageNum: Int = 1
    /**
     * Starts empty and mutable; callers append entries before calling toImagesJson.
     */
    var images: MutableList<FeedbackImageInfo> = newMutableList()

    /**
     * Holds the three values sent for each image; the fields are private, so outside this class
     * they show only through toJsonObject and toString.
     */
    class FeedbackImageInfo(
        private var imageWidth: Int,
        private var imageHeight: Int,
        private var imageUri: String
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        // Keeps the width and height and takes the url of the first urlList entry. A null or empty
        // list, or a null url in that entry, yields an empty string. For example, urls [a, b] give
        // an imageUri of a.
        constructor(uploadResult: FeedbackImageUploadInfo) : this(uploadResult.width, uploadResult.height, "") {
            imageUri = uploadResult.urlList?.let { list ->
                if (list.isNotEmpty()) {
                    list[0]
                } else {
                    null
                }
            }?.url ?: ""
        }

        /**
         * 自定义Json格式数据，用于序列化图片信息
         */
        fun toJsonObject(): JsonObject {
            val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8606)
            if (patchProxy.isSupported) {
                return patchProxy.result as JsonObject
            }
            val jsonObject = JsonObject().apply {
                addProperty("image_width", imageWidth)
                addProperty("image_height", imageHeight)
                addProperty("image_uri", imageUri)
            }
            return jsonObject
        }

        override fun toString(): String {
            val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8610)
            if (patchProxy.isSupported) {
                return patchProxy.result as String
            }
            return "FeedbackImageInfo(imageWidth=$imageWidth, imageHeight=$imageHeight, imageUri=$imageUri)"
        }

        override fun hashCode(): Int {
            val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8611)
            if (patchProxy.isSupported) {
                return patchProxy.result as Int
            }
            var result = imageWidth.hashCode()
            result = 31 * result + imageHeight.hashCode()
            result = 31 * result + imageUri.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            val patchProxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8612)
            if (patchProxy.isSupported) {
                return patchProxy.result as Boolean
            }
            if (this === other) return true
            if (other !is FeedbackImageInfo) return false

            if (imageWidth != other.imageWidth) return false
            if (imageHeight != other.imageHeight) return false
            if (imageUri != other.imageUri) return false

            return true
        }
    }

    fun toSceneJson(): String {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8604)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        val jsonObject = JsonObject().apply {
            // A null scenes value is written as a JSON null, giving {"scenes":null}.
            addProperty("scenes", scenes)
        }
        return jsonObject.toString()
    }

    fun toImagesJson(): String {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8605)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        val jsonArray = JsonArray()
        // An empty images list yields the string [].
        images.forEach { image ->
            jsonArray.add(image.toJsonObject())
        }
        return jsonArray.toString()
    }

}
