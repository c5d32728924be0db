/*
 * Wraps a TTVideoEngine so that play, pause, seek and release run on a private HandlerThread,
 * while each engine callback becomes a message for a separate UI-side handler. handleMsg is the
 * engine-thread entry point. It routes PLAY to tryPlay, which picks a media source from the
 * PlayEntity, configures the engine and starts it, and RELEASE to releaseEngine, which saves
 * progress, resets per-play state and schedules the thread to quit. Engine callbacks update shared
 * flags such as completed, hasError and the resolution fields, then post AsyncVideoMsg codes that
 * uiCallback forwards to the current VideoMediaView. Progress polling is a self-rescheduling
 * UPDATE_PROGRESS message that also writes positions into ProgressCache.
 */
package com.ss.android.videoshop.controller;

import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Surface;

import androidx.annotation.WorkerThread;

import com.bytedance.common.utility.ExceptionHelper;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.videoshop.api.EngineFactory;
import com.ss.android.videoshop.api.UrlFetcher;
import com.ss.android.videoshop.api.VideoControllerApi;
import com.ss.android.videoshop.api.VideoInfoFetcher;
import com.ss.android.videoshop.api.VideoShopInit;
import com.ss.android.videoshop.api.stub.ControllerStub;
import com.ss.android.videoshop.api.stub.DefaultEngineFactory;
import com.ss.android.videoshop.api.stub.DefaultUrlFetcher;
import com.ss.android.videoshop.api.stub.DefaultVideoInfoFetcher;
import com.ss.android.videoshop.context.VideoContext;
import com.ss.android.videoshop.entity.LocalDataSource;
import com.ss.android.videoshop.entity.PlayEntity;
import com.ss.android.videoshop.log.VideoLog;
import com.ss.android.videoshop.mediaview.VideoMediaView;
import com.ss.android.videoshop.progress.ProgressCache;
import com.ss.android.videoshop.settings.PlayerInfo;
import com.ss.android.videoshop.utils.VideoInfoUtils;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.DataSource;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineInfos;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.net.TTVNetClient;
import com.ss.ttvideoengine.preloader.TTAVPreloaderItem;
import com.ss.ttvideoengine.utils.Error;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步版本
 * 播放、暂停、seek、释放都放在单独的引擎线程里执行
 */
public class AsyncVideoController implements WeakHandler.WeakHandlerCallback, VideoControllerCallback {
    /**
     * Guards creating and quitting engineThread, which happen on different threads.
     */
    private final Object lock = new Object();
    private PlaybackParams playbackParams;
    /**
     * Last error reported by onError; tryPlay reads its internal code to decide whether the old
     * engine can be kept.
     */
    private Error lastError;
    private boolean hasError;
    private Surface surface;

    /**
     * Last value passed to setSeekPosition; doPlay re-sends it to every engine just before play.
     */
    private int intOption;
    private boolean isLooping;
    private boolean isMute;
    private TTVNetClient networkClient;
    /**
     * Set by onCompletion and cleared by doPlay and releaseEngine; it is read from both threads,
     * hence volatile.
     */
    private volatile boolean completed;

    /**
     * Watched-duration checkpoint: the engine's total at the last completion or release, used to
     * work out watchedDurationDelta when looping.
     */
    private int lastWatchedDuration;
    private int watchedDurationDelta;

    /**
     * Sparse list built from the fetched VideoRef; doPlay runs its intercept check only once this
     * is non-null.
     */
    private SparseArray<VideoInfo> videoInfos;
    private Resolution currentResolution;
    /**
     * True from release() until the next tryPlay; it stops release() from queuing its work twice.
     */
    private volatile boolean released;
    private volatile PlayEntity playEntity;

    private boolean interceptEnabled;
    private boolean forceUseLitePlayer;
    private VideoInfoFetcher videoInfoFetcher;
    private UrlFetcher urlFetcher;
    private EngineFactory engineFactory;
    private volatile HandlerThread engineThread;
    private VideoModel videoModel;
    private WeakHandler engineHandler;



    /**
     * Set by onRenderStart, and reset for each new engine and on release.
     */
    private boolean renderStarted;

    /**
     * Most recently requested resolution; it becomes currentResolution when the engine reports a
     * stream change of type 0 or a bitrate change.
     */
    private Resolution pendingResolution;
    /**
     * Number of non-null entries found by countVideoInfos.
     */
    private int videoInfoCount;
    private int playerType = 0;

    /**
     * Resolution last reported by onVideoStreamBitrateChanged; setResolution compares against it
     * while in Auto.
     */
    private Resolution streamResolution;

    /**
     * Passed to ProgressCache on every save and read of a position.
     */
    private boolean cacheProgress;

    private VideoContext videoContext;
    /**
     * Start offset resolved from the cache or the entity; set to -1 once play begins, on
     * completion and on release.
     */
    private long startTime;
    /**
     * When true the start offset comes from ProgressCache, otherwise from the entity's start
     * position.
     */
    private boolean startTimeFromCache = true;
    /**
     * Start offset actually applied to the current engine, or 0 when none was applied.
     */
    private long startPosition;

    // seek目标是否已到结尾
    private boolean seekToEnd = false;
    /**
     * Stalls counted since the last tryPlay, sent with every BUFFER_COUNT message.
     */
    private int bufferCount = 0;
    // 对于Seek行为，我们将首次直接将skipBufferCount置为false,
    // 其他时机不需要跳过bufferCount统计，保持true即可
    private boolean skipBufferCount = true;

    /**
     * 是否开启自动释放资源
     */
    private boolean releaseEngineEnabled = true;
    /**
     * Fallback data source, used when the entity supplies none. It asks urlFetcher for the API
     * using the entity current at call time, and returns null when there is no fetcher.
     */
    private DataSource dataSource = new DataSource() {
        @Override
        public String apiForFetcher(Map<String, String> videoInfoMap, int encryptionType) {
            if (urlFetcher != null) {
                return urlFetcher.getApiForFetcher(playEntity, videoInfoMap, encryptionType);
            }
            return null;
        }
    };

