// Stand-in for the mini-app host SDK (not served): result of a host login asked for by a mini app.
package com.tt.xs.a;

public interface c {
}
