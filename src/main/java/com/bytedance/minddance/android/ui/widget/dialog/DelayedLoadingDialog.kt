/*
 * Shows a loading dialog only if it is still wanted after a delay, so short operations never flash
 * it. setLoadingVisible(true) schedules showTask on the main scheduler, or runs it at once when
 * the delay is zero or less. setLoadingVisible(false) disposes that pending task and dismisses the
 * dialog. The LoadingDialog is created on first need and then reused; with a null activity nothing
 * is ever shown.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.content.DialogInterface
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 通用的延迟显示Loading Dialog。默认延迟800毫秒展示，如果期间收到了loading关闭请求，则取消展示。
 */
class DelayedLoadingDialog(
    private val activity: Activity?,
    private val showLoadingDelay: Long = 800,
    private val isCancelable: Boolean = true,
    private val canBackPress: Boolean = isCancelable,
    private val dialogLayoutId: Int = 0,
    private val title:String = AppConfigDelegate.getApplication().getString(R.string.public_loading)
) {
    private var loadingDialog: LoadingDialog?=null
    /**
     * Created without synchronization; the same Runnable is scheduled on every show request.
     */
    private val showTask by lazy(LazyThreadSafetyMode.NONE) {
        Runnable{
            getLoadingDialog()?.show()
        }
    }
    private var showDelayDisposable: Disposable? = null
    private var loadingVisible: Boolean = false

    /**
     * The custom-layout constructor is used only when dialogLayoutId is positive; otherwise the
     * default layout is used.
     */
    private fun getLoadingDialog() :LoadingDialog?{
        if (loadingDialog==null){
            activity?.let {
                loadingDialog = if (dialogLayoutId>0) {
                    LoadingDialog(it, dialogLayoutId,isCancelable,canBackPress,title)
                } else {
                    LoadingDialog(it,canCancel = isCancelable,canBackPress = canBackPress,title = title)
                }
            }
        }
        return loadingDialog
    }
    /**
     * 是否展示"loading"弹窗。
     */
    fun setLoadingVisible(visible: Boolean, onCancel: (() -> Unit)? = null) {
        if (visible) {
            // The cancel listener is replaced on every show request, even when the dialog is
            // already showing.
            getLoadingDialog()?.setOnCancelListener(CancelCallbackListener(onCancel))
            val dialog = getLoadingDialog()
            // Already visible, so no new show is scheduled.
            if (dialog?.isShowing == true) {
                return
            }
            this.loadingVisible = true
            if (showLoadingDelay > 0) {
                // Drops any earlier pending show, so repeated requests restart the delay instead
                // of stacking.
                showDelayDisposable?.takeIf { !it.isDisposed }?.dispose()
                showDelayDisposable = PrekScheduler.main().scheduleDirect(
                    showTask,
                    showLoadingDelay,
                    TimeUnit.MILLISECONDS
                )
            } else {
                showTask.run()
            }
        } else {
            this.loadingVisible = false
            // Disposing here stops a show that has not fired yet; the dismiss below covers one
            // that already fired.
            showDelayDisposable?.takeIf { !it.isDisposed }?.dispose()
            showDelayDisposable = null
            getLoadingDialog()?.dismiss()
        }
    }

    private class CancelCallbackListener(private val callback: (() -> Unit)?) :
        DialogInterface.OnCancelListener {
        override fun onCancel(di: DialogInterface?) {
            callback?.invoke()
        }
    }
}
