// Stand-in for the TTVideoEngine video/audio engine (not served): the HTTP client the engine fetches play info with.
package com.ss.ttvideoengine.net;

import com.ss.ttvideoengine.utils.Error;

import org.json.JSONObject;

import java.util.Map;

public abstract class TTVNetClient {
    public interface CompletionListener {
        void onCompletion(JSONObject json, Error error);
    }

    public abstract void startTask(String url, CompletionListener listener);

    public void startTask(String url, Map<String, String> headers, CompletionListener listener) {
        startTask(url, listener);
    }

    public void cancel() {
    }
}
