package com.bytedance.minddance.android.common.settings

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress
import com.bytedance.minddance.android.common.settings.remote.CommonConfigSettingsHolder
import com.bytedance.news.common.settings.SettingsManager
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's common config (game tab, live, mall switches): shipped defaults first, then what the backend sends. */
@RunWith(RobolectricTestRunner::class)
class CommonConfigSettingsTest {

    @Test
    fun defaultsFileThenBackendSettings() {
        // The start's own calls are made before the settings' backend is set.
        AppServices.install()
        val server = MockWebServer()
        // By path: the app's own start may call it meanwhile (the home index once a device id exists).
        val asked = AppHost.answerByPath(server, mapOf("/service/settings/v3/" to
            """{"err_no":0,"data":{"settings":{"er_app_config":{"show_game_list_tab":0,"is_mall_enable":1}}}}"""))
        server.start()
        System.setProperty(BackendAddress.PROPERTY, server.url("/").toString())
        try {
            SettingsManager.enableSettingsRequest(false)
            val config = CommonConfigSettingsHolder.commonConfigSettings.commonConfig!!
            assertEquals(1, config.showGameListTab)
            assertEquals(0, config.isMallEnable)

            SettingsManager.enableSettingsRequest(true)
            SettingsManager.requestSettings()
            assertEquals("/service/settings/v3/", asked.poll()?.path)
            val updated = CommonConfigSettingsHolder.commonConfigSettings.commonConfig!!
            assertEquals(0, updated.showGameListTab)
            assertEquals(1, updated.isMallEnable)
        } finally {
            System.clearProperty(BackendAddress.PROPERTY)
            server.shutdown()
        }
    }
}
