/*
 * Shows a small non-focusable floating view that displays this process's memory use and refreshes
 * it every second. requestOverlayAndShow checks the overlay permission on Android M and later. If
 * the permission is missing, it opens the system settings screen and returns without showing
 * anything; otherwise it calls show. show inflates the view through createView, adds it through
 * the WindowManager and starts memoryUpdater on handler. All state lives in the singleton's
 * fields: overlayShown stops the view from being added twice, and tv_memory must be set by
 * createView before memoryUpdater first runs.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.projectmode.R

object MemoryOverlay {
    private var overlayView: View? = null
    private var windowManager: WindowManager? = null
    private var appContext: Context? = null
    private var overlayShown = false
    /**
     * Assigned only in createView; memoryUpdater reads it, so running the updater before show
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var tv_memory: TextView
    /**
     * Request code passed to startActivityForResult, so the activity's onActivityResult receives
     * this value when the user returns from the settings screen.
     */
    private var overlayRequestCode = 5469
    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this
     * object; because memoryUpdater touches a view, that should be the main thread.
     */
    val handler = Handler()

    /**
     * Re-posts itself with a 1000 ms delay after each update, so once started it keeps running
     * while the handler's looper lives.
     */
    private val memoryUpdater = object : Runnable {
        override fun run() {
            tv_memory.text = "内存：${getMemoryUsage()}"
            handler.postDelayed(this, 1000)
        }
    }

    fun getMemoryUsage(): String {
        val memoryInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfo) //获取当前内存
        // totalPss is in kB and is divided by 1000 with truncation, e.g. a total of
        // 150999 kB gives "150 M".
        val memoryInfoM = memoryInfo.totalPss / 1000
        return "$memoryInfoM M"
    }

    private fun show(context: Context) {
        if (overlayShown) {
            MLogger.logVerbose("WindowUtils", "return cause already shown")
            return
        }
        // Set before the view is built, so any later call returns at the guard above.
        overlayShown = true
        appContext = context.applicationContext
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        overlayView = createView(context.applicationContext)
        val viewParams = WindowManager.LayoutParams()
        // Below O the type keeps the LayoutParams default of TYPE_APPLICATION instead of the
        // overlay type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        // Not focusable, so key input keeps going to the window underneath.
        viewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        viewParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        viewParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        viewParams.gravity = Gravity.END
        windowManager!!.addView(overlayView, viewParams)

        // The first update runs at once; later ones follow at one-second intervals.
        handler.post(memoryUpdater)
    }

    /**
     * Below M no runtime overlay check is made, and show is called directly.
     */
    fun requestOverlayAndShow(context: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                context.startActivityForResult(
                        Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:${context.packageName}")), overlayRequestCode)
                return
            }
        }
        show(context)
    }

    private fun createView(context: Context): View {
        MLogger.logVerbose("WindowUtils", "setUp view")
        // Inflated with a null root; show supplies the window layout params when adding it.
        val view = LayoutInflater.from(context).inflate(R.layout.memory_info_pop, null)
        tv_memory = view.findViewById(R.id.tv_memory)
        return view
    }
}
