// Stand-in for the app's backend (not available): sign-in (/passport: login code, code login, one-key login by the
// carrier stand-in's token, logout) and the parent account. The login code is the seed's passport.sms_code.
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static Routes.Answer answer(JsonObject state, String path, JsonObject req) {
        JsonObject passport = object(state, "passport");
        JsonObject parent = object(state, "parent");
        switch (path) {
            case "/passport/mobile/send_code/v1/": {
                String mobile = str(req, "mobile");
                if (!mobile.matches("^1[2-9][0-9]{9}$")) {
                    return Routes.failWith(200, 1205, "");
                }
                // The passport's risk check (the state's ask_captcha) asks once for a captcha before it sends a code.
                if (passport.remove("ask_captcha") != null) {
                    return Routes.failWith(200, 1105, "Please pass the captcha first");
                }
                object(passport, "sent").addProperty(mobile, str(passport, "sms_code"));
                JsonObject data = new JsonObject();
                data.addProperty("mobile", mobile);
                data.addProperty("retry_time", 60);
                return Routes.okData(data);
            }
            case "/passport/mobile/sms_login/": {
                String mobile = str(req, "mobile");
                JsonObject sent = object(passport, "sent");
                if (!sent.has(mobile)) {
                    return Routes.failWith(200, 1203, "");
                }
                if (!sent.get(mobile).getAsString().equals(str(req, "code"))) {
                    return Routes.failWith(200, 1202, "");
                }
                sent.remove(mobile);
                return Routes.okData(signIn(passport, parent, mobile));
            }
            case "/passport/mobile/one_login/": {
                String token = str(req, "access_token");
                if (!token.matches("^sim:1[0-9]{10}$")) {
                    return Routes.failWith(200, 1001, "");
                }
                return Routes.okData(signIn(passport, parent, token.substring(4)));
            }
            case "/passport/user/logout/":
                passport.remove("session_key");
                return Routes.okData(null);
            case "/api_external/v2/parent":
                return Routes.okData(parent);
            case "/api_external/v2/parent/to_show_user_unify_notice": {
                JsonObject data = new JsonObject();
                data.add("to_show_user_unify_notice", parent.get("to_show_user_unify_notice"));
                return Routes.okData(data);
            }
            default:
                return null;
        }
    }

    private static JsonObject signIn(JsonObject passport, JsonObject parent, String mobile) {
        String session = UUID.randomUUID().toString().replace("-", "");
        passport.addProperty("session_key", session);
        parent.addProperty("mobile", mobile);
        JsonObject data = new JsonObject();
        data.add("user_id", parent.get("user_id"));
        data.addProperty("session_key", session);
        data.addProperty("mobile", mobile);
        data.addProperty("screen_name", mobile.substring(0, 3) + "****" + mobile.substring(7));
        return data;
    }

    private static JsonObject object(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
