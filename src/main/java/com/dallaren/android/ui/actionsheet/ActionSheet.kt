/*
 * Builds a bottom-sheet dialog that fills the window and places the supplied content view below an
 * optional title and above an optional cancel button, all coloured from the config's theme. config
 * and contentView must both be set before onCreate runs. onStart expands the sheet once layout is
 * done. show registers this sheet with the host lifecycle and runs a show animator on the sheet
 * container. dismiss runs a dismiss animator whose end calls finishDismiss, which dismisses the
 * dialog, unregisters and clears the listener, and then any queued nextSheet is shown. Most
 * methods first return early when PatchProxy.proxy reports the call as supported, using
 * changeQuickRedirect.
 */
package com.dallaren.android.ui.actionsheet

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.executor.MainThreadRunner
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.R
import com.dallaren.android.ui.ScreenUtils
import com.dallaren.android.ui.actionsheet.animation.AlphaAnimator
import com.dallaren.android.ui.anim.EmptyAnimatorListener
import com.dallaren.android.ui.extension.setVisibleWhen
import com.dallaren.android.ui.widget.dialog.DialogCallback

/**
 * 底部弹窗
 */
open class ActionSheet : BottomSheetDialog, LifecycleObserver {

    /**
     * Shown once this sheet's dismiss animation ends, then cleared so it is shown only once.
     */
    private var nextSheet: ActionSheet? = null
    /**
     * Gets onShow when the show animation ends and onDismiss when the dismiss animation ends;
     * finishDismiss sets it to null.
     */
    private var listener: ActionSheetListener? = null
    /**
     * When true, the dismiss animation takes 200 ms instead of 400 ms.
     */
    private var shortAnimation = false
    /**
     * Non-null while a dismiss animation runs, which makes further dismiss calls return without
     * effect.
     */
    private var dismissAnimator: AlphaAnimator? = null
    /**
     * While this is non-null, show does not create or start a new show animator.
     */
    private var showAnimator: AlphaAnimator? = null

    /**
     * The constructor's context: its requested orientation sizes the window in onCreate, and if it
     * is a LifecycleOwner it is observed between show and finishDismiss.
     */
    private var hostContext: Context? = null
    /**
     * Must be assigned before onCreate, which adds it into actionSheetContentLayout; reading it
     * earlier throws.
     */
    private lateinit var contentView: View

    /**
     * Read throughout onCreate for the title, the cancel button and the colours, so it too must be
     * set before the dialog is created.
     */
    private lateinit var config: ActionSheetConfig

    /**
     * The bottom-sheet container, null until onCreate; the animators run on it, and dismiss skips
     * the animation when it is missing.
     */
    private var sheetContainer: FrameLayout? = null
    private var touchOutsideView: View? = null

    /**
     * Fired from finishDismiss, or straight from dismiss when there is no container.
     */
    private var dismissCallback: DialogCallback? = null

    protected constructor(context: Context) : super(context, 0) {
        hostContext = context
    }

    fun setDismissAnimator(animator: AlphaAnimator?) {
        dismissAnimator = animator
    }

    fun setShowAnimator(animator: AlphaAnimator?) {
        showAnimator = animator
    }

