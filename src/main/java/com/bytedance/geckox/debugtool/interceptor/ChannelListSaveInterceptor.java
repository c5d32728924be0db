/*
 * Saves the collected channel records when a pipeline run finishes. On both a normal chain end and
 * a chain error, it reads every ChannelInfo from the registry keyed by the interceptor's key and
 * passes them to ChannelInfoWriter with the stored config. Failed runs are therefore written as
 * well as successful ones.
 */
package com.bytedance.geckox.debugtool.interceptor;

import com.bytedance.geckox.GeckoConfig;
import com.bytedance.geckox.debugtool.data.ChannelInfo;
import com.bytedance.geckox.debugtool.data.ChannelInfoRegistry;
import com.bytedance.geckox.debugtool.data.ChannelInfoWriter;
import com.bytedance.pipeline.Chain;
import com.bytedance.pipeline.Interceptor;
import com.bytedance.pipeline.listener.InterceptorListener;

import java.util.List;

public class ChannelListSaveInterceptor extends InterceptorListener {
    private GeckoConfig config;

    public ChannelListSaveInterceptor(GeckoConfig config) {
        this.config = config;
    }

    @Override
    public <T> void onChainEnd(Chain<T> chain, Interceptor context) {
        super.onChainEnd(chain, context);
        // Uses the registry for the interceptor's key, the same key the recording listeners fill
        // in, so this write includes their timings.
        List<ChannelInfo> infos = ChannelInfoRegistry.getRegistry(context.getKey()).getChannelInfos();
        ChannelInfoWriter.write(config, infos);
    }

    /**
     * An error inside a single interceptor does not trigger a write; only a chain-level end or
     * error does.
     */
    @Override
    public <T> void onInterceptorError(Chain<T> chain, Interceptor context, Throwable error) {
        super.onInterceptorError(chain, context, error);
    }

    @Override
    public <T> void onChainError(Chain<T> chain, Interceptor context, Throwable error) {
        super.onChainError(chain, context, error);

        List<ChannelInfo> infos = ChannelInfoRegistry.getRegistry(context.getKey()).getChannelInfos();
        ChannelInfoWriter.write(config, infos);
    }
}
