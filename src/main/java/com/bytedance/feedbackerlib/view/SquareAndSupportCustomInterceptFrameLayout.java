/*
 * Keeps a FrameLayout square by measuring it with its width spec in both directions. It also lets
 * an outside listener force touch interception on top of the usual FrameLayout decision.
 */
package com.bytedance.feedbackerlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareAndSupportCustomInterceptFrameLayout extends FrameLayout {

    private OnInterceptTouchListener interceptListener;

    public SquareAndSupportCustomInterceptFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SquareAndSupportCustomInterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the same constraint as
        // the width, and FrameLayout measures its children against that spec too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean superResult = super.onInterceptTouchEvent(ev);
        if (interceptListener != null) {
            // The OR means the listener can add interception but can never cancel an interception
            // the superclass chose; the listener is still consulted on each call.
            superResult |= interceptListener.intercept(ev);
        }
        return superResult;
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchListener onInterceptTouchEventListener) {
        this.interceptListener = onInterceptTouchEventListener;
    }

    public interface OnInterceptTouchListener {
        boolean intercept(MotionEvent ev);
    }
}
