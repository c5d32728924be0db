/*
 * Holds optional display settings for a status view. QuickLoadStatusView applies only the fields
 * that differ from their defaults (null, empty, 0 or 0f). The setters return this so calls can be
 * chained, e.g. new StatusViewConfig().setTextRes(id).setTextSize(14f).
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import android.view.View;
import android.widget.LinearLayout;

public class StatusViewConfig {
    private String text;             //内容
    /**
     * When non-zero, takes precedence over text.
     */
    private int textRes;
    private float textSize;           //文字大小
    /**
     * Color int; 0 counts as unset, so fully transparent cannot be chosen.
     */
    private int textColor;           //文字颜色

    private int imageRes;           //图片

    private String buttonText;             //按钮文本
    /**
     * When non-zero, takes precedence over buttonText.
     */
    private int buttonTextRes;           //按钮文本
    private float buttonTextSize;           //按钮文本大小
    private int buttonTextColor;           //按钮文本颜色
    private int buttonBackgroundRes;           //背景
    private int layoutBackgroundRes;           //背景
    /**
     * Applied only to the no-data button, where it replaces the button's existing params.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Read only by setNoDataConfig, which sets it on the no-data button.
     */
    private View.OnClickListener onClickListener       ; //事件

    public String getText() {
        return text;
    }

    public int getTextRes() {
        return textRes;
    }

    public StatusViewConfig setTextRes(int textRes) {
        this.textRes = textRes;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    public StatusViewConfig setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public StatusViewConfig setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonTextRes() {
        return buttonTextRes;
    }

    public float getButtonTextSize() {
        return buttonTextSize;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getLayoutBackgroundRes() {
        return layoutBackgroundRes;
    }

    public int getButtonBackgroundRes() {
        return buttonBackgroundRes;
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
