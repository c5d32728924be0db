/*
 * Hosts a single content view that the user can drag toward one configured edge to dismiss an
 * Activity, using ViewDragHelper for capture, clamping and settle animation. An accepted
 * touch-down in onInterceptTouchEvent calls convertToTranslucent, which asks the Activity by
 * reflection to become translucent. The clamp callbacks pin the content at 0 until canSwipeBack
 * turns true, which happens when the listener proxy is called, when reflection fails, or when
 * conversion is disabled in the config. Each move reports a 0–1 fraction to OnSwipeBackListener. A
 * release settles fully off-screen, reporting onSwipeFinish once idle at the full range, or back
 * to 0, after which computeScroll or the delayed settleRunnable calls convertFromTranslucent.
 */
package com.bytedance.minddance.android.ui.widget.swipeback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.bytedance.common.utility.m;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@SuppressLint("ViewConstructor")
public class SwipeBackLayout extends ViewGroup {

    /**
     * Passed as the redirect to every PatchProxy.proxy call in this class; whenever the proxy
     * result reports isSupported, that call's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Drives capture, dragging and settling of contentView; every touch decision below ends up
     * delegated to it.
     */
    private final ViewDragHelper dragHelper;
    private final SwipeBackHelper.DragEdge dragEdge;
    private ScrollToInterceptor scrollInterceptor;

    /**
     * The only child, added through addContentView; tryCaptureView accepts no other view.
     */
    private View contentView;
    /**
     * Cast from the constructor's context, so creating the layout with a non-Activity context
     * fails with ClassCastException.
     */
    private Activity activity;
    private OnSwipeBackListener swipeBackListener;
    private final ViewConfiguration viewConfiguration;

    /**
     * Coordinates of the most recent ACTION_DOWN, used both for the left-edge check and for
     * measuring move direction.
     */
    private float downX;
    private float downY;
    /**
     * Width of the strip along the left side where a touch-down may start a drag;
     * onInterceptTouchEvent compares downX against it.
     */
    private int edgeSlop;
    /**
     * Absolute distance of contentView from its rest position along the drag axis, updated on
     * every position change; 0 means not dragged, getDragRange() means fully off-screen.
     */
    private int dragOffset;
    /**
     * Both sizes stay 0 until the first onSizeChanged, so drag ranges and clamps are 0 before
     * layout.
     */
    private int viewHeight = 0;
    private int viewWidth = 0;
    /**
     * Last state reported by ViewDragHelper; starts at 0, which is ViewDragHelper.STATE_IDLE.
     */
    private int dragState = 0;
    private boolean swipeBackEnabled = true;
    /**
     * Set on each ACTION_DOWN; false when a LEFT-edge touch starts outside edgeSlop, which makes
     * onTouchEvent ignore the rest of that gesture.
     */
    private boolean touchEnabled;
    /**
     * Once set during a gesture, every later non-DOWN event skips interception and cancels the
     * drag until the next ACTION_DOWN clears it.
     */
    private boolean isVerticalScroll;
    /**
     * Copied from the config's translucent flag; when true, both convert methods return early and
     * canSwipeBack, set to true in create, is never reset.
     */
    private boolean convertDisabled;

    // #convertToTranslucent
    private boolean canSwipeBack;
    /**
     * Set in onViewReleased when the content will return to rest; computeScroll clears it and
     * restores opacity once the settle animation has ended.
     */
    private boolean shouldConvertFromTranslucent;
    /**
     * When false, convertToTranslucent only cancels the pending settleRunnable and returns,
     * leaving canSwipeBack as it was.
     */
    private boolean convertToTranslucentEnabled = true;
    /**
     * Built once on the first conversion and reused for every later gesture.
     */
    private Object translucentProxy;

    /**
     * Looked up once by scanning Activity's nested classes; null if no nested class matched.
     */
    private Class translucentListenerClass;

