/*
 * Empty subclass that inherits all behavior from BaseStubActivity unchanged.
 */
package com.bytedance.mira.stub.p0;

import com.bytedance.mira.stub.BaseStubActivity;

public class StubStandardActivity2 extends BaseStubActivity {
}
