// Stand-in for the ALog (agilelogger) SDK: the configuration ALog runs with (log folder and limits).
package com.ss.android.agilelogger;

public class a {
    final String logDir;
    final int maxDirSize;
    final int perFileSize;
    final boolean compress;
    final boolean encrypt;

    a(String logDir, int maxDirSize, int perFileSize, boolean compress, boolean encrypt) {
        this.logDir = logDir;
        this.maxDirSize = maxDirSize;
        this.perFileSize = perFileSize;
        this.compress = compress;
        this.encrypt = encrypt;
    }

    /** The folder the log files are written to. */
    public String h() {
        return logDir;
    }
}
