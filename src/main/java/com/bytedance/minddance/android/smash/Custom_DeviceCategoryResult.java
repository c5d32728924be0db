/*
 * Wraps a detection result held behind a long handle: its ret list of device items, a stability
 * flag and an environment code, each read through smash_detection_libJNI. Ownership and teardown
 * follow the same handle-and-flag scheme as Custom_DeviceCategoryItem. delete() frees the result
 * only when this wrapper owns it.
 */
package com.bytedance.minddance.android.smash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Custom_DeviceCategoryResult {
    // Hotfix hook consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public Custom_DeviceCategoryResult(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    public static long getCPtr(Custom_DeviceCategoryResult obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7503).isSupported) {
            return;
        }
        delete();
    }
    
    public synchronized void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7504).isSupported) {
            return;
        }
        // A handle already at 0 means delete() ran before, so this call does nothing.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                smash_detection_libJNI.delete_Custom_DeviceCategoryResult(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public DeviceCategoryItemVector getRet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7506);
        if (result.isSupported) {
            return (DeviceCategoryItemVector) result.result;
        }
        // The list is fetched again on each call, and each call builds a new wrapper around
        // whatever handle the JNI call returns.
        long cPtr = smash_detection_libJNI.Custom_DeviceCategoryResult_ret_get(swigCPtr, this);
        // Handle 0 becomes null rather than an empty list. Otherwise the wrapper does not own the
        // list, so deleting or finalizing it leaves the list's storage to this result.
        return (cPtr == 0) ? null : new DeviceCategoryItemVector(cPtr, false);
    }

    public boolean isIs_stable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7508);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryResult_is_stable_get(swigCPtr, this);
    }

    public int getEnvironment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7510);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return smash_detection_libJNI.Custom_DeviceCategoryResult_environment_get(swigCPtr, this);
    }

    public Custom_DeviceCategoryResult() {
        // The no-argument form allocates a new result and owns it; such an object can be passed as
        // the result argument of EduDeviceDetectionWrapper.Process.
        this(smash_detection_libJNI.new_Custom_DeviceCategoryResult(), true);
    }

}
