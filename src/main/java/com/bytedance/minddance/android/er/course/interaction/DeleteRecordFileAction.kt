/*
 * Deletes the recording at filePath when invoked as a no-argument callback. A missing file is
 * skipped, and any exception is logged under the activity's simple name instead of being thrown.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.common.log.ExLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class DeleteRecordFileAction(private val filePath: String, private val activity: LittleLecturerActivity) : () -> Unit
{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4106)
        // A patch installed in changeQuickRedirect can take over this call, in which case the
        // deletion below is skipped.
        if (patch.isSupported) {
            return
        }
        try {
            if (File(filePath).exists()) {
                val file = File(filePath)
                file.delete()
            }
        } catch (e: Exception) {
            ExLog.d(activity.simpleName, "delete file has exception ", e)
        }
    }
}
