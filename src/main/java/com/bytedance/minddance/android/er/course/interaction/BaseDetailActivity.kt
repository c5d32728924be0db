/*
 * Base activity for interaction detail screens: it sets up an immersive status bar and lays
 * full-screen error and loading views over the content container. Loading can be shown at once or
 * after a delay by posting a LazyLoader through NetworkHelper, and hideLoading cancels that post
 * and removes the view. runDelayed runs actions on the main thread through RxJava and keeps their
 * subscriptions so that disposeDelayedTasks and onDestroy can cancel them. getIntent wraps the
 * launch intent with Router once and stores it.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bytedance.minddance.android.common.safety.runSafely as safeRun
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.safety.ExAutoDisposable
import com.bytedance.minddance.android.common.util.NetworkHelper
import com.bytedance.minddance.android.er.course.interaction.util.JsBridge
import com.bytedance.minddance.android.er.course.interaction.widget.LoadingDialogView
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.minddance.android.ui.util.ImmersiveHelper
import com.bytedance.router.Router
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.ui.sound.SoundPlayer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class BaseDetailActivity : BaseActivity() {
    var callback: JsBridge? = null

    /**
     * Called when the error view itself is tapped; it does nothing unless a subclass overrides it.
     */
    open fun onRetry() {}

    /**
     * Used as the log tag when LazyLoader fires.
     */
    val simpleName = javaClass.simpleName
    /**
     * At most one is attached at a time, because showErrorView removes the previous one first.
     */
    private var errorView: View? = null
    private var loadingView: LoadingDialogView? = null
    /**
     * True only between showLoading adding its view and removeLoadingView taking it away.
     */
    private var loading = false
    private var themeResId = 0

    private val autoDisposable = ExAutoDisposable()
    /**
     * Subscriptions from runDelayed, including completed ones, stay here until disposeDelayedTasks
     * clears the list.
     */
    private val disposables = mutableListOf<Disposable>()

    val isLoading: Boolean
        get() {
            return loading
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // As in every method here, a call the patch redirect reports as handled skips the body,
        // including the super call.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 3749).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(true)
        // Registered with the lifecycle once, in onCreate.
        autoDisposable.register(lifecycle)
    }

    open fun isImmersiveEnabled(): Boolean {
        return true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf(hasFocus), this, patchRedirect, false, 3750).isSupported) {
            return
        }
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied whenever the window regains focus, so the status bar setup comes back
            // after the window has lost focus, for example to a dialog.
            applyImmersiveStatusBar(true)
        }
    }

    override fun setContentView(layoutResID: Int) {
        if (PatchProxy.proxy(arrayOf(layoutResID), this, patchRedirect, false, 3751).isSupported) {
            return
        }
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, params), this, patchRedirect, false, 3752).isSupported) {
            return
        }
        super.setContentView(view, params)
    }

    override fun setContentView(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 3753).isSupported) {
            return
        }
        super.setContentView(view)
    }

    fun applyImmersiveStatusBar(
        enabled: Boolean = true,
        @ColorInt statusBarColor: Int = Color.TRANSPARENT
    ) {

        if (PatchProxy.proxy(arrayOf(enabled, statusBarColor), this, patchRedirect, false, 3754).isSupported) {
            return
        }
        // A subclass that returns false from isImmersiveEnabled turns both the onCreate call and
        // the focus call into no-ops.
        if (isImmersiveEnabled()) {
            ImmersiveHelper.applyImmersive(this, enabled, statusBarColor)
        }
    }

    override fun setTheme(resid: Int) {
        if (PatchProxy.proxy(arrayOf(resid), this, patchRedirect, false, 3756).isSupported) {
            return
        }
        super.setTheme(resid)
        themeResId = resid
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3757).isSupported) {
            return
        }
        super.onStart()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 3758).isSupported) {
            return
        }
        super.onResume()
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Not_Allow_findViewById_Invoked_In_UI")
    fun showErrorView(@DrawableRes iconRes: Int = R.drawable.er_course_interaction_ic_global_net_error,
                      msg: String = "网络异常，请检查网络设置") {
        if (PatchProxy.proxy(arrayOf(iconRes, msg), this, patchRedirect, false, 3760).isSupported) {
            return
        }

        // Any earlier error view and any loading view are removed first, so the error view
        // replaces loading instead of stacking over it.
        removeErrorView()

        hideLoading()
        // Inflated with a null parent, so the XML root's layout params are not applied; the
        // MATCH_PARENT params below size it instead.
        errorView = layoutInflater.inflate(R.layout.er_course_interaction_error_view, null)
        errorView?.apply {
            findViewById<ImageView>(R.id.ivError).setImageResource(iconRes)
            findViewById<TextView>(R.id.tvNetError).text = msg
            // The back control calls onBackPressed, while a tap anywhere else on the view calls
            // onRetry.
            findViewById<View>(R.id.viewBack).setOnClickListener {
                onBackPressed()
            }
            setOnClickListener {
                onRetry()
            }
        }
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        window.decorView.findViewById<ViewGroup>(android.R.id.content).addView(errorView, lp)
        SoundPlayer.apply {
            val res = R.raw.er_course_interaction_network_error
            // Stopping first keeps the error sound from playing over a sound that is already
            // running.
            stop()
            play(res)
        }
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Not_Allow_findViewById_Invoked_In_UI")
    fun removeErrorView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 3762).isSupported) {
            return
        }
        // Can be called when nothing is shown; removal errors are ignored and the field is cleared
        // either way, so the next show starts fresh.
        errorView?.apply {
            try {
                window.decorView.findViewById<ViewGroup>(android.R.id.content).removeView(this)
            } catch (ignore: Exception) {
            }
        }
        errorView = null
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Not_Allow_findViewById_Invoked_In_UI")
    private fun removeLoadingView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3763).isSupported) return
        loadingView?.apply {
            try {
                window.decorView.findViewById<ViewGroup>(android.R.id.content).removeView(this)
            } catch (ignore: Exception) {
            }
        }
        // Cleared even if removal threw, so isLoading goes false and a later showLoading can
        // create a new view.
        loading = false
        loadingView = null
    }

    open fun hideLoading() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3764).isSupported) return
        // Cancelling the pending post first stops a delayed loader from appearing after the hide.
        NetworkHelper.removeCallbacks(lazyLoader)
        removeLoadingView()
    }

    open fun postLoadingDelayed(delay: Long) {

        if (PatchProxy.proxy(arrayOf(delay), this, patchRedirect, false, 3765).isSupported) {
            return
        }
        NetworkHelper.let {
            // Any earlier post is dropped so only the latest delay counts: calling with 500 and
            // then 1000 shows loading 1000 ms after the second call, unless hideLoading runs
            // first.
            it.removeCallbacks(lazyLoader)
            it.postDelayed(delay, lazyLoader)
        }
    }

    private var attached = true

    open fun showLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 3767).isSupported) {
            return
        }
        // Calling it while a loading view exists does nothing, so it cannot be stacked.
        if (loadingView == null) {
            loadingView = LoadingDialogView(this)
            loadingView?.startLoading()
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            window.decorView.findViewById<ViewGroup>(android.R.id.content).addView(loadingView, lp)
            loading = true
        }
    }

    open fun runDelayed(delay: Long, action: () -> Unit) {
        if (PatchProxy.proxy(arrayOf(delay, action), this, patchRedirect, false, 3768).isSupported) {
            return
        }
        // Emits one item after delay milliseconds; observeOn moves delivery to the main scheduler,
        // so action runs there.
        val disposable = Observable.just("ExDelayEvent")
            .delay(delay, TimeUnit.MILLISECONDS)
            .subscribeOn(PrekScheduler.io())
            .observeOn(PrekScheduler.main())
            .subscribe {
                action()
            }
        disposables.add(disposable)
    }

    fun disposeDelayedTasks() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 3770).isSupported) {
            return
        }
        // Only subscriptions that are not yet disposed are disposed; the list is then emptied.
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposables.clear()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3771).isSupported) return
        super.onPause()
        // Sound is paused together with the activity.
        SoundPlayer.pause()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3772).isSupported) return
        super.onStop()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3773).isSupported) {
            return
        }
        removeErrorView()
        // Pending delayed actions are cancelled before super.onDestroy, so none runs against the
        // destroyed activity.
        disposeDelayedTasks()
        super.onDestroy()
    }

    /**
     * It is initialized during construction, so it is ready before any post or removeCallbacks
     * call that uses it.
     */
    private val lazyLoader = LazyLoader(this)

    override fun getIntent(): Intent {

        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(), this, patchRedirect, false, 3774
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Intent
        }

        // If super returns null, a new empty Intent is returned on every call and is not stored.
        var intent = super.getIntent()
        return if (intent != null) {
            // Replace the launch intent with the router's wrapped form once
            if (!Router.isWrapped(intent)) {
                intent = Router.wrap(intent)
                // Storing the wrapped intent makes later calls see isWrapped true and return it
                // directly.
                setIntent(intent)
            }
            intent
        } else Intent()
    }

    // Shows the loading view when the delayed post fires
    private class LazyLoader(val activity: BaseDetailActivity) : Runnable {
        /**
         * Fires after the delay given to postLoadingDelayed unless hideLoading or a newer post
         * removed it first; it calls showLoading, which does nothing if a loading view is already
         * attached.
         */
        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3777).isSupported) {
                return
            }

            safeRun {
                MLogger.logDebug(activity.simpleName, "lazyLoadingListener startLoading")
                activity.showLoading()
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
