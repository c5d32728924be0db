// Stand-in for Robust (hot-fix instrumentation, not served): the patch redirect a patched method would hold.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    Object accessDispatch(String methodName, Object[] paramArrayOfObject);

    boolean isSupport(String methodName, Object[] paramArrayOfObject);
}
