/*
 * Builds a developer debug screen as a vertical RecyclerView of ProjectModeItem rows (switches,
 * click actions and text inputs), grouped under ProjectModeDivideItem headers. rebuildItemList
 * clears the shared itemList, refills it from four section builders in a fixed order and hands it
 * to mAdapter. Switches whose state changes the row set, or a row's title, call it again. Most
 * rows read their first state from CommonAppSettingHelper and write changes back to its default
 * store; others open pages through Router. The network environment switches persist their flags,
 * partly on a thread pool, and then call restartApp on the UI thread.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lynx.webview.TTWebSdk
import com.bytedance.minddance.android.common.component.MainThreadScheduler
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.LogUploader
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckManagerDelegator
import com.bytedance.minddance.android.er.device.check.api.DeviceCheckParams
import com.bytedance.minddance.android.er.game.api.GameServiceDelegate
import com.bytedance.minddance.android.er.projectmode.R
import com.bytedance.minddance.android.gecko.GeckoDebugHelper
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.dialog.InputDialog
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.Router
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.store.StoreFactoryDelegator
import com.dallaren.android.threadpool.PrekThreadPool
import com.ss.android.common.util.EventsSender
import com.ss.android.common.util.Toaster
import kotlin.system.exitProcess

/**
 * The screen is a CommonActivity whose layout, data and views come from the three overrides below;
 * every row lives in itemList and reaches the screen only through mAdapter.
 */
@RouteUri
class ProjectModeActivity : CommonActivity() {
    /**
     * Assigned in initViews; rebuildItemList dereferences it, so initViews must have run before
     * any rebuild, or the lateinit access throws.
     */
    private lateinit var mAdapter: BaseFeedAdapter<FeedItem, BaseFeedViewHolder<FeedItem>>
    /**
     * The one list instance reused by every rebuild: it is cleared and refilled in place, and the
     * same instance is passed to the adapter each time.
     */
    private lateinit var itemList: MutableList<FeedItem>
    /**
     * Bound to the main looper. Switch callbacks post their work here so it runs after the current
     * callback has returned, not inside it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var bitmapList = ArrayList<Bitmap>()
    private var byteArrayList = ArrayList<ByteArray>()

    /**
     * The layout must contain a RecyclerView with the id recyclerview, which initViews looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.project_mode_activity
    }

    /**
     * Creates the backing list, then builds all rows at once; the adapter must already exist
     * because rebuildItemList ends by calling mAdapter.setItems.
     */
    override fun initData() {
        itemList = mutableListOf()
        rebuildItemList()
    }

