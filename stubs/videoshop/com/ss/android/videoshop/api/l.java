// Stand-in for the videoshop player SDK (not served): what can be asked of a media view about its playback.
package com.ss.android.videoshop.api;

public interface l {
    boolean isPlaying();

    boolean isPaused();

    int getCurrentPosition();

    int getDuration();
}
