// Stand-in for the media uploader SDK (not served): how the uploader reads the media it is given, stream by index.
package com.ss.ttuploader;

public interface TTMediaDataReader {
    int open(int index);

    int read(int index, long seek, byte[] buffer, int size);

    int close(int index);

    long getValue(int index, int key);
}