    /**
     * Posted 300 ms after an UP or CANCEL with no drag, so the window is restored to opaque; both
     * convert methods remove it first, so a new touch-down within that delay cancels the restore.
     */
    private Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11912).isSupported) {
                return;
            }
            convertFromTranslucent();
        }
    };

    private SwipeBackLayout(Context context, AttributeSet attrs, SwipeBackHelper.DragEdge dragEdge) {
        super(context, attrs);
        this.activity = (Activity) context;
        // Sensitivity 1.0f keeps ViewDragHelper's default touch slop.
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelperCallBack());
        this.dragEdge = dragEdge;
        this.edgeSlop = (int) m.b(context, 40f);
        this.viewConfiguration = ViewConfiguration.get(context);
    }

    public static SwipeBackLayout create(@NonNull SwipeBackConfigBuilder config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 11884);
        if (result.isSupported) {
            return (SwipeBackLayout) result.result;
        }
        // The constructor is private, so this factory is the only way to build the layout and the
        // child is always added before any measure pass.
        SwipeBackConfig swipeBackConfig = config.build().validate();
        SwipeBackLayout layout = new SwipeBackLayout(swipeBackConfig.context, swipeBackConfig.attrs, swipeBackConfig.edge);
        // MATCH_PARENT is -1, which ViewGroup takes as "append"; going through addContentView
        // avoids the overridden addView, which throws.
        layout.addContentView(swipeBackConfig.childView, ViewGroup.LayoutParams.MATCH_PARENT, swipeBackConfig.layoutParams);
        layout.setSwipeBackEnable(swipeBackConfig.swipeEnabled);
        layout.setOnSwipeBackListener(swipeBackConfig.callback);
        layout.convertDisabled = swipeBackConfig.translucent;
        // With conversion disabled no proxy callback ever arrives, so swiping must be allowed from
        // the start.
        if (layout.convertDisabled) {
            layout.canSwipeBack = true; //如果禁止转换为Translucent，则一直都可以swipeBack
        }
        return layout;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.swipeBackListener = listener;
    }

    /**
     * Acts only on a real change; disabling also cancels ViewDragHelper's current pointer tracking
     * so a drag in progress stops.
     */
    public void setSwipeBackEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11885).isSupported) {
            return;
        }

        if (this.swipeBackEnabled != enable) {
            this.swipeBackEnabled = enable;
            if (!swipeBackEnabled) {
                dragHelper.cancel();
            }
        }
    }

    public boolean isSwipeBackEnabled() {
        return this.swipeBackEnabled;
    }

    private void addContentView(View contentView, int index, LayoutParams layoutParams) {
        if (PatchProxy.proxy(new Object[]{contentView, index, layoutParams}, this, changeQuickRedirect, false, 11886).isSupported) {
            return;
        }
        // Calls the superclass directly because this class's own addView throws unconditionally.
        super.addView(contentView, index, layoutParams);
        this.contentView = contentView;
    }

    /**
     * ViewGroup's other addView overloads route into this three-argument form, so every public
     * attempt to add a child throws.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{child, index, params}, this, changeQuickRedirect, false, 11887).isSupported) {
            return;
        }
        throw new IllegalStateException("addView is forbidden");
    }

    @Override
    public boolean addViewInLayout(View child, int index, LayoutParams params, boolean preventRequestLayout) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, index, params,
                new Byte(preventRequestLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11888);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        throw new IllegalStateException("addViewInLayout is forbidden");
    }

    /**
     * Places the single child over the padded area at the padding offsets and ignores margins; a
     * re-layout therefore puts a dragged child back at its rest position.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), left, top, right, bottom}, this,
                changeQuickRedirect, false, 11889).isSupported) {
            return;
        }
        if (getChildCount() == 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View child = getChildAt(0);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    /**
     * Always yields MarginLayoutParams, because onMeasure casts the child's params to that type.
     */
    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 11890);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        if (p instanceof MarginLayoutParams) {
            return p;
        } else if (p == null) {
            return generateDefaultLayoutParams();
        } else {
            return new MarginLayoutParams(p);
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11891);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        // -1 is MATCH_PARENT for both width and height.
        return new MarginLayoutParams(-1, -1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 11892).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Throws when more than one child exists; with the add methods blocked, only the child
        // from create should be present.
        if (getChildCount() > 1) {
            throw new IllegalStateException("SwipeBackLayout must contains " +
                    "only one direct child.");
        }

        if (getChildCount() > 0) {
            View child = getChildAt(0);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // Margins are added so the parent's size covers child plus margins; for example, a
            // 1000 px wide child with 20 px side margins asks for 1040 px before
            // resolveSizeAndState applies the spec.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int childState = child.getMeasuredState();

            int width = resolveSizeAndState(childWidth, widthMeasureSpec, childState);
            // The child's height state bits must be shifted into the height position before
            // resolving, as resolveSizeAndState expects.
            int height = resolveSizeAndState(childHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 11893).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached here because the drag ranges, clamps and settle targets all read these fields
        // rather than measuring again.
        this.viewHeight = h;
        this.viewWidth = w;
    }

    /**
     * Returns the full width for LEFT and RIGHT edges and the full height for TOP and BOTTOM; for
     * example, a 1080 px wide layout with a LEFT edge gives 1080.
     */
    private int getDragRange() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11894);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return isHorizontalEdge() ? viewWidth : viewHeight;
    }

    private boolean isHorizontalEdge() {
        return dragEdge == SwipeBackHelper.DragEdge.LEFT ||
                dragEdge == SwipeBackHelper.DragEdge.RIGHT;
    }

    /**
     * Forward edges (LEFT, TOP) move the content in the positive direction when dismissing,
     * reverse edges (RIGHT, BOTTOM) in the negative one; onViewReleased uses this to pick the
     * fling sign.
     */
    private boolean isForwardEdge() {
        return dragEdge == SwipeBackHelper.DragEdge.LEFT ||
                dragEdge == SwipeBackHelper.DragEdge.TOP;
    }

    private boolean isReverseEdge() {
        return dragEdge == SwipeBackHelper.DragEdge.RIGHT ||
                dragEdge == SwipeBackHelper.DragEdge.BOTTOM;
    }

    private boolean isVerticalEdge() {
        return dragEdge == SwipeBackHelper.DragEdge.TOP ||
                dragEdge == SwipeBackHelper.DragEdge.BOTTOM;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 11895);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // While disabled, nothing is intercepted and any leftover drag is cancelled on every
        // event.
        if (!swipeBackEnabled) {
            cancelDrag();

            return super.onInterceptTouchEvent(ev);
        }

        if (isVerticalScroll && ev.getAction() != MotionEvent.ACTION_DOWN) {
            cancelDrag();
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isVerticalScroll = false;

                downX = ev.getX();
                downY = ev.getY();

                // Only the LEFT edge rejects a down outside edgeSlop here; such a gesture also
                // leaves touchEnabled false, so onTouchEvent ignores it even if it reaches this
                // view.
                if (dragEdge == SwipeBackHelper.DragEdge.LEFT) {
                    //如果dragEdge == LEFT那么只取touch点落在edgeSlop之内的事件处理
                    if (downX > edgeSlop) {
                        touchEnabled = false;
                        return false;
                    }
                }

                touchEnabled = true;
                // Conversion starts on every accepted down, before any drag is known, so the
                // window has time to become translucent while canSwipeBack keeps the content
                // pinned.
                convertToTranslucent();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // A tap or cancel without movement schedules the opaque restore; a drag instead
                // relies on onViewReleased and computeScroll.
                if (dragOffset == 0) { // 面板没被拖动
                    postDelayed(settleRunnable, 300L);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float eventX = ev.getX();
                float eventY = ev.getY();
                float distanceX = Math.abs(eventX - downX);
                float distanceY = Math.abs(eventY - downY);

                //如果是left判断是否为上下滑动，若是则不拦截。否则为左右滑动
                if (dragEdge == SwipeBackHelper.DragEdge.LEFT) {
                    int touchSlop = dragHelper.getTouchSlop();
                    // Horizontal means beyond touch slop and more than twice the vertical
                    // distance; for example, with slop 24, dx 30 and dy 10 give 15 > 10, a
                    // horizontal swipe, while dy 20 gives 15 < 20 and the event is not
                    // intercepted.
                    if (distanceX > touchSlop && distanceX * 0.5f > distanceY) {
                        // 为水平滑动手势
                    } else {
                        // Small vertical jitter only declines this event; crossing the slop
                        // vertically flags the whole gesture so later moves stop being examined.
                        if (distanceY > touchSlop) {
                            isVerticalScroll = true;
                        }
                        return false;
                    }
                }
                break;
            }
            default: {
                break;
            }
        }

        // For every edge, not only LEFT, interception also requires that the down started within
        // edgeSlop of the left side.
        return dragHelper.shouldInterceptTouchEvent(ev) && downX <= edgeSlop;
    }

    private void cancelDrag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11896).isSupported) {
            return;
        }
        try {
            // Any throwable from cancel is swallowed so touch handling carries on.
            dragHelper.cancel();
        } catch (Throwable t) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11897);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning true consumes the stream, so ViewDragHelper keeps receiving moves and the up
        // event for the gesture it is tracking.
        if (swipeBackEnabled && touchEnabled) {
            dragHelper.processTouchEvent(event);
            return true;
        }

        return false;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11898).isSupported) {
            return;
        }
        // Each frame advances the settle animation and schedules another frame on the next VSYNC
        // until ViewDragHelper reports it is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this); //VSYNC
        } else {
            // The flag is cleared before the call so the restore runs only once per release.
            if (shouldConvertFromTranslucent) {
                shouldConvertFromTranslucent = false;
                convertFromTranslucent();
            }
        }
    }

    public void setScrollToInterceptor(ScrollToInterceptor scrollInterceptor) {
        this.scrollInterceptor = scrollInterceptor;
    }

    private class ViewDragHelperCallBack extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, pointerId}, this, changeQuickRedirect, false, 11914);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Restricting capture to contentView ensures the drag callbacks below always concern
            // that view.
            return child == contentView;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 11915);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A nonzero range only on the active axis lets ViewDragHelper start a drag on that
            // axis alone.
            return (child == contentView  && isVerticalEdge()) ? viewHeight : 0;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 11916);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return (child == contentView && isHorizontalEdge()) ? viewWidth : 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, top, dy}, this, changeQuickRedirect, false, 11917);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Returning 0 while canSwipeBack is false keeps the content at rest until the
            // translucent conversion is confirmed.
            if (isHorizontalEdge() || !canSwipeBack) {
                return 0;
            }

            if (dragEdge == SwipeBackHelper.DragEdge.TOP) {
                int paddingTop = getPaddingTop();
                int bottomBound = viewHeight - getPaddingBottom();
                // TOP keeps top within [paddingTop, viewHeight - paddingBottom]; with height 2000
                // and no padding, 2500 clamps to 2000 and -30 to 0.
                top = Math.min(Math.max(top, paddingTop), bottomBound);
            } else if (dragEdge == SwipeBackHelper.DragEdge.BOTTOM) {
                int paddingTop = getPaddingTop();
                // BOTTOM keeps top within [paddingTop - viewHeight, paddingTop], so the content
                // can only move upward, by at most its full height.
                int leftBound = getPaddingTop() - viewHeight;
                int rightBound = paddingTop;
                top = Math.min(Math.max(top, leftBound), rightBound);
            }

            return top;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{child, left, dx}, this, changeQuickRedirect, false, 11918);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // The same rule as the vertical clamp: no movement on the wrong axis or before
            // conversion finishes.
            if (isVerticalEdge() || !canSwipeBack) {
                return 0;
            }

            if (dragEdge == SwipeBackHelper.DragEdge.LEFT) {
                int paddingLeft = getPaddingLeft();
                int rightBound = viewWidth - getPaddingRight();
                left = Math.min(Math.max(left, paddingLeft), rightBound);
            } else if (dragEdge == SwipeBackHelper.DragEdge.RIGHT) {
                int paddingLeft = getPaddingLeft();
                // RIGHT keeps left within [-viewWidth, paddingLeft]; with width 1080 and no
                // padding, -1200 clamps to -1080 and 50 to 0.
                int leftBound = -viewWidth;
                int rightBound = paddingLeft;
                left = Math.min(Math.max(left, leftBound), rightBound);
            }

            return left;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 11919).isSupported) {
                return;
            }
            // Repeated reports of the same state are ignored, so the finish check below runs only
            // on a real transition.
            if (state == dragState) {
                return;
            }

            // onSwipeFinish fires only when a drag or settle comes to rest exactly at the full
            // range, meaning the content is entirely off-screen.
            if ((dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING) &&
                    state == ViewDragHelper.STATE_IDLE) {
                if (dragOffset == getDragRange()) {
                    if (swipeBackListener != null) {
                        swipeBackListener.onSwipeFinish();
                    }
                }
            }
            dragState = state;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{changedView, left, top, dx, dy}, this, changeQuickRedirect, false, 11920).isSupported) {
                return;
            }
            if (isHorizontalEdge()) {
                // Uses the absolute value so reverse edges, whose positions are negative, give the
                // same positive offset as forward ones.
                dragOffset = Math.abs(left);
            }

            if (isVerticalEdge()) {
                dragOffset = Math.abs(top);
            }

            // For example, left 540 with width 1080 gives 0.5; the result is capped at 1 before
            // reaching the listener.
            float fraction = dragOffset / (float) getDragRange();
            if (fraction >= 1f) {
                fraction = 1f;
            }

            if (swipeBackListener != null) {
                swipeBackListener.onSwipeScroll(fraction);
            }

        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (PatchProxy.proxy(new Object[]{releasedChild, xvel, yvel}, this, changeQuickRedirect, false, 11921).isSupported) {
                return;
            }
            // No settle is started for an untouched view or one already fully off-screen; the
            // state change to idle handles the finish case.
            if (dragOffset == 0) {
                return;
            }

            if (dragOffset == getDragRange()) {
                return;
            }

            // Half the range closes; for example, an offset of 600 of 1080 is at least 540 and
            // closes.
            boolean pastHalf = dragOffset >= getDragRange() * 0.5f;
            boolean flingClose = false;

            // The fling threshold is the smaller of four times the minimum and a quarter of the
            // maximum fling velocity; with 150 and 24000 px/s it is min(600, 6000) = 600 px/s.
            float internalY = Math.min(
                    Math.abs(viewConfiguration.getScaledMinimumFlingVelocity()) * 4,
                    Math.abs(viewConfiguration.getScaledMaximumFlingVelocity()) / 4);

            if (isHorizontalEdge()) {
                // A LEFT edge needs a rightward fling above the threshold; for RIGHT the check is
                // overwritten to need a leftward fling below the negative threshold.
                flingClose = (isForwardEdge() && xvel > internalY);
                if (isReverseEdge()) {
                    flingClose = xvel < -internalY;
                }
            }

            if (isVerticalEdge()) {
                if (isForwardEdge()) {
                    flingClose = yvel > internalY;
                }
                if (isReverseEdge()) {
                    flingClose = yvel < -internalY;
                }
            }

            boolean shouldClose = pastHalf || flingClose;
            // Restoring opacity is deferred to computeScroll only when the content returns to
            // rest; a closing swipe leaves the window translucent.
            shouldConvertFromTranslucent = !shouldClose;

            int finalLeft = 0;
            int finalTop = 0;

            // Targets are the full width or height in the dismiss direction when closing,
            // otherwise the rest position 0.
            switch (dragEdge) {
                case LEFT:
                    finalLeft = shouldClose ? viewWidth : 0;
                    settleLeftEdge(shouldClose, finalLeft);
                    break;
                case RIGHT:
                    finalLeft = shouldClose ? -viewWidth : 0;
                    settleRightEdge(shouldClose, finalLeft);
                    break;
                case TOP:
                    finalTop = shouldClose ? viewHeight : 0;
                    settleTopEdge(shouldClose, finalTop);
                    break;
                case BOTTOM:
                    finalTop = shouldClose ? -viewHeight : 0;
                    settleBottomEdge(shouldClose, finalTop);
                    break;
            }
        }
    }

    /**
     * 方法可以供外部调用；若设置了ScrollToInterceptor并且它拦截了，则不滚动
     */
    public void settleLeftEdge(boolean shouldClose, int top) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldClose ? (byte) 1 : (byte) 0), top}, this, changeQuickRedirect, false, 11899).isSupported) {
            return;
        }
        // The interceptor gets type 0 here, 1 for RIGHT, 2 for TOP and 3 for BOTTOM; returning
        // true skips the settle and leaves the content where it was released.
        if (scrollInterceptor != null && scrollInterceptor.intercept(shouldClose, top, 0)) {
            return;
        }
        settleHorizontally(top);
    }

    /**
     * 方法可以供外部调用；若设置了ScrollToInterceptor并且它拦截了，则不滚动
     */
    public void settleRightEdge(boolean shouldClose, int top) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldClose ? (byte) 1 : (byte) 0), top}, this, changeQuickRedirect, false, 11900).isSupported) {
            return;
        }
        // Same rule with type 1; the int passed is the target left.
        if (scrollInterceptor != null && scrollInterceptor.intercept(shouldClose, top, 1)) {
            return;
        }
        settleHorizontally(top);
    }

    /**
     * 方法可以供外部调用；若设置了ScrollToInterceptor并且它拦截了，则不滚动
     */
    public void settleTopEdge(boolean shouldClose, int top) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldClose ? (byte) 1 : (byte) 0), top}, this, changeQuickRedirect, false, 11901).isSupported) {
            return;
        }
        // Same rule with type 2; the int passed is the target top.
        if (scrollInterceptor != null && scrollInterceptor.intercept(shouldClose, top, 2)) {
            return;
        }
        settleVertically(top);
    }

    /**
     * 方法可以供外部调用；若设置了ScrollToInterceptor并且它拦截了，则不滚动
     */
    public void settleBottomEdge(boolean shouldClose, int top) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldClose ? (byte) 1 : (byte) 0), top}, this, changeQuickRedirect, false, 11902).isSupported) {
            return;
        }
        // Same rule with type 3; the int passed is the target top.
        if (scrollInterceptor != null && scrollInterceptor.intercept(shouldClose, top, 3)) {
            return;
        }
        settleVertically(top);
    }

    public void settleHorizontally(int left) {
        if (PatchProxy.proxy(new Object[]{left}, this, changeQuickRedirect, false, 11903).isSupported) {
            return;
        }
        // ViewDragHelper accepts settleCapturedViewAt only during Callback.onViewReleased and
        // throws IllegalStateException otherwise; a true return means motion remains, so
        // invalidating starts the computeScroll loop.
        if (dragHelper.settleCapturedViewAt(left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void settleVertically(int top) {
        if (PatchProxy.proxy(new Object[]{top}, this, changeQuickRedirect, false, 11904).isSupported) {
            return;
        }
        // Same precondition as settleHorizontally, with the x target fixed at 0.
        if (dragHelper.settleCapturedViewAt(0, top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 通过反射调用Activity的convertToTranslucent，把activity转换为Translucent
     */
    void convertToTranslucent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11905).isSupported) {
            return;
        }
        // Cancels a pending opaque restore first, so a quick second touch does not undo the
        // conversion it is about to request.
        removeCallbacks(settleRunnable);

        if (!convertToTranslucentEnabled) {
            return;
        }

        /*如果是task的根activity，则不支持convertToTranslucent */
        if (activity == null || activity.isTaskRoot()) {
            return;
        }

        if (convertDisabled) { //禁止切换为透明
            return;
        }

        // Swiping is blocked until the proxy's callback, a reflection failure or a missing proxy
        // sets it back to true.
        canSwipeBack = false;

        try {
            if (translucentListenerClass == null) {
                /*第一次反射调用*/
                Class[] classArr = Activity.class.getDeclaredClasses();
                // Every nested class is checked; if more than one name matches, the last one wins.
                for (Class cla : classArr) {
                    if (cla.getSimpleName().contains("TranslucentConversionListener")) {
                        translucentListenerClass = cla;
                    }
                }
            }

            if (translucentProxy == null && translucentListenerClass != null) {
                // Any method invoked on the proxy, whatever its name, enables swiping and returns
                // null.
                InvocationHandler invocationHandler = new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 11913);
                        if (result.isSupported) {
                            return result.result;
                        }
                        canSwipeBack = true;
                        return null;
                    }
                };
                translucentProxy = Proxy.newProxyInstance(translucentListenerClass.getClassLoader(), new Class[]{translucentListenerClass}, invocationHandler);
            }

            // Lollipop and later use the two-argument overload with the Activity's current
            // options; if reading those options fails, null is passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Object options = null;
                //获取ActivityOptions
                try {
                    Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
                    getActivityOptions.setAccessible(true);
                    options = getActivityOptions.invoke(activity);
                } catch (Exception ignore) {
                }

                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentListenerClass, ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, translucentProxy, options);
            } else {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentListenerClass);
                method.setAccessible(true);
                method.invoke(activity, translucentProxy);
            }
        } catch (Throwable ignore) {
            // Any failure enables swiping at once, so the gesture still works even if the window
            // did not become translucent.
            canSwipeBack = true;
        }

        if (translucentProxy == null) {
            canSwipeBack = true; //如果translucentProxy为null,说明没有调用convertToTranslucent方法
        }
    }

    /**
     * 通过反射调用Activity的convertFromTranslucent，恢复为不透明
     */
    void convertFromTranslucent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11906).isSupported) {
            return;
        }
        // Removes the delayed runnable so the restore cannot run a second time.
        removeCallbacks(settleRunnable);

        /*如果是task的根activity，则不支持convertToTranslucent */
        if (activity == null || activity.isTaskRoot()) {
            return;
        }

        if (convertDisabled) { //禁止切换透明
            return;
        }

        try {
            Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
            convertFromTranslucent.setAccessible(true);
            // Reflection errors are ignored; the state below is reset either way.
            convertFromTranslucent.invoke(activity);
        } catch (Throwable ignore) {
        }

        // After restoring, the next touch-down must convert again before the clamps let the
        // content move.
        canSwipeBack = false;
    }

    public void setEnableConvertToTranslucent(boolean enableConvertToTranslucent) {
        // Only checked at the next touch-down; a conversion already requested is not undone.
        this.convertToTranslucentEnabled = enableConvertToTranslucent;
    }

    public interface ScrollToInterceptor {
        /**
         * For LEFT and RIGHT the top argument carries the target left, and type is 0 to 3 for
         * LEFT, RIGHT, TOP and BOTTOM.
         */
        boolean intercept(boolean shouldClose, int top, int type);
    }
}
