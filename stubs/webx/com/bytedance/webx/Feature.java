// Stand-in for the WebX web container SDK (not served): a capability an extendable offers.
package com.bytedance.webx;

public interface Feature {
}
