/*
 * Handles an incoming link by taking a URL from the open_url extra or, failing that, from the
 * intent data, then passes it to SchemaEntrance.openSchema and finishes. When no URI can be
 * obtained, it starts whatever intent k.a returns for the app package instead. If dispatch fails,
 * it falls back to the splash route, but only when this activity is the task root.
 */
package com.bytedance.minddance.android.service.common.schema

import android.net.Uri
import android.os.Bundle
import com.bytedance.common.utility.h
import com.bytedance.common.utility.m
import com.bytedance.g.a.a.c_2
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.service.R
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.router.j
import com.ss.android.common.util.k

open class SchemaActivity : BaseActivity() {

    private val TAG = "NotifyActivity"
    private var uri: Uri? = null
    private var index = -1
    private var timestamp: Long = -1
    private var host: String? = ""
    private var path: String? = ""
    private var toUid: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        addFlag(1L)
        addFlag(128L)
        addFlag(2L)
        addFlag(16L)
        super.onCreate(savedInstanceState)
        val context = this
        val extra = context.intent
        val intent = intent
        val url = extra.getStringExtra("open_url")
        // The open_url extra is used over intent.data unless m.a returns true for it.
        if (!m.a(url)) {
            uri = Uri.parse(url)
        } else {
            uri = intent.data
        }
        if (uri == null) {
            val launchIntent = k.a(context, context.packageName)
            if (launchIntent != null) {
                startActivity(launchIntent)
            }
            if (!context.isFinishing) {
                finish()
            }
            return
        }
        uri.toString().let {
            LogUtils.log(TAG, "url = $uri")
            uri = if (it.contains("feiliaosdk1394")) Uri.parse(it.replace("feiliaosdk1394", "feiliao1394")) else uri
            c_2.a(uri, false)
            host = uri!!.host
            path = uri!!.path
            // A missing or non-numeric to_uid leaves -1.
            toUid = uri!!.getQueryParameter("to_uid")?.toLongOrNull() ?: -1
            handleJump()
        }

    }

    private fun handleJump() {
        if (!SchemaEntrance.openSchema(this, uri.toString())) {
            h.b("Jumped failed is Task root  = ${isTaskRoot}")
            // The splash route is opened only when this is the task root; otherwise finishing
            // returns to the activity below in the task.
            if (isTaskRoot) {
                j.a(this, "//common/splash_activity").a()
            }
        }
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.schema_empty_activity
    }
}
