// Stand-in for the account/passport SDK (not served): the signed-in account.
package com.bytedance.sdk.account.h;

import org.json.JSONObject;

public class a_2 {
    public long userId;
    public String sessionKey = "";
    public String mobile = "";
    public String screenName = "";

    public static a_2 from(JSONObject data) {
        a_2 user = new a_2();
        if (data != null) {
            user.userId = data.optLong("user_id");
            user.sessionKey = data.optString("session_key");
            user.mobile = data.optString("mobile");
            user.screenName = data.optString("screen_name");
        }
        return user;
    }
}
