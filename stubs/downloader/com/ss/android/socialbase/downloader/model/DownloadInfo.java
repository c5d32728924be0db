// Stand-in for the socialbase downloader SDK (not served): state of one download (id, url, target file, bytes so far and in all).
package com.ss.android.socialbase.downloader.model;

import java.io.File;

public class DownloadInfo {
    private final int id;
    private final String url;
    private final String name;
    private final String savePath;
    volatile long curBytes;
    volatile long totalBytes;

    public DownloadInfo(int id, String url, String name, String savePath) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.savePath = savePath;
    }

    public int getId() { return id; }
    public String getUrl() { return url; }
    public String getName() { return name; }
    public String getSavePath() { return savePath; }

    public String getTargetFilePath() {
        return new File(savePath, name).getAbsolutePath();
    }

    public long getCurBytes() { return curBytes; }
    public long getTotalBytes() { return totalBytes; }

    public void setBytes(long cur, long total) {
        curBytes = cur;
        totalBytes = total;
    }

    public int getDownloadProgress() {
        return totalBytes <= 0 ? 0 : (int) (curBytes * 100 / totalBytes);
    }

    /** target file path */
    public String o() { return getTargetFilePath(); }

    /** progress in percent */
    public int d() { return getDownloadProgress(); }

    /** bytes so far */
    public long W() { return curBytes; }

    /** bytes in all */
    public long Y() { return totalBytes; }

    public String toString() {
        return "DownloadInfo{id=" + id + ", url=" + url + ", target=" + getTargetFilePath() + ", " + curBytes + "/" + totalBytes + "}";
    }
}
