/*
 * Reads and formats the APK paths loaded into an AssetManager, adds the loaded WebView package's
 * APK to an application's shared libraries, and decides whether an activity's theme is
 * translucent. Asset paths are read by reflection along two routes chosen by OSUtil.isAndroidP:
 * per-APK asset objects on that release and later, and numbered cookies before it. The WebView APK
 * path is looked up once by reflection on the framework's WebView factory and kept in a static
 * field. isTranslucent tries cheap checks first and only builds a theme from ResourcesManager
 * resources when those fail.
 */
package com.bytedance.frameworks.plugin.util;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import com.bytedance.frameworks.plugin.core.ResourcesManager;
import com.bytedance.frameworks.plugin.reflect.MethodUtils;

import java.util.ArrayList;
import java.util.List;

public final class ResUtil {
    private static final String SPLIT_COMMA = " , ";
    private static String sWebViewApkPath;

    /**
     * Builds an empty AssetManager through its no-argument constructor by reflection, so the
     * result lists the paths a fresh manager starts with; if construction fails, null reaches
     * getAssetPaths and an empty list comes back.
     */
    public static List<String> getDefaultAssetPaths() {
        AssetManager assetManager = null;
        try {
            assetManager = AssetManager.class.newInstance();
        } catch (Exception e) {
            MiraLogger.e("Execute 'AssetManager.class.newInstance()' failed. ", e);
        }

        return getAssetPaths(assetManager);
    }

