/*
 * Records which parts of a request's parameters were changed through this object, as bits in
 * dirtyFlags, and mergeInto replays only those parts onto another RequestParams before clearing
 * the record. Each overridden setter calls the parent setter first and then sets its bit; for
 * example addHeader sets 2 and setPath sets 0x20, after which hasChanges returns true. Edits come
 * first, then mergeInto, and after that the flags start again from zero.
 */
package com.bytedance.rpc;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ChangeTrackingParams extends RequestParams {
    // bit set of the parts changed since the last merge
    private int dirtyFlags = 0;

    ChangeTrackingParams() {
        super(null);
    }

    /**
     * Each bit guards one part. For headers (2), queries (1) and data (4), the change maps are
     * merged only when they are non-empty. For the other bits the field is copied whole: 0x80
     * copies scheme, host and basePath together, and 0x100 skips a null uri so the target keeps
     * its own. With dirtyFlags 0x22, only the headers and the path are carried across.
     */
    void mergeInto(RequestParams other) {
        if (dirtyFlags != 0) {
            if ((dirtyFlags & 2) == 2 && !headerChanges.isEmpty()) {
                mergeSection(headerChanges, other.headerChanges);
            }
            if ((dirtyFlags & 1) == 1 && !queryChanges.isEmpty()) {
                mergeSection(queryChanges, other.queryChanges);
            }
            if ((dirtyFlags & 4) == 4 && !dataChanges.isEmpty()) {
                mergeSection(dataChanges, other.dataChanges);
            }
            if ((dirtyFlags & 8) == 8) {
                other.enabled = enabled;
            }
            if ((dirtyFlags & 0x10) == 0x10) {
                other.extra = extra;
            }
            if ((dirtyFlags & 0x20) == 0x20) {
                other.setPath(pathAndMethod[0]);
            }
            if ((dirtyFlags & 0x40) == 0x40) {
                other.setMethod(pathAndMethod[1]);
            }
            if ((dirtyFlags & 0x80) == 0x80) {
                other.scheme = scheme;
                other.host = host;
                other.basePath = basePath;
            }
            if ((dirtyFlags & 0x100) == 0x100) {
                if (uri != null) {
                    other.uri = uri;
                }
            }
        }
        // The flags are cleared even when nothing was merged, so hasChanges stays false until
        // another setter runs.
        dirtyFlags = 0;
    }

    /**
     * Removals (group 0) are replayed into dst as null puts before the replacements (group 1).
     */
    private void mergeSection(Map<Integer, Map<String, String>> src, Map<Integer, Map<String, String>> dst) {
        Set<String> removed = getChanges(Integer.valueOf(0), src).keySet();
        for (String key : removed) {
            putChange(dst, key, null);
        }
        Set<Entry<String, String>> replaced = getChanges(Integer.valueOf(1), src).entrySet();
        for (Entry<String, String> entry : replaced) {
            putChange(dst, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void setPath(String path) {
        super.setPath(path);
        dirtyFlags |= 0x20;
    }

    @Override
    public void setMethod(String method) {
        super.setMethod(method);
        dirtyFlags |= 0x40;
    }

    @Override
    public void addHeader(String key, String value) {
        super.addHeader(key, value);
        dirtyFlags |= 2;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        dirtyFlags |= 8;
    }

    public boolean hasChanges() {
        return dirtyFlags != 0;
    }
}
