/*
 * Wraps a native detector from smash_detection_lib, keeping its native handle in a field that each
 * wrapper passes to the matching native method. initialize runs CreateHandler and stores the
 * result; until then handle holds 0, and every other call sends 0 to native code. Native status
 * codes and the DetectionResult come back unchanged. releaseHandle passes the handle to Release
 * but leaves the field as it is.
 */
package com.bytedance.minddance.android.smash;

import com.bytedance.minddance.android.smash.detection.DetectionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SmashDetect {

    /**
     * Robust patch hook; a method whose proxy call reports isSupported returns the patched result
     * instead of running its body.
     */
    public static ChangeQuickRedirect quickRedirect;

    static {
        // A missing library is only printed, so the class still loads, and the first native call
        // then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("smash_detection_lib");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    // Native handle of the detector
    private long handle;

    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10601).isSupported) {
            return;
        }
        // Each call stores a fresh handle from CreateHandler, replacing any earlier value in the
        // field.
        handle = CreateHandler();
    }

    /**
     * Sets a detection parameter.
     *
     * @param para_id the id of parameter.
     * @param para_value the value of parameter.
     */
    public int setParameter(long para_id, float para_value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(para_id), new Float(para_value)}, this, quickRedirect, false, 10602);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return SetParam(handle, para_id, para_value);
    }

    /**
     * Initializes the model from the given data.
     */
    public int loadModel(long para_id, byte[] data, int len) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(para_id), data, new Integer(len)}, this, quickRedirect, false, 10603);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return InitModel(handle, para_id, data, len);
    }

    /**
     * Runs detection on an image frame.
     *
     * @return the detection result.
     */
    public DetectionResult detect(byte[] image, int inWidth, int inHeight, int imageStride, int imageFormat,
                           int orientation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image, new Integer(inWidth), new Integer(inHeight), new Integer(imageStride),
                new Integer(imageFormat), new Integer(orientation)}, this, quickRedirect, false, 10604);
        if (proxyResult.isSupported) {
            return (DetectionResult) proxyResult.result;
        }
        // All arguments reach Process0 exactly as given; the result object is built on the native
        // side.
        return Process0(handle, image, inWidth, inHeight, imageStride, imageFormat, orientation);
    }

    /**
     * Releases the native handle.
     */
    public int releaseHandle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10605);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // The field keeps its value afterwards, so any later call still passes the same number.
        return Release(handle);
    }

    /**
     * Each private native takes the handle explicitly; the public wrappers above supply it from
     * the field.
     */
    private native long CreateHandler();

    private native int InitModel(long handle, long para_id, byte[] data, int len);

    private native DetectionResult Process0(long handle, byte[] image, int inWidth, int inHeight, int imageStride,
                                            int imageFormat, int orientation);

    private native int SetParam(long handle, long para_id, float para_value);

    private native int Release(long handle);

    /**
     * Takes no handle, so it does not depend on initialize having run.
     */
    public native String GetVersion();
}