    /**
     * Returns 0 when reflection throws or the asset array is null, so callers cannot tell an empty
     * manager from a failed lookup.
     */
    public static int getAssetsCount(AssetManager am) {
        int count = 0;
        try {
            if (OSUtil.isAndroidP()) {
                Object[] apkAssets = (Object[]) MethodUtils.invokeMethod(am, "getApkAssets");
                if (apkAssets != null) {
                    count = apkAssets.length;
                }
            } else {
                count = (int) MethodUtils.invokeMethod(am, "getStringBlockCount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Never returns null: a null manager, a failed reflective call or no assets all give an empty
     * list, and paths read before a failure are kept.
     */
    public static List<String> getAssetPaths(AssetManager am) {
        List<String> assetPaths = new ArrayList<>();
        if(am == null) {
            return assetPaths;
        }
        try {
            if (OSUtil.isAndroidP()) {
                Object[] apkAssets = (Object[]) MethodUtils.invokeMethod(am, "getApkAssets");
                if (apkAssets != null && apkAssets.length > 0) {
                    for (Object apkAsset : apkAssets) {
                        final String assetPath = (String) MethodUtils.invokeMethod(apkAsset, "getAssetPath");
                        assetPaths.add(assetPath);
                    }
                }
            } else {
                int cookieCount = (int) MethodUtils.invokeMethod(am, "getStringBlockCount");
                for (int i = 0; i < cookieCount; i++) {
                    // Cookies are numbered from 1, so loop index i reads cookie i + 1; empty names
                    // are skipped.
                    final String assertPath = (String) MethodUtils.invokeMethod(am, "getCookieName", i + 1);
                    if (!TextUtils.isEmpty(assertPath)) {
                        assetPaths.add(assertPath);
                    }
                }
            }
        } catch (Throwable e) {
            MiraLogger.e("GetAssetsPaths error. ", e);
            e.printStackTrace();
        }
        return assetPaths;
    }

    public static String getAssetPathsStr(AssetManager assetManager) {
        return list2String(getAssetPaths(assetManager));
    }

    /**
     * Joins items with " , " inside brackets: for ["a", "b"] the builder holds "[a , b , " before
     * the last separator is cut, giving "[a , b]", while a null or empty list gives "[]".
     */
    public static String list2String(List<String> list) {
        final StringBuilder sb = new StringBuilder("[");
        if (list != null && list.size() > 0) {
            for (String item : list) {
                sb.append(item).append(SPLIT_COMMA);
            }
            sb.delete(sb.lastIndexOf(SPLIT_COMMA), sb.length());
        }
        return sb.append("]").toString();
    }

    /**
     * Does nothing for a null info, on API 23 or lower, or when the WebView path cannot be found.
     */
    public static void presetWebViewAsset(ApplicationInfo ai) {
        if (ai == null) {
            return;
        }
        if (Build.VERSION.SDK_INT <= 23) {
            return;
        }
        String webViewApk = getWebViewApkPath();
        if (!TextUtils.isEmpty(webViewApk)) {
            String[] sharedLibs = ai.sharedLibraryFiles;
            // The array grows by one and the WebView APK goes last: with two existing libraries
            // size is 3 and the path lands at index 2; with none, a one-element array holds only
            // the path.
            int size = sharedLibs == null ? 1 : sharedLibs.length + 1;
            String[] newSharedLibs = new String[size];
            if (sharedLibs != null) {
                System.arraycopy(sharedLibs, 0, newSharedLibs, 0, sharedLibs.length);
            }
            newSharedLibs[size - 1] = webViewApk;
            ai.sharedLibraryFiles = newSharedLibs;
        }
    }

    @TargetApi(24)
    private static String getWebViewApkPath() {
        // Only a successful lookup is stored; when any step throws, the field stays null and the
        // next call tries again.
        if (sWebViewApkPath == null) {
            try {
                Class factoryClass = Class.forName("android.webkit.WebViewFactory");
                // Runs ahead of getLoadedPackageInfo; the cached path is then read from the
                // package info that call returns.
                MethodUtils.invokeStaticMethod(factoryClass, "getWebViewContextAndSetProvider");
                PackageInfo loadedInfo = (PackageInfo) MethodUtils.invokeStaticMethod(factoryClass, "getLoadedPackageInfo");
                sWebViewApkPath = loadedInfo.applicationInfo.sourceDir;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sWebViewApkPath;
    }

    /**
     * A true "isTranslucent" meta-data flag wins first; next, three platform translucent themes
     * match by id; otherwise a theme is built from the resources ResourcesManager gives for this
     * activity and windowIsTranslucent is read from it, with null resources giving false.
     */
    public static boolean isTranslucent(ActivityInfo activityInfo) {
        boolean ret = false;

        // first check the isTranslucent flag in meta-data.
        final Bundle metaData = activityInfo.metaData;
        if (metaData != null) {
            ret = metaData.getBoolean("isTranslucent", false);
        }

        if (ret) {
            return ret;
        }

        // fast check some res styles, which are translucent for sure.
        if (activityInfo.getThemeResource() == android.R.style.Theme_Translucent
                || activityInfo.getThemeResource() == android.R.style.Theme_Translucent_NoTitleBar
                || activityInfo.getThemeResource() == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
            ret = true;
        }

        if (!ret) {
            Resources pluginRes = ResourcesManager.getRef().getResourcesForTheme(activityInfo);
            if (pluginRes == null) {
                return false;
            }

            // We need to check the theme to see if it is translucent.
            TypedValue outValue = new TypedValue();
            Resources.Theme theme = pluginRes.newTheme();
            // Applying with force set to true lets the activity's style override anything already
            // in the new theme before windowIsTranslucent is resolved.
            theme.applyStyle(activityInfo.getThemeResource(), true);
            theme.resolveAttribute(android.R.attr.windowIsTranslucent, outValue, true);
            int[] themeAttr = {android.R.attr.windowIsTranslucent};
            // The resourceId resolved for the attribute is used as the style to read it from;
            // getBoolean falls back to false when the value is absent, and the array is recycled
            // after the read.
            TypedArray a = theme.obtainStyledAttributes(outValue.resourceId, themeAttr);
            ret = a.getBoolean(0, false);
            a.recycle();
        }

        return ret;
    }
}
