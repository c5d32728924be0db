// Stand-in for the videoshop player SDK (not served): the played entity under its obfuscated name.
package com.ss.android.videoshop.b;

import com.ss.android.videoshop.entity.VideoEntity;

public class b extends VideoEntity {
    private int startPosition;

    public int getStartPosition() { return startPosition; }
    public void setStartPosition(int startPosition) { this.startPosition = startPosition; }
}
