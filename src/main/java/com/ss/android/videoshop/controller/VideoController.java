/*
 * Declares the operations of a video playback controller: wiring in the rendering surface,
 * listeners, playback parameters, a TTVideoEngine and a TTVNetClient; setting options such as
 * looping, volume, mute, hardware decoding, retry and autoplay; and reading back state such as
 * playing and prepared flags, position, duration, model and video size. The interface sets no call
 * order.
 */
package com.ss.android.videoshop.controller;

import android.view.Surface;

import com.ss.android.videoshop.api.RenderListener;
import com.ss.android.videoshop.api.LayerListener;
import com.ss.android.videoshop.api.SizeSpec;
import com.ss.android.videoshop.api.VideoModel;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTVNetClient;

public interface VideoController {
    void setSeekPosition(int position);

    void setSurface(Surface surface);

    /**
     * The parameter type is SizeSpec rather than a listener type, so callers pass a SizeSpec here.
     */
    void setEventListener(SizeSpec listener);

    void setLayerListener(LayerListener listener);

    void setRenderListener(RenderListener listener);

    void setPlaybackParams(PlaybackParams params);

    void setVideoEngine(TTVideoEngine engine);

    void setNetClient(TTVNetClient client);

    void setLooping(boolean looping);

    boolean isPlaying();

    /**
     * Volume is an int, and the interface sets no range for it.
     */
    void setVolume(int volume);

    void setMuted(boolean mute);

    void setHardwareDecode(boolean hardwareDecode);

    void setRetryOnError(boolean retry);

    boolean isPrepared();

    int getCurrentPosition();

    void setAutoPlay(boolean autoPlay);

    int getDuration();

    PlaybackParams getPlaybackParams();

    TTVideoEngine getVideoEngine();

    void release();

    VideoModel getVideoModel();

    int getVideoWidth();

    int getVideoHeight();
}
