// Stand-in for the TTM player (not served): playback speed.
package com.ss.ttm.player;

public class PlaybackParams {
    private float speed = 1f;

    public PlaybackParams() {
    }

    public PlaybackParams(PlaybackParams other) {
        if (other != null) {
            speed = other.speed;
        }
    }

    public PlaybackParams setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public float getSpeed() {
        return speed;
    }
}
