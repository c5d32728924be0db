/*
 * Switches one Gecko instance between normal and debug behaviour. The hub holds Gecko and its
 * GeckoConfig only through weak references, so once Gecko is collected each method returns early
 * or gives null. On first use, enableInterceptors builds a map from pipeline event class to a
 * recording listener. It then attaches each pair to Gecko and wraps the config's network service
 * in a DebugNetWork. disableInterceptors detaches the same listener instances and reinstalls the
 * wrapped delegate. Calls are meant to alternate enable then disable, and callers can check which
 * state applies through isActive.
 */
package com.bytedance.geckox.debugtool;

import com.bytedance.geckox.Gecko;
import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.debugtool.interceptor.ChannelListSaveInterceptor;
import com.bytedance.geckox.debugtool.interceptor.FullDownloadCheckInterceptor;
import com.bytedance.geckox.debugtool.interceptor.FullDownloadRecordInterceptor;
import com.bytedance.geckox.debugtool.interceptor.FullUnzipRecorder;
import com.bytedance.geckox.debugtool.interceptor.PatchDownloadCheckInterceptor;
import com.bytedance.geckox.debugtool.interceptor.PatchDownloadRecordInterceptor;
import com.bytedance.geckox.debugtool.interceptor.PatchMergeCheckInterceptor;
import com.bytedance.geckox.debugtool.interceptor.PatchMergeRecordInterceptor;
import com.bytedance.geckox.debugtool.interceptor.PatchUnzipInterceptor;
import com.bytedance.geckox.debugtool.network.DebugNetWork;
import com.bytedance.geckox.net.NetWorkService;
import com.bytedance.geckox.interceptors.ChannelListEvent;
import com.bytedance.geckox.interceptors.channel.full.ChannelFullMergeEvent;
import com.bytedance.geckox.interceptors.channel.patch.ChannelPatchUnzipEvent;
import com.bytedance.geckox.interceptors.common.full.FullDownloadCheckEvent;
import com.bytedance.geckox.interceptors.common.full.FullDownloadStartEvent;
import com.bytedance.geckox.interceptors.common.patch.PatchDownloadCheckEvent;
import com.bytedance.geckox.interceptors.common.patch.PatchDownloadStartEvent;
import com.bytedance.geckox.interceptors.common.patch.PatchMergeCheckEvent;
import com.bytedance.geckox.interceptors.common.patch.PatchMergeStartEvent;
import com.bytedance.geckox.interceptors.channel.full.ChannelFullDownloadCheckEvent;
import com.bytedance.geckox.interceptors.channel.full.ChannelFullDownloadStartEvent;
import com.bytedance.geckox.interceptors.channel.patch.ChannelPatchDownloadCheckEvent;
import com.bytedance.geckox.interceptors.channel.patch.ChannelPatchDownloadStartEvent;
import com.bytedance.geckox.interceptors.channel.patch.ChannelPatchMergeCheckEvent;
import com.bytedance.geckox.interceptors.channel.patch.ChannelPatchMergeStartEvent;
import com.bytedance.pipeline.Interceptor;
import com.bytedance.pipeline.listener.InterceptorListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class DebugInterceptorHub {
    /**
     * Weak so that hubs kept in GeckoDebugTool's static list do not keep the Gecko instance or its
     * config alive.
     */
    private WeakReference<Gecko> geckoRef;
    private WeakReference<GeckoConfig> configRef;
    /**
     * Holds one listener per event class, built once and reused. The instances passed to
     * removeInterceptor are therefore the same objects that were added, and the same listener
     * objects keep gathering records across enable and disable cycles.
     */
    private Map<Class<? extends Interceptor<?, ?>>, InterceptorListener> interceptors = new HashMap<>();
    private boolean enabled;

    DebugInterceptorHub(Gecko gecko, GeckoConfig config) {
        geckoRef = new WeakReference(gecko);
        configRef = new WeakReference(config);
    }

    /**
     * Returns null once Gecko has been collected, even if the config itself is still reachable, so
     * null means the hub no longer has a live Gecko.
     */
    public GeckoConfig getConfig() {
        Gecko gecko = geckoRef.get();
        if (gecko == null) {
            return null;
        }
        return configRef.get();
    }

    boolean isActive() {
        return enabled;
    }

    void enableInterceptors() {
        Gecko gecko = geckoRef.get();
        if (gecko == null) {
            return;
        }
        GeckoConfig config = configRef.get();

        enabled = true;

        // The map is filled only on the first enable; later enables re-attach the existing
        // instances instead of creating new ones.
        if (interceptors.isEmpty()) {
            registerInterceptors(config);
        }

        for (Map.Entry<Class<? extends Interceptor<?, ?>>, InterceptorListener> entry : interceptors.entrySet()) {
            gecko.addInterceptor(entry.getKey(), entry.getValue());
        }

        // Wraps whatever service is installed at this moment and keeps it as the delegate. Running
        // enable twice without a disable in between would wrap a DebugNetWork inside another,
        // which GeckoDebugTool prevents by checking isActive first.
        NetWorkService delegate =  config.getNetWork();
        injectNetWork(config, new DebugNetWork(config.getContext(), delegate));
    }

    /**
     * Writes the given service into GeckoConfig's private field named f by reflection. Any lookup
     * or access failure is rethrown as a RuntimeException, so enable or disable fails immediately
     * rather than silently leaving the old service.
     */
    private void injectNetWork(GeckoConfig config, NetWorkService netWorkService) {
        try {
             Field netWorkFile = GeckoConfig.class.getDeclaredField("f");
             netWorkFile.setAccessible(true);
             netWorkFile.set(config, netWorkService);
        } catch (Exception e) {
            throw new RuntimeException("找不到GeckoConfig中mNetWork字段", e);
        }
    }

    void disableInterceptors() {
        Gecko gecko = geckoRef.get();
        if (gecko == null) {
            return;
        }
        enabled = false;

        for (Map.Entry<Class<? extends Interceptor<?, ?>>, InterceptorListener> entry : interceptors.entrySet()) {
            gecko.removeInterceptor(entry.getKey(), entry.getValue());
        }
        GeckoConfig config = configRef.get();
        // Expects the installed service to be the DebugNetWork set by enableInterceptors; putting
        // its delegate back undoes the wrap.
        DebugNetWork geckoDataNetWork = (DebugNetWork) config.getNetWork();
        injectNetWork(config, geckoDataNetWork.getDelegate());
    }


    /**
     * Maps each pipeline event class to a fresh listener. Record listeners append a download
     * record when a step starts, and check listeners later stamp the newest record, so both must
     * be registered for the check timings to find a record. The plain and channel event classes
     * get separate instances because the record listeners keep their current record in an instance
     * field.
     */
    private void registerInterceptors(GeckoConfig config) {
        interceptors.put(ChannelListEvent.class, new ChannelListSaveInterceptor(config));
        interceptors.put(FullDownloadStartEvent.class, new FullDownloadRecordInterceptor());
        interceptors.put(ChannelFullDownloadStartEvent.class, new FullDownloadRecordInterceptor());

        interceptors.put(PatchDownloadStartEvent.class, new PatchDownloadRecordInterceptor());
        interceptors.put(ChannelPatchDownloadStartEvent.class, new PatchDownloadRecordInterceptor());

        interceptors.put(FullDownloadCheckEvent.class, new FullDownloadCheckInterceptor());
        interceptors.put(PatchDownloadCheckEvent.class, new PatchDownloadCheckInterceptor());
        interceptors.put(PatchMergeCheckEvent.class, new PatchMergeCheckInterceptor());

        interceptors.put(ChannelFullDownloadCheckEvent.class, new FullDownloadCheckInterceptor());
        interceptors.put(ChannelPatchDownloadCheckEvent.class, new PatchDownloadCheckInterceptor());

        interceptors.put(PatchMergeStartEvent.class, new PatchMergeRecordInterceptor());//耗时统计
        interceptors.put(ChannelPatchMergeCheckEvent.class, new PatchMergeCheckInterceptor());//差分完整性检测
        interceptors.put(ChannelPatchMergeStartEvent.class, new PatchMergeRecordInterceptor());
        interceptors.put(ChannelFullMergeEvent.class, new FullUnzipRecorder());
        interceptors.put(ChannelPatchUnzipEvent.class, new PatchUnzipInterceptor());
    }
}