    /**
     * Latest engine info per key, so a newer report replaces the older one; cleared for each new
     * engine and on release.
     */
    private Map<String, VideoEngineInfos> engineInfosMap = new HashMap<>();
    private volatile TTVideoEngine videoEngine;
    private ControllerStub controllerStub;
    /**
     * Receives messages posted on uiHandler and forwards each one to the current render view,
     * along with controllerStub and playEntity. With no view the message is dropped; for
     * UPDATE_PROGRESS this also skips the reschedule step and ends the polling loop.
     */
    private WeakHandler.WeakHandlerCallback uiCallback = new WeakHandler.WeakHandlerCallback() {
        @Override
        public void handleMsg(Message msg) {
            AsyncVideoMsg asyncMsg = AsyncVideoMsg.getMsg(msg.what);
            VideoLog.info("AsyncVideoController", "2 name:" + Thread.currentThread().getName() +
                    " what:" + asyncMsg.name() + " controller:"
                    + Integer.toHexString(AsyncVideoController.this.hashCode()));

            VideoMediaView mediaView = renderView;
            if (mediaView == null) {
                return;
            }
            switch (asyncMsg) {
                case UPDATE_PROGRESS:
                    PlayerInfo playerInfo = getPlayerInfo();
                    // 500 ms is the default polling interval; a positive interval from PlayerInfo
                    // overrides it.
                    int progressUpdateInterval = 500;
                    if (playerInfo != null && playerInfo.getProgressUpdateInterval() > 0) {
                        progressUpdateInterval = playerInfo.getProgressUpdateInterval();
                    }

                    TTVideoEngine videoEngine = AsyncVideoController.this.videoEngine;
                    if (videoEngine != null) {
                        // Messages from startProgressUpdate carry no object, so they count as not
                        // coming from the user.
                        boolean fromUser = msg.obj != null &&
                                (boolean) msg.obj;

                        int curPos = videoEngine.getCurrentPlaybackTime();
                        int duration = videoEngine.getDuration();
                        // 进度不超过总时长
                        curPos = curPos >= duration ? duration : curPos;

                        // A user-flagged update is shown only near the start. With interval 500, a
                        // position of 300 passes and 1200 is skipped. A duration of 0 suppresses
                        // all updates.
                        if (duration > 0 && (!fromUser || (curPos < progressUpdateInterval))) {
                            mediaView.onProgressUpdate(controllerStub, playEntity, curPos, duration);
                        }

                        // Saves the clamped position for later resume, but not once playback has
                        // completed, so a finished video is not resumed near its end.
                        if (!completed && curPos > 0 &&
                                playEntity != null &&
                                !TextUtils.isEmpty(playEntity.getVideoId())) {
                            ProgressCache.savePosition(playEntity.getVideoId(), curPos, cacheProgress);
                        }
                    }

                    // Reschedules itself only while playing and not completed. Pausing or
                    // completing ends the loop until startProgressUpdate runs again.
                    if (!isCompleted() && isPlaying()) {
                        Message updateMsg = uiHandler.obtainMessage(AsyncVideoMsg.UPDATE_PROGRESS.getWhat());
                        uiHandler.sendMessageDelayed(updateMsg, progressUpdateInterval);
                    }
                    break;
                case VIDEO_PRE_COMPLETED:
                    mediaView.onVideoPreCompleted(controllerStub, playEntity);
                    break;
                case VIDEO_COMPLETED:
                    mediaView.onVideoCompleted(controllerStub, playEntity);
                    break;
                case VIDEO_RELEASED:
                    // Uses the entity captured when releaseEngine ran rather than the field, which
                    // may already hold a newer entity.
                    PlayEntity entity = (PlayEntity) msg.obj;
                    mediaView.onVideoReleased(controllerStub, entity);
                    break;
                case PLAY_START:
                    mediaView.onEnginePlayStart(controllerStub, playEntity, (Integer) msg.obj);
                    break;
                case SEEK_START:
                    long position = (long) msg.obj;
                    mediaView.onVideoSeekStart(controllerStub, playEntity, position);
                    break;
                case SEEK_COMPLETE:
                    boolean seekComplete = (boolean) msg.obj;
                    mediaView.onVideoSeekComplete(controllerStub, playEntity, seekComplete);
                    break;
                case LOAD_STATE_CHANGED:
                    int state = (int) msg.obj;
                    mediaView.onLoadStateChanged(controllerStub, playEntity, state);
                    break;
                case PLAYBACK_STATE_CHANGED:
                    int playbackState = (int) msg.obj;
                    mediaView.onPlaybackStateChanged(controllerStub, playEntity, playbackState);
                    break;
                case INIT_PLAY:
                    mediaView.onEngineInitPlay(controllerStub, playEntity);
                    break;
                case UPDATE_VIDEO_SIZE:
                    VideoInfo videoInfo = (VideoInfo) msg.obj;
                    mediaView.onUpdateVideoSize(videoInfo);
                    break;
                case PREPARE:
                    mediaView.onPrepare(controllerStub, playEntity);
                    break;
                case PREPARED:
                    mediaView.onPrepared(controllerStub, playEntity);
                    break;
                case BUFFER_END:
                    mediaView.onBufferEnd(controllerStub, playEntity);
                    break;
                case BUFFERING_UPDATE:
                    int percent = (int) msg.obj;
                    mediaView.onBufferingUpdate(controllerStub, playEntity, percent);
                    break;
                case BUFFER_START:
                    mediaView.onBufferStart(controllerStub, playEntity);
                    break;
                case BUFFER_COUNT:
                    int count = (int) msg.obj;
                    mediaView.onBufferCount(controllerStub, playEntity, count);
                    break;
                case ERROR:
                    Error error = (Error) msg.obj;
                    mediaView.onError(controllerStub, playEntity, error);
                    break;
                case RENDER_START:
                    mediaView.onRenderStart(controllerStub, playEntity);
                    break;
                case RENDER_SEEK_COMPLETE:
                    boolean renderSeekComplete = (boolean) msg.obj;
                    mediaView.onRenderSeekComplete(controllerStub, playEntity, renderSeekComplete);
                    break;
                case STREAM_CHANGED:
                    int type = (int) msg.obj;
                    mediaView.onStreamChanged(controllerStub, playEntity, type);
                    break;
                case VIDEO_PLAY:
                    mediaView.onVideoPlay(controllerStub, playEntity);
                    break;
                case VIDEO_PAUSE:
                    mediaView.onVideoPause(controllerStub, playEntity);
                    break;
                case VIDEO_SIZE_CHANGED:
                    Pair<Integer, Integer> pair = (Pair<Integer, Integer>) msg.obj;
                    mediaView.onVideoSizeChanged(controllerStub, playEntity, pair.first, pair.second);
                    break;
                case RESOLUTION_CHANGED:
                    Pair<Resolution, Boolean> resolutionPair =
                            (Pair<Resolution, Boolean>) msg.obj;
                    mediaView.onResolutionChanged(controllerStub, playEntity, resolutionPair.first, resolutionPair.second);
                    break;
                case VIDEO_STATUS_EXCEPTION:
                    int status = (int) msg.obj;
                    mediaView.onVideoStatusException(controllerStub, playEntity, status);
                    break;
                case REPLAY:
                    mediaView.onVideoReplay(controllerStub, playEntity);
                    break;
                case RETRY:
                    mediaView.onVideoRetry(controllerStub, playEntity);
                    break;
                case STREAM_BITRATE_CHANGED:
                    Pair<Resolution, Integer> streamPair =
                            (Pair<Resolution, Integer>) msg.obj;
                    mediaView.onStreamBitrateChanged(controllerStub, playEntity, streamPair.first, streamPair.second);
                    break;
            }
        }
    };
    private WeakHandler uiHandler = new WeakHandler(uiCallback);
    /**
     * Passes engine seek completion on to onSeekComplete.
     */
    private SeekCompletionListener seekListener = new SeekCompletionListener() {
        @Override
        public void onCompletion(boolean success) {
            onSeekComplete(success);
        }
    };
    /**
     * View that receives the forwarded events; it is read on both threads, hence volatile.
     */
    private volatile VideoMediaView renderView;

