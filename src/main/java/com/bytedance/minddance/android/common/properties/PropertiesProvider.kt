package com.bytedance.minddance.android.common.properties

import android.content.Context
import java.util.Properties

/** Build properties (channel, release build) packed in the app's assets as ss.properties; none when absent. */
class PropertiesProvider private constructor(context: Context) {
    private val properties = Properties().apply {
        try {
            context.assets.open(FILE).use { load(it) }
        } catch (e: Exception) {
            // No properties packed: every lookup gets its default.
        }
    }

    fun getProperty(key: String): String? = properties.getProperty(key)

    fun getProperty(key: String, defaultValue: String?): String? = properties.getProperty(key, defaultValue)

    fun getString(key: String, defaultValue: String?): String? = getProperty(key, defaultValue)

    companion object {
        private const val FILE = "ss.properties"
        @Volatile
        private var instance: PropertiesProvider? = null

        @JvmStatic
        fun getInstance(context: Context): PropertiesProvider =
            instance ?: synchronized(this) { instance ?: PropertiesProvider(context.applicationContext ?: context).also { instance = it } }

        @JvmStatic
        fun inst(context: Context): PropertiesProvider = getInstance(context)
    }
}
