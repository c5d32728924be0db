// Stand-in for the Helium mini-game engine (not served): the answer to a load the engine asked for.
package com.he.loader;

public interface Resolver {
    void resolve(byte[] data, int offset, int length);

    void reject(Exception error);
}
