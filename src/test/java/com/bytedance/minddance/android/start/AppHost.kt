package com.bytedance.minddance.android.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.service.common.projectmode.ProjectModeItem
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import com.bytedance.router.i
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The host side of the start: launches activities the way the system would (the launcher's,
 * the ones the app starts, a deep link's), lets time pass on the main thread and writes a PNG of
 * each screen under target/screens/.
 */
object AppHost {
    /** Every text shown under view, depth first. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    const val SCHEME = "minddance"
    val screens = File("target/screens")
    val opened = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        return controller.get()
    }

    /** Closes what earlier tests left open, so their screens' observers of app-wide state go with them. */
    fun closeAll() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** Passes time on the main thread, running what the app posted for it. */
    fun passTime(millis: Long) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Runs the main looper until condition holds, failing after 10 s. With stepMillis the main thread's clock
     * moves on by that much each turn, so delayed posts run; with 0 only what is due runs.
     */
    fun waitFor(what: String, stepMillis: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting: $what")
            if (stepMillis > 0) passTime(stepMillis) else ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Starts the activity the app asked for last, as the system would; null when it asked for none. */
    fun followStarted(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        if (intent.component == null) return null
        return start(intent)
    }

    /** Starts, in the order the app asked for them, every activity it asked for since the last look. */
    fun followAllStarted(): List<Activity> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().reversed().map(::start)

    /** A singleTask activity that is open gets the intent (onNewIntent), as the system hands it; else a new one starts. */
    private fun start(intent: Intent): Activity {
        val name = intent.component!!.className
        val info = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0)
        val open = opened.lastOrNull { it.get().javaClass.name == name && !it.get().isFinishing && !it.get().isDestroyed }
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && open != null) return open.newIntent(intent).get()
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(name) as Class<Activity>, intent)
    }

    /**
     * What a device gives the app and Robolectric's leaves out: a folder for its native libraries (SoLoader's start
     * reads it) and sound (each clip plays for half a second; Robolectric's player otherwise refuses every source).
     */
    fun install() {
        val info = RuntimeEnvironment.getApplication().applicationInfo
        if (info.nativeLibraryDir == null) info.nativeLibraryDir = File(info.dataDir, "lib").path
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    /**
     * A mock server that answers by path (the app's own start may call it meanwhile, e.g. the home index once a device
     * id exists: other paths get 404); returns the requests it answered, in order.
     */
    fun answerByPath(server: okhttp3.mockwebserver.MockWebServer, answers: Map<String, String>):
        java.util.concurrent.BlockingQueue<okhttp3.mockwebserver.RecordedRequest> {
        val asked = java.util.concurrent.LinkedBlockingQueue<okhttp3.mockwebserver.RecordedRequest>()
        server.setDispatcher(object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                answers[request.requestUrl.encodedPath()]?.let { asked.add(request); okhttp3.mockwebserver.MockResponse().setBody(it) }
                    ?: okhttp3.mockwebserver.MockResponse().setResponseCode(404)
        })
        return asked
    }

    /** Opens the debug menu and taps its row at the position which picks from its items. */
    fun tapMenuRow(which: (List<ProjectModeItem?>) -> Int) {
        i.a(RuntimeEnvironment.getApplication(), "//project_mode/main").a()
        val list = followStarted()!!.findViewById<RecyclerView>(com.bytedance.minddance.android.er.projectmode.R.id.recyclerview)
        val position = which((list.adapter as BaseFeedAdapter<*, *>).getItems().map { it as? ProjectModeItem })
        var row: View? = null
        waitFor("the row", 0) {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            row = list.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        row!!.performClick()
    }

    /** A deep link as the system hands it over: //host/path gets the app's scheme. */
    fun deepLinkIntent(link: String): Intent {
        val uri = if (link.startsWith("//")) "$SCHEME:$link" else link
        return Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    }

    fun shot(activity: Activity, name: String): File = shot(activity.window.decorView, name)

    /** Fresco fades a picture in from its first draw: a draw, the fade's time, the PNG; the shot is taken after both. */
    fun shotAfterFade(activity: Activity, name: String) = repeat(2) { repeat(8) { passTime(50); Thread.sleep(50) }; shot(activity, name) }

    fun shot(dialog: Dialog, name: String): File = shot(dialog.window!!.decorView, name)

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun shot(view: View, name: String): File {
        if (view.width == 0 || view.height == 0) {
            val metrics = view.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        screens.mkdirs()
        val file = File(screens, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
        return file
    }

}
