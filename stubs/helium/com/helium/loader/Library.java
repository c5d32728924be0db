// Stand-in for the Helium mini-game engine (not served): native libraries of the engine, loaded through the loader the host sets (the engine here needs none).
package com.helium.loader;

public final class Library {
    private static Loader loader;

    public interface Loader {
        void load(String libname);

        String getSoPluginDir();
    }

    public static void setLoader(Loader l) {
        loader = l;
    }

    public static Loader getLoader() {
        return loader;
    }
}
