/*
 * Test screen that shows test_activity_main and offers four methods that each take a View. One
 * builds a LiveParam from fixed values and hands it to enterLiveRoom. The other three pass a path
 * string to i.a. Every method first calls PatchProxy.proxy with its arguments, the shared
 * changeQuickRedirect and its own integer, and returns early when the result reports isSupported.
 */
package com.bytedance.minddance.android.live.home.test

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveParam
import com.bytedance.router.i
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MainActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared by every method's PatchProxy.proxy call; it stays null unless assigned.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val roomId = "6852894982748034824"

    private val appId = "100056662"
    private val liveTitle = "live title"

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                6185
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_activity_main)
    }

    fun test(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 6186).isSupported) {
            return
        }
        // Arguments are positional: appId, roomId, fixed ints, an empty string, liveTitle and
        // null.
        val liveParam =
            LiveParam(appId, roomId, 1, 1, "", 1, 1, 1, 1, 1, liveTitle, null)
        com.bytedance.news.common.service.manager.d.a(ILiveApi::class.java).enterLiveRoom(liveParam)
    }

    fun testDebug(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 6187).isSupported) {
            return
        }
        // testDebug, login and home differ only in the path passed to i.a before a() is called on
        // its result.
        i.a(this, "//project_mode/main").a()
    }

    fun login(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 6188).isSupported) {
            return
        }
        i.a(this, "//login/main").a()
    }

    fun home(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 6189).isSupported) {
            return
        }
        i.a(this, "//home/main").a()
    }
}
