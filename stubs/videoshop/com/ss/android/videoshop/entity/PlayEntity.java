// Stand-in for the videoshop player SDK (not served): the played entity under its readable name.
package com.ss.android.videoshop.entity;

public class PlayEntity extends com.ss.android.videoshop.b.b {
}
