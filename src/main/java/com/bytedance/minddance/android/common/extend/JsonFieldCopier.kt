/*
 * When invoked, copies the value under one key from source into target; org.json get throws if the
 * key is missing.
 */
package com.bytedance.minddance.android.common.extend

import org.json.JSONObject

class JsonFieldCopier(private val key: String, private val source: JSONObject, private val target: JSONObject) :
    () -> Unit {
    override fun invoke() {
        target.put(key, source.get(key))
    }
}
