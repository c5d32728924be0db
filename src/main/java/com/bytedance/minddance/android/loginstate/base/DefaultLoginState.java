/*
 * Gives login states a default: the name comes from the runtime class, and the lifecycle hooks do
 * nothing. prepare and release are empty, and handleMessage handles no message. When
 * PatchProxy.proxy reports isSupported, getSimpleName returns the proxy's result instead of
 * working out the name.
 */
package com.bytedance.minddance.android.loginstate.base;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DefaultLoginState implements ClassNameProvider {

    @Override
    public String getSimpleName() {

        // If the proxy supports this call, its result is returned as is and the class name is
        // never read.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7869);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        // 36 即 '$'，只取内部类名部分
        String name = this.getClass().getName();
        // Example: "a.b.Outer$Inner" gives "Inner". With no '$', the part after the last '.' is
        // used, so "a.b.DefaultLoginState" gives "DefaultLoginState".
        return name.substring(Math.max(name.lastIndexOf(36), name.lastIndexOf('.')) + 1);
    }

    public void prepare() {
    }

    public boolean handleMessage(Message msg) {
        // Returns false for every message.
        return false;
    }

    public void release() {
    }

    /**
     * Every PatchProxy.proxy call in this class receives this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
