/*
 * Turns accelerometer readings into auto-focus requests delivered through FocusCallback. After
 * start() registers the listener, each sample is compared with the previous one. A large jump
 * marks the phone as moving. Once it is still again, a pending focus fires, gated by two-second
 * intervals since the last move or the last focus. A still phone also gets a periodic idle
 * refocus. While paused, samples only clear the baseline, so the first sample after resume()
 * starts a fresh comparison.
 */
package com.ss.android.lark.fastqrcode.decode;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ss.android.lark.fastqrcode.AppContextProvider;
import com.ss.android.lark.fastqrcode.Logger2;

public class AutoFocusSensor implements SensorEventListener {

    private FocusCallback callback;
    private int lastX;
    private int lastY;
    private int lastZ;
    private long lastMoveTime = 0;

    boolean paused = false;
    boolean autoFocusing = false;

    long lastFocusTime = 0;
    /**
     * 0 means there is no previous sample to compare, 1 means the last comparison was still, and 2
     * means it saw motion.
     */
    private int state = 0;

    private SensorManager sensorManager;

    private Sensor accelerometer;

    public AutoFocusSensor() {
        this.sensorManager = (SensorManager) AppContextProvider.getContext().getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setCallback(FocusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        // Dropping the baseline on every paused sample means no sample taken before or during the
        // pause is compared against after resume().
        if (paused) {
            reset();
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            long nowTime = System.currentTimeMillis();
            if (state != 0) {
                int px = Math.abs(lastX - x);
                int py = Math.abs(lastY - y);
                int pz = Math.abs(lastZ - z);
                // Axes are truncated to whole units first. A change of one unit on two axes gives
                // sqrt(2) ≈ 1.41 and counts as motion, while one unit on a single axis gives 1.0
                // and counts as still.
                double pp = Math.sqrt(px * px + py * py + pz * pz);
                if (pp >= 1.4) {
                    state = 2;
                } else {
                    // The first still sample after motion restarts the move timer and arms a
                    // pending focus.
                    if (state == 2) {
                        lastMoveTime = nowTime;
                        autoFocusing = true;
                    }
                    //待对焦 距上次移动或距上次对焦超过间隔 => 对焦
                    if ((nowTime - lastMoveTime > 2000 || nowTime - lastFocusTime > 2000) && autoFocusing) {
                        // Example: motion ends at t=1000 and the last focus was at t=500. Neither
                        // gap exceeds 2000 ms yet, so the focus waits until the first still sample
                        // after t=2500. The timestamp is stamped even when no callback is set, and
                        // in that case the focus stays armed.
                        lastFocusTime = nowTime;
                        if ((!paused) && callback != null) {
                            autoFocusing = false;
                            Logger2.info("FastQRCode", "[autoFocus] MOVE");
                            callback.onAutoFocus();
                        }
                    } else {
                        // With nothing pending, a still phone is refocused each time more than
                        // 2000 ms have passed since the last focus.
                        if (!autoFocusing && nowTime - lastFocusTime > 2000) {
                            lastFocusTime = nowTime;
                            if (callback != null) {
                                Logger2.info("FastQRCode", "[autoFocus] IDLE");
                                callback.onAutoFocus();
                            }
                        }
                    }
                    state = 1;
                }
            } else {
                lastMoveTime = nowTime;
                state = 1;
            }
            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Clearing the baseline and arming a pending focus lets the first still period after
     * registration trigger a focus once the timing gate allows.
     */
    public void start() {
        reset();
        autoFocusing = true;
        this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        this.sensorManager.unregisterListener(this, this.accelerometer);
        autoFocusing = false;
    }

    /**
     * 重置判断参数
     */
    private void reset() {
        state = 0;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }


    /**
     * 自动对焦监听回调
     */
    public interface FocusCallback {
        /**
         * 自动对焦回调
         */
        void onAutoFocus();
    }

}
