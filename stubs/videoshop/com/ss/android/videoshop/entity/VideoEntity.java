// Stand-in for the videoshop player SDK (not served): what is played: a video id, a url or a local file.
package com.ss.android.videoshop.entity;

public class VideoEntity {
    private String vid;
    private String url;
    private String localPath;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public String toString() {
        return "VideoEntity{vid=" + vid + ", url=" + url + ", local=" + localPath + "}";
    }
}
