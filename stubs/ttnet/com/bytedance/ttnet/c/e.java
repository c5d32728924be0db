// Stand-in for the in-house TTNet SDK (not served): a request's retry context (a: http index, b: index).
package com.bytedance.ttnet.c;

public class e {
    public int a;
    public int b;
}
