/*
 * Java side of a native game engine on Android. It loads the engine's native libraries and passes
 * settings to native setup. It also answers host requests for assets, bitmap encoding, camera,
 * microphone and video playback. Camera and video objects extend VideoContext and are driven by
 * packed int states through setMediaState, with the operation in the low 4 bits and flags or a
 * texture id above. Results go back through onMediaRequest and onRecordRequest with an opaque long
 * callback handle. Active media objects are tracked in app.resumables, and MediaPlayers that are
 * still preparing are held in a static set.
 */
package com.he;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import com.he.loader.Library;
import com.he.loader.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Helium {
    private static final String TAG = "Helium";
    /**
     * Same as the two-argument form with AudioInterfaceType.Default, so setupNeon receives ordinal
     * 0.
     */
    public static void setupGame(HeliumApp app) {
        setupGame(app, AudioInterfaceType.Default);
    }

    public static void setupGame(HeliumApp app, AudioInterfaceType interfaceType) {
        // Only the exact value "skia" turns Skia on. An empty, missing or any other value passes
        // false to setupEngine.
        String rendererTypeStr = app.getSetting(HeliumApp.Settings.RENDER_ENGINE_2D, "");
        boolean useSkia = rendererTypeStr != null && rendererTypeStr.equals("skia");
        // The steps run in a fixed order: native engine setup, then the game library, then
        // optional RTC loading, and setupNeon last.
        setupEngine(useSkia);

        try {
            // A load failure is only logged. Setup continues, so later native calls into this
            // library can fail at call time rather than here.
            Library.load("helium-game");
        } catch (Throwable e) {
            Log.e(TAG, "helium-game not loaded", e);
        }

        String rtcEngineType = app.getSetting(HeliumApp.Settings.RTC_ENGINE, "");
        // RTC support is set up only when the setting is exactly "rtc". Any other value skips both
        // the reflective initialisation and the library loading.
        if ((rtcEngineType != null) &&
                rtcEngineType.equals("rtc")) {
            try {
                // The RTC context class is looked up and invoked by reflection, with the app
                // Context. Any failure, including the class being absent, is printed, and loading
                // still goes ahead.
                Class<?> cls = Class.forName("com.ss.video.rtc.base.utils.RtcContextUtils");
                Method method = cls.getMethod("initialize", Context.class);
                method.invoke(null, app.context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadBytertc();
        }

        // The enum ordinal crosses into native code, so reordering AudioInterfaceType changes what
        // native receives.
        setupNeon(interfaceType.ordinal());
    }

    /**
     * Does nothing when no host loader callback is registered. Otherwise the host is asked to
     * provide libbytertc.so, and the Java-side libraries load only if it reports success.
     */
    public static void loadBytertc() {
        if (HeliumApp.loadSoInHostCallback != null) {
            HeliumApp.loadSoInHostCallback.loadSoInHost("libbytertc.so", new HeliumApp.LoadSoCallback() {
                @Override
                public void complete(boolean success, String errorMessage) {
                    if (success) {
                        try {
                            // bytertc is loaded before helium-rtc. If either throws, the error is
                            // printed and the remaining library is not loaded.
                            Library.load("bytertc");
                            Library.load("helium-rtc");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e(TAG, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Optional library: a missing or failing load is logged at debug level only, and setup is not
     * stopped.
     */
    public static void setupI18n() {
        try {
            Library.load("helium-i18n");
        } catch (Throwable e) {
            Log.d(TAG, "i18n not loaded");
        }
    }

    private static void setPreferredFPS(HeliumApp app, int fps) {
        app.setPreferredFPS(fps);
    }

    /**
     * Copies a whole asset into a direct ByteBuffer so native code can reach the bytes without a
     * Java array. Returns null when opening or reading throws IOException.
     */
    private static ByteBuffer getAsset(HeliumApp app, String name) {
        try {
            InputStream is = app.context.getAssets().open(name);
            // The buffer size is fixed from available() before any read, and the loop below stops
            // once that many bytes have been counted.
            int len = is.available();

            ByteBuffer buf = ByteBuffer.allocateDirect(len);
            byte[] temp = new byte[1024];
            int rb = 0, offset = 0;

            // Reads in 1024-byte chunks. For example, a 2500-byte asset takes three reads of 1024,
            // 1024 and 452 bytes, and offset ends at 2500.
            while (offset < len) {
                rb = is.read(temp);
                buf.put(temp, 0, rb);
                offset += rb;
            }
            is.close();
            return buf;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the entry names under path, or null when the asset manager throws.
     */
    private static String[] listAsset(HeliumApp app, String path) {
        try {
            return app.context.getAssets().list(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Native libraries of the installed app live in this directory.
     */
    private static String getInstallPath(HeliumApp app) {
        return app.context.getApplicationInfo().nativeLibraryDir;
    }

    private static final int BMP = 0;
    private static final int JPEG = 1;
    private static final int WEBP = 2;
    private static final int PNG = 3;
    /**
     * Builds an ARGB_8888 bitmap from packed pixels and compresses it, with quality passed
     * straight to Bitmap.compress. Returns the encoded bytes, or null when compress reports
     * failure.
     */
    private static byte[] encodeBitmap(int[] pixels, int format, int width, int height, int quality) {
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);

        // Only JPEG (1) and WEBP (2) are mapped explicitly. BMP (0), PNG (3) and any other code
        // all produce PNG.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        if (format == JPEG) compressFormat = Bitmap.CompressFormat.JPEG;
        else if (format == WEBP) compressFormat = Bitmap.CompressFormat.WEBP;

        // The initial capacity is only a sizing guess. For 1000×1000 pixels it starts at 100000
        // bytes and grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(pixels.length / 10);

        if (bitmap.compress(compressFormat, quality, out)) {
            return out.toByteArray();
        }
        return null;
    }

    // Media state: the low 4 bits hold the operation, flags and texture ids sit in the higher bits.
    private static final int START_RECORD = 8;
    private static final int STOP_RECORD = 9;
    /**
     * Values from here down mix three sets: bits of the camera request mode (BACK, EXACT, AUDIO,
     * VIDEO, LANDSCAPE, LANDSCAPE_RIGHT), low-nibble operations of a media state, and monitor
     * error types. Overlaps such as BACK equal to PLAY do not clash, because each set is read only
     * in its own place.
     */
    private static final int ANIMOJI = 1 << 7;
    private static final int PAUSE = 2;
    private static final int PLAY = 1;
    private static final int STOP = 0;
    private static final int FOCUS = 7;
    private static final int BEAUTIFY = 1 << 4;
    private static final int BACK = 1;
    private static final int LANDSCAPE = 1 << 5;
    private static final int LANDSCAPE_RIGHT = 1 << 6;
    private static final int AUDIO = 1 << 3;
    private static final int VIDEO = 1 << 2;
    /**
     * Operation 10 carries the desired zoom as a double packed into the long payload.
     */
    private static final int FOCALLENGTH = 10;
    private static final int EXACT = 2;
    private static final int UPDATE_TEXTURE = 6;
    private static final int SEEK = 4;
    private static final int SET_VOLUME = 5;
    /**
     * Error type codes that onMonitor maps to Monitor reports.
     */
    private static final int ERR_AU_INIT_FAIL = 1;
    private static final int ERR_EFFECT_LOAD_FAIL = 2;

    /**
     * Asks the app's MediaLoader for permission using the AUDIO, VIDEO and BACK bits of mode. The
     * native callback then gets the media object in the responder.
     */
    private static void requestMedia(final HeliumApp app, final int mode, final long callback) {
        class MediaCallback implements MediaLoader.Responder {
            /**
             * Guards against a second response. Only the first onResponse reaches native, so the
             * callback handle is used once.
             */
            private boolean called = false;
            public void onResponse(boolean allow) {
                if (called) return;
                called = true;
                CameraContext cam = null;
                // A denial delivers null. Without the VIDEO bit the HeliumApp itself is passed as
                // the audio source, and with it a CameraContext is opened.
                if (!allow) {
                    onMediaRequest(callback, null);
                } else if ((mode & VIDEO) == 0) {
                    // microphone
                    onMediaRequest(callback, app);
                } else {
                    try {
                        // Camera opening failures are printed, and null is delivered to native in
                        // their place.
                        cam = CameraContext.requestCamera(mode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Registering the camera in resumables lets app lifecycle pause and resume
                    // reach it.
                    if (cam != null) app.resumables.add(cam);
                    onMediaRequest(callback, cam);
                }
            }
        }
        boolean allowAudio = (mode & AUDIO) != 0;
        boolean allowVideo = (mode & VIDEO) != 0;
        // A set BACK bit asks for the environment-facing camera. A clear bit asks for the
        // user-facing one.
        MediaLoader.FacingMode facingMode = (mode & BACK) == 0 ? MediaLoader.FacingMode.USER : MediaLoader.FacingMode.ENVIRONMENT;
        app.mediaLoader.onRequest(allowAudio, allowVideo,
                                  facingMode, new MediaCallback());
    }

    /**
     * In seconds. startRecord clamps the duration to this value and converts it to milliseconds
     * for setMaxDuration.
     */
    private static final int MAX_DURATION = 60;

    /**
     * Wraps a legacy Camera that previews into the SurfaceTexture from VideoContext, and
     * optionally records to an MP4 file through MediaRecorder. The camera is released on pause
     * when not recording and reopened on resume.
     */
    static class CameraContext extends VideoContext {
        final boolean landscape;
        String path = "";
        Camera camera;
        private boolean isRecording = false;
        private boolean previewing = false;
        private MediaRecorder mediaRecorder;
        final int cameraId;
        /**
         * 0 after a successful start, 1 for a rejected output path, 2 when recorder setup throws,
         * or the extra code from the recorder error listener.
         */
        int recordError;
        private int recordMode;
        private int videoDuration;

        CameraContext(boolean landscape, int frameW, int frameH, int cameraId, Camera camera) {
            // The preview size comes in landscape terms. In portrait the stored width and height
            // are swapped, so a 1280×720 preview is stored as width 720 and height 1280.
            super(landscape ? frameW : frameH, landscape ? frameH : frameW, 0, 0);
            this.landscape = landscape;
            this.cameraId = cameraId;
            this.camera = camera;
        }

        /**
         * Returns null when no camera fits, when opening fails after retries, or when EXACT rules
         * out falling back to the other facing.
         */
        static CameraContext requestCamera(int mode) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int selfie = -1;
            int main = -1;
            int numCamera = Camera.getNumberOfCameras();
            for (int i = 0; i < numCamera; i += 1) {
                Camera.getCameraInfo(i, info);
                // Keeps the first back and the first front camera found, and stops scanning once
                // both are known.
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && main == -1) {
                    main = i;
                } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && selfie == -1) {
                    selfie = i;
                }
                if (main != -1 && selfie != -1) break;
            }
            // Indices of distinct cameras always differ, so the two are equal only when both are
            // -1, meaning no front or back camera was found.
            if (main == selfie) return null;

            int cameraId = -1;
            boolean wantBack = (mode & BACK) != 0;
            if (wantBack) {
                if (main != -1) {
                    cameraId = main;
                } else {
                    // With EXACT set, a request for the back camera on a device without one fails.
                    // Without EXACT it falls back to the front camera, and the else branch below
                    // does the reverse.
                    cameraId = (mode & EXACT) != 0 ? -1 : selfie;
                }
            } else {
                if (selfie != -1) {
                    cameraId = selfie;
                } else {
                    cameraId = (mode & EXACT) != 0 ? -1 : main;
                }
            }
            if (cameraId == -1) return null;
            Camera cam = openCamera(cameraId);
            if (cam == null) return null;
            int width = 0, height = 0;
            Camera.Parameters params = cam.getParameters();
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            // Picks the tallest supported preview whose height is at most 720. Sizes of equal
            // height keep the first one listed. If every size is taller, width and height stay 0.
            for (Camera.Size size : sizes) {
                if (size.height > 720) continue;
                if (size.height > height) {
                    width = size.width;
                    height = size.height;
                }
            }

            // Either landscape flag counts as landscape for the width and height swap.
            boolean landscape = (mode & (LANDSCAPE | LANDSCAPE_RIGHT)) != 0;
            return new CameraContext(landscape, width, height, cameraId, cam);
        }

        /**
         * Pausing first stops the preview, and releases the camera when not recording, before the
         * texture is freed.
         */
        void release() {
            pause(HeliumApp.StateCallback.CallType.JSBridge);
            if (texture != null) {
                texture.release();
                texture = null;
            }
        }

        /**
         * While a recorder exists the camera stays open, because the recorder holds it. On API 24
         * and newer the recording is paused instead. previewing is cleared in every case, so the
         * next resume reconfigures.
         */
        public void pause(HeliumApp.StateCallback.CallType callType) {
            if (camera != null && mediaRecorder == null) {
                camera.stopPreview();
                camera.lock();
                camera.release();
                camera = null;
            }
            if (mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                mediaRecorder.pause();
            }
            previewing = false;
        }

        /**
         * Makes up to four attempts in total. After failures it sleeps 100, 200 and 300 ms (600 ms
         * overall), reports each failure to Monitor, and returns null after the fourth.
         */
        private static Camera openCamera(int cameraId) {
            final int retryCount = 3;
            int i = 0;
            while (true) {
                try {
                    return Camera.open(cameraId);
                } catch (Exception e) {
                    Monitor.impl.onCameraOpenFail(cameraId, i, e);
                    if (i == retryCount) return null;
                    i += 1;
                    long ms = i * 100;
                    try { Thread.sleep(ms); } catch (InterruptedException e2) { }
                }
            }
        }

        /**
         * Returns at once if already previewing. A camera released by pause is reopened first. If
         * reopening fails, it returns leaving previewing false.
         */
        public void resume(HeliumApp.StateCallback.CallType callType) {
            if (previewing) return;
            if (camera == null) {
                camera = openCamera(cameraId);
                if (camera == null) return;
            }
            // With an active recorder, resume continues the recording on API 24 and newer, and
            // marks it as recording without restarting the preview.
            if (mediaRecorder != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mediaRecorder.resume();
                }
                isRecording = true;
            } else {
                Camera.Parameters parameters = camera.getParameters();
                // Turns the stored dimensions back into the camera's landscape order. A portrait
                // context with width 720 and height 1280 asks for a 1280×720 preview.
                parameters.setPreviewSize(landscape ? width : height,
                                          landscape ? height : width);
                parameters.setPreviewFormat(ImageFormat.NV21);
                camera.setParameters(parameters);
                // The texture must already exist, set by the PLAY state. A setPreviewTexture
                // IOException is ignored and preview is started anyway.
                try { camera.setPreviewTexture(texture); }
                catch (IOException e) { }
                camera.startPreview();
                previewing = true;
            }
        }

        /**
         * Handles the camera-specific operations, then always defers to VideoContext for the
         * shared STOP, PLAY, PAUSE and UPDATE_TEXTURE handling.
         */
        void setMediaState(HeliumApp app, int state, long payload) {
            int op = state & 0xf;
            switch (op) {
                case PLAY: {
                    // Bits 8 to 31 give a GL texture id. For example, state 0x501 is PLAY with
                    // texture 5. A zero id keeps the existing texture.
                    int tid = (state >> 8) & 0xffffff;
                    if (tid != 0) {
                        texture = new SurfaceTexture(tid);
                    }
                    break;
                }
                case FOCUS: {
                    // Passing null starts autofocus without a completion callback.
                    camera.autoFocus(null);
                    break;
                }
                case STOP_RECORD: {
                    // The payload serves as the native callback handle. Native hears about the
                    // result after the recorder is stopped and recordError set.
                    stopRecord(payload, this);
                    onRecordRequest(payload, this);
                    break;
                }
                case FOCALLENGTH: {
                    try {
                        // The zoom is scaled to hundredths to match getZoomRatios. For example,
                        // 2.5 becomes 250.
                        int expect = (int)(Double.longBitsToDouble(payload) * 100);
                        Camera.Parameters params = camera.getParameters();
                        if (!params.isZoomSupported()) {
                            android.util.Log.e(TAG, "不支持变焦");
                            break;
                        }
                        // maxZoom is the number of zoom steps, so maxZoom - 1 is the last valid
                        // index into zoomRatios.
                        int maxZoom = params.getMaxZoom() + 1;
                        List<Integer> zoomRatios = params.getZoomRatios();

                        // Below 1× the index is 0, beyond the largest ratio it is the last index,
                        // and otherwise the first ratio that reaches expect is chosen. With ratios
                        // 100, 150, 200, 300, a value of 250 picks index 3 and 50 picks index 0.
                        int zoomIndex = expect;
                        if (expect < 100) {
                            zoomIndex = 0;
                        } else if (zoomRatios.get(maxZoom - 1) < expect) {
                            zoomIndex = maxZoom - 1;
                        } else {
                            // first zoom ratio that reaches the requested one
                            for (Integer zoomRatio : zoomRatios) {
                                if (expect - zoomRatio <= 0) {
                                    zoomIndex = zoomRatios.indexOf(zoomRatio);
                                    break;
                                }
                            }
                        }
                        params.setZoom(zoomIndex);
                        camera.setParameters(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
            // Runs after the switch, so on PLAY the new texture exists before the base class calls
            // resume.
            super.setMediaState(app, state, payload);
        }

        /**
         * Returns false without changes when already recording. Otherwise it configures a 1280×720
         * H.264 MP4 recorder on this camera and writes under the external cache directory.
         */
        public boolean startRecord(HeliumApp app, String path, int mode, int duration, boolean canRecordAudio) {
            boolean startSuced = false;

            if (isRecording) {
                return startSuced;
            }
            try {
                recordMode = mode;
                videoDuration = duration;
                // A zero or negative duration becomes 10 seconds, and anything above 60 is cut to
                // 60. A request of 90 records at most 60 seconds.
                if (videoDuration <= 0) {
                    videoDuration = 10;
                }
                if (videoDuration > MAX_DURATION) {
                    videoDuration = MAX_DURATION;
                }
                // Modes outside 0 to 3 fall back to 0.
                if (recordMode < 0 || recordMode > 3) {
                    recordMode = 0;
                }
                int width = 1280;
                int height = 720;
                // MediaRecorder.setCamera needs the camera unlocked. releaseRecorder locks it
                // again on every failure path.
                camera.unlock();
                recordError = 0;

                mediaRecorder = new MediaRecorder();
                mediaRecorder.setCamera(camera);
                // Camera id 1 gets a 270-degree hint and every other id gets 90 degrees.
                if (cameraId == 1) {
                    mediaRecorder.setOrientationHint(270);
                } else {
                    mediaRecorder.setOrientationHint(90);
                }

                if (canRecordAudio) {
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                }
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setVideoFrameRate(30);
                if (canRecordAudio) {
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                }
                mediaRecorder.setVideoSize(width, height);
                // Modes 0 to 2 scale the bitrate to 921600, 1843200 or 2764800 bit/s. Mode 3 uses
                // 921600, the same as mode 0.
                if (recordMode >= 0 && recordMode < 3) {
                    mediaRecorder.setVideoEncodingBitRate(720 * 1280 * (recordMode + 1));
                } else {
                    mediaRecorder.setVideoEncodingBitRate(720 * 1280);
                }
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

                File dir = app.context.getExternalCacheDir();
                // A null, empty or "undefined" path is rejected with recordError 1 before anything
                // is written.
                if (path != null && !path.equals("") && !path.equals("undefined")) {
                    File file = new File(dir, path);
                    // The canonical-path check runs only when the cache directory exists. A path
                    // such as "../x" that resolves outside it sets recordError 1.
                    if (dir != null && !isInsideDir(dir, file)) {
                        recordError = 1;
                        releaseRecorder();
                        return startSuced;
                    }
                    this.path = file.getPath();
                } else {
                    recordError = 1;
                    releaseRecorder();
                    return startSuced;
                }

                mediaRecorder.setOutputFile(this.path);
                mediaRecorder.setMaxDuration(videoDuration*1000);
                mediaRecorder.prepare();
                mediaRecorder.start();
                isRecording = true;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                releaseRecorder();
                if (camera != null) {
                    camera.startPreview();
                }
                recordError = 2;
                isRecording = false;
                return false;
            }
        }

        /**
         * Compares canonical paths with a trailing separator added to the base. For base /a/cache,
         * the file /a/cache2/x does not count as inside, because the prefix is "/a/cache/".
         */
        private static boolean isInsideDir(File dir, File file) throws IOException {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        }

        /**
         * Re-locks the camera after the recorder is gone, so the app regains control of it.
         */
        private void releaseRecorder() {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
            if (camera != null) {
                camera.lock();
            }
        }

        /**
         * Stops a recording and returns the camera to preview. Does nothing when no recorder
         * exists.
         */
        public void stopRecord(long callback, CameraContext cameraContext) {
            if (mediaRecorder == null) {
                return;
            }
            // If the recorder reports an error before it is torn down, the listener releases it,
            // stores extra in recordError, and notifies native with the same callback. It then
            // cycles pause and resume to reopen the preview.
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    mr.setOnErrorListener(null);
                    mr.stop();
                    mr.release();
                    mediaRecorder = null;
                    isRecording = false;
                    recordError = extra;
                    onRecordRequest(callback, cameraContext);
                    cameraContext.pause(null);
                    cameraContext.resume(null);
                }
            });
            if (mediaRecorder != null) {
                if (isRecording) {
                    try {
                        // A RuntimeException from stop is only printed. The recorder is still
                        // reset and released.
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder.setOnErrorListener(null);
                    mediaRecorder = null;
                    isRecording = false;
                }
                // The camera is reconnected even when recording had not started. preview restarts
                // only when a camera is present.
                if (camera != null) {
                    try {
                        camera.reconnect();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    camera.startPreview();
                }
            }
        }
    }


    /**
     * Passed to native as an ordinal, so Default is 0 and LiveStream is 1.
     */
    public enum AudioInterfaceType
    {
        Default,
        LiveStream
    }



    /**
     * Plays a loaded video through MediaPlayer into a Surface built on the shared SurfaceTexture.
     * The player can be released and rebuilt from uri on a later resume.
     */
    static class PlayerContext extends VideoContext implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
        final HeliumApp app;
        final Uri uri;

        MediaPlayer player;
        Surface surface;
        boolean loop;
        boolean isComplete;
        /**
         * Stored so that a rebuilt or resumed player gets the same looping and volume settings.
         */
        float volume;

        /**
         * Size and duration are read from an already prepared player. The rotation comes from the
         * metadata thread in loadMedia.
         */
        PlayerContext(HeliumApp app, Uri uri, MediaPlayer player, int rotation) {
            super(player.getVideoWidth(), player.getVideoHeight(), player.getDuration(), rotation);
            this.app = app;
            this.uri = uri;
            this.player = player;
        }

        /**
         * With no player, a new one is prepared asynchronously and started in onPrepared. With an
         * existing player, it is restarted unless the resume comes from the system after a
         * non-looping video has finished.
         */
        public void resume(HeliumApp.StateCallback.CallType callType) {
            if (player == null) {
                // A data-source failure releases the new player and returns with player null, so
                // the next resume tries again.
                player = new MediaPlayer();
                try { player.setDataSource(app.context, uri); }
                catch (IOException e) {
                    e.printStackTrace();
                    player.release();
                    player = null;
                    return;
                }
                player.setLooping(loop);
                player.setVolume(volume, volume);
                isComplete = false;
                player.setOnCompletionListener(this);
                player.setOnPreparedListener(this);
                player.prepareAsync();
                player.setSurface(surface);
            } else {
                player.setSurface(surface);
                player.setLooping(loop);
                player.setVolume(volume, volume);
                // Calls made through the JS bridge always restart playback. Only system resumes
                // check completion.
                if (HeliumApp.StateCallback.CallType.SystemCall == callType) {
                    // a finished, non-looping video is not restarted by a system resume
                    boolean needresume = !isComplete;
                    if (!needresume) {
                        if (loop) {
                            needresume = true;
                        }
                    }
                    if (!needresume) {
                        return;
                    }
                }
                player.start();
                isComplete = false;
                player.setOnCompletionListener(this);
            }
        }

        /**
         * The player is released before the surface and texture it draws into.
         */
        void release() {
            if (player != null) {
                player.release();
                player = null;
            }
            if (surface  != null) {
                surface.release();
                surface = null;
            }
            if (texture != null) { texture.release(); texture = null; }
        }

        /**
         * An IllegalStateException from pausing a player that is not playing is ignored.
         */
        public void pause(HeliumApp.StateCallback.CallType callType) {
            if (player != null) {
                try {
                    player.pause();
                } catch (IllegalStateException e) { }
            }
        }

        /**
         * Milliseconds from the player become seconds. For example, 1500 ms gives 1.5.
         */
        float getCurrentTime() {
            return player.getCurrentPosition() / 1000.f;
        }

        /**
         * Prepared players start at once. This listener is installed only by resume when it
         * rebuilds the player.
         */
        public void onPrepared(MediaPlayer mp) {
            mp.start();
        }

        /**
         * Updates texture, loop and volume, then lets VideoContext run the shared operation. On
         * PLAY this means the surface is ready before resume.
         */
        void setMediaState(HeliumApp app, int state, long payload) {
            int op = state & 0xf;
            switch (op) {
            case PLAY: {
                // A non-zero id in bits 8 to 31 creates a new texture and a surface on it. For
                // example, 0x581 means PLAY with texture 5 and loop on.
                int tid = state >> 8;
                if (tid != 0) {
                    texture = new SurfaceTexture(tid & 0xffffff);
                    surface = new Surface(texture);
                }
                // Bit 7 of the state is the loop flag for PLAY and for SEEK.
                loop = (state & 0x80) != 0;
                // The payload carries the volume as a double in long bits, and the same value is
                // used for both channels.
                volume = (float)Double.longBitsToDouble(payload);
                break;
            }
            case SET_VOLUME: {
                volume = (float)Double.longBitsToDouble(payload);
                if (player != null) {
                    player.setVolume(volume, volume);
                }
                break;
            }
            case SEEK: {
                loop = (state & 0x80) != 0;
                if (player != null) {
                    // The payload position is in seconds and is converted to milliseconds. For
                    // example, 2.25 seeks to 2250.
                    player.seekTo((int)(Double.longBitsToDouble(payload) * 1000));
                    player.setLooping(loop);
                }
                break;
            }
            default:
                break;
            }
            super.setMediaState(app, state, payload);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Marks the end so a later system resume does not restart a non-looping video.
            isComplete = true;
        }

    }

    /**
     * Shared base for camera and video objects. It holds the output texture and the fixed size,
     * duration and rotation, and maps common state operations to lifecycle calls and to
     * registration in app.resumables.
     */
    abstract static class VideoContext implements HeliumApp.StateCallback {
        SurfaceTexture texture;
        final int width;
        final int height;
        final int duration;
        final int rotation;

        VideoContext(int width, int height, int duration, int rotation) {
            this.width = width; this.height = height; this.duration = duration;
            this.rotation = rotation;
        }

        /**
         * STOP releases the object and unregisters it. PLAY resumes and registers it, and PAUSE
         * pauses and unregisters it. UPDATE_TEXTURE latches the newest frame.
         */
        void setMediaState(HeliumApp app, int state, long p) {
            int op = state & 0xf;
            switch (op) {
                case STOP: release(); app.resumables.remove(this); break;
                case PLAY: resume(HeliumApp.StateCallback.CallType.JSBridge); app.resumables.add(this); break;
                case PAUSE: pause(HeliumApp.StateCallback.CallType.JSBridge); app.resumables.remove(this); break;
                case UPDATE_TEXTURE:
                    // Needs a texture created by an earlier PLAY with a non-zero id.
                    texture.updateTexImage();
                    break;
                default: break;
            }
        }

        abstract void release();
    }

    /**
     * Reads the rotation tag from the video's metadata. It yields 0 when the path is null, the tag
     * is missing or any step throws. The retriever is always released.
     */
    public static int getVideoRoration(String videoPath){
        MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
        int rotation = 0;
        try {
            if(videoPath != null){
                mRetriever.setDataSource(videoPath, new HashMap<String,String>());
            }
            // A missing tag makes extractMetadata return null. parseInt then throws, and the catch
            // leaves rotation at 0.
            rotation = Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
            Log.e(TAG, "getVideoRoration MediaMetadataRetriever exception " + e);
            e.printStackTrace();
        }finally {
            try {
                mRetriever.release();
            } catch (Throwable t) {
                // A failure while releasing is rethrown unchecked rather than ignored.
                throw sneakyThrow(t);
            }
        }
        return rotation;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast has no effect at runtime, so checked exceptions pass
        // through without being declared. The RuntimeException return type lets callers write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Reads the rotation off the caller's thread. After join returns, the value written in run is
     * visible to getRotation.
     */
    public static class MediaMetadataRetrieverThread extends Thread {
        private Uri uri;
        private int rotation;

        public MediaMetadataRetrieverThread(Uri uri) {
            this.uri = uri;
        }

        public void run(){
            rotation = getVideoRoration(uri.toString());
        }

        public int getRotation() {
            return rotation;
        }
    }

    /**
     * Holds players that are still preparing. Entries are removed in onPrepared or onError. The
     * copy-on-write set allows removal from listener callbacks without a lock.
     */
    private static final Set<MediaPlayer> players = new CopyOnWriteArraySet<MediaPlayer>();

    /**
     * Resolves url through the app's loader, then prepares a MediaPlayer while a thread reads the
     * rotation in parallel. Native receives a PlayerContext once the player is prepared, or null
     * on failure.
     */
    private static void loadMedia(final HeliumApp app, String url, final long callback) throws IOException {
        Uri uri = app.loader.impl.loadMedia(url);

        // An unresolvable url is reported to native as null right away, and no player is created.
        if (uri == null) {
            onMediaRequest(callback, null);
            return;
        }
        MediaMetadataRetrieverThread retrieverThread = new MediaMetadataRetrieverThread(uri);
        retrieverThread.start();
        MediaPlayer player = new MediaPlayer();
        players.add(player);
        // Each load has its own listener pair, and both listeners detach themselves on the first
        // event.
        final class MediaListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
            private PlayerContext handle = null;
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnPreparedListener(null);
                mp.setOnErrorListener(null);
                players.remove(mp);
                try {
                    // Waits for the metadata thread so the PlayerContext is built with the
                    // rotation. If the wait is interrupted, native is never called.
                    retrieverThread.join();
                    handle = new PlayerContext(app, uri, mp, retrieverThread.getRotation());
                    onMediaRequest(callback, handle);
                } catch (InterruptedException e) {
                    Log.e(TAG, "retrieverThread join exception " + e);
                }
            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // onPrepared clears both listeners, so this runs only before preparation while
                // handle is still null. Native then receives null, and the player is released.
                mp.setOnPreparedListener(null);
                mp.setOnErrorListener(null);
                players.remove(mp);
                mp.release();
                onMediaRequest(callback, handle);
                // Returning true marks the error as handled, so the player does not also report
                // completion.
                return true;
            }
        }
        MediaListener listener = new MediaListener();
        player.setOnPreparedListener(listener);
        player.setOnErrorListener(listener);
        player.setDataSource(app.context, uri);
        player.prepareAsync();
    }

    /**
     * From the code here, media is null on denial or failure, the HeliumApp for microphone access,
     * a CameraContext, or a PlayerContext.
     */
    private static native void onMediaRequest(long callback, Object media);

    private static native void onRecordRequest(long callback, Object media);

    /**
     * The boolean result and recordError are not returned here. They stay on the context.
     */
    private static void startRecord(HeliumApp app, CameraContext mediaCtx, String path, int mode, int duration, boolean canRecordAudio) {
        mediaCtx.startRecord(app, path, mode, duration, canRecordAudio);
    }

    /**
     * Messages are dropped when no handler is registered, and the same holds for
     * onUncaughtException below.
     */
    private static void onFatalError(String msg) {
        if (HeliumApp.fatalErrorHandler != null) {
            HeliumApp.fatalErrorHandler.handle(msg);
        }
    }

    private static void onUncaughtException(String exception) {
        if (HeliumApp.uncaughtExceptionHandler != null) {
            HeliumApp.uncaughtExceptionHandler.handle(exception);
        }
    }

    private static float getCurrentTime(PlayerContext player) {
        return player.getCurrentTime();
    }

    /**
     * Type 1 passes the two integers to Monitor, and type 2 wraps the message and code in an
     * UnsatisfiedLinkError. Other types are ignored.
     */
    private static void onMonitor(int type, int arg1, int arg2, String arg3) {
        switch (type) {
        case ERR_AU_INIT_FAIL:
            Monitor.impl.onAurumInitFail(arg1, arg2);
            break;
        case ERR_EFFECT_LOAD_FAIL:
            Monitor.impl.onLoadEffectFail(new UnsatisfiedLinkError(arg3 + " code " + arg1));
            break;
        }
    }

    /**
     * Dispatches to the subclass override, which handles its own operations before the shared
     * ones.
     */
    private static void setMediaState(HeliumApp app, VideoContext context, int state, long payload) {
        context.setMediaState(app, state, payload);
    }
    public static native long setup(float dpi, HeliumApp app, long engine);
    public static native void onResume(long engine);
    public static native void onPause(long engine);
    public static native boolean needsPaint(long engine);
    public static native void dispatch(long engine, ByteBuffer data);
    public static native void doFrame(long engine);
    public static native void cleanup(long engine);
    public static native long addView(long engine, Surface surface);
    public static native long addFixedSizeView(long engine, Surface surface, int width, int height);
    public static native void onSurfaceCreated(long engine, long viewId, Surface surface);
    public static native void onSurfaceChanged(long engine, long viewId, int width, int height);
    public static native void onSurfaceDestroyed(long engine, long viewId);
    public static native long startRecord(long engine, long viewId, Surface surface, int fps);
    public static native void stopRecord(long engine, long viewId);
    public static native void flushRecord(long engine, long timeMs);
    public static native int[] _screenshot(long engine, int viewId);
    public static native void setDrawableOffScreenFrameState(long engine, long viewId, int type, boolean isRecordTreamType);
    public static native void setDrawableOffScreenDrawFrameCallback(long engine, IOffscreenDrawFrameCallback callback);
    public static native long startAudioCapture(long engine, Object audioProcessObserver);
    public static native void stopAudioCapture(long engine);
    public static native String getDebugContextProfile(long engine);
    public static native void setDebugContextOpenState(long engine, boolean isOpen);


    /**
     * The only native call setupGame makes before loading the game library.
     */
    private static native void setupEngine(boolean useSkia);
    private static native void setupNeon(int javaAudioInterfaceType);
}