    /**
     * Attaches the adapter to the RecyclerView with a vertical, non-reversed linear layout, so
     * rows appear in itemList order.
     */
    override fun initViews() {
        mAdapter = BaseFeedAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@ProjectModeActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Fills the first section, which has no divider header, with environment, logging, routing and
     * account rows. Values read here, such as showGameTab, are captured once per rebuild.
     */
    private fun initGeneralDebugItems() {
        val boeItem = ProjectModeItem(
            title = "",
            isSwitchOn = DebugUtils.isBoeEnabled(),
            callback = fun (checked: Boolean) {
                // Deferred through mainHandler so the network switch and the restart flow start
                // after the switch callback completes.
                mainHandler.post {
                    setBoeNetEnabled(enabled = checked)
                }
            }
        )
        val ppeItem = ProjectModeItem(
            title = "",
            isSwitchOn = DebugUtils.isPpeEnabled(),
            callback = fun (checked: Boolean) {
                mainHandler.post {
                    setPpeNetEnabled(enabled = checked)
                }
            }
        )
        itemList.add(boeItem)
        itemList.add(ppeItem)

        itemList.add(
            ProjectModeItem(
                title = "\u4e0a\u4f20\u4e24\u5c0f\u65f6\u5185\u7684Alog",
                onClick = fun (v: View) {
                    // The toast is shown first; the upload call follows on the same click.
                    Toaster.showToastText(this, "")
                    LogUploader.uploadDeveloperLogs()
                }
            )
        )
        // The title is chosen once, from the sender state at build time; after the click toggles
        // the sender, rebuildItemList recreates the row so the title matches the new state.
        EventsSender.inst().let {
            itemList.add(
                ProjectModeItem(
                    title = if (!it.isSenderEnable) {
                        "\u5f00\u542fET\u57cb\u70b9\u9a8c\u8bc1"
                    } else {
                        ""
                    },
                    onClick = fun (view: View) {
                        // Flips the sender flag by reading its current value, so repeated clicks
                        // alternate between enabled and disabled.
                        EventsSender.inst().setSenderEnable(!EventsSender.inst().isSenderEnable)
                        rebuildItemList()
                    }
                )
            )
        }
        itemList.add(
            ProjectModeItem(
                title = "" + getVersionLabel() + "",
                isSwitchOn = DebugUtils.isTtWebViewDebug(),
                callback = fun (checked: Boolean) {
                    // The value is written before restartApp is called, so the new flag is already
                    // stored when the restart flow begins.
                    CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("", checked)
                    restartApp()
                }
            )
        )
        // Read through getInstance().getBoolean but written through getDefaultStore(); both use
        // the key debug_change_color.
        itemList.add(
            ProjectModeItem(
                title = "",
                isSwitchOn = CommonAppSettingHelper.getInstance().getBoolean("debug_change_color", false),
                callback = { checked ->
                    CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_change_color", checked)
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "BOE\u6d4b\u8bd5Header",
                onClick = fun (v: View) {
                    showBoeHeaderDialog()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "flutter debug",
                onClick = fun (v: View) {
                    Router.action(this@ProjectModeActivity, "//debug/page?booleanFromStr=true")
                        .addParam("booleanFromBoolean", true)
                        .start()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    Router.action(this@ProjectModeActivity, "//classroom_practice2")
                        .addParam("url", "http://203.0.113.10:8081/interactive/redirect?animation=false")
                        .addParam("AUTO_CHANGE_BOE", false)
                        .addParam("hide_title", true)
                        .addParam("hide_title_bar", true)
                        .start()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "CarrierRegion TEST",
                onClick = fun (v: View) {
                    showCarrierRegionDialog()
                }
            )
        )
        // Read once per rebuild with a default of true, so a missing key shows the switch as on.
        val showGameTab = CommonAppSettingHelper.getInstance().getBoolean(
            "debug_show_game_tab_switch",
            true
        )
        itemList.add(
            ProjectModeItem(
                title = "\u5207\u6362\u5c55\u793a\u6e38\u620ftab\uff08\u4ec5\u5728setting\u5f00\u542f\u7684\u65f6\u5019\u6709\u6548\uff09",
                isSwitchOn = showGameTab,
                callback = fun (checked: Boolean) {
                    // Posted to the main looper; after the write, exitProcess(0) ends the process
                    // at once, so nothing after it in this activity runs.
                    mainHandler.post {
                        CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean(
                            "debug_show_game_tab_switch",
                            !showGameTab
                        )
                        exitProcess(0)
                    }
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "\u8fdb\u5165\u4e00\u952e\u767b\u5f55\u6d4b\u8bd5",
                onClick = fun (v: View) {
                    Router.action(this@ProjectModeActivity, "//onekey/login").start()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    UserInfoDelegate.onSessionExpires(this@ProjectModeActivity)
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    // Opens the preview page only for a logged-in user; otherwise it shows the
                    // unlogin string resource and does not navigate.
                    if (UserInfoDelegate.isLogin()) {
                        Router.action(this@ProjectModeActivity, "//course/detail/preview").start()
                    } else {
                        showToastResId(R.string.unlogin)
                    }
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    // The url parameter comes from WebPreloadStore for the business id
                    // gglmind_assessment and is looked up at click time, not when the row is
                    // built.
                    Router.action(this@ProjectModeActivity, "//course/evaluation")
                        .addParam(
                            "url",
                            WebPreloadStore.getUrlByBusinessId("gglmind_assessment")
                        )
                        .start()
                }
            )
        )
    }

    private fun getVersionLabel() = if (TTWebSdk.isTTWebView()) {
        ""
    } else {
        ""
    }

    /**
     * Clears first, so repeated calls never duplicate rows, then builds the sections in order:
     * general, game, function, cookie. Example: turning the game debugger switch on adds the jssdk
     * input row directly after that switch in the game section. The adapter then receives the
     * refilled list.
     */
    private fun rebuildItemList() {
        itemList.clear()
        initGeneralDebugItems()
        initGameTestItem()
        initFunctionItems()
        initCookieItems()
        mAdapter.setItems(itemList)
    }

    /**
     * Lists the strings from GameServiceDelegate.getSmashInfo() as dialog items; the item click
     * listener ignores the selection, so the dialog only displays them.
     */
    private fun showSmashInfoDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("")
        builder.setItems(GameServiceDelegate.getSmashInfo().toTypedArray()) { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Adds the game section under a divider. Each switch here reads its key from the default store
     * with a default of false and writes the new checked value straight back.
     */
    private fun initGameTestItem() {
        itemList.add(ProjectModeDivideItem(""))
        val detectPreviewDebugItem = ProjectModeItem(
            title = "\u5f00\u542f\u8bc6\u522b\u9884\u89c8\u9875",
            isSwitchOn = CommonAppSettingHelper.getInstance().getDefaultStore().getBoolean("debug_detect_preview", false),
            callback = { checked ->
                CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_detect_preview", checked)
            }
        )
        itemList.add(detectPreviewDebugItem)
        val facingMode = ProjectModeItem(
            title = "\u4f7f\u7528\u540e\u7f6e\u6444\u50cf\u5934",
            isSwitchOn = CommonAppSettingHelper.getInstance().getDefaultStore().getBoolean("debug_detect_facing_back", false),
            callback = { checked ->
                CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_detect_facing_back", checked)
            }
        )
        itemList.add(facingMode)
        val unitTestMode = ProjectModeItem(
            title = "",
            isSwitchOn = CommonAppSettingHelper.getInstance().getDefaultStore().getBoolean("debug_unit_test_game_debugger_on", false),
            callback = { checked ->
                CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_unit_test_game_debugger_on", checked)
            }
        )
        itemList.add(unitTestMode)
        itemList.add(
            ProjectModeItem(
                title = "ClientConfig",
                onClick = fun (v: View) {
                    showClientConfigDialog()
                }
            )
        )
        // Uses the shared SmashTestClickListener object instead of a new lambda.
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = SmashTestClickListener
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    showSmashInfoDialog()
                }
            )
        )
        // Captured at build time; it decides both the switch's initial state and whether the jssdk
        // input row is added below it.
        val gameDebuggerOn = CommonAppSettingHelper.getInstance().getDefaultStore().getBoolean("debug_game_debugger_on", false)
        val gameDebuggerItem = ProjectModeItem(
            title = "\u5c0f\u6e38\u620f\u8c03\u8bd5\u6a21\u5f0f",
            isSwitchOn = gameDebuggerOn,
            callback = fun (checked: Boolean) {
                // Posted so the rebuild does not replace itemList while the adapter is still
                // dispatching this switch's callback; the value is saved first so the rebuild
                // reads the new state.
                mainHandler.post {
                    CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_game_debugger_on", checked)
                    rebuildItemList()
                }
            }
        )
        itemList.add(gameDebuggerItem)
        if (gameDebuggerOn) {
            // Input row prefilled from debug_game_debugger_jssdk (empty when unset); confirming
            // stores the entered text under the same key.
            itemList.add(
                ProjectModeItem(
                    content = CommonAppSettingHelper.getInstance().getDefaultStore().getString("debug_game_debugger_jssdk", ""),
                    hint = "",
                    buttonText = "",
                    inputCallback = { text ->
                        CommonAppSettingHelper.getInstance().getDefaultStore().putString("debug_game_debugger_jssdk", text)
                    }
                )
            )
        }
    }

    /**
     * Adds the function test section under its divider; several rows here have empty click
     * handlers and do nothing when tapped.
     */
    private fun initFunctionItems() {
        itemList.add(ProjectModeDivideItem("\u7814\u53d1\u529f\u80fd\u6d4b\u8bd5"))
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    Router.action(this@ProjectModeActivity, "//live/live_test").start()
                }
            )
        )
        // Unlike most rows, this switch reads its state from a StoreFactoryDelegator store, and
        // its change is handled by the DebugLiveModeSwitch object.
        itemList.add(
            ProjectModeItem(
                title = "",
                isSwitchOn = StoreFactoryDelegator.getStore("").getBoolean("project_mode_debug_live_debug_mode", false),
                callback = DebugLiveModeSwitch
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "GameTest",
                onClick = GameTestClickListener
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "loadingDemo",
                onClick = {}
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    DeviceCheckManagerDelegator.startDeviceCheck(this@ProjectModeActivity, DeviceCheckParams())
                }
            )
        )
        // The same key is used as a literal in the content lookup below and through this value in
        // the callback, so the field is prefilled with the last URL entered.
        val projectModeH5 = "project_mode_h5"
        itemList.add(
            ProjectModeItem(
                title = "",
                content = CommonAppSettingHelper.getInstance().getString("project_mode_h5", ""),
                inputCallback = fun (url: String) {
                    // Saves the URL before routing, so the next rebuild shows it as the row
                    // content, then opens //web/main with it as the url parameter.
                    CommonAppSettingHelper.getInstance().getDefaultStore().putString(projectModeH5, url)
                    Router.action(this@ProjectModeActivity, "//web/main")
                        .addParam("url", url)
                        .start()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    noOp()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    MemoryOverlay.requestOverlayAndShow(this@ProjectModeActivity)
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "geckox",
                onClick = fun (v: View) {
                    GeckoDebugHelper.openDebugPage(this@ProjectModeActivity)
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "\u6a21\u62df\u4e0b\u8f7d\u5f88\u591a\u8bfe\u7a0b\u8d44\u6e90",
                onClick = {}
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "\u67e5\u770b\u8d44\u6e90\u5927\u5c0f",
                onClick = {}
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = {}
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = {}
            )
        )
        // A new ShowDialogClickListener bound to this activity is created on each rebuild.
        itemList.add(
            ProjectModeItem(
                title = "2\u4e2a\u6309\u94ae\u5f39\u7a97,\u9876\u90e8\u6709\u56fe\u7247",
                onClick = ShowDialogClickListener(this)
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    // Opens the update dialog route with forceUpdate set to 0, and
                    // FLAG_ACTIVITY_NO_ANIMATION suppresses the activity transition animation.
                    Router.action(this@ProjectModeActivity, "//update/dialog")
                        .addParam("updateTitle", "info?.releaseTitle")
                        .addParam("updateContent", "info?.releaseNotes")
                        .addParam("delay_override_activity_trans", true)
                        .addParam("forceUpdate", 0)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .start()
                }
            )
        )
    }

