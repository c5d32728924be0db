/*
 * A LinearLayout whose touch interception a listener can switch on. The superclass decision is
 * ORed with the listener's answer, so either one can start intercepting and the listener cannot
 * block an interception the superclass chose.
 */
package com.bytedance.feedbackerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SupportCustomInterceptLinearLayout extends LinearLayout {

    private OnInterceptTouchListener interceptListener;

    public SupportCustomInterceptLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean superResult = super.onInterceptTouchEvent(ev);
        if (interceptListener != null) {
            superResult |= interceptListener.intercept(ev);
        }
        return superResult;
    }

    /**
     * Passing null removes the listener and restores plain LinearLayout interception.
     */
    public void setOnInterceptTouchEventListener(OnInterceptTouchListener onInterceptTouchEventListener) {
        this.interceptListener = onInterceptTouchEventListener;
    }

    public interface OnInterceptTouchListener {
        boolean intercept(MotionEvent ev);
    }
}
