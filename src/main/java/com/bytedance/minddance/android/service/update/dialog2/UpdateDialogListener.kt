package com.bytedance.minddance.android.service.update.dialog2

import com.bytedance.app_updater.a.c
import com.bytedance.minddance.android.common.log.MLogger

/** Hears the user's answer in the update dialog (1 update now, 2 keep the old version). */
class UpdateDialogListener : c {
    override fun a(choice: Int) {
        MLogger.logVerbose("UpdateDialogListener", "update dialog choice=$choice")
    }
}
