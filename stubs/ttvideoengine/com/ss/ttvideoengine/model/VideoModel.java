// Stand-in for the TTVideoEngine video/audio engine (not served): play info of a video (its streams).
package com.ss.ttvideoengine.model;

public class VideoModel {
    private VideoRef videoRef = new VideoRef();
    private boolean dashSource;

    public VideoRef getVideoRef() {
        return videoRef;
    }

    public void setVideoRef(VideoRef videoRef) {
        this.videoRef = videoRef;
    }

    public boolean isDashSource() {
        return dashSource;
    }
}
