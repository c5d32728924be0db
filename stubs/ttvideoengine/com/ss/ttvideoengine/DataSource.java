// Stand-in for the TTVideoEngine video/audio engine (not served): where the engine fetches the play info of a video id.
package com.ss.ttvideoengine;

import java.util.Map;

public interface DataSource {
    String apiForFetcher(Map<String, String> queryParams, int fetchPos);
}
