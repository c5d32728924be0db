// Stand-in for the APM memory widget: its config; the share of the heap counted as the top.
package com.bytedance.memory.model;

public final class MemoryWidgetConfig {
    public final float topRatio;

    private MemoryWidgetConfig(float topRatio) {
        this.topRatio = topRatio;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private float topRatio = 0.9f;

        public MemoryWidgetConfig build() {
            return new MemoryWidgetConfig(topRatio);
        }
    }
}
