/*
 * Wraps an EpoxyRecyclerView as the content of a pull-to-zoom view. When the list sits at its top
 * or bottom edge, as chosen by zoomMode, a pull stretches the header container and the zoom view.
 * On release, both shrink back to heights recorded earlier. Those rest heights come first from the
 * layout params given to setHeaderContainer and setZoomView, and from measured heights in onLayout
 * while they are still zero or negative. scaleZoomView sets stretched heights directly and stops
 * any running reset, while animateReset starts ResetAnimator, which reposts itself each frame
 * until its duration has passed. Most methods first call PatchProxy with their own index and, when
 * the result is supported, return that result instead of running their body.
 */
package com.bytedance.minddance.android.er.course.detail.widget.pullzoomrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PullZoomRecyclerView extends PullZoomBaseView {

    /**
     * Passed to every PatchProxy call in the outer class; the inner animator has its own field of
     * the same name.
     */
    public static ChangeQuickRedirect patchRedirect;

    private Interpolator smoothToTopInterpolator;
    /**
     * Rest height of the header container: scaleZoomView adds the pull distance to it and
     * ResetAnimator shrinks back to it.
     */
    protected int headerContainerHeight;
    /**
     * Rest height of the zoom view; the zoom view is always set to this plus however far the
     * header is above headerContainerHeight.
     */
    protected int zoomViewHeight;

    /**
     * Created once in initState and reused: each animateReset restarts it and scaleZoomView stops
     * it.
     */
    private ResetAnimator resetAnimator;

    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    private void initState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3727).isSupported) {
            return;
        }
        headerContainerHeight = 0;
        zoomViewHeight = 0;
        // Decelerating curve read by ResetAnimator on every frame unless replaced through
        // setSmoothToTopInterpolator.
        smoothToTopInterpolator = createDefaultInterpolator();
        resetAnimator = new ResetAnimator();
    }

    private Interpolator createDefaultInterpolator() {
        PatchProxyResult result =
            PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3728);
        if (result.isSupported) {
            return (Interpolator) result.result;
        }
        // With factor 2 the curve is 1 - (1 - t)^4, so most of the reset happens early; at t = 0.5
        // it already gives 0.9375.
        return new DecelerateInterpolator(2);
    }

    public EpoxyRecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 3729);
        if (result.isSupported) {
            return (EpoxyRecyclerView) result.result;
        }
        EpoxyRecyclerView recyclerView = new EpoxyRecyclerView(context, attrs);
        recyclerView.setId(Integer.MIN_VALUE);

        // No overscroll effect is drawn at the list edges; the pull is shown by stretching the
        // header instead.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    public boolean isAtScrollEdge() {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3730);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Mode 0 checks the top edge and mode 1 the bottom edge; any other value reports no edge.
        if (zoomMode == 0) {
            return isAtTop();
        } else if (zoomMode == 1) {
            return isAtBottom();
        }
        return false;
    }

    @Override
    public void scaleZoomView(float scale) {
        if (PatchProxy.proxy(new Object[]{scale}, this, patchRedirect, false, 3731).isSupported) {
            return;
        }
        // A new pull takes over from a reset still running; the animator's next frame sees
        // finished and leaves these heights alone.
        if (resetAnimator != null && !resetAnimator.isFinished()) {
            resetAnimator.stop();
        }

        if (headerContainer != null && zoomView != null) {
            ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
            // Only the magnitude of scale counts, so either pull direction enlarges the header; a
            // rest height of 200 and scale -60 give 260.
            lp.height = (int) (headerContainerHeight + Math.abs(scale));
            headerContainer.setLayoutParams(lp);

            // the zoom view grows by the same amount as the header container
            lp = zoomView.getLayoutParams();
            // Continuing the example, a zoom view resting at 150 becomes 150 + 260 - 200 = 210.
            lp.height = zoomViewHeight + headerContainer.getLayoutParams().height - headerContainerHeight;
            zoomView.setLayoutParams(lp);

        }

        // In mode 1 the list is kept scrolled to its last item as the views grow; an adapter must
        // already be set here.
        if (zoomMode == 1) {
            ((EpoxyRecyclerView) contentView).scrollToPosition(((EpoxyRecyclerView) contentView).getAdapter().getItemCount() - 1);
        }

    }

    @Override
    public void animateReset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3732).isSupported) {
            return;
        }
        // Resets over 300 ms from whatever height the header currently has.
        resetAnimator.startAnimation(300);
    }

    /**
     * 必须要设置Adapter，否则无法查看是否滑到底部或者顶部。
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, patchRedirect, false, 3733).isSupported) {
            return;
        }
        ((EpoxyRecyclerView) contentView).setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        if (PatchProxy.proxy(new Object[]{manager}, this, patchRedirect, false, 3734).isSupported) {
            return;
        }
        ((EpoxyRecyclerView) contentView).setLayoutManager(manager);
    }

    /**
     * 设置回弹插值器
     */
    public void setSmoothToTopInterpolator(Interpolator smoothToTopInterpolator) {
        this.smoothToTopInterpolator = smoothToTopInterpolator;
    }

    private boolean isAtTop() {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3735);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (contentView != null) {
            RecyclerView.LayoutManager layoutManager = ((EpoxyRecyclerView) contentView).getLayoutManager();
            RecyclerView.Adapter adapter = ((EpoxyRecyclerView) contentView).getAdapter();
            // An unset or empty adapter or layout manager never counts as being at the top;
            // isAtBottom, by contrast, treats an empty adapter as being at the bottom.
            if (adapter == null || adapter.getItemCount() == 0 || layoutManager == null || layoutManager.getItemCount() == 0) {
                return false;
            }
            if (isFirstChildAtTop(layoutManager)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否到达RecyclerView的头部
     *
     * <p>第一个条件：adapter的第一个item在LayoutManager中为第一个显示 <br>
     * 第二个条件：第一条显示的itemView的顶部与RecyclerView的顶部相同或在其下方
     */
    private boolean isFirstChildAtTop(RecyclerView.LayoutManager layoutManager) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{layoutManager}, this, patchRedirect, false, 3736);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // The first laid-out child must hold adapter position 0 before its top edge is even
        // checked.
        View firstChild = layoutManager.getChildAt(0);
        if (firstChild != null) {
            int position = ((RecyclerView.LayoutParams) firstChild.getLayoutParams()).getViewAdapterPosition();
            if (position == 0) {

                // The child at index 0 is read again from the RecyclerView; its top at or below
                // the RecyclerView's top counts as being at the top.
                firstChild = ((EpoxyRecyclerView) contentView).getChildAt(0);
                if (firstChild != null && firstChild.getTop() >= ((EpoxyRecyclerView) contentView).getTop()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isAtBottom() {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3737);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (contentView != null) {
            RecyclerView.Adapter adapter = ((EpoxyRecyclerView) contentView).getAdapter();
            RecyclerView.LayoutManager layoutManager = ((EpoxyRecyclerView) contentView).getLayoutManager();
            if (adapter == null || adapter.getItemCount() == 0) {
                return true;
            } else if (layoutManager == null || layoutManager.getItemCount() == 0) {
                return false;
            }
            if (isLastChildAtBottom(layoutManager)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否到达RecyclerView的底部
     *
     * <p>第一个条件：adapter的最后一个item在LayoutManager中为最后显示 <br>
     * 第二个条件：最后一条显示的itemView的底部与RecyclerView的底部相同或在其上方
     */
    private boolean isLastChildAtBottom(RecyclerView.LayoutManager layoutManager) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{layoutManager}, this, patchRedirect, false, 3738);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // The last laid-out child must hold the adapter's last position for the list to be at its
        // end.
        int lastChildIndex = layoutManager.getChildCount() - 1;
        View lastChild = layoutManager.getChildAt(lastChildIndex);
        if (lastChild == null) {
            return false;
        }

        int position = ((RecyclerView.LayoutParams) lastChild.getLayoutParams()).getViewAdapterPosition();
        if (position == layoutManager.getItemCount() - 1) {

            lastChild = ((EpoxyRecyclerView) contentView).getChildAt(lastChildIndex);
            if (lastChild != null) {

                // A header height not yet known is filled in here from its measured height, by the
                // same rule onLayout applies.
                if (headerContainer != null && headerContainerHeight <= 0) {
                    headerContainerHeight = headerContainer.getMeasuredHeight();
                }
                // At the end when the last child's bottom is at or above the RecyclerView's
                // bottom.
                if (lastChild.getBottom() <= ((EpoxyRecyclerView) contentView).getBottom()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, patchRedirect, false, 3739).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // Heights taken from layout params can be zero or the negative MATCH_PARENT or
        // WRAP_CONTENT constants. Such a value is replaced by the measured height, and a positive
        // value is never overwritten here.
        if (headerContainer != null && headerContainerHeight <= 0) {
            headerContainerHeight = headerContainer.getMeasuredHeight();
        }
        if (zoomView != null && zoomViewHeight <= 0) {
            zoomViewHeight = zoomView.getMeasuredHeight();
        }
    }

    @Override
    public void setZoomView(View zoomView) {
        if (PatchProxy.proxy(new Object[]{zoomView}, this, patchRedirect, false, 3740).isSupported) {
            return;
        }
        super.setZoomView(zoomView);
        // zoomView must already have layout params; a non-positive declared height is later
        // replaced in onLayout.
        zoomViewHeight = zoomView.getLayoutParams().height;
    }

    @Override
    public void setHeaderContainer(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, patchRedirect, false, 3741).isSupported) {
            return;
        }
        super.setHeaderContainer(container);
        // container must already have layout params; a non-positive declared height is later
        // replaced in onLayout or isLastChildAtBottom.
        headerContainerHeight = container.getLayoutParams().height;
    }

    @Override
    public View createContentView(Context context, AttributeSet attributeSet) {
        // Supplies an EpoxyRecyclerView as the content view; the casts of contentView throughout
        // this class rely on it being one.
        return createRecyclerView(context, attributeSet);
    }

    @Override
    public int getZoomType() {
        return 0;
    }

    /**
     * Shrinks the header and zoom view back to their rest heights over a given duration, one step
     * per run posted to this view.
     */
    private class ResetAnimator implements Runnable {

        public static ChangeQuickRedirect patchRedirect;

        protected float startScale;
        protected long startTime;
        protected long duration;
        /**
         * Starts true, so scaleZoomView finds no running reset before the first animateReset.
         */
        protected boolean finished = true;

        public void stop() {
            finished = true;
        }

        public boolean isFinished() {
            return finished;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3744).isSupported) {
                return;
            }
            // Runs only while the header started taller than its rest height; after stop() no
            // further post is made, so the chain ends here.
            if (headerContainer == null || zoomView == null || finished || !(startScale > 1)) {
                return;
            }

            // Fraction of the duration elapsed; once past 1, the exact rest heights are set and no
            // further post is made.
            float deltaScale = (System.currentTimeMillis() - startTime) / (float) duration;
            ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
            ViewGroup.LayoutParams zlp = zoomView.getLayoutParams();

            if (deltaScale > 1.0f) {
                lp.height = headerContainerHeight;
                headerContainer.setLayoutParams(lp);
                zlp.height = zoomViewHeight;
                zoomView.setLayoutParams(zlp);
                finished = true;
            } else {
                // The scale moves from startScale toward 1 along the interpolator; with startScale
                // 1.5 and the default curve at half time, newScale is 1.5 - 0.5 * 0.9375 =
                // 1.03125, so a 200 rest height becomes 206.
                float newScale = startScale - (startScale - 1) * smoothToTopInterpolator.getInterpolation(deltaScale);
                lp.height = (int) (headerContainerHeight * newScale);
                headerContainer.setLayoutParams(lp);
                // The zoom view gets the same growth as the header, as in scaleZoomView.
                zlp.height = zoomViewHeight + headerContainer.getLayoutParams().height - headerContainerHeight;
                zoomView.setLayoutParams(zlp);

                post(this);
            }
        }

        public void startAnimation(long duration) {
            if (PatchProxy.proxy(new Object[]{duration}, this, patchRedirect, false, 3745).isSupported) {
                return;
            }
            if (zoomView == null || headerContainer == null) {
                return;
            }
            startTime = System.currentTimeMillis();
            this.duration = duration;
            // Current laid-out header height over the rest height; a header stretched to 300 over
            // 200 gives 1.5.
            startScale = headerContainer.getHeight() / (float) headerContainerHeight;
            finished = false;
            // The first frame runs later from the view's message queue, not inside this call.
            post(this);
        }
    }
}
