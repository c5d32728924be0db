/*
 * Stamps the start time, end time or error trace of the full-package check step onto the newest
 * full download record of a channel. Each callback takes the channel from the UpdatePackage in the
 * chain's DownloadRequestEvent input and looks up that channel in the registry for the
 * interceptor's key. It then takes the last entry of fullDownloadRecord. This depends on
 * FullDownloadRecordInterceptor having appended that record earlier in the same chain.
 */
package com.bytedance.geckox.debugtool.interceptor;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.bytedance.geckox.debugtool.data.ChannelInfo;
import com.bytedance.geckox.debugtool.data.ChannelInfoRegistry;
import com.bytedance.geckox.interceptors.DownloadRequestEvent;
import com.bytedance.geckox.model.UpdatePackage;
import com.bytedance.pipeline.Chain;
import com.bytedance.pipeline.Interceptor;
import com.bytedance.pipeline.listener.InterceptorListener;

/**
 * 全量下载校验
 */
public class FullDownloadCheckInterceptor extends InterceptorListener {
    @Override
    public <T> void onInterceptorStart(Chain<T> chain, Interceptor context) {
        super.onInterceptorStart(chain, context);

        Pair<Uri, UpdatePackage> pair = chain.getInputOf(DownloadRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        //这里直接用最后一项
        ChannelInfo.DownloadRecord downloadRecord = channelInfo.fullDownloadRecord.get(channelInfo.fullDownloadRecord.size() - 1);
        downloadRecord.checkStart = System.currentTimeMillis();
    }

    @Override
    public <T> void onChainEnd(Chain<T> chain, Interceptor context) {
        super.onChainEnd(chain, context);
    }

    @Override
    public <T> void onInterceptorEnd(Chain<T> chain, Interceptor context) {
        super.onInterceptorEnd(chain, context);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(DownloadRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        // Repeats the last-record lookup rather than caching it. If another full download on the
        // same channel appended a record in the meantime, that newer record gets the end time.
        ChannelInfo.DownloadRecord downloadRecord = channelInfo.fullDownloadRecord.get(channelInfo.fullDownloadRecord.size() - 1);
        downloadRecord.checkEnd = System.currentTimeMillis();
    }

    @Override
    public <T> void onInterceptorError(Chain<T> chain, Interceptor context, Throwable error) {
        super.onInterceptorError(chain, context, error);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(DownloadRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        ChannelInfo.DownloadRecord downloadRecord = channelInfo.fullDownloadRecord.get(channelInfo.fullDownloadRecord.size() - 1);
        // The whole stack trace text is kept, not just the message.
        downloadRecord.checkErr = Log.getStackTraceString(error);
    }
}
