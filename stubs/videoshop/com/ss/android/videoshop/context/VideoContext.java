// Stand-in for the videoshop player SDK (not served): the playback state shared by the media views of one activity.
package com.ss.android.videoshop.context;

import android.app.Activity;

import com.ss.android.videoshop.mediaview.SimpleMediaView;

import java.util.WeakHashMap;

public class VideoContext {
    private static final WeakHashMap<Activity, VideoContext> contexts = new WeakHashMap<>();
    private SimpleMediaView current;

    public static synchronized VideoContext a(Activity activity) {
        VideoContext context = contexts.get(activity);
        if (context == null) {
            context = new VideoContext();
            contexts.put(activity, context);
        }
        return context;
    }

    public SimpleMediaView getCurrentMediaView() {
        return current;
    }

    public void setCurrentMediaView(SimpleMediaView view) {
        current = view;
    }

    public boolean isPlaying() {
        return current != null && current.isPlaying();
    }
}
