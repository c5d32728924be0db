/*
 * Wraps one detected-device record held behind a long handle and exposes its fields through
 * read-only getters that forward to smash_detection_libJNI. The constructor supplies the handle
 * and an ownership flag. Only an owning wrapper frees the record, which delete() does at most
 * once, and finalize() falls back to delete(). Every method first asks PatchProxy; when the answer
 * isSupported, it returns that boxed result instead of running its own body.
 */
package com.bytedance.minddance.android.smash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Custom_DeviceCategoryItem {
    // Hotfix hook consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handle of the wrapped record, which becomes 0 once delete() has run; transient keeps it out
     * of Java serialization.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper must free the record; the wrappers handed out by
     * DeviceCategoryItemVector.get pass false here.
     */
    protected transient boolean swigCMemOwn;
    
    public Custom_DeviceCategoryItem(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    public static long getCPtr(Custom_DeviceCategoryItem obj) {
        // A null wrapper maps to handle 0, so passing null yields 0 rather than a
        // NullPointerException.
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7483).isSupported) {
            return;
        }
        // Finalization relies on delete() being repeatable: an explicit delete() made earlier
        // leaves nothing for the finalizer to free.
        delete();
    }
    
    /**
     * Synchronized so that an explicit call and the finalizer cannot both see a nonzero handle and
     * free it twice.
     */
    public synchronized void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7484).isSupported) {
            return;
        }
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // The flag is cleared before the free, so a repeated call finds nothing to
                // release.
                swigCMemOwn = false;
                smash_detection_libJNI.delete_Custom_DeviceCategoryItem(swigCPtr);
            }
            // The handle is zeroed for owners and non-owners alike, so after delete() every getter
            // passes 0.
            swigCPtr = 0;
        }
    }

    public float getX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7486);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Each getter reads through the handle on every call; nothing is cached on the Java side.
        return smash_detection_libJNI.Custom_DeviceCategoryItem_x_get(swigCPtr, this);
    }

    public float getY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7488);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryItem_y_get(swigCPtr, this);
    }

    public int getH() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7490);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryItem_h_get(swigCPtr, this);
    }

    public int getW() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7492);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryItem_w_get(swigCPtr, this);
    }

    public float getOrientation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7494);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryItem_orientation_get(swigCPtr, this);
    }

    public boolean isSatisfied() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7496);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryItem_satisfied_get(swigCPtr, this);
    }

    public int getDeviceID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7498);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryItem_deviceID_get(swigCPtr, this);
    }

    public int getDirection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7500);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryItem_direction_get(swigCPtr, this);
    }

    public float getCls_prob() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7502);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryItem_cls_prob_get(swigCPtr, this);
    }

    public Custom_DeviceCategoryItem() {
        // Creates a fresh record through new_Custom_DeviceCategoryItem and takes ownership of it,
        // so this instance frees it in delete().
        this(smash_detection_libJNI.new_Custom_DeviceCategoryItem(), true);
    }

}
