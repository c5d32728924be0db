// Stand-in for the videoshop player SDK (not served): listener of player layer events.
package com.ss.android.videoshop.api;

public interface LayerListener {
}
