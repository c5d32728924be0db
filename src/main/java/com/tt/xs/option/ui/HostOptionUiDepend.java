/*
 * Declares the UI services the host supplies to mini-apps: a loading indicator, toasts, a modal
 * dialog, and factories for a dialog driven by a PickerDialogListener and a list dialog. The
 * toast, modal and dialog-factory methods are annotated as callable from any process, while
 * showLoading and dismissLoading carry no process annotation. The modal reports its outcome
 * through an Integer ResultCallback; the two factories may return null and report choices through
 * their listener arguments.
 */
package com.tt.xs.option.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.xs.miniapp.MiniAppContext;
import com.tt.xs.miniapphost.HostCallbacks;
import com.tt.xs.miniapphost.dialog.ListDialogListener;
import com.tt.xs.miniapphost.dialog.PickerDialogListener;
import com.tt.xs.miniapphost.process.annotation.AnyProcess;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public interface HostOptionUiDepend {

    void showLoading(Context context);

    void dismissLoading();

    /**
     * 展示Toast
     *
     * @param message 文字内容
     * @param icon    自定义图标
     * @param image   自定义图标的本地路径
     */
    @AnyProcess
    void showToast(@NonNull Context activityContext, @Nullable String message, @Nullable String icon, long duration, @Nullable String image);

    /**
     * 隐藏Toast
     */
    @AnyProcess
    void hideToast();

    /**
     * 模态弹窗
     *
     * @param title          标题
     * @param content        内容
     * @param confirmText    确认按钮的文字
     * @param showCancel     是否显示取消按钮
     * @param cancelText     取消按钮的文字
     * @param confirmColor   确认按钮的文字颜色
     * @param cancelColor    取消按钮的文字颜色
     * @param callbackID     回调ID
     */
    @AnyProcess
    void showModalDialog(@NonNull Activity activity, @Nullable String title, @Nullable String content, @Nullable String confirmText, boolean showCancel, @Nullable String cancelText,
                         @Nullable String confirmColor, @Nullable String cancelColor, @Nullable String callbackID, @NonNull HostCallbacks.ResultCallback<Integer> componentCallback);

    /**
     * 构建ToastDialog
     */
    @Nullable
    @AnyProcess
    Dialog createToastDialog(@NonNull Activity activity, @NonNull MiniAppContext miniAppContext, @NonNull int titleContent, @NonNull String minDate, @NonNull PickerDialogListener parseResultCallback);

    /**
     * 构建ListDialog
     */
    @Nullable
    @AnyProcess
    Dialog createListDialog(@NonNull Activity activity, @NonNull MiniAppContext miniAppContext, @NonNull Set<Integer> selected, @NonNull LinkedHashMap<Integer, String> data,
                            @NonNull ListDialogListener componentEnum, @NonNull HashMap<String, String> channelMap);


    /**
     * Source-retention marker with no elements; the compiler drops it, so it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TOAST_ICON_TYPE {
    }

    /**
     * Likewise source-only and element-free.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DATE_PICKER_TYPE {
    }

}
