// Stand-in for the AppLog SDK: the app context AppLog is started with (context, names, versions, channel).
package com.ss.android.common;

import android.content.Context;

public interface b_2 {
    Context a();

    String b();

    String c();

    String d();

    String e();

    int f();

    String g();

    int h();

    int i();

    int j();

    String k();

    long l();

    String m();

    String n();

    String o();
}