    public AsyncVideoController() {
        initDefaults();
    }

    public AsyncVideoController(VideoContext context) {
        videoContext = context;
        initDefaults();
    }

    /**
     * 初始化操作
     */
    private void initDefaults() {
        // Installs the default factory and fetchers, which the setters can later replace. It then
        // starts the engine thread so that engineHandler exists before any message is posted.
        controllerStub = new ControllerStub(this);
        engineFactory = new DefaultEngineFactory();
        videoInfoFetcher = new DefaultVideoInfoFetcher();
        urlFetcher = new DefaultUrlFetcher();

        // 初始化时就创建线程
        createEngineThread();
    }

    /**
     * Checking under the lock means at most one thread is started; while a thread exists, further
     * calls do nothing.
     */
    private void createEngineThread() {
        synchronized (lock) {
            if (engineThread == null) {
                PlayEntity entity = playEntity;
                String vid = null;
                String title = null;
                if (entity != null) {
                    vid = entity.getVideoId();
                    title = entity.getTitle();
                }
                // The thread name carries the controller's hash and, when an entity is already
                // set, its video id, which lets log lines be matched to a controller.
                engineThread = new HandlerThread("async_engine_thread@" + Integer.toHexString(hashCode()) +
                        (vid != null ? " vid:" + vid : ""));
                engineThread.start();
                // engineHandler delivers messages to handleMsg on the new thread's looper.
                engineHandler = new WeakHandler(engineThread.getLooper(), this);
                VideoLog.info("AsyncVideoController", "createEngineThreadIfNeed:" +
                        Integer.toHexString(engineThread.hashCode()) + " Controller:" + Integer.toHexString(hashCode()) +
                        (vid != null ? " vid:" + vid : "") +
                        (title != null ? " title:" + entity.getTitle() : ""));
            }
        }
    }

    /**
     * Engine-thread handler for PLAY. It keeps the current engine when it can; otherwise it builds
     * a new one and gives it exactly one media source. It then applies per-play settings and calls
     * doPlay. Source setup and the start time are applied only to a new engine; a reused engine
     * only gets its settings refreshed.
     */
    @WorkerThread
    private void tryPlay() {
        if (playEntity == null) {
            VideoLog.error("AsyncVideoController", "playEntity can't be null when play");
            return;
        }
        // Cancels a thread quit queued by releaseEngine, so a play within that 500 ms delay keeps
        // the same thread alive.
        engineHandler.removeMessages(AsyncVideoMsg.VIDEO_THREAD_QUIT.getWhat());
        released = false;
        // 播放前，将bufferCount置为0
        bufferCount = 0;
        boolean intercepted = false;

        // After an error, the engine is kept for internal codes 10408 and 50401 and released for
        // any other code, which forces a fresh engine below. lastError is cleared either way.
        if (hasError) {
            if (videoEngine != null && lastError != null) {
                if (lastError.internalCode != 10408 &&
                        lastError.internalCode != 50401) {
                    videoEngine.release();
                    videoEngine = null;
                }
            }
            lastError = null;
        }

        boolean createdNewEngine = false;
        // A fresh engine starts with cleared progress, completion, error and resolution state, so
        // values from the previous engine never carry over.
        if (videoEngine == null) {
            lastWatchedDuration = 0;
            watchedDurationDelta = 0;
            completed = false;
            hasError = false;
            renderStarted = false;
            streamResolution = null;
            currentResolution = null;

            videoInfoCount = 0;
            engineInfosMap.clear();
            createEngine();
            createdNewEngine = true;
        }

        if (createdNewEngine) {
            // The resolution remembered in PlayerInfo is restored first, so the branches below
            // prefer it over the entity's own resolution.
            PlayerInfo playerInfo = getPlayerInfo();
            if (playerInfo != null) {
                currentResolution = playerInfo.getResolution();
            }

            TTVideoEngine.setForceUseLitePlayer(forceUseLitePlayer);

            // Sources are tried in a fixed order: preloader item, video model, local URL, direct
            // URL, local data source, music URL, music path, then the video id. Only the first one
            // present is used.
            if (playEntity.getPreloaderItem() != null) {
                VideoLog.record("tryPlay preload:" + describePreloader(playEntity.getPreloaderItem()));
                VideoLog.info("AsyncVideoController", "try_play_preload:" + describePreloader(playEntity.getPreloaderItem()));

                videoEngine.setPreloaderItem(playEntity.getPreloaderItem());
                // The preloader item's mResolution is used as an ordinal index into
                // Resolution.values().
                Resolution resolutionPass = Resolution.values()[playEntity.getPreloaderItem().mResolution];
                setResolution(resolutionPass, false);
            } else if (playEntity.getVideoModel() != null) {
                VideoLog.record("tryPlay cacheUrl");
                VideoLog.info("AsyncVideoController", "try_play_cache_video_model");

                videoEngine.setVideoModel(playEntity.getVideoModel());
                // Only this branch can set intercepted. When onFetchedVideoInfo reports an
                // intercept, all the settings below and doPlay are skipped.
                intercepted = onFetchedVideoInfo(playEntity.getVideoModel());
            } else {
                if (!TextUtils.isEmpty(playEntity.getLocalUrl())) {
                    VideoLog.record("tryPlay local url:" + playEntity.getLocalUrl());
                    VideoLog.info("AsyncVideoController", "try_play_local_url:" + playEntity.getLocalUrl());
                    if (currentResolution != null) {
                        setResolution(currentResolution, false);
                    } else {
                        setResolution(playEntity.getResolution(), false);
                    }
                    videoEngine.setLocalURL(playEntity.getLocalUrl());
                } else if (!TextUtils.isEmpty(playEntity.getDirectUrl())) {
                    VideoLog.record("tryPlay direct url:" + playEntity.getDirectUrl());
                    VideoLog.info("AsyncVideoController", "try_play_direct_url:" + playEntity.getDirectUrl());

                    if (currentResolution != null) {
                        setResolution(currentResolution, false);
                    } else {
                        setResolution(playEntity.getResolution(), false);
                    }
                    videoEngine.setDirectURL(playEntity.getDirectUrl());
                } else if (playEntity.getLocalDataSource() != null) {
                    VideoLog.record("tryPlay local source");
                    VideoLog.info("AsyncVideoController", "try_play_local_source");

                    if (currentResolution != null) {
                        setResolution(currentResolution, false);
                    } else {
                        setResolution(playEntity.getResolution(), false);
                    }
                    LocalDataSource localDataSource = playEntity.getLocalDataSource();
                    videoEngine.setDataSource(localDataSource.getFileDescriptor(),
                            localDataSource.getOffset(), localDataSource.getLength());
                } else if (!TextUtils.isEmpty(playEntity.getMusicUrl())) {
                    VideoLog.record("tryPlay music url:" + playEntity.getMusicUrl());
                    VideoLog.info("AsyncVideoController", "try_play_music_url:" + playEntity.getMusicUrl());
                    if (currentResolution != null) {
                        setResolution(currentResolution, false);
                    } else {
                        setResolution(playEntity.getResolution(), false);
                    }
                    videoEngine.setDirectURL(playEntity.getMusicUrl());
                } else if (!TextUtils.isEmpty(playEntity.getMusicPath())) {
                    VideoLog.record("tryPlay local music path:" + playEntity.getMusicPath());
                    VideoLog.info("AsyncVideoController", "try_play_music_path:" + playEntity.getMusicPath());
                    if (currentResolution != null) {
                        setResolution(currentResolution, false);
                    } else {
                        setResolution(playEntity.getResolution(), false);
                    }
                    videoEngine.setLocalURL(playEntity.getMusicPath());
                } else {
                    VideoLog.record("tryPlay vid");
                    VideoLog.info("AsyncVideoController", "try_play_vid:" + playEntity.getVideoId());

                    videoEngine.setVideoID(playEntity.getVideoId());
                    if (currentResolution != null) {
                        setResolution(currentResolution, false);
                    } else {
                        setResolution(playEntity.getResolution(), false);
                    }
                }
            }

            // Applied only to new engines, so a reused engine keeps its current position.
            applyStartTime(playEntity.getVideoId(), playEntity.getStartPosition());
        }

        if (createdNewEngine) {
            uiHandler.sendEmptyMessage(AsyncVideoMsg.INIT_PLAY.getWhat());
        }

        // Play API version 2 wins when requested. Otherwise a non-empty v1 parameter selects
        // version 1, and version 0 with an empty parameter is the fallback.
        if (!intercepted) {
            if (playEntity.getPlayApiVersion() == 2) {
                videoEngine.setPlayAPIVersion(2, playEntity.getPlayApiV2Param());
            } else if (!TextUtils.isEmpty(playEntity.getPlayApiV1Param())) {
                videoEngine.setPlayAPIVersion(1, playEntity.getPlayApiV1Param());
            } else {
                videoEngine.setPlayAPIVersion(0, "");
            }

            if (TextUtils.isEmpty(playEntity.getTag())) {
                videoEngine.setTag("");
            } else {
                videoEngine.setTag(playEntity.getTag());
            }

            if (playEntity.getDataSource() != null) {
                videoEngine.setDataSource(playEntity.getDataSource());
            } else {
                videoEngine.setDataSource(dataSource);
            }

            if (!TextUtils.isEmpty(playEntity.getEncodedKey())) {
                videoEngine.setEncodedKey(playEntity.getEncodedKey());
            } else {
                videoEngine.setEncodedKey("");
            }

            if (!TextUtils.isEmpty(playEntity.getDecryptionKey())) {
                videoEngine.setDecryptionKey(playEntity.getDecryptionKey());
            } else {
                videoEngine.setDecryptionKey("");
            }

            // A new engine resets hasError and completed. So RETRY is posted only when an engine
            // kept after an error is reused, and REPLAY only when a completed engine is reused.
            if (hasError) {
                uiHandler.sendEmptyMessage(AsyncVideoMsg.RETRY.getWhat());
            } else if (isCompleted()) {
                uiHandler.sendEmptyMessage(AsyncVideoMsg.REPLAY.getWhat());
            }

            // Playback params set before any engine existed reach the engine here.
            if (playbackParams != null) {
                videoEngine.setPlaybackParams(playbackParams);
            }

            videoEngine.setSurface(surface);
            // Cleared once consumed, so the next new engine resolves its start time again.
            startTime = -1;

            hasError = false;
            doPlay();
        }
    }

