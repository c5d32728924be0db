/*
 * Maps layout ids and tags to data-binding objects for this module. Each override first offers the
 * call to the Robust PatchProxy redirect and returns its result when the redirect reports the call
 * as supported. Otherwise, the binder lookups only check whether a tag-requiring layout got an
 * untagged view, and then return null. Layout tags resolve through an empty map to 0, and binding
 * ids resolve through a small name table. collectDependencies hands the framework the base
 * adapters mapper to consult as well.
 */
package com.bytedance.minddance.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Holds the layout ids that need a tag; ids not stored read as 0, which skips the tag check.
     */
    private static final SparseIntArray tagRequired = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object localResult;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, redirectTarget, false, 1);
        if (proxyResult.isSupported) {
            localResult = proxyResult.result;
            return (ViewDataBinding) localResult;
        }
        // Only a layout marked here with a positive value demands a tag on the root view;
        // otherwise the call falls through to null.
        if (tagRequired.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        Object localResult;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, views, new Integer(layoutId)}, this, redirectTarget, false, 2);
        if (proxyResult.isSupported) {
            localResult = proxyResult.result;
            return (ViewDataBinding) localResult;
        } else if (views == null || views.length == 0 || tagRequired.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public int getLayoutId(String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, redirectTarget, false, 3);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (tag == null) {
            return 0;
        } else {
            Integer tmpId = LayoutIds.ids.get(tag);
            return tmpId == null ? 0 : tmpId.intValue();
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, redirectTarget, false, 4);
        // Binding id 0 resolves to "_all", and SparseArray.get gives null for any id not stored.
        return proxyResult.isSupported ? (String) proxyResult.result : BindingNames.names.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectTarget, false, 5);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> ids = new HashMap(0);
    }

    private static class BindingNames {
        static final SparseArray<String> names = new SparseArray(2);

        static {
            names.put(0, "_all");
        }
    }
}
