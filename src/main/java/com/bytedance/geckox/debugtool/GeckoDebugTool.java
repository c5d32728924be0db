/*
 * Keeps one DebugInterceptorHub per registered Gecko and turns debug recording on or off for all
 * of them. The on/off state is persisted in the private SharedPreferences file gecko-debug-tool
 * under the boolean key state. debug() therefore enables a new hub straight away only when that
 * flag is already true. enable and disable flip the flag and then walk the shared hub list, using
 * each hub's isActive flag to skip hubs already in the wanted state. The class also has small
 * helpers for merging access keys, reading a stream into a string and listing a directory.
 */
package com.bytedance.geckox.debugtool;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.geckox.Gecko;
import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.debug.GeckoDebugConfig;
import com.bytedance.geckox.debugtool.init.DebugInitializer;
import com.bytedance.geckox.log.GeckoLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class GeckoDebugTool {
    //所有注册的调试信息
    private static final List<DebugInterceptorHub> LIST = new ArrayList<>();

    public static List<DebugInterceptorHub> getRegisterDebugInfo() {
        return LIST;
    }

    /**
     * Merges the access keys and extra access keys of every live hub's config with the debug
     * config's keys. The HashSet drops duplicates and the returned order is unspecified. Example:
     * config keys [a, b], extra keys [b, c] and debug keys [c] give a, b and c once each.
     */
    public synchronized static List<String> getAllAccessKeys() {
        Set<String> accessKeys = new HashSet<>();
        for (DebugInterceptorHub debugInterceptorHub : LIST) {
            if (debugInterceptorHub != null && debugInterceptorHub.getConfig() != null) {
                if (debugInterceptorHub.getConfig().getAccessKeys() != null) {
                    accessKeys.addAll(debugInterceptorHub.getConfig().getAccessKeys());
                }
                if (debugInterceptorHub.getConfig().getExtraAccessKeys() != null) {
                    accessKeys.addAll(debugInterceptorHub.getConfig().getExtraAccessKeys());
                }
            }
        }
        if (sDebugConfig != null && sDebugConfig.getAccessKeys() != null) {
            accessKeys.addAll(Arrays.asList(sDebugConfig.getAccessKeys()));
        }
        return new ArrayList<>(accessKeys);
    }

    /**
     * Last config passed to enable; null until enable is first called.
     */
    private static GeckoDebugConfig sDebugConfig;

    public static GeckoDebugConfig getDebugConfig() {
        return sDebugConfig;
    }

    /**
     * 获取access_key类型
     */
    public static String getAccessKeyType(String accessKey) {
        if (sDebugConfig != null) {
            GeckoDebugConfig.AccessKeyType accessKeyType = sDebugConfig.getAccessKeyType(accessKey);
            if (accessKeyType != null) {
                return accessKeyType.getValue();
            }
        }
        // Returns the empty string when no debug config was set or the config has no type for this
        // key.
        return "";
    }

    /***
     * 动态更改调试工具的开关状态
     */
    public static void enable(android.content.Context context, GeckoDebugConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("请传入GeckoX调试工具需要的参数");
        }
        // Stored before the early return, so a new config replaces the old one even when the tool
        // is already on.
        sDebugConfig = config;
        if (isEnable(context)) {
            return;
        }

        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // isEnable sees the new state immediately.
        context.getSharedPreferences("gecko-debug-tool", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("state", true)
                .apply();
        // Only hubs that are not already active get enabled.
        addInterceptorListenerIfNeeded();
    }

    /***
     * 动态更改调试工具的开关状态
     */
    public static void disable(Context context) {
        if (isEnable(context) == false) {
            return;
        }

        context.getSharedPreferences("gecko-debug-tool", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("state", false)
                .apply();
        removeInterceptorListenerIfNeeded();
    }

    /*
     * 判断当前是关闭还是开启状态
     * */
    public static boolean isEnable(Context context) {
        return context.getSharedPreferences("gecko-debug-tool", Context.MODE_PRIVATE)
                .getBoolean("state", false);
    }

    /**
     * Registers a new Gecko instance by running DebugInitializer and appending a hub. The debug
     * listeners are attached at once only if the persisted flag is on; otherwise the hub waits for
     * a later enable call.
     */
    private synchronized static void debug(Gecko gecko, GeckoConfig config) {
        DebugInitializer.init(gecko, config);
        DebugInterceptorHub debug = new DebugInterceptorHub(gecko, config);
        LIST.add(debug);

        boolean isEnabled = isEnable(config.getContext());
        if (isEnabled == false) {
            GeckoLogger.log("gecko-debug-tag", "Gecko调试工具未开启");
            return;
        }
        GeckoLogger.log("gecko-debug-tag", "Gecko调试工具已开启");
        debug.enableInterceptors();
    }

    /**
     * Synchronized on the class, like debug and getAllAccessKeys, so the hub list is not appended
     * to while it is being iterated.
     */
    private synchronized static void addInterceptorListenerIfNeeded() {
        for (DebugInterceptorHub hub : LIST) {
            if (hub.isActive() == false) {
                hub.enableInterceptors();
            }
        }
    }

    private synchronized static void removeInterceptorListenerIfNeeded() {
        for (DebugInterceptorHub hub : LIST) {
            if (hub.isActive()) {
                hub.disableInterceptors();
            }
        }
    }

    /*
     * 解析io输入流，返回拼接后的内容
     * */
    public static String inputStreamToString(InputStream inputStream) throws Exception {
        // Lines are joined without any separator, so input "a\nb" yields "ab". A null stream
        // returns null.
        if (inputStream != null) {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        }
        return null;
    }

    /*
     * 返回目录下所有文件的路径，目录在前，再按名称排序
     * */
    public static ArrayList<String> orderByName(File directory) {
        ArrayList<String> list = new ArrayList<>();
        File[] fs = directory.listFiles();
        // Sorting the Arrays.asList view reorders fs itself, which is why the loop below walks fs
        // in sorted order.
        Collections.sort(Arrays.asList(fs), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareFiles((File) o1, (File) o2);
            }

            // Directories sort before files. Within the same kind, names compare with
            // String.compareTo, which is case-sensitive, so "B" sorts before "a". Example: file a,
            // directory z and directory b come out as b, z, a.
            public int compareFiles(File file1, File file2) {
                if (file1.isDirectory() && file2.isFile())
                    return -1;
                if (file1.isFile() && file2.isDirectory())
                    return 1;
                return file1.getName().compareTo(file2.getName());
            }
        });
        for (File file : fs) {
            list.add(file.getAbsolutePath());
        }
        return list;
    }
}