    /**
     * A null title hides the title; isCancelable shows the cancel button; isTitleBackgroundEnabled
     * chooses between the title drawable and no background; theme supplies the colours.
     */
    class ActionSheetConfig(
        val title: String?,
        val isCancelable: Boolean,
        val isTitleBackgroundEnabled: Boolean,
        val theme: ActionSheetTheme
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13607).isSupported) return
        window?.setWindowAnimations(-1)
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //状态栏隐藏
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        /**
         * For a portrait host the height becomes the full screen height and the width stays
         * MATCH_PARENT; any other orientation, unspecified included, sets the width to the screen
         * width and keeps the height MATCH_PARENT.
         */
        if (hostContext is Activity) {
            val requestedOrientation = (hostContext as Activity).requestedOrientation
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                attributes?.height = ScreenUtils.getScreenHeight()
            } else {
                attributes?.width = ScreenUtils.getScreenWidth()
            }
        }
        window?.attributes = attributes
        setContentView(R.layout.common_ui_layout_action_sheet)

        val actionSheetTitle: TextView = findViewById(R.id.actionSheetTitle)
        actionSheetTitle.text = config.title

        /**
         * The title stays hidden when config.title is null.
         */
        findViewById<TextView>(R.id.actionSheetTitle).setVisibleWhen {
            config.title != null
        }
        /**
         * Color.parseColor throws IllegalArgumentException for a malformed string, so every theme
         * colour string must be valid.
         */
        findViewById<TextView>(R.id.actionSheetTitle).setTextColor(
            Color.parseColor(
                config.theme.titleTextColor
            )
        )

        findViewById<TextView>(R.id.actionSheetCancelBtn).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.actionSheetCancelBtn).setVisibleWhen {
            config.isCancelable
        }
        findViewById<TextView>(R.id.actionSheetCancelBtn).setBackgroundColor(
            Color.parseColor(
                config.theme.cancelBgColor
            )
        )
        findViewById<TextView>(R.id.actionSheetCancelBtn).setTextColor(
            Color.parseColor(
                config.theme.cancelTextColor
            )
        )

        /**
         * These ids belong to BottomSheetDialog's own layout, which is why they are looked up
         * through the window.
         */
        sheetContainer = window?.findViewById(R.id.design_bottom_sheet)
        /**
         * Made transparent so that only the theme's contentBackground drawable on the root layout
         * shows.
         */
        sheetContainer?.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        touchOutsideView = window?.findViewById(R.id.touch_outside)

        findViewById<TextView>(R.id.actionSheetTitle).background =
            if (config.isTitleBackgroundEnabled)
                context.resources.getDrawable(R.drawable.common_ui_bg_action_sheet_title)
            else
                null

        findViewById<FrameLayout>(R.id.actionSheetContentLayout).addView(contentView)

        findViewById<LinearLayout>(R.id.actionSheetRootLayout).background =
            context.resources.getDrawable(config.theme.contentBackground)
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13608).isSupported) return
        super.onStart()
        window?.setWindowAnimations(-1)
        var rootLayout: FrameLayout? = null
        rootLayout = findViewById(R.id.actionSheetContentLayout)
        // Posted so that expandBottomSheet runs after layout, when actionSheetRootLayout has its
        // measured height; run at once, that height could still be 0.
        rootLayout?.post(Runnable {
            expandBottomSheet()
        })
    }

    /**
     * Called on host pause; it clears any vertical offset left on the sheet container.
     */
    private fun resetSheetPosition() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13609).isSupported) return
        sheetContainer?.translationY = 0f
    }

    /**
     * Called when the dismiss animation ends. super.dismiss is handed to MainThreadRunner, and any
     * exception it throws is only logged. Unregistering, clearing the listener and firing
     * dismissCallback run on the calling thread right after that hand-off.
     */
    fun finishDismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13610).isSupported) return
        //通过执行器调用父类 dismiss，异常仅记录日志。
        MainThreadRunner.runOnMainThread {
            try {
                super.dismiss()
            } catch (e: Exception) {
                LogDelegator.e(
                    TAG,
                    e,
                    "dismiss Exception"
                )
            }
        }
        unregisterLifecycle()
        listener = null
        dismissCallback?.onDismiss()
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13611).isSupported) return
        super.show()
        registerLifecycle()

        // If the window has no sheet container, no animation runs and listener.onShow is not
        // called.
        val view = sheetContainer ?: return
        // A show animator already present, whether still running or set through setShowAnimator,
        // is not started here.
        if (showAnimator != null) {
            return
        }
        showAnimator = AlphaAnimator(1.0f, 0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 13629).isSupported) return
                    // onShow fires only after the show animation ends; clearing showAnimator lets
                    // a later show animate again.
                    listener?.onShow()
                    showAnimator = null
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}

            })
        }
        showAnimator?.start(view)
    }

    /**
     * Runs on the host's ON_PAUSE, but only while show has registered this sheet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pagePause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13612).isSupported) return
        resetSheetPosition()
    }

    private fun registerLifecycle() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13613).isSupported) return
        // Only a host that is a LifecycleOwner is observed; with any other host, pagePause never
        // runs.
        if (hostContext is LifecycleOwner) {
            (hostContext as LifecycleOwner).lifecycle.addObserver(this)
        }
    }

    private fun unregisterLifecycle() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13614).isSupported) return
        if (hostContext is LifecycleOwner) {
            (hostContext as LifecycleOwner).lifecycle.removeObserver(this)
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13615).isSupported) return
        // Dismissing a sheet that is not showing does nothing, so repeated calls have no effect.
        if (!isShowing) {
            return
        }
        val view = sheetContainer
        if (view != null) {
            // A dismiss that is already animating makes this call return without effect.
            if (dismissAnimator != null) {
                return
            }
            dismissAnimator = AlphaAnimator(0f, 1.0f).apply {
                setDuration(if (shortAnimation) 200L else 400L)
                addListener(object : EmptyAnimatorListener() {

                    override fun onAnimationStart(animation: Animator?) {
                        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 13623).isSupported) return
                        // Sets the dim to 0 at the start, so the backdrop clears while the sheet
                        // animates out.
                        window?.setDimAmount(0f)
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 13624).isSupported) return
                        // onDismiss must come before finishDismiss, because finishDismiss sets
                        // listener to null. nextSheet shows only after this sheet is dismissed,
                        // and clearing dismissAnimator lets a later dismiss animate again.
                        listener?.onDismiss()
                        finishDismiss()
                        nextSheet?.show()
                        nextSheet = null
                        dismissAnimator = null
                    }
                })
            }
            dismissAnimator?.start(view)
        } else {
            // With no container there is no animation: only dismissCallback fires, and
            // super.dismiss is not called here.
            dismissCallback?.onDismiss()
        }
    }

    private fun expandBottomSheet() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13616).isSupported) return
        // Restores the 0.35 dim that dismiss lowers to 0.
        window?.setDimAmount(0.35F)
        sheetContainer?.run {
            val from = BottomSheetBehavior.from(this)

            // Passes the root layout's height to the behavior, or 0 when that view is missing.
            from.a(this@ActionSheet.findViewById<View>(R.id.actionSheetRootLayout)?.height ?: 0)
            from.c(true)
        }
    }

    companion object {
        /**
         * Static hook passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "ActionSheet"
    }

}
