/*
 * TimerTask that polls the Helium runtime every 5 seconds to decide whether a game has frozen.
 * Unless it is paused or within 500ms of a resume, each run checks the runtime's frame timestamp,
 * the JS error count and the draw-call count from the monitor data. A thread block or a JS error
 * flood cancels the timer, then on the main handler notifies the listener and sends an
 * mp_restart_pop event. Two zero-draw-call samples in a row after first paint are only reported as
 * an event. Since a TimerTask can be scheduled once, an instance cannot be started again after
 * stopDetect.
 */
package com.tt.xs.miniapp.game;

import com.helium.HeliumApp;
import com.tt.xs.miniapp.MiniAppContext;
import com.tt.xs.miniapp.event.EventBuilder;
import com.tt.xs.miniapphost.AppBrandLogger;
import com.tt.xs.miniapphost.MiniAppManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

// 卡死检测器
public class TTGameStuckDetector extends TimerTask {

    /**
     * The ordinal is sent as stuck_reason, so NONE=0, JS_ERROR=1, THREAD_BLOCK=2, GL_ERROR=3 and
     * DRAWCALL_0=4. Reordering the constants changes the reported values.
     */
    public enum StuckReason {
        NONE,
        JS_ERROR,
        THREAD_BLOCK,
        GL_ERROR,
        DRAWCALL_0
    }

    public interface StuckListener {
        void onStuck(StuckReason reason);
    }

    private HeliumApp heliumApp;
    private MiniAppContext appContext;
    private Timer timer;
    private boolean firstPaintDone;
    private AtomicInteger jsErrorCounter;
    private StuckListener listener;
    private boolean lastDrawcallZero;
    private boolean threadBlockSuspected;
    private boolean paused;
    /**
     * Starts at 0, so the first run is not held back by the 500ms resume window.
     */
    private long lastResumeTime;

    public TTGameStuckDetector(MiniAppContext miniAppContext, HeliumApp heliumApp, StuckListener listener) {
        appContext = miniAppContext;
        this.heliumApp = heliumApp;
        this.listener = listener;
        jsErrorCounter = new AtomicInteger(0);
        lastDrawcallZero = false;
        threadBlockSuspected = false;
        firstPaintDone = false;
        paused = false;
    }

    /**
     * Missing, empty or unparsable monitor data, or data without a "drawcall" key, counts as 0,
     * which the zero-draw checks treat as nothing drawn.
     */
    private int getDrawCallCount() {
        String data = heliumApp.getMonitorData();
        if (data == null || data.isEmpty()) {
            return 0;
        }
        try {
            JSONObject jo = new JSONObject(data);
            return jo.getInt("drawcall");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void reportStuck(final StuckReason reason) {
        // Runs on the timer thread and cancels the timer so no further checks fire. The field is
        // not cleared, so stopDetect can still cancel it later.
        Timer currentTimer = timer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }
        MiniAppManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStuck(reason);
                }
                EventBuilder.create("mp_restart_pop", appContext.getAppInfo()).put("stuck_reason", reason.ordinal()).flush();
            }
        });
    }

    public void onJsError() {
        jsErrorCounter.getAndIncrement();
    }

    public void startDetect() {
        // The null check stops a second scheduling. The first run fires at once (delay 0), and
        // later runs follow every 5000ms.
        if (timer == null) {
            heliumApp.openMonitor();
            timer = new Timer();
            timer.schedule(this, 0, 5000);
            AppBrandLogger.d("TTGameStuckDetector", "startDetect");
        }
    }

    public void stopDetect() {
        if (timer != null) {
            cancel();
            timer.cancel();
            timer = null;
        }
    }

    public void onFirstPaint() {
        AppBrandLogger.d("TTGameStuckDetector", "setFirstPaint");
        firstPaintDone = true;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // A resume clears any thread-block suspicion and starts the 500ms grace window measured in
        // run.
        if (!paused) {
            lastResumeTime = System.currentTimeMillis();
            threadBlockSuspected = false;
        }
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        if (paused || now - lastResumeTime < 500) {
            return;
        }
        int drawcall = getDrawCallCount();
        long ts = heliumApp.enterFrameTimeMs;
        AppBrandLogger.d("TTGameStuckDetector", "enterFrameTimeMs:" + ts + ",drawcall=" + drawcall);
        // A positive frame timestamp is stale after 8000ms; for example, now=20000 with ts=11000
        // gives 9000, which reports THREAD_BLOCK.
        if (ts > 0) {
            threadBlockSuspected = false;
            if (now - ts > 8000) {
                AppBrandLogger.d("TTGameStuckDetector", "Main thread is blocked.");
                reportStuck(StuckReason.THREAD_BLOCK);
                return;
            }
        } else {
            // With no frame timestamp yet, the first such run only sets suspicion. A second run in
            // a row, about 5s later, reports THREAD_BLOCK.
            if (threadBlockSuspected) {
                reportStuck(StuckReason.THREAD_BLOCK);
                return;
            }
            threadBlockSuspected = true;
        }
        // Requires more than 200 errors since the previous run together with zero draw calls.
        // Otherwise the counter is reset, so the threshold applies per 5-second interval.
        if (jsErrorCounter.get() > 200 && drawcall == 0) {
            AppBrandLogger.d("TTGameStuckDetector", "JS error may block the game.");
            reportStuck(StuckReason.JS_ERROR);
            return;
        }
        jsErrorCounter.set(0);
        // Zero draw calls are checked only after first paint. Clearing firstPaintDone makes the
        // event fire once until onFirstPaint is called again.
        if (firstPaintDone) {
            if (lastDrawcallZero && drawcall == 0) {
                AppBrandLogger.d("TTGameStuckDetector", "drawcall0 twice");
                firstPaintDone = false;
                EventBuilder.create("mp_continuous_zero_drawcall", appContext.getAppInfo()).flush();
                return;
            }
            lastDrawcallZero = drawcall == 0;
        }
    }
}
