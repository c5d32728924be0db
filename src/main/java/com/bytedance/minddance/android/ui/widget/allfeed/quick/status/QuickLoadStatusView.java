/*
 * Binds four numbered load states to views in one layout and lets callers restyle the no-data and
 * no-network views. initViews pairs each number with a view id through the inherited
 * showStatusView. The setters later look views up in statusViews by those same numbers, 2 for no
 * data and 3 for no network, so the numbering in initViews and in the setters has to stay in step.
 * Each method except getLayoutId first asks PatchProxy whether a patch handles the call, and
 * returns early if it does.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrirex.android.er.biz.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QuickLoadStatusView extends StatusView {
    /**
     * Handed to each PatchProxy.proxy call below; when the returned result is supported, the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pairs state numbers with view ids: 1 loading, 2 no data, 3 no network, 4 failed. The setters
     * below depend on 2 and 3, so renumbering here means updating them too.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11517).isSupported) {
            return;
        }
        showStatusView(4, R.id.load_failed);
        showStatusView(1, R.id.load_loading);
        showStatusView(2, R.id.load_no_data);
        showStatusView(3, R.id.load_no_net);
    }

    @Override
    public int getLayoutId() {
        // Layout resource supplied to the superclass through this override.
        return R.layout.er_ui_quick_view_load_status;
    }

    /**
     * Replaces only the no-data message. It looks the view up under state 2 on every call instead
     * of caching it. Unlike setNoDataConfig, it applies the text as given, an empty string
     * included.
     */
    public void setNoDataText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11518).isSupported) {
            return;
        }
        TextView textView = (TextView) statusViews.get(2).findViewById(R.id.tv_no_data);
        textView.setText(text);
    }

    /**
     * Treats each zero, 0f, null or empty value in the config as unset and leaves that part of the
     * view as it is, so a config can change a single property. A text color of 0, which is also
     * fully transparent, therefore can never be applied.
     */
    public void setNoDataConfig(StatusViewConfig noDataConfig) {
        if (PatchProxy.proxy(new Object[]{noDataConfig}, this, changeQuickRedirect, false, 11521).isSupported) {
            return;
        }
        //未设置展位图
        if (null == noDataConfig) {
            return;
        }
        // All four views are searched inside the view stored under state 2.
        ConstraintLayout noData = (ConstraintLayout) statusViews.get(2).findViewById(R.id.load_no_data);
        TextView tvNoData = (TextView) statusViews.get(2).findViewById(R.id.tv_no_data);
        ImageView ivNoData = (ImageView) statusViews.get(2).findViewById(R.id.iv_no_data);
        TextView btnNoData = (TextView) statusViews.get(2).findViewById(R.id.btn_no_data);

        // A string resource wins over a literal string: with textRes set and text "Retry", the
        // resource text is shown.
        if (noDataConfig.getTextRes() != 0) {
            tvNoData.setText(noDataConfig.getTextRes());
        } else if (!TextUtils.isEmpty(noDataConfig.getText())) {
            tvNoData.setText(noDataConfig.getText());
        }

        // TextView.setTextSize(float) reads the value as scaled pixels (sp).
        if (0f != noDataConfig.getTextSize()) {
            tvNoData.setTextSize(noDataConfig.getTextSize());
        }

        if (noDataConfig.getTextColor() != 0) {
            tvNoData.setTextColor(noDataConfig.getTextColor());
        }

        if (noDataConfig.getImageRes() != 0) {
            ivNoData.setImageResource(noDataConfig.getImageRes());
        }

        if (noDataConfig.getButtonTextRes() != 0) {
            btnNoData.setText(noDataConfig.getButtonTextRes());
        } else if (!TextUtils.isEmpty(noDataConfig.getButtonText())) {
            btnNoData.setText(noDataConfig.getButtonText());
        }

        if (0f != noDataConfig.getButtonTextSize()) {
            btnNoData.setTextSize(noDataConfig.getButtonTextSize());
        }

        if (noDataConfig.getLayoutBackgroundRes() != 0) {
            noData.setBackgroundResource(noDataConfig.getLayoutBackgroundRes());
        }
        if (noDataConfig.getButtonTextColor() != 0) {
            btnNoData.setTextColor(noDataConfig.getButtonTextColor());
        }
        if (noDataConfig.getButtonBackgroundRes() != 0) {
            btnNoData.setBackgroundResource(noDataConfig.getButtonBackgroundRes());
        }
        // These params replace the button's current params outright.
        if (noDataConfig.getLayoutParams() != null) {
            btnNoData.setLayoutParams(noDataConfig.getLayoutParams());
        }
        if (noDataConfig.getOnClickListener() != null) {
            btnNoData.setOnClickListener(noDataConfig.getOnClickListener());
        }
    }

    /**
     * Follows the same rules as setNoDataConfig, but only for the message text, its size and
     * color, and the image of the state-3 view. Button, background, params and listener values in
     * the config are ignored here.
     */
    public void setNoNetConfig(StatusViewConfig noNetConfig) {
        if (PatchProxy.proxy(new Object[]{noNetConfig}, this, changeQuickRedirect, false, 11522).isSupported) {
            return;
        }
        //未设置展位图
        if (null == noNetConfig) {
            return;
        }
        TextView tvNoNet = (TextView) statusViews.get(3).findViewById(R.id.tv_no_net);
        ImageView ivNoNet = (ImageView) statusViews.get(3).findViewById(R.id.iv_no_net);

        if (noNetConfig.getTextRes() != 0) {
            tvNoNet.setText(noNetConfig.getTextRes());
        } else if (!TextUtils.isEmpty(noNetConfig.getText())) {
            tvNoNet.setText(noNetConfig.getText());
        }

        if (0f != noNetConfig.getTextSize()) {
            tvNoNet.setTextSize(noNetConfig.getTextSize());
        }

        if (noNetConfig.getTextColor() != 0) {
            tvNoNet.setTextColor(noNetConfig.getTextColor());
        }

        if (noNetConfig.getImageRes() != 0) {
            ivNoNet.setImageResource(noNetConfig.getImageRes());
        }
    }
}
