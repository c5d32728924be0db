/*
 * Records the patch merge check step at channel level rather than per download. Each callback
 * reads the UpdatePackage from the chain's PatchRequestEvent input and finds the ChannelInfo in
 * the registry for the interceptor's key. It then writes patchMergedCheckStart,
 * patchMergedCheckEnd or patchMergedCheckErr. There is no list here, so a later run on the same
 * channel overwrites the earlier values.
 */
package com.bytedance.geckox.debugtool.interceptor;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.bytedance.geckox.debugtool.data.ChannelInfo;
import com.bytedance.geckox.debugtool.data.ChannelInfoRegistry;
import com.bytedance.geckox.interceptors.PatchRequestEvent;
import com.bytedance.geckox.model.UpdatePackage;
import com.bytedance.pipeline.Chain;
import com.bytedance.pipeline.Interceptor;
import com.bytedance.pipeline.listener.InterceptorListener;

public class PatchMergeCheckInterceptor extends InterceptorListener {
    @Override
    public <T> void onInterceptorStart(Chain<T> chain, Interceptor context) {
        super.onInterceptorStart(chain, context);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(PatchRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        // Only the start is reset here; end and error values from a previous run stay until this
        // run overwrites them.
        channelInfo.patchMergedCheckStart = System.currentTimeMillis();
    }

    @Override
    public <T> void onChainEnd(Chain<T> chain, Interceptor context) {
        super.onChainEnd(chain, context);
    }

    @Override
    public <T> void onInterceptorEnd(Chain<T> chain, Interceptor context) {
        super.onInterceptorEnd(chain, context);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(PatchRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        // Both stamps come from System.currentTimeMillis, so their difference is the elapsed
        // milliseconds; start 1000 and end 1250 mean 250 ms.
        channelInfo.patchMergedCheckEnd = System.currentTimeMillis();
    }

    @Override
    public <T> void onInterceptorError(Chain<T> chain, Interceptor context, Throwable error) {
        super.onInterceptorError(chain, context, error);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(PatchRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        // Stores the whole stack trace text in the channel-level error field, replacing any
        // earlier value.
        channelInfo.patchMergedCheckErr = Log.getStackTraceString(error);
    }
}
