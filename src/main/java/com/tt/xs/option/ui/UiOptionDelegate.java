/*
 * Implements HostOptionUiDepend by forwarding each call, arguments in declared order, to the
 * implementation from newDelegate, guarded by hasDelegate(). Without a delegate, the void calls
 * become no-ops and both dialog factories return null.
 */
package com.tt.xs.option.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.xs.miniapp.MiniAppContext;
import com.tt.xs.miniapp.optionimpl.UiOptionImpl;
import com.tt.xs.miniapphost.HostCallbacks;
import com.tt.xs.miniapphost.dialog.ListDialogListener;
import com.tt.xs.miniapphost.dialog.PickerDialogListener;
import com.tt.xs.miniapphost.process.annotation.AnyProcess;
import com.tt.xs.option.DelegatingOption;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Carries the any-process marker at class level as well as on individual methods.
 */
@AnyProcess
public class UiOptionDelegate extends DelegatingOption implements HostOptionUiDepend {

    @Override
    protected Object createDelegate() {
        return newDelegate();
    }

    /**
     * Override to substitute another HostOptionUiDepend; createDelegate returns this value as is.
     */
    protected HostOptionUiDepend newDelegate() {
        return new UiOptionImpl();
    }

    @AnyProcess
    @Override
    public void showToast(@NonNull Context activityContext, @Nullable String message, @Nullable String icon, long duration, @Nullable String image) {
        if (hasDelegate()) {
            ((HostOptionUiDepend) delegate).showToast(activityContext, message, icon, duration, image);
        }
    }

    @AnyProcess
    @Override
    public void hideToast() {
        if (hasDelegate()) {
            ((HostOptionUiDepend) delegate).hideToast();
        }
    }

    @AnyProcess
    @Override
    public void showModalDialog(@NonNull Activity activity, @Nullable String title, @Nullable String content, @Nullable String confirmText, boolean showCancel, @Nullable String cancelText, @Nullable String confirmColor, @Nullable String cancelColor, @Nullable String callbackID, @NonNull HostCallbacks.ResultCallback<Integer> componentCallback) {
        // Without a delegate, componentCallback is never invoked, so a caller awaiting the modal's
        // result gets no answer.
        if (hasDelegate()) {
            ((HostOptionUiDepend) delegate).showModalDialog(activity, title, content, confirmText, showCancel, cancelText, confirmColor, cancelColor, callbackID, componentCallback);
        }
    }

    /**
     * Callers must handle null: it comes back both when no delegate exists and when the delegate
     * builds no dialog.
     */
    @Nullable
    @AnyProcess
    @Override
    public Dialog createToastDialog(@NonNull Activity activity, MiniAppContext miniAppContext, @NonNull int titleContent, @NonNull String minDate, @NonNull PickerDialogListener parseResultCallback) {
        if (hasDelegate()) {
            return ((HostOptionUiDepend) this.delegate).createToastDialog(activity, miniAppContext, titleContent, minDate, parseResultCallback);
        }
        return null;
    }

    /**
     * Same null contract as createToastDialog; the LinkedHashMap keeps data in insertion order on
     * its way to the delegate.
     */
    @Nullable
    @Override
    public Dialog createListDialog(@NonNull Activity activity, MiniAppContext miniAppContext, @NonNull Set<Integer> selected, @NonNull LinkedHashMap<Integer, String> data, @NonNull ListDialogListener componentEnum, @NonNull HashMap<String, String> channelMap) {
        if (hasDelegate()) {
            return ((HostOptionUiDepend) delegate).createListDialog(activity, miniAppContext, selected, data, componentEnum, channelMap);
        }
        return null;
    }

    /**
     * dismissLoading and showLoading are forwarded independently; nothing here tracks whether a
     * loading indicator is showing.
     */
    @Override
    public void dismissLoading() {
        if (hasDelegate()) {
            ((HostOptionUiDepend) delegate).dismissLoading();
        }
    }

    @Override
    public void showLoading(Context context) {
        if (hasDelegate()) {
            ((HostOptionUiDepend) delegate).showLoading(context);
        }
    }

}
