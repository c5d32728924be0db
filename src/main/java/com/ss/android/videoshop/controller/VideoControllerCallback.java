/*
 * Merges the controller operations with four engine listener interfaces, so one implementing
 * object both drives playback and receives the engine's callbacks.
 */
package com.ss.android.videoshop.controller;

import com.ss.ttvideoengine.StreamInfoListener;
import com.ss.ttvideoengine.VideoEngineInfoListener;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.VideoInfoListener;

public interface VideoControllerCallback extends VideoController, StreamInfoListener, VideoEngineInfoListener, VideoEngineListener, VideoInfoListener {
}
