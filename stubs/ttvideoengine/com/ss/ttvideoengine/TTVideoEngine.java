// Stand-in for the TTVideoEngine video/audio engine (not served): takes the source it is given, plays nothing, and reports prepare, play/pause/stop, seek, position and completion to the app's listener on the main looper. Its timeline runs on the clock; the length comes from the play info its data source points at (the backend stand-in's video_duration) or from setDuration, else it is unknown (0); only a known length completes.
package com.ss.ttvideoengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.preloader.TTAVPreloaderItem;

import java.util.HashMap;
import java.util.Map;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;
    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;

    private final Context context;
    private final int type;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> intOptions = new HashMap<>();
    private VideoEngineListener listener;
    private VideoEngineInfoListener infoListener;
    private VideoInfoListener videoInfoListener;
    private StreamInfoListener streamInfoListener;
    private TTVNetClient netClient;
    private DataSource dataSource;
    private VideoModel videoModel;
    private TTAVPreloaderItem preloaderItem;
    private PlaybackParams playbackParams = new PlaybackParams();
    private String source;
    private Surface surface;
    private Resolution resolution = Resolution.Standard;
    private String tag;
    private boolean looping;
    private boolean mute;
    private boolean prepared;
    private boolean released;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private int startTime;
    private int duration;
    private long positionMs;
    private long playingSince;
    private long watchedMs;
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            onReachedEnd();
        }
    };

    public TTVideoEngine(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setVideoEngineInfoListener(VideoEngineInfoListener listener) {
        this.infoListener = listener;
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
        this.videoInfoListener = listener;
    }

    public void setStreamInfoListener(StreamInfoListener listener) {
        this.streamInfoListener = listener;
    }

    public void setNetworkClient(TTVNetClient client) {
        this.netClient = client;
    }

    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
    }

    public int getIntOption(int key) {
        Integer v = intOptions.get(key);
        return v == null ? 0 : v;
    }

    private void newSource(String source) {
        stopTimeline();
        this.source = source;
        prepared = false;
        positionMs = 0;
        playbackState = PLAYBACK_STATE_STOPPED;
    }

    public void setVideoID(String vid) {
        newSource("vid:" + vid);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setLocalURL(String path) {
        newSource(path);
    }

    public void setDirectURL(String url) {
        newSource(url);
    }

    public void setDirectURL(String url, String cacheKey) {
        newSource(url);
    }

    public void setVideoModel(VideoModel model) {
        this.videoModel = model;
        newSource("model:" + model);
    }

    public void setPreloaderItem(TTAVPreloaderItem item) {
        this.preloaderItem = item;
        newSource("preload:" + (item == null ? null : item.mVideoId));
    }

    public void setPlayAPIVersion(int version, String param) {
    }

    public void setEncodedKey(String key) {
    }

    public void setDecryptionKey(String key) {
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStartTime(int startTimeMs) {
        this.startTime = startTimeMs;
    }

    /** the length of the current source, when the host knows it (ms) */
    public void setDuration(int durationMs) {
        this.duration = durationMs;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public float getVolume() {
        return mute ? 0f : 1f;
    }

    public float getMaxVolume() {
        return 1f;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void configResolution(Resolution resolution) {
        if (resolution != null) {
            this.resolution = resolution;
        }
    }

    public Resolution getCurrentResolution() {
        return resolution;
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (params != null) {
            this.playbackParams = params;
        }
    }

    public void play() {
        if (released || source == null || playbackState == PLAYBACK_STATE_PLAYING) {
            return;
        }
        if (!prepared) {
            prepared = true;
            positionMs = startTime;
            fetchDuration();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPrepare(TTVideoEngine.this);
                        listener.onLoadStateChanged(TTVideoEngine.this, LOAD_STATE_PLAYABLE);
                        listener.onPrepared(TTVideoEngine.this);
                        listener.onRenderStart(TTVideoEngine.this);
                    }
                }
            });
        }
        startTimeline();
        changeState(PLAYBACK_STATE_PLAYING);
    }

    public void pause() {
        if (playbackState != PLAYBACK_STATE_PLAYING) {
            return;
        }
        stopTimeline();
        changeState(PLAYBACK_STATE_PAUSED);
    }

    public void stop() {
        if (playbackState == PLAYBACK_STATE_STOPPED && !prepared) {
            return;
        }
        stopTimeline();
        prepared = false;
        positionMs = 0;
        changeState(PLAYBACK_STATE_STOPPED);
    }

    public void seekTo(int positionMs, final SeekCompletionListener callback) {
        boolean playing = playbackState == PLAYBACK_STATE_PLAYING;
        stopTimeline();
        // The new position is kept between 0 and the length, when the length is known, so a seek
        // to 15000 ms on a 10000 ms source lands at 10000. The callback posted below always gets
        // true here, where a real engine can also report a failed seek.
        this.positionMs = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        if (playing) {
            startTimeline();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompletion(true);
                }
            }
        });
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * The position comes from the clock, not from decoded media. It is the stored position plus
     * the uptime played since the last start, times the speed, capped at a known length. For
     * example, 2000 ms stored and 1500 ms played at speed 2 gives 2000 + 3000 = 5000 ms.
     */
    public int getCurrentPlaybackTime() {
        long pos = positionMs;
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            pos += (long) ((SystemClock.uptimeMillis() - playingSince) * playbackParams.getSpeed());
        }
        if (duration > 0) {
            pos = Math.min(pos, duration);
        }
        return (int) pos;
    }

    public int getDuration() {
        return duration;
    }

    public int getWatchedDuration() {
        long w = watchedMs;
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            w += SystemClock.uptimeMillis() - playingSince;
        }
        return (int) w;
    }

    /**
     * This always gives 0 here because nothing is decoded, where a real player reports the size of
     * the decoded video; getVideoHeight does the same.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void release() {
        stopTimeline();
        released = true;
        playbackState = PLAYBACK_STATE_STOPPED;
        listener = null;
    }

    public void releaseAsync() {
        release();
    }

    /** The play info the data source points at, fetched as the real engine does: its video_duration (seconds) gives the length. */
    private void fetchDuration() {
        final DataSource from = dataSource;
        if (duration > 0 || from == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress.map(from.apiForFetcher(new HashMap<String, String>(), 0));
                    okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
                    String body = response.body() == null ? "" : response.body().string();
                    org.json.JSONObject data = new org.json.JSONObject(body).optJSONObject("data");
                    final int length = data == null ? 0 : (int) (data.optDouble("video_duration", 0) * 1000);
                    if (length > 0) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (duration == 0 && dataSource == from) {
                                    stopTimeline();
                                    duration = length;
                                    if (playbackState == PLAYBACK_STATE_PLAYING) {
                                        startTimeline();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // No play info: the length stays unknown.
                }
            }
        }, "ttvideoengine-info").start();
    }

    private void startTimeline() {
        playingSince = SystemClock.uptimeMillis();
        if (duration > 0) {
            // Completion is posted after the length still left, divided by the speed. For example,
            // a 10000 ms length at position 4000 with speed 2 fires after 3000 ms. The 0.01 floor
            // keeps a zero or negative speed from dividing by zero or giving a negative delay.
            long left = (long) ((duration - positionMs) / Math.max(0.01f, playbackParams.getSpeed()));
            main.postDelayed(completion, Math.max(0, left));
        }
    }

    private void stopTimeline() {
        main.removeCallbacks(completion);
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            long played = SystemClock.uptimeMillis() - playingSince;
            watchedMs += played;
            positionMs += (long) (played * playbackParams.getSpeed());
            if (duration > 0) {
                positionMs = Math.min(positionMs, duration);
            }
        }
    }

    private void onReachedEnd() {
        stopTimeline();
        positionMs = duration;
        if (listener != null) {
            listener.onCompletion(this);
        }
        if (looping && !released) {
            positionMs = 0;
            startTimeline();
        } else {
            prepared = false;
            changeState(PLAYBACK_STATE_STOPPED);
        }
    }

    private void changeState(final int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlaybackStateChanged(TTVideoEngine.this, state);
                }
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
