// Stand-in for the image statistics SDK (not served): a Fresco request listener that times each image load and hands the record to d's listener.
package com.optimize.statistics;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e extends BaseRequestListener {
    private final Map<String, Long> started = new ConcurrentHashMap<>();

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        started.put(requestId, System.currentTimeMillis());
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        finish(request, requestId, null);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        finish(request, requestId, throwable);
    }

    @Override
    public void onRequestCancellation(String requestId) {
        started.remove(requestId);
    }

    private void finish(ImageRequest request, String requestId, Throwable error) {
        Long start = started.remove(requestId);
        String uri = String.valueOf(request.getSourceUri());
        JSONObject record = new JSONObject();
        try {
            record.put("uri", uri).put("success", error == null)
                    .put("duration", start == null ? -1 : System.currentTimeMillis() - start);
            if (error != null) {
                record.put("error", String.valueOf(error));
            }
        } catch (JSONException ignored) {
            // keys are constant
        }
        d.report(uri, record);
    }
}
