/*
 * Sends feedback logging to AlogManager under the fixed tag "feedbacker" and folds the caller's
 * tag into the message, e.g. tag "Upload" and msg "done" log "Upload -> done".
 */
package com.bytedance.feedbackerlib.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.alog.middleware.AlogManager;

public class LogUtils {

  public static void logInfo(@NonNull String tag, @NonNull String msg) {
    AlogManager.logInfo("feedbacker", tag + " -> " + msg);
  }

  public static void logError(@NonNull String tag, @NonNull String msg, @Nullable Throwable e) {
    AlogManager.logThrowable("feedbacker", tag + " -> " + msg, e);
  }
}
