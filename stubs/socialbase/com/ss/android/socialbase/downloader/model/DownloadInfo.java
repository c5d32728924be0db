// Stand-in for the app downloader SDK (not served): one download's state; W() bytes so far, Y() total bytes.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private final String url;
    private final String savePath;
    private long current;
    private long total;

    public DownloadInfo(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() { return url; }
    public String getSavePath() { return savePath; }
    public long W() { return current; }
    public long Y() { return total; }
    public void setProgress(long current, long total) { this.current = current; this.total = total; }
}
