/*
 * Puts the layout's two inflated children into a vertical NestedScrollView: the first is a header
 * that grows and scales when dragged down while scrolled to the top, and the second is a
 * placeholder pulled up over the header by a negative top margin. onFinishInflate requires exactly
 * two children, moves them under nestedSubRoot, then measures the header after layout. At scroll
 * 0, handlePull turns drag distance divided by damp into extra header height and matching scale,
 * and on release animateReset eases the header back. Scroll changes are forwarded to an optional
 * outer listener.
 */
package com.bytedance.minddance.android.ui.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.bytedance.minddance.android.common.extend.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.log.LogDelegator;

public class PullZoomLayout extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private View pullZoomImageView;
    private NestedScrollView nestedScrollView;
    private LinearLayout nestedSubRoot;
    private View itemPlaceHolder;

    /**
     * Header height read after the first layout, the base for pull height and scale ratio; it
     * stays 0 until the posted runnable in initChildren runs.
     */
    private int originalHeight;
    /**
     * Divides the drag distance: with damp 2, a 100 px drag adds 50 px of header height.
     */
    private float damp;

    /**
     * True while the last move enlarged the header; on release it decides whether animateReset
     * runs.
     */
    private boolean pulling;
    /**
     * Y where the pull began, with 0 meaning not yet captured; reset to 0 on up or cancel.
     */
    private float touchStartY;
    /**
     * Added to both scale axes on top of the pull scale in setScale.
     */
    private float scaleOffset;

    /**
     * Distance from the header's top to the placeholder's top; WRAP_CONTENT here means half the
     * header height.
     */
    private int placeHolderHeight;

    /**
     * Forwards scroll changes to the outer listener, and only when one has been set.
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (PatchProxy.proxy(new Object[]{v, scrollX, scrollY, oldScrollX, oldScrollY}, this, patchRedirect, false, 12087).isSupported) {
                return;
            }
            if (outScrollChangeListener != null) {
                outScrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }
    };
    /**
     * May be null, in which case scroll changes are simply not forwarded.
     */
    NestedScrollView.OnScrollChangeListener outScrollChangeListener;

    private void initScrollView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 12076).isSupported) {
            return;
        }
        nestedScrollView = new NestedScrollView(context) {
            public static ChangeQuickRedirect patchRedirect;
            // Set once the finger travels over 10 dp from the down point, which makes
            // onInterceptTouchEvent take the gesture from the children.
            private boolean moved = false;
            private float downY;

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 12088);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moved = false;
                        downY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Pulls are tracked only while the scroll view sits at its top, and the
                        // first such move records the start point.
                        if (nestedScrollView.getScrollY() == 0) {
                            if (0f == touchStartY) {
                                touchStartY = ev.getY();
                            }
                            pulling = handlePull(ev);
                        }
                        if (Math.abs(ev.getY() - downY) > ViewUtils.dipToPx(10)) {
                            moved = true;
                            nestedScrollView.setPressed(false);
                        }
                        // During a pull, moves below the start point are consumed here and never
                        // reach super, so the content does not scroll while the header grows.
                        if (ev.getY() > touchStartY && 0f != touchStartY) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Animate back only if the header was enlarged, then clear the state so
                        // the next gesture captures a fresh start.
                        if (pulling) {
                            animateReset();
                        }
                        pulling = false;
                        touchStartY = 0;
                }
                // An IllegalArgumentException from the scroll view's own handling is logged and
                // the event is reported unhandled.
                try {
                    return super.dispatchTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    LogDelegator.INSTANCE.w("PullZoomLayout", "addNestedScrollView" + e);
                    return false;
                }
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 12089);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Once dragged, intercept so children do not receive the rest of the gesture as a
                // tap.
                return moved || super.onInterceptTouchEvent(ev);
            }
        };
        nestedSubRoot = new LinearLayout(context);

        //add nestedScrollView
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        nestedScrollView.setLayoutParams(layoutParams);
        addView(nestedScrollView);

        //add nestedSubRoot
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        nestedSubRoot.setLayoutParams(layoutParams);
        nestedSubRoot.setOrientation(LinearLayout.VERTICAL);
        // Vertical order puts the header above the placeholder inside the single scroll child.
        nestedScrollView.addView(nestedSubRoot);
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
    }

    public void setItemPlaceHolderHeight(int height) {
        if (PatchProxy.proxy(new Object[]{height}, this, patchRedirect, false, 12077).isSupported) {
            return;
        }
        // With originalHeight 600 and height 300, topMargin is -300, so the placeholder starts 300
        // px below the header's top and covers its lower half; itemPlaceHolder must already sit in
        // nestedSubRoot.
        placeHolderHeight = height;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemPlaceHolder.getLayoutParams();
        layoutParams.topMargin = -originalHeight + placeHolderHeight;
        itemPlaceHolder.setLayoutParams(layoutParams);
    }

    private boolean handlePull(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 12078);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Drag distance since the pull began; negative means the finger is above the start point.
        var curOffset = event.getY() - touchStartY;
        if (curOffset < 0) {
            // Dragging back above the start snaps the header to its original height and base
            // scale, and returns false to end the pull.
            if (pulling) {
                LinearLayout.LayoutParams resetParams = (LinearLayout.LayoutParams) pullZoomImageView.getLayoutParams();
                resetParams.height = originalHeight;
                setScale(0f);
                pullZoomImageView.setLayoutParams(resetParams);
            }
            return false;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pullZoomImageView.getLayoutParams();
        // With originalHeight 600, damp 2 and offset 120, height becomes 660 and applyPull sets
        // scale 1.1 plus scaleOffset.
        float height = originalHeight + curOffset / damp;
        layoutParams.height = (int) height;
        applyPull(height);
        if (layoutParams.height >= originalHeight) {
            pullZoomImageView.setLayoutParams(layoutParams);
        }
        return true;
    }

    private void applyPull(float height) {
        if (PatchProxy.proxy(new Object[]{height}, this, patchRedirect, false, 12079).isSupported) {
            return;
        }
        // Scale grows by the fraction of extra height: 660 over 600 gives 0.1.
        setScale((height - originalHeight) / originalHeight);
    }

    private void setScale(float scale) {
        if (PatchProxy.proxy(new Object[]{scale}, this, patchRedirect, false, 12080).isSupported) {
            return;
        }
        pullZoomImageView.setScaleX(1 + scale + scaleOffset);
        pullZoomImageView.setScaleY(1 + scale + scaleOffset);
    }

    private void animateReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12081).isSupported) {
            return;
        }
        // Animates from the current header height to originalHeight over 200 ms, updating height
        // and scale on each frame so both settle together.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(pullZoomImageView.getLayoutParams().height, originalHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 12090).isSupported) {
                    return;
                }
                var value = (float) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pullZoomImageView.getLayoutParams();
                layoutParams.height = (int) value;
                applyPull(value);
                pullZoomImageView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    public View getPullZoomImageView() {
        return pullZoomImageView;
    }

    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    public LinearLayout getNestedSubRoot() {
        return nestedSubRoot;
    }

    public NestedScrollView.OnScrollChangeListener getOnScrollChangeListener() {
        return scrollChangeListener;
    }

    public NestedScrollView.OnScrollChangeListener getOnOutScrollChangeListener() {
        return outScrollChangeListener;
    }

    public void setOnOutScrollChangeListener(NestedScrollView.OnScrollChangeListener listener) {
        this.outScrollChangeListener = listener;
    }

    public float getDamp() {
        return damp;
    }

    public void setDamp(float damp) {
        this.damp = damp;
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12082).isSupported) {
            return;
        }
        super.onFinishInflate();
        // Throws IllegalStateException unless exactly two children were inflated.
        if (getChildCount() != 2) {
            throw new IllegalStateException("PullZoomLayout can host only two direct child");
        }
        initChildren();
    }

    private void initChildren() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12083).isSupported) {
            return;
        }
        // the first child is the image, and the second child is the view to hold item
        pullZoomImageView = getChildAt(0);
        itemPlaceHolder = getChildAt(1);


        // remove view first
        removeView(itemPlaceHolder);
        removeView(pullZoomImageView);

        // Creates the scroll view as this frame's only child and nestedSubRoot, which must exist
        // before the children are re-added.
        initScrollView(pullZoomImageView.getContext());
        nestedSubRoot.addView(pullZoomImageView);
        nestedSubRoot.addView(itemPlaceHolder);


        // Posted so the header height is read after layout, when getHeight no longer returns 0.
        pullZoomImageView.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12091).isSupported) {
                    return;
                }
                originalHeight = pullZoomImageView.getHeight();
                if (ViewGroup.LayoutParams.WRAP_CONTENT == placeHolderHeight) {
                    setItemPlaceHolderHeight((originalHeight / 2));
                } else {
                    setItemPlaceHolderHeight(placeHolderHeight);
                }
            }
        });
        // Starts the header at scale 1 plus scaleOffset.
        setScale(0f);
    }

    protected PullZoomLayout() {
        super(null);
    }
}