    /**
     * Adds the cookie and web URL section under a divider; most of its rows open InputDialogs that
     * persist the text on confirm.
     */
    private fun initCookieItems() {
        itemList.add(ProjectModeDivideItem(""))
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    showBoeWebUrlDialog()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    showInputDialog()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "",
                onClick = fun (v: View) {
                    // removeAllCookies reports through an asynchronous callback whose Boolean says
                    // whether any cookie was removed; the toast branch is picked from that value
                    // and the result is also logged.
                    CookieManager.getInstance().removeAllCookies { result ->
                        MLogger.logDebug("ProjectModeActivity", "${this@ProjectModeActivity}.initGeneralDebugItems: $result")
                        if (result) {
                            showToastText("")
                        } else {
                            showToastText("")
                        }
                    }
                    // flush is called right after starting the removal, without waiting for the
                    // callback above.
                    CookieManager.getInstance().flush()
                }
            )
        )
        itemList.add(
            ProjectModeItem(
                title = "\u95ef\u5173\u7ec3\u4e60\u8c03\u8bd5\u5730\u5740",
                onClick = fun (v: View) {
                    showPracticeWebUrlDialog()
                }
            )
        )
    }

    /**
     * Called after a network or web view flag has been stored; each caller reaches it on the UI
     * thread.
     */
    private fun restartApp() {
        showToastText("")
        MainThreadScheduler.scheduleFunctionDelayed({ }, 1000L)
    }

    /**
     * Turning this environment on first clears the PPE flag so both are not stored as on; turning
     * it off leaves the PPE flag as it is. Example: enabled=true stores debug_net_ppe=false, then
     * debug_net_boe=true on the pool.
     */
    private fun setBoeNetEnabled(enabled: Boolean) {
        if (enabled) {
            saveNetPpeFlag(false)
        }
        runNetSwitchTask(boeEnabled = enabled)
    }

    /**
     * Writes debug_net_boe on a PrekThreadPool worker, then returns to the UI thread for
     * restartApp, so the restart flow starts only after the write has been made.
     */
    private fun runNetSwitchTask(boeEnabled: Boolean) {
        PrekThreadPool.common().execute {
            CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_net_boe", boeEnabled)
            runOnUiThread { restartApp() }
        }
    }

    /**
     * Stores the PPE flag first. Enabling it also forces debug_net_boe to false through the pool
     * task, which then restarts. Disabling leaves debug_net_boe untouched and restarts directly.
     * Example: enabled=true ends with debug_net_ppe=true and debug_net_boe=false.
     */
    private fun setPpeNetEnabled(enabled: Boolean) {
        saveNetPpeFlag(enabled)
        if (enabled) {
            runNetSwitchTask(boeEnabled = false)
        } else {
            restartApp()
        }
    }

    /**
     * Writes synchronously on the calling thread, which is the main thread because both switch
     * callbacks post through mainHandler.
     */
    private fun saveNetPpeFlag(enabled: Boolean) {
        CommonAppSettingHelper.getInstance().getDefaultStore().putBoolean("debug_net_ppe", enabled)
    }

    private fun showBoeHeaderDialog() {
        // Declared as null before the Option so the confirm callback can capture it. It is
        // assigned before show(), so by the time confirm runs the reference is set and the text is
        // saved before the dialog is dismissed.
        var dialog: InputDialog? = null
        val option = InputDialog.Option(
            "\u66f4\u65b0BoeHeader",
            confirmCallback = { text, _ ->
                CommonAppSettingHelper.getInstance().getDefaultStore().putString("debug_boe_header", text)
                dialog?.dismiss()
            },
            hint = "",
            oldContent = CommonAppSettingHelper.getInstance().getString("debug_boe_header", "")
        )
        // BoeDialog is used instead of a plain InputDialog so the input mode is set before the
        // dialog appears.
        dialog = BoeDialog(this, option)
        dialog.show()
    }

    /**
     * Same pattern as the header dialog, prefilled from and saved to debug_boe_practice_web_url.
     */
    private fun showPracticeWebUrlDialog() {
        var dialog: InputDialog? = null
        val option = InputDialog.Option(
            title = "",
            confirmCallback = { text, _ ->
                CommonAppSettingHelper.getInstance().getDefaultStore().putString("debug_boe_practice_web_url", text)
                dialog?.dismiss()
            },
            hint = "",
            oldContent = CommonAppSettingHelper.getInstance().getString("debug_boe_practice_web_url", "")
        )
        dialog = BoeDialog(this, option)
        dialog.show()
    }

    /**
     * Same pattern, prefilled from and saved to debug_carrier_region.
     */
    private fun showCarrierRegionDialog() {
        var dialog: InputDialog? = null
        val option = InputDialog.Option(
            title = "\u66f4\u65b0CarrierRegion",
            confirmCallback = { text, _ ->
                CommonAppSettingHelper.getInstance().getDefaultStore().putString("debug_carrier_region", text)
                dialog?.dismiss()
            },
            hint = "CarrierRegion",
            oldContent = CommonAppSettingHelper.getInstance().getString("debug_carrier_region", "")
        )
        dialog = BoeDialog(this, option)
        dialog.show()
    }

    /**
     * Same pattern, prefilled from and saved to debug_unit_test_game_client_config.
     */
    private fun showClientConfigDialog() {
        var dialog: InputDialog? = null
        val option = InputDialog.Option(
            title = "\u66f4\u65b0ClientConfig",
            confirmCallback = { text, _ ->
                CommonAppSettingHelper.getInstance().getDefaultStore().putString("debug_unit_test_game_client_config", text)
                dialog?.dismiss()
            },
            hint = "\u8f93\u5165ClientConfig",
            oldContent = CommonAppSettingHelper.getInstance().getString("debug_unit_test_game_client_config", "")
        )
        dialog = BoeDialog(this, option)
        dialog.show()
    }

    /**
     * A plain InputDialog with empty old content whose confirm only dismisses it; the entered text
     * is neither stored nor used.
     */
    private fun showInputDialog() {
        var dialog: InputDialog? = null
        val option = InputDialog.Option(
            title = "",
            confirmCallback = { _, _ ->
                dialog?.dismiss()
            },
            hint = "",
            oldContent = ""
        )
        dialog = InputDialog(this, option)
        dialog.show()
    }

    /**
     * Same pattern as the other BoeDialog editors, prefilled from and saved to debug_boe_web_url.
     */
    private fun showBoeWebUrlDialog() {
        var dialog: InputDialog? = null
        val option = InputDialog.Option(
            title = "",
            confirmCallback = { text, _ ->
                CommonAppSettingHelper.getInstance().getDefaultStore().putString("debug_boe_web_url", text)
                dialog?.dismiss()
            },
            hint = "",
            oldContent = CommonAppSettingHelper.getInstance().getString("debug_boe_web_url", "")
        )
        dialog = BoeDialog(this, option)
        dialog.show()
    }

    private fun noOp() {
    }

    /**
     * An InputDialog that applies input mode 3 each time show is called, just before the base
     * class shows it.
     */
    private class BoeDialog(
        activity: Activity,
        private val option: InputDialog.Option
    ) : InputDialog(activity, option) {
        override fun show() {
            setInputMode(3)
            super.show()
        }
    }

    companion object {
        private var pendingText = ""
    }
}
