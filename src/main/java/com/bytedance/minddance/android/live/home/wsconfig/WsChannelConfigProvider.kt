/*
 * Supplies the dispatcher with the config for web-socket channel 2046. configure() stores the
 * session id, group id and URLs, rebuilds the a_2 config and registers. Before configure() runs,
 * getChannel() builds a config from the empty defaults.
 */
package com.bytedance.minddance.android.live.home.wsconfig

import com.bytedance.common.wschannel.a_2
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ws.dispatch.AbstractWsDispatcher
import com.ss.android.common.applog.AppLog

class WsChannelConfigProvider : AbstractWsDispatcher() {

    private var channelConfig: a_2? = null
    private var urls: List<String> = ArrayList()
    private var groupId = ""
    private var sid = ""

    override val channelId: Int get() {
        return 2046
    }

    override fun getChannel(): a_2 {
        return channelConfig ?: buildConfig()
    }

    /**
     * The headers carry the access key, the salt and the current groupId and sid, so each build
     * reflects whatever configure() last set.
     */
    private fun buildConfig(): a_2 {
        val headerMap = HashMap<String, String>()
        headerMap["access_key"] = AccessKeyProvider.getAccessKey()
        headerMap["salt"] = "YOUR_SALT"
        headerMap["group_id"] = groupId
        headerMap["sid"] = sid
        return a_2(360, 2624,
            AppConfigDelegate.updateVersionCode, "YOUR_APP_KEY", 2046,
            AppLog.k(), AppLog.g(), urls, headerMap
        )
    }

    /**
     * The fields are assigned first because buildConfig() reads them, and register() is called
     * only once the new config is stored.
     */
    fun configure(sid: String, groupId: String, urls: List<String>) {
        this.sid = sid
        this.groupId = groupId
        this.urls = urls
        channelConfig = buildConfig()
        register()
    }

}
