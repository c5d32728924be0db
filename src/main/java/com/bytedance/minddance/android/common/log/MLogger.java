/*
 * Static logging front end: each method that takes a tag hands its tag, message and any throwable
 * to one method of h, after PatchProxy has had the chance to replace the call. The deprecated
 * logInfo and logWarning take no tag and build one from the calling code's class, method and line
 * through getCallerTag. getStackTraceString renders a throwable to text and, as a side effect,
 * also logs it as an error. setLogLevel stores a level in logLevel.
 */
package com.bytedance.minddance.android.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.h;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public final class MLogger {

    private static int logLevel = Log.INFO;
    public static ChangeQuickRedirect quickRedirect;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * 取调用方的类名、方法名和行号作为TAG
     */
    @Deprecated
    private static String getCallerTag() {
        // The fixed index 4 assumes a set call depth from the caller through logInfo or
        // logWarning, so this must be called directly from those wrappers; adding or removing a
        // call layer shifts which frame is reported.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String className = stackTraceElement.getClassName();
        // Keeps only the part after the last dot; a class with no dot gives -1 from lastIndexOf,
        // so the whole name is kept.
        String classSimpleName = className.substring(className.lastIndexOf(".") + 1);

        String msg = String.format(Locale.CHINA, "%s.%s(L:%d)",
            classSimpleName,
            stackTraceElement.getMethodName(),
            stackTraceElement.getLineNumber());
        // The literal is never empty, so the prefix is always added and the example becomes
        // "MLogger:Foo.bar(L:42)".
        if (!TextUtils.isEmpty("MLogger")) {
            msg = "MLogger" + ":" + msg;
        }
        return msg;
    }

    /**
     * 以调用方位置作为TAG
     */
    @Deprecated
    public static void logInfo(String msg) {
        // Goes through logDebug, so a patch or change to logDebug also affects these calls.
        logDebug(getCallerTag(), msg);
    }

    public static void logDebug(String tag, String msg) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 655);
        if (!proxy.isSupported) {
            h.b(tag, msg);
        }
    }

    public static void logError(String tag, String msg, Throwable tr) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, msg, tr}, null, quickRedirect, true, 656);
        if (!proxy.isSupported) {
            h.a(tag, msg, tr);
        }
    }

    /**
     * 以调用方位置作为TAG
     */
    @Deprecated
    public static void logWarning(String msg) {
        // Goes through logVerbose, so the message is handled the same way as a logVerbose call
        // with an explicit tag.
        logVerbose(getCallerTag(), msg);
    }

    public static void logVerbose(String tag, String msg) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 657);
        if (!proxy.isSupported) {
            h.c(tag, msg);
        }
    }

    public static void logWarningWithThrowable(String tag, String msg, Throwable tr) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, msg, tr}, null, quickRedirect, true, 659);
        if (!proxy.isSupported) {
            h.c(tag, msg, tr);
        }
    }

    public static void logWarn(String tag, String msg) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 660);
        if (!proxy.isSupported) {
            h.e(tag, msg);
        }
    }

    public static void logAssert(String tag, String msg) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, msg}, null, quickRedirect, true, 661);
        if (!proxy.isSupported) {
            h.d(tag, msg);
        }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, msg, tr}, null, quickRedirect, true, 662);
        if (!proxy.isSupported) {
            h.b(tag, msg, tr);
        }
    }

    public static String getStackTraceString(Throwable throwable) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{throwable}, null, quickRedirect, true, 663);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (throwable == null) {
            return "";
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            try {
                // Logging comes before rendering, so each call writes the throwable to the log
                // under tag "MLogger", even when the caller only wants the text.
                logErrorWithThrowable("MLogger", "Exception", throwable);
                throwable.printStackTrace(pw);
                pw.flush();
                // The return value is computed before the finally block closes the writer, so
                // closing it does not affect the returned text.
                return sw.toString();
            } finally {
                pw.close();
            }
        }
    }
}
