/*
 * Touch handling has two phases. onInterceptTouchEvent watches each gesture from its down event
 * and takes it over once the finger has moved past the touch slop away from the zoom edge while
 * isAtScrollEdge holds. After that, onTouchEvent turns each move into half the distance pulled
 * since the takeover and passes it to scaleZoomView. Up or cancel ends zooming and calls
 * animateReset.
 */
package com.bytedance.minddance.android.er.course.detail.widget.pullzoomrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame that wraps one scrolling content view (made by the subclass) and, when the content
 * is pulled past its edge, stretches the header container and zoom view by the pulled distance,
 * then lets the subclass animate them back on release.
 */
public abstract class PullZoomBaseView extends FrameLayout {

    /** 0 zooms at the top edge, 1 at the bottom edge (see getZoomType). */
    protected int zoomMode;
    protected View contentView;
    protected ViewGroup headerContainer;
    protected View zoomView;

    private final int touchSlop;
    /**
     * The Y where zooming took over; the pulled distance is measured from here, not from the down
     * event.
     */
    private float lastY;
    /**
     * The Y of the down event, used only for the slop test.
     */
    private float startY;
    private boolean zooming;

    public PullZoomBaseView(Context context) {
        this(context, null);
    }

    public PullZoomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // getZoomType and createContentView run inside the superclass constructor, before any
        // subclass field initialisers, so their overrides can't rely on subclass fields.
        zoomMode = getZoomType();
        contentView = createContentView(context, attrs);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract View createContentView(Context context, AttributeSet attributeSet);

    public abstract boolean isAtScrollEdge();

    /** Stretches the header by the pulled distance in pixels. */
    public abstract void scaleZoomView(float scale);

    public abstract void animateReset();

    public abstract int getZoomType();

    public View getWrapperView() {
        return contentView;
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setHeaderContainer(ViewGroup container) {
        this.headerContainer = container;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = lastY = ev.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                // Mode 0 needs a downward move (dy positive) and mode 1 an upward one. Example:
                // with a slop of 8 px, dy = 10 in mode 0 qualifies, and dy = -10 does not.
                boolean pullsAway = zoomMode == 0 ? dy > touchSlop : -dy > touchSlop;
                if (pullsAway && isAtScrollEdge()) {
                    lastY = ev.getY();
                    zooming = true;
                }
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent. zooming is cleared at the
        // next down event, or at up or cancel.
        return zooming;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!zooming) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example in mode 0: a finger 100 px below lastY gives pulled = 50 and
                // scaleZoomView(-50), and a finger back above lastY gives scaleZoomView(0). The
                // value passed is never positive.
                float pulled = (ev.getY() - lastY) / 2f;
                if (zoomMode == 1) {
                    pulled = -pulled;
                }
                scaleZoomView(pulled > 0 ? -pulled : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag before animateReset means later events go back to the default
                // handling until a new pull is detected.
                zooming = false;
                animateReset();
                return true;
            default:
                return true;
        }
    }
}
