/*
 * Answers l's a callback by starting DeepLinkActivity for a push and returning null. The intent
 * carries the parsed link as its data. It also carries the from_notification and msg_id extras,
 * which DeepLinkActivity reads to log the click, and a PUSH_TYPE extra.
 */
package com.dallaren.android.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.push.PushBody
import com.bytedance.push.d.l
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object PushIntentFactory : l {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun a(context: Context, i: Int, pushBody: PushBody?): JSONObject? {
        startDeepLinkActivity(context, i, pushBody)
        return null
    }

    fun startDeepLinkActivity(context: Context, pushType: Int, body: PushBody?): Void? {
        val result = PatchProxy.proxy(
            arrayOf(context, pushType, body),
            this,
            changeQuickRedirect,
            false,
            12935
        )
        if (result.isSupported) {
            return result.result as Void?
        }
        // If parsing body?.o throws, the stack trace is printed and uri stays null.
        // DeepLinkActivity then gets no data unless it finds an open_url extra.
        var uri: Uri? = null
        try {
            uri = Uri.parse(body?.o)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null body gives -1, the same default DeepLinkActivity uses when it reads msg_id.
        val msgId = body?.a ?: -1L

        val intent = Intent(context, DeepLinkActivity::class.java)
        // Android requires a new task when an activity is started from a context that is not an
        // Activity, which this context may be.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = uri
        intent.putExtra("from_notification", true)
        intent.putExtra("msg_id", msgId)
        intent.putExtra("PUSH_TYPE", pushType)
        context.startActivity(intent)
        return null
    }
}
