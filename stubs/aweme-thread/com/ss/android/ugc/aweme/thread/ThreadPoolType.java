// Stand-in for the thread-pool SDK: the kinds of pool it hands out.
package com.ss.android.ugc.aweme.thread;

public enum ThreadPoolType {
    IO, DEFAULT, BACKGROUND, SERIAL, FIXED, SCHEDULED
}
