/*
 * Hands an app update request, with its context, role flag, dialog audio and forced-dialog flag,
 * to the update implementation resolved on first use.
 */
package com.bytedance.minddance.android.er.platform.api

import android.content.Context
import com.bytedance.minddance.android.er.platform.api.dialog.DialogAudioPlayer
import com.bytedance.minddance.android.er.platform.api.dialog.PlayerTag
import com.bytedance.news.common.service.manager.a.a

object ErUpdateDelegate : IErUpdate{
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErUpdate::class)!!
    /**
     * The nullable context and player arguments are forwarded unchecked.
     */
    override fun updateAppDefault(context: Context?, isTeacher: Boolean, audioPlayer: DialogAudioPlayer?, player: PlayerTag?, forceShowDialog: Boolean) {
        delegate.updateAppDefault(context, isTeacher, audioPlayer, player, forceShowDialog)
    }
}
