/*
 * Answers every incoming MethodChannel2 call with error code "-1000" and null details, whatever
 * the method name or arguments, so callers always take their error branch.
 */
package com.bytedance.flutter.vessel.transbridge.integrete;

import androidx.annotation.NonNull;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;

import io.flutter.plugin.common.PluginRegistry;

/**
 * 对所有调用返回 "-1000" 错误（接口方法未找到）
 */
public class VesselMethodCallHandler implements MethodChannel2.MethodCallHandler {
    private PluginRegistry.Registrar mRegistrar;

    public VesselMethodCallHandler(PluginRegistry.Registrar registrar) {
        this.mRegistrar = registrar;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall2 call,
        @NonNull MethodChannel2.Result result) {
        result.error("-1000", "接口方法未找到", null);
    }
}
