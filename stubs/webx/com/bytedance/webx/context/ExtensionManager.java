// Stand-in for the WebX web container SDK (not served): an extension as its extendable keeps it.
package com.bytedance.webx.context;

public interface ExtensionManager {
}
