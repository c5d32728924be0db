/*
 * Drives a detection model held behind a long handle. InitModel sets it up, SetParam adjusts
 * numeric settings, and Process sends one frame's bytes along with a Custom_ModuleBaseArgs and a
 * Custom_DeviceCategoryResult. Each call returns the JNI layer's int unchanged, and the wrapper
 * adds no checks or call ordering of its own. Lifetime follows the same handle-and-ownership
 * scheme as the other wrappers.
 */
package com.bytedance.minddance.android.smash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EduDeviceDetectionWrapper {
    // Hotfix hook consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public EduDeviceDetectionWrapper(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7553).isSupported) {
            return;
        }
        delete();
    }
    
    public synchronized void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7554).isSupported) {
            return;
        }
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                smash_detection_libJNI.delete_EduDeviceDetectionWrapper(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public EduDeviceDetectionWrapper() {
        // Allocates a new model instance and owns it, so delete() or finalization frees it.
        this(smash_detection_libJNI.new_EduDeviceDetectionWrapper(), true);
    }

    /**
     * All three arguments go to JNI unchanged in the order buffer, buffer_size, mode_type, and the
     * int status comes back as-is.
     */
    public int InitModel(long buffer, byte[] buffer_size, int mode_type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(buffer), buffer_size, new Integer(mode_type)}, this, changeQuickRedirect, false, 7556);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return smash_detection_libJNI.EduDeviceDetectionWrapper_InitModel__SWIG_1(swigCPtr, this, buffer, buffer_size, mode_type);
    }

    public int SetParam(long param_id, float param_value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(param_id), new Float(param_value)}, this, changeQuickRedirect, false, 7557);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return smash_detection_libJNI.EduDeviceDetectionWrapper_SetParam(swigCPtr, this, param_id, param_value);
    }

    public int Process(byte[] data, Custom_ModuleBaseArgs args, Custom_DeviceCategoryResult result) {
        // The local is named patchResult because Java does not allow a local variable to reuse the
        // parameter name result.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{data, args, result}, this, changeQuickRedirect, false, 7558);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // args and result travel both as handles from getCPtr and as objects, and a null for
        // either becomes handle 0.
        return smash_detection_libJNI.EduDeviceDetectionWrapper_Process(swigCPtr, this, data, Custom_ModuleBaseArgs.getCPtr(args), args, Custom_DeviceCategoryResult.getCPtr(result), result);
    }

    public String getVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7559);
        if (result.isSupported) {
            return (String) result.result;
        }
        // No instance handle is passed, so the version string does not depend on which wrapper is
        // asked or on whether delete() has run.
        return smash_detection_libJNI.getVersion();
    }

}
