// Stand-in for the APM memory widget: no heap dump here; check() tells whether the Java heap in use has
// reached the config's share of the maximum.
package com.bytedance.memory;

import com.bytedance.memory.model.MemoryWidgetConfig;

public class MemoryWidget {
    private final MemoryWidgetConfig config;

    public MemoryWidget(MemoryWidgetConfig config, Object dumpListener) {
        this.config = config;
    }

    public boolean check() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return used >= runtime.maxMemory() * config.topRatio;
    }
}
