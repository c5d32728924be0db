/*
 * A mutable data record for one detected item. Each @SerializedName key matches its property name,
 * so Gson reads and writes JSON with exactly these keys. Unset fields default to zero or false,
 * and deviceID defaults to 1000.
 */
package com.bytedance.minddance.android.smash.detection

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * detection item for a device
 */
data class DeviceCategoryItem(@SerializedName("x") var x: Float = 0.0f,
                              @SerializedName("y") var y: Float = 0.0f,
                              @SerializedName("w") var w: Int = 0,
                              @SerializedName("h") var h: Int = 0,
                              @SerializedName("orientation") var orientation: Float = 0.0f,
                              @SerializedName("satisfied") var satisfied: Boolean = false,
                              @SerializedName("cls_prob") var cls_prob: Float = 0.0f,
                              @SerializedName("deviceID") var deviceID: Int = 1000,
                              @SerializedName("direction") var direction: Int = 0
) {
    /**
     * Builds a new Gson on each call and returns JSON instead of the data-class text, so a default
     * instance prints entries such as "w":0 and "deviceID":1000.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
