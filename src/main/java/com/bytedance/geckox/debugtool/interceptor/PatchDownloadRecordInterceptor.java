/*
 * Records the URL and timing of each patch download. At interceptor start it creates a
 * DownloadRecord with the URL and start time, appends it to the channel's patchDownloadRecord list
 * and keeps it in a field. End and error then stamp that same record without another lookup. The
 * patch download check listener finds its record through this append.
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

public class PatchDownloadRecordInterceptor extends InterceptorListener {
    /**
     * Holds the record from the most recent start only; end or error apply to whatever record the
     * last onInterceptorStart on this instance created.
     */
    ChannelInfo.DownloadRecord downloadRecord;

    @Override
    public <T> void onInterceptorStart(Chain<T> chain, Interceptor context) {
        super.onInterceptorStart(chain, context);
        Pair<Uri, UpdatePackage> pair = chain.getInputOf(PatchRequestEvent.class);
        ChannelInfoRegistry channelInfoRegistry = ChannelInfoRegistry.getRegistry(context.getKey());
        ChannelInfo channelInfo = channelInfoRegistry.getChannelInfo(pair.second.getChannel());
        downloadRecord = new ChannelInfo.DownloadRecord();
        downloadRecord.downloadStart = System.currentTimeMillis();
        downloadRecord.url = pair.first.toString();

        // Appending keeps one record per attempt, so several patch downloads on a channel each
        // keep their own timings.
        channelInfo.patchDownloadRecord.add(downloadRecord);
        channelInfo.channel = pair.second.getChannel();
    }

    @Override
    public <T> void onChainEnd(Chain<T> chain, Interceptor context) {
        super.onChainEnd(chain, context);
    }

    @Override
    public <T> void onInterceptorEnd(Chain<T> chain, Interceptor context) {
        super.onInterceptorEnd(chain, context);
        // Relies on a start having run on this instance first; otherwise the field is still null.
        downloadRecord.downloadEnd = System.currentTimeMillis();
    }

    @Override
    public  <T> void onInterceptorError(Chain<T> chain, Interceptor context, Throwable error) {
        super.onInterceptorError(chain, context, error);
        downloadRecord.downloadErr = Log.getStackTraceString(error);
    }
}
