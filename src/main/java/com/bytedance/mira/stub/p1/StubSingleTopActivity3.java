/*
 * Empty subclass that inherits all behavior from BaseStubActivity unchanged.
 */
package com.bytedance.mira.stub.p1;

import com.bytedance.mira.stub.BaseStubActivity;

public class StubSingleTopActivity3 extends BaseStubActivity {
}
