// Stand-in for the settings SDK (not served): the SDK's context under the name other generated settings use.
package com.bytedance.news.common.settings.a;

public class a_2 extends a {
}
