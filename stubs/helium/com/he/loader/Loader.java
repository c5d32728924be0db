// Stand-in for the Helium mini-game engine (not served): how the engine loads the files and urls of a game (the host implements it).
package com.he.loader;

import android.net.Uri;

public interface Loader {
    byte[] loadSync(String path);

    void load(String url, Resolver resolver);

    void post(String url, byte[] body, String contentType, Resolver resolver);

    void loadUrl(String url, Resolver resolver);

    Uri loadMedia(String path);
}
