/*
 * Declares location operations: showing a position on a map from any process, and, in the mini-app
 * process, starting a location chooser and turning its activity result into a LocationEntity.
 */
package com.tt.xs.option.location;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.xs.miniapphost.entity.LocationEntity;
import com.tt.xs.miniapphost.process.annotation.AnyProcess;
import com.tt.xs.miniapphost.process.annotation.MiniAppProcess;

public interface LocationOption {

    /**
     * 查看位置，任意进程调用
     */
    @AnyProcess
    boolean openLocation(@NonNull Activity activity,
                         @Nullable String latitude,
                         @Nullable String longitude,
                         double scale,
                         double speed,
                         int accuracy,
                         @Nullable String address);

    /**
     * 打开地图选择位置
     */
    @MiniAppProcess
    boolean chooseLocation(@NonNull Activity activity, int requestCode);

    /**
     * Converts an activity result's request code, result code and data into a LocationEntity.
     */
    @MiniAppProcess
    LocationEntity handleActivityResult(int requestCode, int resultCode, Intent data);
}