    /**
     * If the cache holds no position, startTime keeps its earlier value. applyStartTime then
     * applies it only if that value is positive.
     */
    private void resolveStartTime(String vid, long fallbackTime) {
        if (startTimeFromCache) {
            Long pos = ProgressCache.getPosition(vid, cacheProgress);
            if (pos != null) {
                startTime = pos;
            }
        } else {
            startTime = fallbackTime;
        }

    }

    /**
     * Only a positive start time reaches the engine. For example, a cached 15000 calls
     * setStartTime(15000) and records startPosition 15000, while -1 or 0 sets startPosition to 0.
     */
    private void applyStartTime(String vid,
                                long fallbackTime) {
        resolveStartTime(vid, fallbackTime);
        if (startTime > 0) {
            VideoLog.info("AsyncVideoController", "videoEngine.setStartTime:"
                    + startTime + " vid:" + playEntity.getVideoId());
            videoEngine.setStartTime((int) startTime);
            startPosition = startTime;
        } else {
            startPosition = 0;
        }
    }

    /**
     * State 1 is the one onPlaybackStateChanged logs as playing; the progress loop and
     * onSeekComplete both rely on this check.
     */
    @Override
    public boolean isPlaying() {
        TTVideoEngine videoEngine = this.videoEngine;
        return videoEngine != null && videoEngine.getPlaybackState() == 1;
    }

    /**
     * State 2 is the one onPlaybackStateChanged logs as paused; doPlay uses it to pick the
     * PLAY_START code.
     */
    public boolean isPaused() {
        TTVideoEngine videoEngine = this.videoEngine;
        return videoEngine != null && videoEngine.getPlaybackState() == 2;
    }


    /**
     * 判断是否播放完成
     */
    public boolean isCompleted() {
        // Requires a live engine, so this returns false once releaseEngine has dropped the engine.
        return videoEngine != null && completed;
    }

    @Override
    public boolean isPrepared() {
        return released;
    }

    @Override
    public int getCurrentPosition() {

        TTVideoEngine videoEngine = this.videoEngine;
        return videoEngine != null ? videoEngine.getDuration() : 0;
    }

    /**
     * Returns the engine's current playback time; releaseEngine uses it as the position to save.
     */
    @Override
    public int getDuration() {
        TTVideoEngine videoEngine = this.videoEngine;
        return videoEngine != null ?
                videoEngine.getCurrentPlaybackTime() : 0;
    }

    /**
     * Params are stored even with no engine, so tryPlay can apply them to the next engine;
     * releaseEngine clears them.
     */
    @Override
    public void setPlaybackParams(PlaybackParams params) {
        TTVideoEngine videoEngine = this.videoEngine;
        this.playbackParams = params;
        if (videoEngine != null && params != null) {
            videoEngine.setPlaybackParams(params);
        }
    }

    @Override
    public PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    /**
     * Engine-thread handler for PAUSE; progress polling stops even when there is no engine.
     */
    @WorkerThread
    private void pauseVideo() {
        VideoLog.record("pause_video");
        VideoLog.info("AsyncVideoController", "pause_video@" + Integer.toHexString(hashCode()));
        if (videoEngine != null) {
            videoEngine.pause();
        }
        stopProgressUpdate();
    }

