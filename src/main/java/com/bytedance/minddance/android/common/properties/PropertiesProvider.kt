package com.bytedance.minddance.android.common.properties

import android.content.Context
import java.util.Properties

/**
 * The build's properties (channel "meta_umeng_channel", "release_build", ...), read once from the
 * assets file app.properties; a build without the file has none, so every read gives its default.
 */
class PropertiesProvider private constructor(context: Context) {
    private val properties = Properties().apply {
        try {
            context.assets.open(FILE).use { load(it) }
        } catch (e: Exception) {
        }
    }

    fun getProperty(key: String): String? = properties.getProperty(key)

    fun getProperty(key: String, defaultValue: String): String = properties.getProperty(key, defaultValue)

    fun getString(key: String, defaultValue: String): String = getProperty(key, defaultValue)

    companion object {
        private const val FILE = "app.properties"
        private var instance: PropertiesProvider? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PropertiesProvider =
            instance ?: PropertiesProvider(context.applicationContext ?: context).also { instance = it }

        @JvmStatic
        fun inst(context: Context): PropertiesProvider = getInstance(context)
    }
}
