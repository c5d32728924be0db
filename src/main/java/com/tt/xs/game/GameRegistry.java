/*
 * Process-wide map from game key to its XsGameRuntime, created lazily through the holder
 * interface; registering an existing key replaces the old runtime, and looking up an absent key
 * returns null.
 */
package com.tt.xs.game;

import java.util.HashMap;

public class GameRegistry {
    private final HashMap<String,XsGameRuntime> games=new HashMap<String, XsGameRuntime>();
    private GameRegistry(){}

    public void register(String key,XsGameRuntime game){
        games.put(key,game);
    }

    public void unregister(String key){
        games.remove(key);
    }

    public XsGameRuntime get(String key){
        return games.get(key);
    }

    private interface Holder {
        GameRegistry INSTANCE = new GameRegistry();
    }

    public static GameRegistry getInstance() {
        return Holder.INSTANCE;
    }

}
