/*
 * Stamps the start time, end time or error trace of the patch download check step onto the newest
 * patch download record of a channel. Each callback takes the channel from the UpdatePackage in
 * the chain's PatchRequestEvent input and looks up that channel in the registry for the
 * interceptor's key. It then takes the last entry of patchDownloadRecord. It relies on
 * PatchDownloadRecordInterceptor having appended that record earlier in the same chain.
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

public class PatchDownloadCheckInterceptor extends InterceptorListener {
    @Override
    public  <T> void onInterceptorStart(Chain<T> chain, Interceptor context) {
        super.onInterceptorStart(chain, context);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(PatchRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        // The newest record is assumed to belong to the current attempt. An empty list makes
        // get(size - 1) throw IndexOutOfBoundsException.
        ChannelInfo.DownloadRecord downloadRecord = channelInfo.patchDownloadRecord.get(channelInfo.patchDownloadRecord.size() - 1);
        downloadRecord.checkStart = System.currentTimeMillis();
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
        // Looks up the last record again instead of caching it. If another patch download on the
        // same channel appended a record in the meantime, that newer record gets the end time.
        ChannelInfo.DownloadRecord downloadRecord = channelInfo.patchDownloadRecord.get(channelInfo.patchDownloadRecord.size() - 1);
        downloadRecord.checkEnd = System.currentTimeMillis();
    }

    @Override
    public <T> void onInterceptorError(Chain<T> chain, Interceptor context, Throwable error) {
        super.onInterceptorError(chain, context, error);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(PatchRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        ChannelInfo.DownloadRecord downloadRecord = channelInfo.patchDownloadRecord.get(channelInfo.patchDownloadRecord.size() - 1);
        // Keeps the full stack trace text so the written record shows where the check failed.
        downloadRecord.checkErr = Log.getStackTraceString(error);
    }
}
