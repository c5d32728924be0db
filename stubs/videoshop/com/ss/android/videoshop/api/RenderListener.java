// Stand-in for the videoshop player SDK (not served): listener of render events.
package com.ss.android.videoshop.api;

public interface RenderListener {
}
