// Stand-in for the videoshop player SDK (not served): listener of video size events.
package com.ss.android.videoshop.api;

public interface SizeSpec {
}
