/*
 * Hosts a manual test screen whose handlers each take a View, the signature Android needs for
 * layout onClick attributes. One handler builds a LiveEnterParams from fixed fields and hands it
 * to the ILiveApi service to enter a live room. The others only open SmartRouter paths for the
 * project mode, login and home screens, passing no parameters.
 */
package com.bytedance.minddance.android.live.test

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveEnterParams
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.router.SmartRouter

class MainActivity : AppCompatActivity() {

    private val lessonId = ""
    private val classId = ""
    private val liveTitle = "live title"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_activity_main)
    }

    fun test(view: View) {
        // The arguments are positional, so their order must follow the LiveEnterParams
        // constructor; the class and lesson ids come from the fields above.
        val liveEnterParams = LiveEnterParams(
                classId,
                lessonId,
                1,
                1,
                "",
                1,
                1,
                1,
                1,
                1,
                liveTitle
        )
        // The ILiveApi implementation is looked up through ServiceManager on every tap rather than
        // cached in the activity.
        ServiceManager.getService(ILiveApi::class.java).enterLiveRoom(liveEnterParams)
    }

    fun testDebug(view: View) {
        SmartRouter.buildRoute(this, "//project_mode/main").open()
    }

    fun login(view: View) {
        SmartRouter.buildRoute(this, "//mine/login").open()
    }

    fun home(view: View) {
        SmartRouter.buildRoute(this, "//home/main").open()
    }
}
