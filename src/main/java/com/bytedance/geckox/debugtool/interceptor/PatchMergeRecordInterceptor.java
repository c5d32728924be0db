/*
 * Times the patch merge step for a channel and captures its error. Each callback reads the
 * UpdatePackage from the chain's PatchRequestEvent input and finds the ChannelInfo in the registry
 * for the interceptor's key. It then writes patchMergeStart, patchMergeEnd or patchMergeErr. The
 * values are single channel-level fields, so a later merge on the same channel overwrites the
 * earlier ones.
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

/*
 * 差分合并
 * */
public class PatchMergeRecordInterceptor extends InterceptorListener {
    @Override
    public <T> void onInterceptorStart(Chain<T> chain, Interceptor context) {
        super.onInterceptorStart(chain, context);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(PatchRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        // Only the start is set here; a previous run's end and error remain until they are
        // overwritten.
        channelInfo.patchMergeStart= System.currentTimeMillis();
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
        // Both stamps use System.currentTimeMillis, so end minus start is the merge time in
        // milliseconds; 2000 and 2600 give 600 ms.
        channelInfo.patchMergeEnd= System.currentTimeMillis();
    }

    @Override
    public <T> void onInterceptorError(Chain<T> chain, Interceptor context, Throwable error) {
        super.onInterceptorError(chain, context, error);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(PatchRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        // The complete stack trace is stored, replacing any earlier merge error for this channel.
        channelInfo.patchMergeErr= Log.getStackTraceString(error);
    }
}
