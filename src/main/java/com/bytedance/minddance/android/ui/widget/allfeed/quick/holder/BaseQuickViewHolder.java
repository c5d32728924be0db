/*
 * Base view holder for list items that caches child views by id and offers setters that act on
 * them and return this, so calls can be chained. The constructor creates its collections and only
 * then calls initView, so an override can already use findView. bindItem lets the superclass bind
 * first and then stores the item for subclasses. bind hands the item and payloads to
 * bindWithPayloads and ignores the position.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;

import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class BaseQuickViewHolder<T extends ListItem> extends BaseFeedViewHolder<T> {
    public static ChangeQuickRedirect redirect;
    /**
     * Lazy cache from view id to view, filled by findView.
     */
    private final SparseArray<View> views;
    private final LinkedHashSet<Integer> clickIds;
    private final LinkedHashSet<Integer> longClickIds;
    private final HashSet<Integer>       pendingIds;
    protected Context                    context;

    /**
     * Null until setAdapter is called; the constructor does not set it.
     */
    protected BaseQuickAdapter adapter;
    protected T                item;

    public BaseQuickViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.views = new SparseArray<>();
        this.clickIds = new LinkedHashSet<>();
        this.longClickIds = new LinkedHashSet<>();
        this.pendingIds = new HashSet<>();
        // initView runs inside this constructor, before any subclass field initializers run, so an
        // override must not depend on subclass fields being set yet.
        initView(view);
    }

    public BaseQuickViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(textColor)}, this, redirect, false, 11437);
        if (result.isSupported) {
            return (BaseQuickViewHolder) result.result;
        }

        // The cast requires that the id names a TextView; any other view type throws
        // ClassCastException here.
        TextView view = this.findView(viewId);
        view.setTextColor(textColor);

        return this;
    }

    public BaseQuickViewHolder setVisible(@IdRes int viewId, boolean visible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId), new Byte(visible ? (byte) 1 : (byte) 0)}, this, redirect, false, 11443);
        if (result.isSupported) {
            return (BaseQuickViewHolder) result.result;
        }

        View view = this.findView(viewId);
        // Hidden views become INVISIBLE, not GONE, so they keep their space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseQuickViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * The first lookup for an id searches itemView and caches the result. Later lookups return the
     * cached view without searching. A null result is stored too, but get returns null for it, so
     * the next call searches again.
     */
    public <T extends View> T findView(@IdRes int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, redirect, false, 11462);
        if (result.isSupported) {
            return (T) result.result;
        }

        View view = this.views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            this.views.put(id, view);
        }
        return (T) view;
    }

    @CallSuper
    public void bind(T item, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position), payloads}, this, redirect, false, 11463).isSupported) {
            return;
        }
        bindWithPayloads(item, payloads);
    }

    @Override
    @CallSuper
    public void bindItem(T item) {
        if (PatchProxy.proxy(new Object[]{item}, this, redirect, false, 11464).isSupported) {
            return;
        }
        // The superclass binds first; while it runs, the item field still holds the previously
        // bound item.
        super.bindItem(item);
        this.item = item;
    }

    public String getString(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, redirect, false, 11465);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Resolved through the item view's resources.
        return itemView.getResources().getString(resId);
    }

    public void initView(View view) {

    }

}
