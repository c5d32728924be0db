/*
 * Turns a LogItem's payload into text according to its type, stores that text back on the item,
 * and writes one line to Logcat. Each case casts the payload to the class its type implies, so a
 * payload of the wrong class fails with ClassCastException. The output line carries the process
 * id, thread id and name, the level name and the caller's class and method.
 */
package com.ss.android.agilelogger.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.ss.android.agilelogger.LevelUtils;
import com.ss.android.agilelogger.LogItem;
import com.ss.android.agilelogger.utils.FormatUtils;
import com.ss.android.agilelogger.utils.StackTraceUtils;

import java.util.Locale;

public class LogPrinter {

    /**
     * 打印日志到LogCat里，请注意，如果日志超过LogCat单条日志的最大长度，就会被截断
     *
     * @param msg 日志
     */
    public void print(LogItem msg) {
        // A type with no matching case leaves the message as the empty string.
        String _msg = "";
        switch (msg.type) {
            case BORDER:
                _msg = FormatUtils.format(msg.type, (String) msg.payload);
                break;
            case JSON:
                _msg = FormatUtils.format(msg.type, (String) msg.payload);
                break;
            case MSG:
                // Plain messages are used as given, with no formatting.
                _msg = (String) msg.payload;
                break;
            case BUNDLE:
                _msg = FormatUtils.format(msg.type, (Bundle) msg.payload);
                break;
            case INTENT:
                _msg = FormatUtils.format(msg.type, (Intent) msg.payload);
                break;
            case STACKTRACE:
                _msg = FormatUtils.format(msg.type, (StackTraceElement[]) msg.payload);
                break;
            case THROWABLE:
                _msg = FormatUtils.format(msg.type, (Throwable) msg.payload);
                break;
            case THREAD:
                _msg = FormatUtils.format(msg.type, (Thread) msg.payload);
                break;
            case STACKTRACE_STR:
                // The optional prefix is joined to the stack trace text directly, with no
                // separator added.
                _msg = msg.stackPrefix == null ? StackTraceUtils.getStackTraceString((Throwable) msg.payload)
                        : msg.stackPrefix + StackTraceUtils.getStackTraceString((Throwable) msg.payload);
                break;
        }
        // This overwrites the item's message field, so any other holder of the same LogItem sees
        // the formatted text.
        msg.message = _msg;

        // The first and sixth slots are always empty strings. For example, pid 1234 and thread 5
        // on the main thread with message "hi" gives "[][1234:5*][<level>][][main, Caller, run]hi"
        // followed by a newline.
        final String logStr = String.format(Locale.getDefault(), "[%s][%d:%d%s][%s][%s][%s, %s, %s]%s\n",
                "", Process.myPid(), msg.threadId, msg.isMainThread ? "*" : "", LevelUtils.getLevelName(msg.level), "",
                msg.threadName, msg.callerClass, msg.callerMethod, msg.message);
        // msg.level is passed straight through as the Logcat priority, so it is expected to hold
        // android.util.Log priority values.
        Log.println(msg.level, msg.tag, logStr);
    }

}
