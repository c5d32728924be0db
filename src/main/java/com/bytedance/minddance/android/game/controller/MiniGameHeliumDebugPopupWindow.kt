/*
 * Shows a floating debug log over a FragmentActivity: callers append text with addLine, which
 * keeps a bounded list of lines, redraws the whole TextView from it and then scrolls the
 * ScrollView to the end. showPopup sizes the window to half the screen width and the screen height
 * less 80 dp, and places it on the right side. Long-pressing the text copies all of it to the
 * clipboard. The popup watches the activity lifecycle and clears pending handler work on dismiss
 * or destroy. Each method first calls PatchProxy.proxy and returns early when that call reports
 * isSupported.
 */
package com.bytedance.minddance.android.game.controller

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.common.utility.NavigationBarUtils
import com.bytedance.common.utility.handler.MessageHandler
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.game.R
import com.bytedance.minddance.android.ui.widget.window.BasePopupWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MiniGameHeliumDebugPopupWindow(private val activity: FragmentActivity) :
    BasePopupWindow(), LifecycleObserver, MessageHandler.Callback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflated with a null parent because the popup window, not a view group, hosts it once it is
     * set as contentView in init.
     */
    private val rootView: View = LayoutInflater.from(activity).inflate(
        R.layout.game_helium_debugger_popupwindow, null
    )
    private val scrollView: ScrollView = rootView.findViewById(R.id.sv_debugger)
    /**
     * Only this class assigns it, in init, before the long-click listener can read it.
     */
    lateinit var textView: TextView
        private set
    /**
     * Runs the delayed scroll posted by scrollToBottom; dismiss and destroy clear everything
     * queued on it.
     */
    private val handler: MessageHandler = MessageHandler(this)
    /**
     * Holds the text shown in textView, oldest line first; addLine keeps it to at most 101
     * entries.
     */
    private val lines = mutableListOf<String>()

    private var offsetX = 0
    private var offsetY = 0

    private fun refreshLayout() {
    }

    init {
        textView = rootView.findViewById(R.id.tv_debugger)

        // The popup takes touches for scrolling and long-press, but does not take focus.
        this.isOutsideTouchable = false
        this.isTouchable = true
        this.isFocusable = false
        this.contentView = rootView
        refreshLayout()
        this.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.transparent))
        // Registers the ON_DESTROY handler below; onDestroy removes this observer again.
        activity.lifecycle.addObserver(this)

        /**
         * 长按复制全部内容到剪贴板
         */
        textView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                // When PatchProxy reports isSupported, its result is returned in place of the
                // normal copy.
                val result = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 2926)
                if (result.isSupported) return result.result as Boolean
                copyToClipboard("", textView.text.toString())
                // Returning true consumes the long press, so no further click handling follows it.
                return true
            }
        })
    }

    /**
     * 复制信息到剪贴板并提示
     */
    private fun copyToClipboard(type: String, msg: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(type, msg), this,
                changeQuickRedirect, false, 2916
            ).isSupported
        ) return

        // Uses the application context, so the lookup does not depend on the activity.
        val clipboard = BaseApplication.inst
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The type argument is used as both the clip label and the start of the toast text.
        val clip: ClipData = ClipData.newPlainText("$type", msg)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show("$type$msg")
    }

    fun showPopup() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2918
            ).isSupported
        ) return
        // Example: a 1080 x 2340 screen at density 3 gives width 540 and height 2340 - 240 = 2100,
        // because 80 * 3 + 0.5 = 240.5 truncates to 240.
        val screenWidth = NavigationBarUtils.getScreenWidth(activity)
        width = screenWidth / 2
        val screenHeight = NavigationBarUtils.getScreenHeight(activity)
        height = screenHeight - (80 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()

        // offsetX equals the space left of the popup, 540 in the example, which pushes it against
        // the right edge; offsetY is half the spare height, 120 here.
        offsetX = NavigationBarUtils.getScreenWidth(activity) - width
        offsetY = (NavigationBarUtils.getScreenHeight(activity) - height) / 2
        val decorView = activity.window
        // The decor view only provides a window token; the position comes from the gravity and
        // offsets.
        showAtLocation(decorView.decorView, Gravity.CENTER_VERTICAL, offsetX, offsetY)
    }

    override fun update(width: Int, height: Int) {
        if (PatchProxy.proxy(
                arrayOf(width, height), this,
                changeQuickRedirect, false, 2919
            ).isSupported
        ) return
        super.update(width, height)
        refreshLayout()
    }

    override fun onDismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2920).isSupported) return
        super.onDismiss()
        // Drops any scroll still waiting, so it cannot run after the window is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun handleMsg(msg: Message?) {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2921).isSupported) return
        // The handler is cleared here as well, because the activity can be destroyed without
        // dismissing the popup first.
        handler.removeCallbacksAndMessages(null)
        activity.lifecycle.removeObserver(this)
    }

    fun addLine(line: String) {
        if (PatchProxy.proxy(
                arrayOf(line), this,
                changeQuickRedirect, false, 2922
            ).isSupported
        ) return
        // The trim runs before the add, so the list only stops growing at 101 lines: at 100
        // nothing is removed and the add makes 101; from then on each call drops one line and adds
        // one.
        if (lines.size > 100) {
            lines.removeAt(0)
        }
        lines.add(line)
        renderLines()
        scrollToBottom()
    }

    private fun renderLines() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2923
            ).isSupported
        ) return
        val builder = StringBuilder()
        // The whole text is rebuilt on every call, so each line ends with a newline, the last one
        // included.
        lines.forEach {
            builder.append(it).append("\n")
        }
        textView.text = builder.toString()
    }

    private fun scrollToBottom() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 2924
            ).isSupported
        ) return
        // The 50 ms delay lets the new text be laid out first, so measuredHeight already includes
        // the added line.
        handler.postDelayed({
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2927).isSupported) return@postDelayed
            // Clamped at 0, so text shorter than the scroll view stays scrolled to the top.
            val offset = Math.max(textView.measuredHeight - scrollView.height, 0)
            scrollView.scrollTo(0, offset)
        }, 50)
    }
}
