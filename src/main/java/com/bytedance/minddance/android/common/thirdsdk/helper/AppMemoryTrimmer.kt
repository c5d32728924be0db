/*
 * Receives Android memory callbacks: onLowMemory and onTrimMemory each pass an event name to
 * monitor.b.a. Only onTrimMemory also calls a(type) on every listener added through a, with a
 * foreground or background trim type chosen by level. get and getInstance return one shared,
 * lazily created instance.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.b
import com.facebook.common.memory.c
import org.json.JSONObject

class AppMemoryTrimmer : ComponentCallbacks2, c {
    /**
     * A set, so adding one listener twice still calls it once per trim.
     */
    private val listeners: MutableSet<b> by lazy {
        mutableSetOf<b>()
    }

    override fun a(listener: b?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    private fun notifyTrim(type: MemoryTrimType) {
        listeners.forEach {
            it.a(type)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
    }

    override fun onLowMemory() {
        com.bytedance.framwork.core.monitor.b.a("low_memory", null)
    }

    override fun onTrimMemory(level: Int) {
        com.bytedance.framwork.core.monitor.b.a("trim_memory", JSONObject().apply {
            put("level", level)
        })
        // Levels above TRIM_MEMORY_UI_HIDDEN (20) are treated as trimming while in the background
        when {
            // For example, 15 and 20 take the foreground type, while 40 and 80 take the background
            // one.
            level > 20 -> notifyTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
            else -> notifyTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build one
         * instance.
         */
        private val instanceLazy = lazy {
            AppMemoryTrimmer()
        }
        @JvmStatic
        fun getInstance(): AppMemoryTrimmer {
            return get()
        }

        fun get(): AppMemoryTrimmer {
            return instanceLazy.value
        }
    }
}
