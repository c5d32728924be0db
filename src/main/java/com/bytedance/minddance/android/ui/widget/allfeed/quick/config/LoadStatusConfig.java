/*
 * Tracks the load state of a list footer and applies it to a view holder by switching its loading,
 * failure and end views between visible and invisible. Subclasses supply the layout id and the
 * view ids. setMode only records the state, so apply must then be called with the footer's holder
 * to update the views. An end view id of 0 means the footer has no end view: apply leaves it
 * alone, and isVisibleAllowed returns true without reading keepVisible.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.config;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class LoadStatusConfig {
    public static ChangeQuickRedirect redirect;
    // 1: idle, 2: loading, 3: failed, 4: ended
    private int    mode       = 1;
    private boolean keepVisible = false;
    /**
     * Colour passed to setTextColor for the fail text view when mode is 3; 0 leaves the text
     * colour as it is.
     */
    private int extraId = 0;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * For modes 1 to 4, each of the three views is set either visible or invisible, so at most one
     * shows. Mode 1 shows none. Any other mode matches no case and leaves the views unchanged.
     */
    public void apply(BaseQuickViewHolder holder) {
        // When PatchProxy reports the call as supported through redirect, its result stands and
        // the body is skipped; the other guarded methods here work the same way.
        if (PatchProxy.proxy(new Object[]{holder}, this, redirect, false, 11473).isSupported) {
            return;
        }
        switch (mode) {
            case 2:
                setLoadingVisible(holder, true);
                setFailVisible(holder, false);
                setEndVisible(holder, false);
                break;
            case 3:
                setLoadingVisible(holder, false);
                setFailVisible(holder, true);
                if (extraId != 0) {
                    holder.setTextColor(getTextViewId(), extraId);
                }
                setEndVisible(holder, false);
                break;
            case 4:
                setLoadingVisible(holder, false);
                setFailVisible(holder, false);
                setEndVisible(holder, true);
                break;
            case 1:
                setLoadingVisible(holder, false);
                setFailVisible(holder, false);
                setEndVisible(holder, false);
                break;

        }
    }


    private void setLoadingVisible(BaseQuickViewHolder holder, boolean visible) {
        if (PatchProxy.proxy(new Object[]{holder, new Byte(visible ? (byte) 1 : (byte) 0)}, this, redirect, false, 11474).isSupported) {
            return;
        }
        holder.setVisible(getLoadingViewId(), visible);
    }

    private void setFailVisible(BaseQuickViewHolder holder, boolean visible) {
        if (PatchProxy.proxy(new Object[]{holder, new Byte(visible ? (byte) 1 : (byte) 0)}, this, redirect, false, 11475).isSupported) {
            return;
        }
        holder.setVisible(getFailViewId(), visible);
    }

    private void setEndVisible(BaseQuickViewHolder holder, boolean visible) {
        if (PatchProxy.proxy(new Object[]{holder, new Byte(visible ? (byte) 1 : (byte) 0)}, this, redirect, false, 11476).isSupported) {
            return;
        }
        int endViewId = getEndViewId();
        // An id of 0 stands for "no end view", so no lookup or visibility change is tried for it.
        if (endViewId != 0) {
            holder.setVisible(endViewId, visible);
        }
    }

    public final void setKeepVisible(boolean keepVisible) {
        this.keepVisible = keepVisible;
    }

    /**
     * Returns true when the footer has no end view; otherwise returns the keepVisible flag, which
     * is false until setKeepVisible changes it.
     */
    public final boolean isVisibleAllowed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 11477);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getEndViewId() == 0) {
            return true;
        }
        return keepVisible;
    }

    public void setExtraId(int extraId) {
        this.extraId = extraId;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadingViewId();

    @IdRes
    public abstract int getFailViewId();

    @IdRes
    public abstract int getTextViewId();

    @IdRes
    public abstract int getEndViewId();

}
