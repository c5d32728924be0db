// Stand-in for the mira plugin framework (not served): option for the old hook mode.
package com.bytedance.mira;

public interface LegacyHook {
}
