// Stand-in for Robust (hot-fix instrumentation, not served). With no patch redirect installed the
// answer is "not supported", so each instrumented method runs its own body.
package com.meituan.robust;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramsClassTypes,
                                         Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        String methodName = current == null ? String.valueOf(methodNumber)
                : current.getClass().getName() + ":" + methodNumber;
        if (redirect != null && redirect.isSupport(methodName, params)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodName, params);
        }
        return result;
    }

    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber) {
        return proxy(params, current, redirect, isStatic, methodNumber, null, null);
    }
}
