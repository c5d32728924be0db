// Stand-in for the videoshop player SDK (not served): the play info of a video.
package com.ss.android.videoshop.api;

public interface VideoModel {
}
