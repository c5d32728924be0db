// Stand-in for the TTVideoEngine video/audio engine (not served): end of a seek.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
