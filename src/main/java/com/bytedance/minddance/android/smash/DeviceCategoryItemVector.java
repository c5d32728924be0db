/*
 * Presents a list of device items stored behind a long handle as a java.util List, so standard
 * collection code can index, iterate and edit it. Public List methods delegate to private helpers,
 * and each helper calls the matching smash_detection_libJNI function with the handle. Structural
 * edits bump AbstractList's modCount, so iterators over this list fail fast after changes.
 * Returned items differ in ownership: get hands out non-owning views, while set and remove hand
 * out owning wrappers.
 */
package com.bytedance.minddance.android.smash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks indexed get as the preferred way to walk this list, so generic library code
 * loops by index instead of through an iterator.
 */
public class DeviceCategoryItemVector extends AbstractList<Custom_DeviceCategoryItem> implements RandomAccess {
    // Hotfix hook consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public DeviceCategoryItemVector(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7533).isSupported) {
            return;
        }
        delete();
    }
    
    public synchronized void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7534).isSupported) {
            return;
        }
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                smash_detection_libJNI.delete_DeviceCategoryItemVector(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * AbstractList's iterator calls this for each element, so iterating yields a new wrapper at
     * every step rather than reusing one object.
     */
    public Custom_DeviceCategoryItem get(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7535);
        if (result.isSupported) {
            return (Custom_DeviceCategoryItem) result.result;
        }
        return getItem(index);
    }

    public Custom_DeviceCategoryItem set(int index, Custom_DeviceCategoryItem e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), e}, this, changeQuickRedirect, false, 7536);
        if (result.isSupported) {
            return (Custom_DeviceCategoryItem) result.result;
        }
        // The replaced element is returned, as the List.set contract requires.
        return setItem(index, e);
    }

    public boolean add(Custom_DeviceCategoryItem e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7537);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // modCount is what AbstractList's iterators check, so an iterator opened before this add
        // throws ConcurrentModificationException on its next step.
        modCount++;
        addItem(e);
        // A list that accepts duplicates always changes on add, so true is returned
        // unconditionally.
        return true;
    }

    public void add(int index, Custom_DeviceCategoryItem e) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), e}, this, changeQuickRedirect, false, 7538).isSupported) {
            return;
        }
        modCount++;
        insertItem(index, e);
    }

    public Custom_DeviceCategoryItem remove(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7539);
        if (result.isSupported) {
            return (Custom_DeviceCategoryItem) result.result;
        }
        modCount++;
        return removeItem(index);
    }

    /**
     * AbstractList defines the range as fromIndex inclusive and toIndex exclusive; for example,
     * (1, 3) names the elements at 1 and 2, which shrinks a 5-item list to 3.
     */
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 7540).isSupported) {
            return;
        }
        modCount++;
        removeItemRange(fromIndex, toIndex);
    }

    @Override
    public int size() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7541);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getSize();
    }

    public DeviceCategoryItemVector() {
        // Starts from a new list that this wrapper owns and frees in delete().
        this(smash_detection_libJNI.new_DeviceCategoryItemVector__SWIG_0(), true);
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7544);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // isEmpty and clear call JNI directly instead of falling back on size() and removeRange
        // the way AbstractList's defaults would.
        return smash_detection_libJNI.DeviceCategoryItemVector_isEmpty(swigCPtr, this);
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7545).isSupported) {
            return;
        }
        smash_detection_libJNI.DeviceCategoryItemVector_clear(swigCPtr, this);
    }

    private Custom_DeviceCategoryItem getItem(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7550);
        if (result.isSupported) {
            return (Custom_DeviceCategoryItem) result.result;
        }
        // The item wrapper is created without ownership, so its delete() or finalizer only clears
        // its own handle and never frees storage that belongs to this list.
        return new Custom_DeviceCategoryItem(smash_detection_libJNI.DeviceCategoryItemVector_doGet(swigCPtr, this, index), false);
    }

    private Custom_DeviceCategoryItem setItem(int index, Custom_DeviceCategoryItem e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), e}, this, changeQuickRedirect, false, 7551);
        if (result.isSupported) {
            return (Custom_DeviceCategoryItem) result.result;
        }
        // The handle doSet returns is wrapped as owning, so the returned object frees it on
        // delete() or finalization; e is passed both as its handle and as the object.
        return new Custom_DeviceCategoryItem(smash_detection_libJNI.DeviceCategoryItemVector_doSet(swigCPtr, this, index, Custom_DeviceCategoryItem.getCPtr(e), e), true);
    }

    private void addItem(Custom_DeviceCategoryItem e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 7547).isSupported) {
            return;
        }
        // A null e reaches JNI as handle 0 through getCPtr.
        smash_detection_libJNI.DeviceCategoryItemVector_doAdd__SWIG_0(swigCPtr, this, Custom_DeviceCategoryItem.getCPtr(e), e);
    }

    private void insertItem(int index, Custom_DeviceCategoryItem e) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), e}, this, changeQuickRedirect, false, 7548).isSupported) {
            return;
        }
        // index is passed on unchanged, with no bounds check on the Java side.
        smash_detection_libJNI.DeviceCategoryItemVector_doAdd__SWIG_1(swigCPtr, this, index, Custom_DeviceCategoryItem.getCPtr(e), e);
    }

    private Custom_DeviceCategoryItem removeItem(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7549);
        if (result.isSupported) {
            return (Custom_DeviceCategoryItem) result.result;
        }
        // The removed element comes back as an owning wrapper, so that wrapper frees it rather
        // than the list.
        return new Custom_DeviceCategoryItem(smash_detection_libJNI.DeviceCategoryItemVector_doRemove(swigCPtr, this, index), true);
    }

    private void removeItemRange(int fromIndex, int toIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromIndex), new Integer(toIndex)}, this, changeQuickRedirect, false, 7552).isSupported) {
            return;
        }
        smash_detection_libJNI.DeviceCategoryItemVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private int getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7546);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return smash_detection_libJNI.DeviceCategoryItemVector_doSize(swigCPtr, this);
    }

}
