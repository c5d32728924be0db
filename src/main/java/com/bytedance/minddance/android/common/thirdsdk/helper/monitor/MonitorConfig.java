/*
 * Collects app identity for b_2 when constructed. The device ID, version name and code, update
 * version values, package version values and channel are resolved once in initVersionInfo and then
 * served by the getters. Lookups that throw are ignored, and the code falls back to package info
 * or the field defaults. Some getters return constants or null instead of stored values.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.common.utility.a.a;
import com.bytedance.common.utility.l;
import com.bytedance.minddance.android.common.log.MLogger;
import com.bytedance.minddance.android.common.properties.PropertiesProvider;
import com.ss.android.common.b_2;

public class MonitorConfig implements b_2 {

    /**
     * Static, so each new instance overwrites the value shared by all instances.
     */
    protected static String deviceId;
    protected int versionCode = -1;
    protected String versionName;
    protected String channel = "local_test";
    protected String resolvedChannel = null;
    protected int updateVersionCode = -1;
    protected String updateVersionName = "";
    protected int packageVersionCode = -1;
    protected String packageVersionName = "";
    private Context context;

    public MonitorConfig(Context context) {
        this.context = context;
        initVersionInfo();
    }

    private void initVersionInfo() {
        initDeviceId();
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            MLogger.logErrorWithThrowable("Exception", "Exception", e);
        }
        try {
            this.versionName = a.a(context.getApplicationContext(), "MD_VERSION_NAME");
        } catch (Exception e) {
        }
        // The looked-up name is replaced by the package's versionName only when l.a(versionName)
        // is true and package info was read.
        if (l.a(this.versionName) && packageInfo != null) {
            this.versionName = packageInfo.versionName;
        }
        try {
            this.versionCode = a.b(context.getApplicationContext(), "MD_VERSION_CODE");
        } catch (Exception e) {
        }
        int i = this.versionCode;
        // 0 and the -1 default both count as missing. For example, a throwing lookup leaves -1, so
        // the package's versionCode, say 57, is used, or 1 when package info is null.
        if (i == -1 || i == 0) {
            this.versionCode = packageInfo != null ? packageInfo.versionCode : 1;
        }
        try {
            // Both reads share one try, so if the code lookup throws, the name stays "".
            this.updateVersionCode = a.b(context.getApplicationContext(), "UPDATE_VERSION_CODE");
            this.updateVersionName = a.a(context.getApplicationContext(), "MD_UPDATE_VERSION_NAME");
        } catch (Exception e) {
        }
        if (packageInfo != null) {
            this.packageVersionCode = packageInfo.versionCode;
            this.packageVersionName = packageInfo.versionName;
        }
        String channel = null;
        try {
            channel = PropertiesProvider.getInstance(context).getProperty("meta_umeng_channel", "");
        } catch (Exception e) {
        }
        // Only a non-empty property replaces the "local_test" default; resolvedChannel always
        // copies the final channel.
        if (channel != null && channel.length() > 0) {
            this.channel = channel;
        }
        this.resolvedChannel = this.channel;
    }

    @SuppressLint("MissingPermission")
    private void initDeviceId() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
        }
        // Normalizes a null or empty ID, or a failed lookup, to "".
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }
    }

    @Override
    public Context a() {
        return context;
    }

    @Override
    public String b() {
        return "minddance";
    }

    @Override
    public String c() {
        return versionName;
    }

    @Override
    public int f() {
        return versionCode;
    }

    @Override
    public int h() {
        return updateVersionCode;
    }

    @Override
    public int i() {
        return packageVersionCode;
    }

    @Override
    public int j() {
        // Same value AccountInitializer passes to its BdTuringConfig builder.
        return 2624;
    }

    @Override
    public String d() {
        return channel;
    }

    @Override
    public String e() {
        return resolvedChannel;
    }

    /**
     * Reads DeviceIdHolder, not the static deviceId, so this returns "" until
     * DeviceIdHolder.loadDeviceId has succeeded.
     */
    @Override
    public String g() {
        return DeviceIdHolder.getInstance().getDeviceId();
    }

    @Override
    public String k() {
        return null;
    }

    @Override
    public long l() {
        return 0;
    }

    @Override
    public String m() {
        return null;
    }

    @Override
    public String n() {
        return null;
    }

    @Override
    public String o() {
        return null;
    }
}
