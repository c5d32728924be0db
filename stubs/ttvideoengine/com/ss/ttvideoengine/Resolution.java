// Stand-in for the TTVideoEngine video/audio engine (not served): stream resolutions.
package com.ss.ttvideoengine;

public enum Resolution {
    Undefine, Standard, High, SuperHigh, ExtremelyHigh, FourK, HDR, Auto, L_Standard, H_High, TwoK, ExtremelyHigh_50F, TwoK_50F, FourK_50F
}
