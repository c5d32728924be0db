/*
 * Wraps an activity's content in a SwipeBackLayout and reacts to it. createLeftLayout or
 * createTopLayout builds the layout with this helper as callback and gives it, and the optional
 * shadow behind it, fixed ids. The helper later finds both again through activity.findViewById, so
 * the returned view must be placed in that activity's hierarchy. It observes the lifecycles of
 * this activity and the previous one, toggling translucency on create, resume and pause. When the
 * layout reports a finished swipe, the helper hides it and finishes the activity with no close
 * animation. The static helpers keep swiping off while a RecyclerView is scrolled away from its
 * first item.
 */
package com.bytedance.minddance.android.ui.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrirex.android.er.base.activity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.app.tracker.TopActivityTracker;

public class SwipeBackHelper implements LifecycleObserver, OnSwipeBackListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final FragmentActivity activity;

    /**
     * Stays true until onSwipeFinish; after that, a pause no longer converts the layout back from
     * translucent.
     */
    private boolean active = true;
    /**
     * This and layout below are caches filled on the first successful lookup by id and not
     * re-checked afterwards.
     */
    private View shadowView;
    /**
     * When false, the create methods return the bare layout and onSwipeScroll does nothing.
     */
    private boolean withShadow;
    private SwipeBackLayout layout;

    /**
     * Registers as an observer on the previous activity, when it is a FragmentActivity, and on
     * this activity, so each annotated callback runs for events of either lifecycle.
     * LifecycleRegistry replays events up to the owner's current state when an observer is added,
     * so events already reached, such as ON_CREATE, are delivered at once.
     */
    public SwipeBackHelper(@NonNull FragmentActivity activity,
                           @NonNull Activity preActivity,
                           boolean withShadow) {

        this.activity = activity;
        this.withShadow = withShadow;

        if (preActivity instanceof FragmentActivity) {
            ((FragmentActivity) preActivity).getLifecycle().addObserver(this);
        }

        this.activity.getLifecycle().addObserver(this);
    }

    /**
     * Enables swiping only while the first completely visible item is position 0, or while no item
     * is completely visible (NO_POSITION, as in an empty list). With item 3 at the top, swiping is
     * turned off. Null arguments and layout managers other than LinearLayoutManager leave the
     * state unchanged.
     */
    public static void syncSwipeWithScroll(RecyclerView view, SwipeBackLayout swipeBackLayout) {
        if (PatchProxy.proxy(new Object[]{view, swipeBackLayout}, null, changeQuickRedirect, true, 11865).isSupported) {
            return;
        }
        if (view == null) {
            return;
        }

        if (swipeBackLayout == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if (firstVisiblePosition == 0 || firstVisiblePosition == RecyclerView.NO_POSITION) {
                swipeBackLayout.setSwipeBackEnable(true);
            } else {
                swipeBackLayout.setSwipeBackEnable(false);
            }
        }
    }

    /**
     * Finishes the activity and then overrides the pending close animation with type 1, which sets
     * both animations to none, since onSwipeFinish has already made the layout invisible. The
     * override has to follow finish() for the platform to apply it.
     */
    private Runnable finishRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11881).isSupported) {
                return;
            }
            activity.finish();
            //这里需要处理一下转场动画。
            ActivityTransitions.applyCloseTransition(activity, 1);
        }
    };

    /**
     * Runs on ON_DESTROY of either observed lifecycle. Swiping stays enabled only if
     * TopActivityTracker still reports an activity before this one. The helper then stops
     * observing that reported activity and this one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onPreviousActivityDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11868).isSupported) {
            return;
        }
        Activity topActivity = TopActivityTracker.getPreviousActivity(activity);
        setSwipeEnabled(topActivity != null);

        if (topActivity instanceof FragmentActivity) {
            ((FragmentActivity) topActivity).getLifecycle().removeObserver(this);
        }
        activity.getLifecycle().removeObserver(this);
    }

    /**
     * On ON_CREATE, converts the layout to translucent after a 350 ms delay, keeping swiping off
     * during the wait if it was on and restoring it in the same delayed task. If the layout is not
     * yet attached, getLayout returns null and nothing is scheduled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void convertToTranslucent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11869).isSupported) {
            return;
        }
        SwipeBackLayout layout = getLayout();
        if (layout != null) {
            // Captured now, so the delayed task re-enables swiping only if it was enabled at this
            // moment.
            final boolean swipeBackEnabled = layout.isSwipeBackEnabled();
            if (swipeBackEnabled) {
                layout.setSwipeBackEnable(false);
            }
            layout.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11880).isSupported) {
                        return;
                    }
                    if (swipeBackEnabled) {
                        layout.setSwipeBackEnable(true);
                    }
                    layout.convertToTranslucent();
                }
            }, 350);
        }
    }

    /**
     * ON_RESUME of either activity allows translucent conversion on the layout again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void enableConvertToTranslucent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11870).isSupported) {
            return;
        }
        SwipeBackLayout layout = getLayout();
        if (layout != null) {
            layout.setEnableConvertToTranslucent(true);
        }
    }

    /**
     * On ON_PAUSE, converts back from translucent while the helper is still active, then blocks
     * further conversion until the next resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void disableConvertToTranslucent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11871).isSupported) {
            return;
        }
        SwipeBackLayout layout = getLayout();
        if (layout != null) {
            if (active) {
                layout.convertFromTranslucent();
            }
            layout.setEnableConvertToTranslucent(false);
        }
    }

    /**
     * Builds a LEFT-edge SwipeBackLayout around child, with this helper as callback and swiping
     * on, and gives it the fixed layout id that getLayout searches for. translucent is passed to
     * PatchProxy as a byte, 1 or 0.
     */
    public View createLeftLayout(@NonNull View child,
                                 Context context,
                                 boolean translucent) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, context, new Byte(translucent ? (byte) 1 : 0)},
                this, changeQuickRedirect, false, 11872);
        if (result.isSupported) {
            return (View) result.result;
        }
        SwipeBackLayout layout = SwipeBackLayout.create(new SwipeBackConfigBuilder(context, child)
                .setEdge(DragEdge.LEFT)
                .setTranslucent(translucent)
                .setCallback(this)
                .setSwipeEnabled(true));
        layout.setId(getLayoutViewId());
        if (!withShadow) {
            return layout;
        }
        // With a shadow, the shadow view is added first, so it sits beneath the layout in the
        // FrameLayout and fills it; onSwipeScroll fades it as the swipe moves.
        FrameLayout parent = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView shadowView = new ImageView(context);
        shadowView.setId(getShadowViewId());
        shadowView.setBackgroundColor(context.getResources().getColor(R.color.black_alpha_50));
        parent.addView(shadowView, params);
        parent.addView(layout);

        return parent;
    }

    /**
     * Same construction as createLeftLayout but with the TOP edge. Both create methods give the
     * same ids, which getLayout and getShadowView search for.
     */
    public View createTopLayout(@NonNull View child, Context context, boolean translucent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, context, new Byte(translucent ? (byte) 1 : 0)},
                this, changeQuickRedirect, false, 11873);
        if (result.isSupported) {
            return (View) result.result;
        }
        SwipeBackLayout layout = SwipeBackLayout.create(new SwipeBackConfigBuilder(context, child)
                .setEdge(DragEdge.TOP)
                .setCallback(this)
                .setTranslucent(translucent)
                .setSwipeEnabled(true));
        layout.setId(getLayoutViewId());
        if (!withShadow) {
            return layout;
        }
        FrameLayout parent = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView shadowView = new ImageView(context);
        shadowView.setId(getShadowViewId());
        shadowView.setBackgroundColor(context.getResources().getColor(R.color.black_alpha_50));
        parent.addView(shadowView, params);
        parent.addView(layout);
        return parent;
    }

    /**
     * Does nothing while the layout cannot yet be found in the activity.
     */
    public void setSwipeEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11874).isSupported) {
            return;
        }
        SwipeBackLayout layout = getLayout();
        if (layout != null) {
            layout.setSwipeBackEnable(enabled);
        }
    }

    public static int getShadowViewId() {
        return R.id.public_swipe_back_shadow_view;
    }

    public static int getLayoutViewId() {
        return R.id.public_swipe_back_layout_view;
    }

    /**
     * Looks the layout up by id until it is found, then returns the cached reference. A null
     * result is not cached, so a later call retries the lookup.
     */
    private SwipeBackLayout getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11875);
        if (result.isSupported) {
            return (SwipeBackLayout) result.result;
        }
        if (layout == null) {
            layout = (SwipeBackLayout) activity.findViewById(getLayoutViewId());
        }
        return layout;
    }

    /**
     * Hides the layout by setting its alpha to 0 and marks the helper inactive so ON_PAUSE skips
     * convertFromTranslucent. It then runs finishRunnable on the UI thread, directly if already on
     * it.
     */
    @Override
    public void onSwipeFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11876).isSupported) {
            return;
        }
        SwipeBackLayout layout = getLayout();
        if (layout != null) {
            layout.setAlpha(0);
        }
        active = false;
        activity.runOnUiThread(finishRunnable);
    }

    /**
     * Fades the shadow as the swipe progresses: alpha is 1 - percent, so percent 0.25 gives 0.75
     * and percent 1 gives 0.
     */
    @Override
    public void onSwipeScroll(float percent) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(percent)}, this, changeQuickRedirect, false, 11877).isSupported) {
            return;
        }
        if (!withShadow) {
            return;
        }
        View shadowView = getShadowView();
        if (shadowView != null) {
            shadowView.setAlpha(1 - percent);
        }
    }

    /**
     * Same lazy lookup as getLayout, using the shadow id.
     */
    private View getShadowView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11878);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (shadowView == null) {
            shadowView = activity.findViewById(getShadowViewId());
        }

        return shadowView;
    }

    /**
     * Edges a SwipeBackLayout can be configured with; the create methods here use LEFT and TOP.
     */
    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Keeps swiping off while a RecyclerView moves and re-evaluates it once scrolling stops.
     * swipeBackLayout is package-visible and must be assigned before scroll events arrive.
     */
    public static final class ScrollSwipeSyncListener extends RecyclerView.OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        SwipeBackLayout swipeBackLayout;

        @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(i)}, this, changeQuickRedirect, false, 11879).isSupported) {
                return;
            }
            super.onScrollStateChanged(recyclerView, i);
            if (recyclerView == null) {
                return;
            }
            // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both turn swiping off
            // immediately.
            if (i == 0) {
                SwipeBackHelper.syncSwipeWithScroll(recyclerView, this.swipeBackLayout);
            } else {
                this.swipeBackLayout.setSwipeBackEnable(false);
            }
        }
    }
}
