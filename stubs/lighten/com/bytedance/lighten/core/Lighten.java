// Stand-in for the lighten image loader (not served): start hands on to Fresco (served).
package com.bytedance.lighten.core;

import com.facebook.drawee.backends.pipeline.Fresco;

public final class Lighten {
    static void init(LightenConfig config) {
        LightenGlobals.context = config.context;
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(config.context);
        }
    }

    static MemoryCache memoryCache() {
        return Fresco.hasBeenInitialized() ? new MemoryCache() : null;
    }

    public static final class MemoryCache {
        /** clears the decoded images held in memory */
        public void a() {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