    /**
     * Releases any existing engine, builds a new one from engineFactory with playerType, the
     * entity and the context, and registers this controller for four listener kinds. If the
     * factory returns null, a NullPointerException propagates out of tryPlay.
     */
    @WorkerThread
    private void createEngine() {
        if (videoEngine != null) {
            videoEngine.release();
        }
        videoEngine = engineFactory.newVideoEngine(VideoShopInit.getContext(), playerType,
                playEntity, videoContext);
        if (videoEngine == null) {
            throw new NullPointerException("video engine can't be null");
        }

        if (networkClient != null) {
            videoEngine.setNetworkClient(networkClient);
        }
        videoEngine.setListener(this);
        videoEngine.setVideoInfoListener(this);
        videoEngine.setStreamInfoListener(this);
        videoEngine.setVideoEngineInfoListener(this);
    }

    /**
     * Detaches the network client, listener and video-info listener from the old engine, then
     * attaches them to the new one. The stream-info and engine-info listeners are attached only by
     * createEngine.
     */
    @Override
    public void setVideoEngine(TTVideoEngine videoEngine) {
        if (this.videoEngine != null) {
            this.videoEngine.setNetworkClient(null);
            this.videoEngine.setListener(null);
            this.videoEngine.setVideoInfoListener(null);
        }
        this.videoEngine = videoEngine;
        if (videoEngine != null) {
            if (networkClient != null) {
                videoEngine.setNetworkClient(networkClient);
            }
            videoEngine.setListener(this);
            videoEngine.setVideoInfoListener(this);
        }
    }

    @Override
    public TTVideoEngine getVideoEngine() {
        return videoEngine;
    }

