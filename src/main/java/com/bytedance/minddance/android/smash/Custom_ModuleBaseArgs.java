/*
 * Describes a frame for EduDeviceDetectionWrapper.Process: pixel format, width, height, stride and
 * orientation. The values live in a record behind a long handle, and each setter writes straight
 * through smash_detection_libJNI; there are no getters. Lifetime follows the
 * handle-and-ownership-flag pattern the other wrappers share.
 */
package com.bytedance.minddance.android.smash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Custom_ModuleBaseArgs {
    // Hotfix hook consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public Custom_ModuleBaseArgs(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    /**
     * Process uses this to turn the argument object into a handle; null gives 0.
     */
    public static long getCPtr(Custom_ModuleBaseArgs obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7511).isSupported) {
            return;
        }
        delete();
    }
    
    public synchronized void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7512).isSupported) {
            return;
        }
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Cleared before the free so that a second delete() cannot release the record
                // again.
                swigCMemOwn = false;
                smash_detection_libJNI.delete_Custom_ModuleBaseArgs(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setPixel_fmt(PixelFormat value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 7513).isSupported) {
            return;
        }
        // The enum crosses to JNI as its swigValue() int, so value must not be null or this line
        // throws NullPointerException before any JNI call.
        smash_detection_libJNI.Custom_ModuleBaseArgs_pixel_fmt_set(swigCPtr, this, value.swigValue());
    }

    public void setImage_width(int value) {
        // The primitive is boxed into the Object[] handed to PatchProxy, while the plain int is
        // what reaches JNI.
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 7515).isSupported) {
            return;
        }
        smash_detection_libJNI.Custom_ModuleBaseArgs_image_width_set(swigCPtr, this, value);
    }

    public void setImage_height(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 7517).isSupported) {
            return;
        }
        smash_detection_libJNI.Custom_ModuleBaseArgs_image_height_set(swigCPtr, this, value);
    }

    public void setImage_stride(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 7519).isSupported) {
            return;
        }
        smash_detection_libJNI.Custom_ModuleBaseArgs_image_stride_set(swigCPtr, this, value);
    }

    public void setOrient(ImageOrientation value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 7521).isSupported) {
            return;
        }
        // Same enum-to-int conversion as setPixel_fmt, with the same non-null requirement.
        smash_detection_libJNI.Custom_ModuleBaseArgs_orient_set(swigCPtr, this, value.swigValue());
    }

    public Custom_ModuleBaseArgs() {
        // Allocates a new record and owns it; its fields hold whatever the JNI constructor gives
        // them until the setters run.
        this(smash_detection_libJNI.new_Custom_ModuleBaseArgs(), true);
    }

}
