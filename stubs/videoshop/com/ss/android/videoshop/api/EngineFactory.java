// Stand-in for the videoshop player SDK (not served): makes the engine a media view plays with.
package com.ss.android.videoshop.api;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

public interface EngineFactory {
    TTVideoEngine newVideoEngine(Context context, int engineType);
}
