/*
 * Forwards IErUpdate app-update requests to UpdateManager. It passes the context, the force and
 * silent flags, and the optional dialog audio player and tag.
 */
package com.bytedance.minddance.android.er.platform.impl

import android.content.Context
import com.bytedance.minddance.android.er.platform.api.IErUpdate
import com.bytedance.minddance.android.er.platform.api.dialog.DialogAudioPlayer
import com.bytedance.minddance.android.er.platform.api.dialog.PlayerTag
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object ErUpdateImpl : IErUpdate {

    @ServiceImplFactory
    @JvmStatic
    fun getInst() = this

    override fun updateAppDefault(
        context: Context?,
        isForce: Boolean,
        audioPlayer: DialogAudioPlayer?,
        playerTag: PlayerTag?,
        isSilent: Boolean
    ) {
        // Every argument, including null, is handed over as given. No check or default is applied
        // here.
        com.bytedance.minddance.android.service.update.manager.UpdateManager
            .updateAppDefault(context, isForce, audioPlayer, playerTag, isSilent)
    }

}