    /**
     * Last step of tryPlay. An enabled intercept stops play once video infos are known. Otherwise
     * the stored mute, seek position and looping values go to the engine, completed is cleared and
     * play starts. Any exception is caught and passed to ExceptionHelper.
     */
    @WorkerThread
    private void doPlay() {
        if (videoEngine == null) {
            return;
        }
        try {
            // 拦截检查
            if (interceptEnabled &&
                    videoInfos != null &&
                    videoInfoFetcher != null &&
                    videoInfoFetcher.interceptPlay(VideoContext.getContext())) {
                VideoLog.info("AsyncVideoController", "intercept play");
                return;
            }

            // Computed before completed is cleared. The value is 3 when replaying a finished
            // video, 2 when resuming from pause and 1 otherwise, and goes to the UI with
            // PLAY_START.
            int currentTime = isCompleted() ? 3 : (isPaused() ? 2 : 1);

            VideoLog.info("AsyncVideoController", "doPlay mute:" + isMute);
            videoEngine.setIsMute(isMute);
            setSeekPosition(intOption);
            videoEngine.setLooping(isLooping);
            completed = false;

            VideoLog.info("AsyncVideoController", "play volume:" + videoEngine.getVolume() +
                    " max volume:" + videoEngine.getMaxVolume());
            videoEngine.play();
            uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.PLAY_START.getWhat(), currentTime));
        } catch (Exception e) {
            ExceptionHelper.handleException(e);
        }
    }

    /**
     * Stored so doPlay can send it again; the engine receives it as int option 4.
     */
    @Override
    public void setSeekPosition(int position) {
        TTVideoEngine videoEngine = this.videoEngine;
        intOption = position;
        if (videoEngine != null) {
            videoEngine.setIntOption(4, position);
        }
    }

    /**
     * Runs on engineThread and handles one message at a time, so tryPlay, pauseVideo, seekTo and
     * releaseEngine never overlap. VIDEO_THREAD_QUIT takes the same lock as createEngineThread and
     * does nothing when the thread is already gone.
     */
    @Override
    public void handleMsg(Message msg) {
        AsyncVideoMsg asyncMsg = AsyncVideoMsg.getMsg(msg.what);
        VideoLog.info("AsyncVideoController", "1 name:" + Thread.currentThread().getName() +
                " what:" + asyncMsg.name() + " thread hashcode:" + Integer.toHexString(engineThread.hashCode()) +
                " controller:" + Integer.toHexString(hashCode()));

        switch (asyncMsg) {
            case PAUSE:
                pauseVideo();
                break;
            case PLAY:
                tryPlay();
                break;
            case RELEASE:
                releaseEngine();
                break;
            case SEEK:
                long seekPosition = (long) msg.obj;
                seekTo(seekPosition);
                break;
            case VIDEO_THREAD_QUIT:
                synchronized (lock) {
                    if (engineThread != null) {
                        engineThread.quit();
                        engineThread = null;
                        VideoLog.info("AsyncVideoController", "release end");
                    }
                }
                break;
        }
    }

    private PlayerInfo getPlayerInfo() {
        return playEntity != null ? playEntity.getPlayerInfo() : null;
    }

    /**
     * Posts an immediate UPDATE_PROGRESS. It is called when playback reaches the playing state and
     * after a seek completes.
     */
    private void startProgressUpdate() {
        if (uiHandler != null) {
            uiHandler.sendEmptyMessage(AsyncVideoMsg.UPDATE_PROGRESS.getWhat());
        }
    }

    /**
     * Removing the pending message breaks the self-rescheduling UPDATE_PROGRESS loop.
     */
    private void stopProgressUpdate() {
        if (uiHandler != null) {
            uiHandler.removeMessages(AsyncVideoMsg.UPDATE_PROGRESS.getWhat());
        }
    }

    /**
     * Engine-thread handler for SEEK. seekToEnd is recomputed only when there is an engine; with a
     * duration of 60000, any target of 60000 or more counts as the end. Polling stops until
     * onSeekComplete, and clearing skipBufferCount keeps the next stall out of bufferCount.
     */
    private void seekTo(long pos) {
        TTVideoEngine videoEngine = this.videoEngine;
        if (videoEngine != null) {
            seekToEnd = pos >= videoEngine.getDuration();
        }
        VideoLog.record("seekTo:" + (seekToEnd ? "end" : pos));
        VideoLog.info("AsyncVideoController", "seek:" + (seekToEnd ? "end" : (pos + "")));
        if (videoEngine == null) {
            return;
        }
        skipBufferCount = false;
        stopProgressUpdate();
        videoEngine.seekTo((int) pos, seekListener);
        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.SEEK_START.getWhat(), pos));
    }

    /**
     * Restarts polling only while playing and not completed, and not after a seek to the end
     * without looping. SEEK_COMPLETE is posted whether or not the seek succeeded.
     */
    private void onSeekComplete(boolean success) {
        VideoLog.record("seekComplete:" + (success ? "done" : "fail"));
        VideoLog.info("AsyncVideoController", "seek_complete:" + (!success ? "fail" : "done"));
        if (!isCompleted() && isPlaying()) {
            if ((seekToEnd && !isLooping)) {
                // no-op
            } else {
                startProgressUpdate();
            }
        }
        uiHandler.sendMessage(Message.obtain(uiHandler,
                AsyncVideoMsg.SEEK_COMPLETE.getWhat(), success));
    }

    /**
     * Runs on the caller's thread. It records watched duration while the engine is still live,
     * warns the view, and queues the actual release on the engine thread. Removing any queued
     * RELEASE first leaves only one pending.
     */
    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        PlayEntity playEntity = this.playEntity;
        VideoLog.info("AsyncVideoController", "releaseEngineEnabled:" +
                releaseEngineEnabled + ", vid:" +
                (playEntity != null ? playEntity.getVideoId() : "vid null") +
                " controller:" + Integer.toHexString(hashCode()));
        if (videoEngine != null) {
            // With looping, the delta is the time watched since the last checkpoint; for example,
            // a total of 90000 with a last checkpoint of 60000 gives 30000. Without looping, the
            // whole total counts.
            if (isLooping) {
                watchedDurationDelta = videoEngine.getWatchedDuration()
                        - lastWatchedDuration;
            } else {
                watchedDurationDelta = videoEngine.getWatchedDuration();
            }
            lastWatchedDuration = videoEngine.getWatchedDuration();
        }

        if (renderView != null) {
            renderView.onVideoPreRelease(controllerStub, playEntity);
        }

        engineHandler.removeMessages(AsyncVideoMsg.RELEASE.getWhat());
        engineHandler.sendEmptyMessage(AsyncVideoMsg.RELEASE.getWhat());

    }

    /**
     * Engine-thread handler for RELEASE. Unless playback completed, it saves the position for
     * resume. It then resets every per-play field so the next tryPlay starts clean, and releases
     * the engine only when releaseEngineEnabled. The engine reference is dropped either way.
     */
    @WorkerThread
    private void releaseEngine() {
        if (videoEngine == null) {
            return;
        }
        stopProgressUpdate();
        PlayEntity playEntity = this.playEntity;
        if (!completed) {
            long position = getDuration();
            if (position > 0 && playEntity != null &&
                    !TextUtils.isEmpty(playEntity.getVideoId())) {
                ProgressCache.savePosition(playEntity.getVideoId(), position, cacheProgress);
                VideoLog.info("AsyncVideoController", "Release Vid:" +
                        playEntity.getVideoId() + " Push Pos:" + position);
            }
        }
        completed = false;
        currentResolution = null;

        lastWatchedDuration = 0;
        watchedDurationDelta = 0;
        startTime = -1;
        videoInfos = null;
        hasError = false;
        lastError = null;
        streamResolution = null;
        renderStarted = false;
        videoModel = null;
        videoInfoCount = 0;
        playbackParams = null;
        engineInfosMap.clear();

        // With auto release off, the engine is not released but is no longer held here.
        if (videoEngine != null && releaseEngineEnabled) {
            videoEngine.release();
        }
        videoEngine = null;

        // The thread quits after 500 ms unless tryPlay removes this message first.
        engineHandler.sendEmptyMessageDelayed(AsyncVideoMsg.VIDEO_THREAD_QUIT.getWhat(), 500);

        // Sends the local copy of the entity, so the view learns which entity was released.
        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.VIDEO_RELEASED.getWhat(), playEntity));

    }

    @Override
    public void setReleaseEngineEnabled(boolean enabled) {
        releaseEngineEnabled = enabled;
    }

    /**
     * Stored so tryPlay can give it to later engines; passing the same surface object again does
     * nothing.
     */
    @Override
    public void setSurface(Surface surface) {
        TTVideoEngine videoEngine = this.videoEngine;
        if (this.surface != surface) {
            this.surface = surface;
            if (videoEngine != null) {
                videoEngine.setSurface(surface);
            }
        }
    }

    /**
     * Stores the flag as the mute state, which doPlay re-applies, and sets it on a live engine at
     * once.
     */
    @Override
    public void setHardwareDecode(boolean enabled) {
        TTVideoEngine videoEngine = this.videoEngine;
        isMute = enabled;
        if (videoEngine != null) {
            VideoLog.info("AsyncVideoController", "setMute:" + enabled);
            videoEngine.setIsMute(enabled);
        }
    }

    /**
     * Stores the flag as isLooping, which doPlay, release, onSeekComplete and onCompletion read,
     * and sets it on a live engine.
     */
    @Override
    public void setRetryOnError(boolean enabled) {
        TTVideoEngine videoEngine = this.videoEngine;
        isLooping = enabled;
        if (videoEngine != null) {
            videoEngine.setLooping(enabled);
        }
    }

    /**
     * Attached only when createEngine or setVideoEngine sets up an engine, not to the current one.
     */
    @Override
    public void setNetClient(TTVNetClient netClient) {
        networkClient = netClient;
    }

    /**
     * Builds a short log description; a null item gives null.
     */
    private String describePreloader(TTAVPreloaderItem item) {
        if (item == null) {
            return null;
        }
        return item.mCodecType + ", size:" + item.mWidth + "*" + item.mHeight;
    }

    private String describeVideoInfo(VideoInfo info) {
        if (info == null) {
            return null;
        }

        return info.getValueStr(8) + ", size:" +
                info.getValueInt(1) + "*" +
                info.getValueInt(2) +
                ", definition:" + info.getValueStr(7);
    }

    /**
     * Called from tryPlay with a cached model. It records the model and its info list and lets
     * videoInfoFetcher pick a VideoInfo, whose size is posted to the UI. It then aligns the
     * resolution with that pick, counts the infos, and returns whether play should be intercepted.
     * The render view is called directly on the current thread, not through uiHandler.
     */
    @Override
    public boolean onFetchedVideoInfo(VideoModel videoModel) {
        if (videoModel == null) {
            return false;
        }

        this.videoModel = videoModel;

        VideoRef videoRef = videoModel.getVideoRef();
        videoInfos = VideoInfoUtils.getVideoInfoList(videoRef);

        boolean videoIntercept = false;
        VideoInfo videoInfo = null;
        if (videoInfoFetcher != null) {
            videoInfo = videoInfoFetcher.selectVideoInfo(videoRef);
            if (videoInfo != null) {
                VideoLog.record("onGetVideoInfo:" + describeVideoInfo(videoInfo));
                VideoLog.info("AsyncVideoController", "get_video_info:" + describeVideoInfo(videoInfo));

                // 更新视频大小
                uiHandler.sendMessage(Message.obtain(uiHandler,
                        AsyncVideoMsg.UPDATE_VIDEO_SIZE.getWhat(), videoInfo));

            }
        }

        // A DASH source already in Auto stays in Auto. Otherwise the picked info's value 7, logged
        // as its definition, decides the resolution.
        if (videoModel.isDashSource() && currentResolution == Resolution.Auto) {
            setResolution(currentResolution, false);
        } else if (videoInfo != null) {
            setResolutionByName(videoInfo.getValueStr(7), false);
            String name = videoInfo.getValueStr(7);
            setResolutionByName(name, false);
            // Set directly, so currentResolution matches the pick even when setResolution kept it
            // at Auto.
            currentResolution = VideoInfoUtils.toResolution(name);
        }

        countVideoInfos(videoRef);

        // Intercept is checked only when enabled through setAutoPlay and a fetcher exists.
        if (interceptEnabled && videoInfoFetcher != null) {
            videoIntercept = videoInfoFetcher.interceptPlayForVideoRef(videoRef);
        }

        if (renderView != null) {
            renderView.onFetchedVideoInfo(controllerStub, playEntity, videoIntercept);
        }

        return videoIntercept;
    }

    /**
     * count real size of video info list size.
     */
    private void countVideoInfos(VideoRef videoRef) {
        // Counts non-null entries; for example, three slots with one null give videoInfoCount 2.
        // The list is rebuilt from videoRef rather than taken from the videoInfos field.
        SparseArray<VideoInfo> videoInfos =
                VideoInfoUtils.getVideoInfoList(videoRef);
        int size = 0;

        for (int idx = videoInfos.size() - 1;
             idx >= 0; idx--) {
            if (videoInfos.valueAt(idx) != null) {
                size++;
            }
        }

        videoInfoCount = size;
    }

    /**
     * Maps engine playback states. State 1 (playing) starts polling and posts VIDEO_PLAY, 2
     * (paused) posts VIDEO_PAUSE, 3 (error) stops polling, and 0 (stopped) only logs.
     * PLAYBACK_STATE_CHANGED with the raw state is posted for every value, including unknown ones.
     */
    @Override
    public void onPlaybackStateChanged(TTVideoEngine videoEngine, int state) {
        switch (state) {
            case 1:
                VideoLog.info("AsyncVideoController", "play_back_state_changed -> playing");
                VideoLog.record("play_back_state_changed -> playing");
                startProgressUpdate();
                uiHandler.sendEmptyMessage(AsyncVideoMsg.VIDEO_PLAY.getWhat());
                break;
            case 2:
                VideoLog.info("AsyncVideoController", "play_back_state_changed -> paused");
                VideoLog.record("play_back_state_changed -> paused");
                uiHandler.sendEmptyMessage(AsyncVideoMsg.VIDEO_PAUSE.getWhat());
                break;
            case 0:
                VideoLog.info("AsyncVideoController", "play_back_state_changed -> stopped");
                VideoLog.record("play_back_state_changed -> stopped");
                break;
            case 3:
                VideoLog.info("AsyncVideoController", "play_back_state_changed -> error");
                VideoLog.record("play_back_state_changed -> error");
                stopProgressUpdate();
                break;
            default:
                break;
        }
        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.PLAYBACK_STATE_CHANGED.getWhat(), state));
    }

    /**
     * State 2 (stalled) starts a buffer and state 1 (playable) ends one. The raw state is always
     * forwarded afterwards.
     */
    @Override
    public void onLoadStateChanged(TTVideoEngine videoEngine, int state) {
        VideoLog.record("onLoadStateChanged:" + state);
        switch (state) {
            case 2:
                VideoLog.info("AsyncVideoController", "load_state_changed -> stalled");
                onBufferStart();
                break;
            case 1:
                VideoLog.info("AsyncVideoController", "load_state_changed -> playable");
                onBufferEnd();
                break;
            case 3:
                VideoLog.info("AsyncVideoController", "load_state_changed -> error");
                break;
        }
        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.LOAD_STATE_CHANGED.getWhat(), state));
    }

    /**
     * Counts each stall except the first one after a seek. For example, with a count of 2, a seek
     * followed by a stall keeps 2 and re-arms counting, and the next stall makes 3. The count is
     * posted either way.
     */
    private void onBufferStart() {
        VideoLog.record("onBufferStart");
        VideoLog.info("AsyncVideoController", "onBufferStart");
        uiHandler.sendEmptyMessage(AsyncVideoMsg.BUFFER_START.getWhat());
        if (skipBufferCount) {
            bufferCount++;
        } else {
            // 仅跳过一次
            skipBufferCount = true;
        }
        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.BUFFER_COUNT.getWhat(), bufferCount));
    }

    private void onBufferEnd() {
        VideoLog.record("onBufferEnd");
        VideoLog.info("AsyncVideoController", "onBufferEnd");
        uiHandler.sendEmptyMessage(AsyncVideoMsg.BUFFER_END.getWhat());
    }

    /**
     * Passes the value to a live engine as its start time; with no engine the value is dropped.
     */
    @Override
    public void setVolume(int ms) {
        TTVideoEngine videoEngine = this.videoEngine;
        if (videoEngine != null) {
            videoEngine.setStartTime(ms);
        }
    }

    /**
     * Null or empty names are ignored; any other name is mapped to a Resolution through
     * VideoInfoUtils.
     */
    private void setResolutionByName(String name, boolean autoChanged) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        setResolution(VideoInfoUtils.toResolution(name), autoChanged);
    }

    /**
     * Records the request as pending, notifies the view when it differs from currentResolution,
     * updates PlayerInfo and configures the engine. currentResolution changes at once only when it
     * is unset, when Auto is requested, or when leaving Auto for the resolution the stream already
     * reports. Otherwise it waits for a stream change. Null is ignored.
     */
    public void setResolution(Resolution resolution, boolean autoChanged) {
        if (resolution == null) {
            return;
        }
        TTVideoEngine videoEngine = this.videoEngine;

        // Measured before currentResolution changes, so the first call, made with no current
        // resolution, still reports a change.
        boolean changed = currentResolution != resolution;

        pendingResolution = resolution;


        if (currentResolution == null) {
            currentResolution = resolution;
        }
        if (resolution == Resolution.Auto) {
            currentResolution = Resolution.Auto;
        } else if (currentResolution == Resolution.Auto) {
            // Example: current is Auto and R is requested. If streamResolution is already R,
            // current becomes R at once. Otherwise it stays Auto until onStreamChanged or
            // onVideoStreamBitrateChanged promotes R.
            if (pendingResolution == streamResolution) {
                currentResolution = pendingResolution;
            }
        }

        PlayEntity playEntity = this.playEntity;
        if (playEntity != null) {
            PlayerInfo playerInfo = playEntity.getPlayerInfo();
            if (playerInfo != null) {
                // Stored so that tryPlay restores this choice for a new engine.
                playerInfo.setResolution(resolution);
            }
        }

        if (changed) {
            uiHandler.sendMessage(Message.obtain(uiHandler,
                    AsyncVideoMsg.RESOLUTION_CHANGED.getWhat(), new Pair<>(resolution, autoChanged)));
        }

        if (videoEngine != null) {
            videoEngine.configResolution(resolution);
        }

    }

    @Override
    public void onVideoSizeChanged(TTVideoEngine videoEngine, int arg1, int arg2) {
        // The two size values reach the UI as one Pair, unpacked in order by uiCallback.
        Message msg = Message.obtain(uiHandler, AsyncVideoMsg.VIDEO_SIZE_CHANGED.getWhat(),
                new Pair(arg1, arg2));

        uiHandler.sendMessage(msg);
    }

    @Override
    public void onBufferingUpdate(TTVideoEngine videoEngine, int percent) {
        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.BUFFERING_UPDATE.getWhat(), percent));
    }

    @Override
    public void onPrepare(TTVideoEngine videoEngine) {
        VideoLog.info("AsyncVideoController", "onPrepare");
        uiHandler.sendEmptyMessage(AsyncVideoMsg.PREPARE.getWhat());
    }

    @Override
    public void onPrepared(TTVideoEngine videoEngine) {
        VideoLog.record("onPrepared");
        VideoLog.info("AsyncVideoController", "onPrepared");
        uiHandler.sendEmptyMessage(AsyncVideoMsg.PREPARED.getWhat());
    }

    @Override
    public void onRenderStart(TTVideoEngine videoEngine) {
        VideoLog.info("AsyncVideoController", "onRenderStart");
        renderStarted = true;
        uiHandler.sendEmptyMessage(AsyncVideoMsg.RENDER_START.getWhat());
    }

    /**
     * Type 0 promotes the pending resolution to current; every type is forwarded to the UI.
     */
    @Override
    public void onStreamChanged(TTVideoEngine videoEngine, int type) {
        VideoLog.info("AsyncVideoController", "onStreamChanged type:" + type);
        if (type == 0) {
            if (pendingResolution != null) {
                currentResolution = pendingResolution;
                pendingResolution = null;
            }
        }

        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.STREAM_CHANGED.getWhat(), type));
    }

    /**
     * Marks playback completed and clears error state, then updates watched duration the same way
     * release does. It removes the cached position so the next play starts from the beginning, and
     * posts VIDEO_PRE_COMPLETED before VIDEO_COMPLETED. With looping on, polling continues.
     */
    @Override
    public void onCompletion(TTVideoEngine videoEngine) {
        VideoLog.info("AsyncVideoController", "onCompletion" + "@" + Integer.toHexString(hashCode()));
        completed = true;
        hasError = false;
        lastError = null;

        if (!isLooping) {
            stopProgressUpdate();
        }

        if (isLooping) {
            watchedDurationDelta = videoEngine.getWatchedDuration()
                    - lastWatchedDuration;
        } else {
            watchedDurationDelta = videoEngine.getWatchedDuration();
        }
        lastWatchedDuration = videoEngine.getWatchedDuration();

        PlayEntity playEntity = this.playEntity;
        if (playEntity != null && !TextUtils.isEmpty(playEntity.getVideoId())) {
            ProgressCache.removePosition(playEntity.getVideoId());
        }

        startTime = -1;

        uiHandler.sendEmptyMessage(AsyncVideoMsg.VIDEO_PRE_COMPLETED.getWhat());
        uiHandler.sendEmptyMessage(AsyncVideoMsg.VIDEO_COMPLETED.getWhat());
    }

    /**
     * Records the error for tryPlay's keep-or-recreate decision, and zeroes the watched checkpoint
     * so the next looping delta counts the engine's whole total.
     */
    @Override
    public void onError(Error error) {
        VideoLog.info("AsyncVideoController", "onError:" + error.description + " errorCode:" + error.code + " internalCode:" + error.internalCode);

        lastWatchedDuration = 0;
        hasError = true;
        lastError = error;
        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.ERROR.getWhat(), error));
    }

    @Override
    public void onVideoStatusException(int status) {
        VideoLog.info("AsyncVideoController", "onVideoStatusException status:" + status);
        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.VIDEO_STATUS_EXCEPTION.getWhat(), status));
    }

    /**
     * Replaces the factory used by later createEngine calls; null is ignored.
     */
    @Override
    public void setLayerListener(EngineFactory engineFactory) {
        if (engineFactory != null) {
            this.engineFactory = engineFactory;
        }
    }

    @Override
    public VideoControllerApi getVideoModel() {
        return controllerStub;
    }

    @Override
    public void setRenderListener(VideoInfoFetcher videoInfoFetcher) {
        // A null fetcher turns off info selection and every intercept check.
        this.videoInfoFetcher = videoInfoFetcher;
    }

    @Override
    public void setLooping(boolean looping) {
        // no-op
    }

    @Override
    public int getVideoWidth() {
        TTVideoEngine videoEngine = this.videoEngine;
        return videoEngine != null ? videoEngine.getWatchedDuration() : 0;
    }

    @Override
    public int getVideoHeight() {
        return 1;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Turns on the intercept checks in doPlay and onFetchedVideoInfo.
        interceptEnabled = autoPlay;
    }

    @Override
    public void setEventListener(UrlFetcher eventListener) {
        // Null is ignored, so a URL fetcher is always present after initDefaults.
        if (eventListener != null) {
            urlFetcher = eventListener;
        }
    }

    /**
     * Stores a copy per key and forwards it straight to the render view. For the key
     * renderSeekComplete it also posts success when the object is an Integer above 0; any other
     * object counts as failure.
     */
    @Override
    public void onVideoEngineInfos(VideoEngineInfos engineInfos) {
        if (engineInfos == null) {
            return;
        }

        VideoEngineInfos copy = copyEngineInfos(engineInfos);
        engineInfosMap.put(copy.getKey(), copy);
        if (renderView != null) {
            renderView.onEngineInfoUpdate(controllerStub, playEntity, copy);
        }

        if (copy.getKey().equals("renderSeekComplete")) {
            boolean success = copy.getObject() instanceof Integer && (int) copy.getObject() > 0;
            uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.RENDER_SEEK_COMPLETE.getWhat(), success));
        }
    }

    /**
     * The MDL task key is copied only when non-empty; every other field is passed across as is.
     */
    private VideoEngineInfos copyEngineInfos(VideoEngineInfos engineInfos) {
        VideoEngineInfos copy = new VideoEngineInfos();
        copy.setKey(engineInfos.getKey());
        copy.setUrlInfos(engineInfos.getUrlInfos());
        copy.setObject(engineInfos.getObject());
        copy.setUsingMDLHitCacheSize(engineInfos.getUsingMDLHitCacheSize());
        String mdlKey = engineInfos.getUsingMDLPlayTaskKey();
        if (!TextUtils.isEmpty(mdlKey)) {
            copy.setUsingMDLPlayTaskKey(mdlKey);
        }
        return copy;
    }

    /**
     * Records the stream's resolution for setResolution's Auto check, promotes any pending
     * resolution, and forwards the resolution together with its bitrate.
     */
    @Override
    public void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
        VideoLog.info("AsyncVideoController", "onVideoStreamBitrateChanged resolution:" +
                resolution.toString());

        streamResolution = resolution;
        if (pendingResolution != null) {
            currentResolution = pendingResolution;
            pendingResolution = null;
        }

        uiHandler.sendMessage(Message.obtain(uiHandler, AsyncVideoMsg.STREAM_BITRATE_CHANGED.getWhat(),
                new Pair<>(resolution, bitrate)));


    }
}
