// Stand-in for the settings SDK (not served): the other names generated settings code gives the storage and the data.
package com.bytedance.news.common.settings.api

typealias h = i
typealias e = f
typealias SettingsData = f
