// Stand-in for the videoshop player SDK (not served): a view that plays its entity on a TTVideoEngine (a stand-in that renders nothing) into its texture.
package com.ss.android.videoshop.mediaview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ss.android.videoshop.api.EngineFactory;
import com.ss.android.videoshop.api.l;
import com.ss.android.videoshop.b.b;
import com.ss.android.videoshop.log.VideoLog;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTVNetClient;

public class SimpleMediaView extends FrameLayout implements l {
    private final TextureView textureView;
    private b playEntity;
    private EngineFactory engineFactory;
    private TTVNetClient netClient;
    private TTVideoEngine engine;
    private long startTime;
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStop(LifecycleOwner owner) {
            if (isPlaying()) {
                pause();
            }
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            l();
        }
    };

    public SimpleMediaView(Context context) {
        this(context, null);
    }

    public SimpleMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleMediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (engine != null) {
                    engine.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    public void setPlayEntity(b entity) {
        if (engine != null) {
            engine.stop();
        }
        playEntity = entity;
    }

    public b getPlayEntity() {
        return playEntity;
    }

    /** the played entity (same as getPlayEntity) */
    public b b() {
        return playEntity;
    }

    /** sets the played entity (same as setPlayEntity) */
    public void a(b entity) {
        setPlayEntity(entity);
    }

    /** start position in ms */
    public void a(long startTimeMs) {
        startTime = startTimeMs;
    }

    public void setVideoEngineFactory(EngineFactory factory) {
        engineFactory = factory;
    }

    public void a(EngineFactory factory) {
        setVideoEngineFactory(factory);
    }

    public void setTtvNetClient(TTVNetClient client) {
        netClient = client;
    }

    public TTVideoEngine getVideoEngine() {
        return engine;
    }

    public void startPlay() {
        if (playEntity == null) {
            return;
        }
        if (engine == null) {
            engine = engineFactory != null ? engineFactory.newVideoEngine(getContext(), 0) : null;
            if (engine == null) {
                engine = new TTVideoEngine(getContext(), 0);
            }
            if (netClient != null) {
                engine.setNetworkClient(netClient);
            }
            if (textureView.getSurfaceTexture() != null) {
                engine.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
        }
        if (engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_STOPPED) {
            if (playEntity.getLocalPath() != null) {
                engine.setLocalURL(playEntity.getLocalPath());
            } else if (playEntity.getUrl() != null) {
                engine.setDirectURL(playEntity.getUrl());
            } else {
                engine.setVideoID(playEntity.getVid());
            }
            engine.setStartTime((int) (startTime > 0 ? startTime : playEntity.getStartPosition()));
        }
        VideoLog.info("SimpleMediaView", "play " + playEntity);
        engine.play();
    }

    /** starts playing (same as startPlay) */
    public void g() {
        startPlay();
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return engine != null && engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return engine != null && engine.getPlaybackState() == TTVideoEngine.PLAYBACK_STATE_PAUSED;
    }

    /** whether it plays (same as isPlaying) */
    public boolean i() {
        return isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return engine == null ? 0 : engine.getCurrentPlaybackTime();
    }

    @Override
    public int getDuration() {
        return engine == null ? 0 : engine.getDuration();
    }

    /** releases the engine */
    public void l() {
        if (engine != null) {
            engine.release();
            engine = null;
        }
    }

    /** pauses on stop and releases on destroy of this lifecycle */
    public void a(Lifecycle lifecycle) {
        if (lifecycle != null) {
            lifecycle.addObserver(lifecycleObserver);
        }
    }
}
