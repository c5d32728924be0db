/*
 * Settings screen for a logged-in parent. It shows or hides the logout button by login state,
 * loads and stores the eye-protection switch, and shows the parent's mobile number and the current
 * user cache size. It also wires clicks for logout confirmation, the web page for the logoff
 * entry, the address page and cache clearing. onCreate runs initView before initEvent, and
 * initView creates the loading dialog that the clear-cache handler shows and dismisses. The
 * cacheSize and cacheSizeText getters recompute on every read, which lets the tips label refresh
 * after clearing.
 */
package com.bytedance.minddance.android.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.common.utility.io.FileUtils
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.mine.api.MineEventTracker
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.report.MineEventHelper
import com.bytedance.minddance.android.resourcemanager.utils.ResourceCacheManager
import com.bytedance.minddance.android.ui.base.BaseSlideBackActivity
import com.bytedance.minddance.android.ui.widget.dialog.LoadingDialog
import com.bytedance.minddance.android.ui.widget.dialog.SimpleDialog
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.news.common.service.manager.a.a
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.i
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.ss.android.common.util.j

@RouteUri
class SettingActivity : BaseSlideBackActivity() {
    /**
     * Stays null until initLoadingDialog runs from initView.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_setting_activity
    }

    /**
     * initView runs first so the eye-protection checkbox is set from storage before initEvent
     * attaches its change listener. Reversing the order would make that initial setChecked fire
     * the listener and write the stored value straight back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initEvent()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        if (!UserInfoDelegate.isLogin()) {
            ViewUtils.setInvisible(findViewById(R.id.btn_login_out))
        } else {
            ViewUtils.show(findViewById(R.id.btn_login_out))
        }
        // The checkbox defaults to unchecked when nothing has been stored under
        // key_eye_protection.
        val instance = LocalCommonSettingHelper.getInstance()
        (findViewById<View>(R.id.checkbox_protect_eye) as CheckBox).isChecked = instance.getBoolean("key_eye_protection", false)

        // getParentInfo may return null, and the mobile-number text is then set to null, which
        // displays as empty.
        val parentInfo = UserInfoDelegate.getParentInfo()
        (findViewById<View>(R.id.mobile_num) as TextView).text = parentInfo?.getMobile()
        // The dialog must exist before the clear-cache handler in initEvent uses it.
        initLoadingDialog()
        (findViewById<View>(R.id.tv_clear_cache_tips) as TextView).text = cacheSizeText
    }

    // Size of the first user cache directory, or null when the resource service has none
    private val cacheSize: Long?
        private get() {
            // Evaluated afresh on each read, so a read after clearing reports the size at that
            // moment.
            val userCacheDirs = a.a(IResourceFacadeApi::class)?.getUserCacheDirs()
            return if (userCacheDirs == null || userCacheDirs[0] == null) {
                null
            } else FileUtils.a(userCacheDirs[0], false)
        }

    private val cacheSizeText: String
        private get() {
            // A null size is shown as 0 bytes, and formatFileSize turns the byte count into a
            // locale-aware string such as "1.23 MB".
            return Formatter.formatFileSize(this, cacheSize ?: 0L)
        }

    private fun initEvent() {
        val buttonDiss = findViewById<View>(R.id.btn_login_out) as TextView
        buttonDiss.setOnClickListener(createClickListener {
            // dialog is declared before the callbacks so both can capture it. It is assigned only
            // after the Option is built, so by the time either callback runs it refers to the
            // shown dialog.
            var dialog: SimpleDialog? = null
            val cancelCallback = fun() {
                dialog?.dismiss()
            }

            val confirmCallback = fun() {
                dialog?.dismiss()
                // The toast, logout tracking and finish are placed in the block given to loginOut
                // rather than run right after the call.
                LoginDelegate.loginOut {
                    showToastResId(R.string.mine_setting_login_out_success)
                    MineEventTracker.trackLogout()
                    finish();
                }
            }

            val option = SimpleDialog.Option("您确定要退出登录吗",confirmCallback=confirmCallback,cancelCallback = cancelCallback )
            dialog = SimpleDialog(this,option)
            dialog?.show()
        })

        (findViewById<View>(R.id.checkbox_protect_eye) as CheckBox).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val instance = LocalCommonSettingHelper.getInstance()
            // If defaultStore is null, the preference is not saved, but the switch is still
            // tracked and onEyeProtectionChanged is still called.
            val defaultStore = instance.defaultStore
            defaultStore?.putBoolean("key_eye_protection", isChecked)
            // Tracked as "open" when checked and "close" when unchecked.
            UserBehaviorTracker.trackEyeshieldSwitch(if (isChecked) "open" else "close")
            onEyeProtectionChanged(true)

        }

        findViewById<FrameLayout>(R.id.logoff_account).setOnClickListener(createClickListener {
            i.a(this, "//web/main")
                    .a("url", AppUrls.magicPageUrl4)
                    .a("AUTO_CHANGE_BOE", false)
                    .a()
        })
        findViewById<FrameLayout>(R.id.address_receive).setOnClickListener(createClickListener {
                MineEventHelper.logClickInMySetting("my_address")
                i.a(this, "//mine/address").a()

        })

        findViewById<FrameLayout>(R.id.clear_cache_ly).setOnClickListener(createClickListener {
            // The size is read before clearing, so the tracked value is the amount about to be
            // removed; a null size is tracked as 0.
            val cacheSize = cacheSize
            MineEventTracker.trackClearCache(cacheSize ?: 0L)
            // startTime lets the completion callback report how long clearing took, in
            // milliseconds.
            val startTime = System.currentTimeMillis()
            // Any dialog already showing is dismissed before show is called again.
            if (loadingDialog != null) {
                loadingDialog?.dismiss()
            }
            if (loadingDialog != null) {
                loadingDialog?.show()
            }
            ResourceCacheManager.clearCache(object : ResourceCacheManager.OnClearCacheListener {
                // Refreshes the tips label by re-reading cacheSizeText, then tracks the elapsed
                // time with result value 1.
                override fun onCacheCleared() {
                    j.a(this@SettingActivity, getString(R.string.er_mine_clear_cache_success))
                    if (loadingDialog != null) {
                        loadingDialog?.dismiss()
                    }
                    (findViewById<View>(R.id.tv_clear_cache_tips) as TextView).text = cacheSizeText
                    MineEventTracker.trackClearCacheResult(System.currentTimeMillis() - startTime, 1)
                }
            })
        })
        // Logged once per initEvent call, which onCreate makes once per activity instance.
        MineEventHelper.logEnterMySetting()
    }

    private fun initLoadingDialog() {
        // Not cancelable, so the user cannot dismiss it while clearing runs. Its title is fixed
        // text, not a string resource.
        loadingDialog = LoadingDialog(this, canCancel = false, title = "正在清除缓存")
    }
}
