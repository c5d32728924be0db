/*
 * Adds equal gaps between the cells of a GridLayoutManager list and can paint dividers into them.
 * getItemOffsets splits horizontalSpacing across each row's columns so that neighbouring cells are
 * always the same distance apart, and adds verticalSpacing above every row after a section's
 * first. A cell that fills a whole row ends a section. sectionStart, kept across calls, then moves
 * just past that cell so column counting restarts there; this relies on positions being offset in
 * ascending order. onDraw paints strips with dividerPaint when one is set.
 */
package com.bytedance.minddance.android.ui.widget.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 网格间隔
 */
public class GridSameSpaceDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect redirect;

    private int verticalSpacing;
    private int horizontalSpacing;
    private int orientation;
    private Paint dividerPaint;
    private boolean reversed;
    private int sectionStart;

    /**
     * Returns -1 when the layout manager is not a GridLayoutManager.
     */
    private int getSpanCount2(RecyclerView parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, redirect, false, 12059);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 一行多列
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, redirect, false, 12060).isSupported) {
            return;
        }
        int spanCount = getSpanCount2(parent);
        // item position
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // -1 means the view has no adapter position; such views get no offsets.
        if (-1 == childAdapterPosition) {
            return;
        }
        // This check comes before the division below, so the -1 span count is never divided by.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(childAdapterPosition);
        // With 3 spans, an item of span size 3 (and, by integer division, also of size 2) gives 1.
        // It is treated as full-width: it gets no offsets and the next position becomes column 0.
        if (1 == spanCount / spanSize) {
            sectionStart = childAdapterPosition + 1;
            return;
        }

        // If position 0 is an ordinary cell but sectionStart is still 1 from a full-width item at
        // 0 on an earlier pass, counting restarts at 0.
        if (childAdapterPosition == 0 && sectionStart - 1 == 0) {
            sectionStart = 0;
        }
        //计算这个child 处于第几列
        int column = (childAdapterPosition - sectionStart) % spanCount;
        if (reversed) {
            // Example with 3 spans and spacing 30: columns get left/right 30/10, 20/20 and 10/30,
            // so the outer edges also get spacing.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
        } else {
            // Example with 3 spans and spacing 30: columns get left/right 0/20, 10/10 and 20/0, so
            // each inner gap is 30 and the outer edges get none.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        // 第一行之后都会有 top
        if (childAdapterPosition - sectionStart >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, redirect, false, 12061).isSupported) return;
        super.onDraw(c, parent, state);
        // GridLayoutManager.VERTICAL draws vertical strips right of each child; any other
        // orientation, including the default 0 (HORIZONTAL), draws strips under each child.
        if (orientation == GridLayoutManager.VERTICAL) {
            drawColumnDividers(c, parent);
        } else {
            drawRowDividers(c, parent);
        }
    }

    // 水平方向画分割线
    private void drawRowDividers(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, redirect, false, 12062).isSupported) return;
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts below the child's bottom margin and is verticalSpacing tall,
            // spanning the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    // 垂直方向画分割线
    private void drawColumnDividers(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, redirect, false, 12063).isSupported) return;
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip starts right of the child's right margin and is horizontalSpacing wide,
            // spanning the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + horizontalSpacing;
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
