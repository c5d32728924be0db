/*
 * Routes a launching intent to a link and then closes itself. The link comes from the open_url
 * extra when that extra parses; otherwise it comes from the intent's data, which is the field
 * PushIntentFactory sets. When the intent is marked from_notification, a push click is logged. The
 * link string is then given to i.a(this, scheme).a(), and finish runs in every path except the
 * early PatchProxy return.
 */
package com.dallaren.android.push

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.minddance.android.common.log.ExLog
import com.bytedance.router.i
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import com.ss.android.push.a

/**
 * push用的DeepLinkActivity
 */
class DeepLinkActivity : Activity() {

    private var fromNotification = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                12927
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        if (intent != null) {
            fromNotification = a.a(intent, "from_notification", false)
            val openUrl = intent.getStringExtra("open_url")
            var data: Uri? = null
            // An empty or null open_url, or one whose parsing throws, leaves data null, so the
            // intent's own data is used instead.
            if (!TextUtils.isEmpty(openUrl)) {
                try {
                    data = Uri.parse(openUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (data == null) {
                data = intent.data
            }
            val scheme = data.toString()
            // Only notification launches are logged. msg_id is sent as text in task_id, so the -1
            // that PushIntentFactory stores for a missing body is logged as "-1".
            if (fromNotification) {
                val mMsgType = a.a(intent, "msg_from", -1L)
                val mMsgId = a.a(intent, "msg_id", -1L)
                ExLog.i(
                    "Push-DeepLinkActivity",
                    "onCreate: mMsgType =$mMsgType mMsgId = $mMsgId"
                )
                PushEventHelper.logClickPush(scheme = scheme, taskId = mMsgId.toString())
            }
            LogDelegator.d("Push-DeepLinkActivity", "url = $scheme")
            i.a(this, scheme).a()
        }
        // This call sits outside the intent check, so a null intent still closes the activity at
        // once.
        finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
