// Stand-in for the smash device-detection native library (a camera detection device, not on this host): native objects are plain Java objects behind handles; a model loads, and processing a frame detects nothing.
package com.bytedance.minddance.android.smash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class smash_detection_libJNI {
    private static final Map<Long, Object> objects = new HashMap<>();
    private static long next = 1;

    private static final class Item {
        float x, y, orientation, clsProb;
        int w, h, deviceId, direction;
        boolean satisfied;
    }

    private static final class Result {
        final long ret = put(new ArrayList<Long>());
        boolean stable;
        int environment;
    }

    private static final class Args {
        int width, height, stride, pixelFmt, orient;
    }

    private static synchronized long put(Object o) {
        long handle = next++;
        objects.put(handle, o);
        return handle;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T get(long handle) {
        return (T) objects.get(handle);
    }

    private static synchronized void delete(long handle) {
        objects.remove(handle);
    }

    public static String getVersion() {
        return "0.0.0-none";
    }

    public static long new_Custom_DeviceCategoryItem() { return put(new Item()); }
    public static void delete_Custom_DeviceCategoryItem(long p) { delete(p); }
    public static float Custom_DeviceCategoryItem_x_get(long p, Object self) { return ((Item) get(p)).x; }
    public static float Custom_DeviceCategoryItem_y_get(long p, Object self) { return ((Item) get(p)).y; }
    public static int Custom_DeviceCategoryItem_h_get(long p, Object self) { return ((Item) get(p)).h; }
    public static int Custom_DeviceCategoryItem_w_get(long p, Object self) { return ((Item) get(p)).w; }
    public static float Custom_DeviceCategoryItem_orientation_get(long p, Object self) { return ((Item) get(p)).orientation; }
    public static boolean Custom_DeviceCategoryItem_satisfied_get(long p, Object self) { return ((Item) get(p)).satisfied; }
    public static int Custom_DeviceCategoryItem_deviceID_get(long p, Object self) { return ((Item) get(p)).deviceId; }
    public static int Custom_DeviceCategoryItem_direction_get(long p, Object self) { return ((Item) get(p)).direction; }
    public static float Custom_DeviceCategoryItem_cls_prob_get(long p, Object self) { return ((Item) get(p)).clsProb; }

    public static long new_Custom_DeviceCategoryResult() { return put(new Result()); }
    public static void delete_Custom_DeviceCategoryResult(long p) {
        Result r = get(p);
        if (r != null) {
            delete(r.ret);
        }
        delete(p);
    }
    public static long Custom_DeviceCategoryResult_ret_get(long p, Object self) { return ((Result) get(p)).ret; }
    public static boolean Custom_DeviceCategoryResult_is_stable_get(long p, Object self) { return ((Result) get(p)).stable; }
    public static int Custom_DeviceCategoryResult_environment_get(long p, Object self) { return ((Result) get(p)).environment; }

    public static long new_Custom_ModuleBaseArgs() { return put(new Args()); }
    public static void delete_Custom_ModuleBaseArgs(long p) { delete(p); }
    public static void Custom_ModuleBaseArgs_pixel_fmt_set(long p, Object self, int v) { ((Args) get(p)).pixelFmt = v; }
    public static void Custom_ModuleBaseArgs_image_width_set(long p, Object self, int v) { ((Args) get(p)).width = v; }
    public static void Custom_ModuleBaseArgs_image_height_set(long p, Object self, int v) { ((Args) get(p)).height = v; }
    public static void Custom_ModuleBaseArgs_image_stride_set(long p, Object self, int v) { ((Args) get(p)).stride = v; }
    public static void Custom_ModuleBaseArgs_orient_set(long p, Object self, int v) { ((Args) get(p)).orient = v; }

    public static long new_DeviceCategoryItemVector__SWIG_0() { return put(new ArrayList<Long>()); }
    public static void delete_DeviceCategoryItemVector(long p) { delete(p); }
    private static List<Long> vec(long p) { return get(p); }
    public static boolean DeviceCategoryItemVector_isEmpty(long p, Object self) { return vec(p).isEmpty(); }
    public static void DeviceCategoryItemVector_clear(long p, Object self) { vec(p).clear(); }
    public static int DeviceCategoryItemVector_doSize(long p, Object self) { return vec(p).size(); }
    public static long DeviceCategoryItemVector_doGet(long p, Object self, int index) { return vec(p).get(index); }
    public static long DeviceCategoryItemVector_doSet(long p, Object self, int index, long item, Object e) { return vec(p).set(index, item); }
    public static void DeviceCategoryItemVector_doAdd__SWIG_0(long p, Object self, long item, Object e) { vec(p).add(item); }
    public static void DeviceCategoryItemVector_doAdd__SWIG_1(long p, Object self, int index, long item, Object e) { vec(p).add(index, item); }
    public static long DeviceCategoryItemVector_doRemove(long p, Object self, int index) { return vec(p).remove(index); }
    public static void DeviceCategoryItemVector_doRemoveRange(long p, Object self, int from, int to) { vec(p).subList(from, to).clear(); }

    public static long new_EduDeviceDetectionWrapper() { return put(new Object()); }
    public static void delete_EduDeviceDetectionWrapper(long p) { delete(p); }
    public static int EduDeviceDetectionWrapper_InitModel__SWIG_1(long p, Object self, long buffer, byte[] bufferSize, int modeType) { return 0; }
    public static int EduDeviceDetectionWrapper_SetParam(long p, Object self, long paramId, float value) { return 0; }

    /** no device is seen: the result stays empty and unstable */
    public static int EduDeviceDetectionWrapper_Process(long p, Object self, byte[] data, long args, Object a, long result, Object r) {
        Result res = get(result);
        vec(res.ret).clear();
        res.stable = false;
        return 0;
    }
}
