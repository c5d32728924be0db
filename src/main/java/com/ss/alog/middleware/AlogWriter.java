/*
 * Level-by-level write methods plus flush and close, which AlogManager's static calls forward to;
 * the error and throwable levels also carry a Throwable.
 */
package com.ss.alog.middleware;

public interface AlogWriter {
    void writeVerbose(String TAG, String msg);

    void writeDebug(String TAG, String msg);

    void writeInfo(String TAG, String msg);

    void writeWarn(String TAG, String msg);

    void writeError(String TAG, String msg, Throwable exp);

    void writeFatal(String TAG, String msg);

    void writeThrowable(String TAG, String msg, Throwable exp);

    void flush();

    void close();
}
