// Stand-in for the mira plugin framework (not served): callback around the instrumentation hook.
package com.bytedance.mira;

public interface MiraInstrumentationCallback {
}
