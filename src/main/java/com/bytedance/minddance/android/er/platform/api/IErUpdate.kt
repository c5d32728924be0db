/*
 * Declares a service that starts an app update from a context, optionally with a dialog audio
 * player and a player tag.
 */
package com.bytedance.minddance.android.er.platform.api

import android.content.Context
import com.bytedance.minddance.android.er.platform.api.dialog.DialogAudioPlayer
import com.bytedance.minddance.android.er.platform.api.dialog.PlayerTag
import com.bytedance.news.common.service.manager.IService

interface IErUpdate : IService {
    /**
     * Every parameter after context has a default, so callers can pass only the context, which may
     * itself be null.
     */
    fun updateAppDefault(
        context: Context?,
        requestForce: Boolean = false,
        audioPlayer: DialogAudioPlayer?  = null,
        tag: PlayerTag?  = null,
        ignoreWifiToast: Boolean = false
    )
}
