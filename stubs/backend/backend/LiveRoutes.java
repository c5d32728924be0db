// Stand-in for the app's backend (not available): live match, room check, chat and channel messages, lego objects. One room
// state serves the polling calls and the long-connection poll (/ws/v2), so both see the same messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LiveRoutes {
    private LiveRoutes() {
    }

    private static JsonObject live(JsonObject state) {
        JsonElement e = state.get("live");
        if (e == null) {
            e = new JsonObject();
            state.add("live", e);
        }
        return e.getAsJsonObject();
    }

    private static String s(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Null when the path is not a live path. */
    static Routes.Answer answer(JsonObject state, String path, JsonObject req) {
        JsonObject live = live(state);
        // The CDN's objects (under /obj/): a live lesson's lego data (its video module and quiz bindings), as is.
        if (path.startsWith("/obj/") && live.has("lego") && live.getAsJsonObject("lego").has(path.substring(5))) {
            return new Routes.Answer(200, live.getAsJsonObject("lego").getAsJsonObject(path.substring(5)));
        }
        switch (path) {
            case "/api_external/v1/live_match/live_detail_start":
                return Routes.okData(live.get("detail_start"));
            case "/api_external/v1/live_match/enter": {
                JsonObject room = live.getAsJsonObject("class_room").deepCopy();
                room.addProperty("remaining", remaining(live));
                return Routes.okData(room);
            }
            case "/api_external/v1/live_match/submit":
            case "/api_external/v3/live_match/submit": {
                BackendServer.arr(live, "answers").add(req);
                return Routes.okData(summary(live));
            }
            case "/api_external/v1/live_match/summary":
            case "/api_external/v1/live_match/study_report":
                return Routes.okData(summary(live));
            case "/api_external/v1/live_match/barrage_count": {
                JsonObject data = new JsonObject();
                int remaining = remaining(live);
                data.addProperty("remaining", remaining);
                data.addProperty("is_reach_limit", remaining <= 0);
                return Routes.okData(data);
            }
            case "/api/room/v1/check_room/": {
                JsonObject room = live.getAsJsonObject("check_room").deepCopy();
                long now = System.currentTimeMillis();
                room.addProperty("timestamp", now);
                JsonObject info = room.getAsJsonObject("room");
                info.addProperty("begin_time", now / 1000 + live.get("starts_in_seconds").getAsLong());
                info.addProperty("room_id", s(req, "room_id").isEmpty() ? info.get("room_id").getAsString() : s(req, "room_id"));
                JsonObject body = new JsonObject();
                body.addProperty("err_no", 0);
                body.addProperty("err_tips", "success");
                body.add("data", room);
                return new Routes.Answer(200, body);
            }
            case "/api/channel/v1/get_msgs/": {
                JsonObject res = new JsonObject();
                res.addProperty("channel_id", s(req, "channel_id"));
                res.add("msgs", after(BackendServer.arr(live, "channel_messages"), s(req, "last_msg_id")));
                res.addProperty("has_more", false);
                JsonObject body = new JsonObject();
                body.addProperty("err_no", 0);
                body.add("msgs_res", res);
                return new Routes.Answer(200, body);
            }
            case "/ws/v2": {
                // The long-connection poll: channel responses (cmd 2, a batch of messages) after last_msg_id.
                JsonArray msgs = after(BackendServer.arr(live, "channel_messages"), s(req, "last_msg_id"));
                JsonObject response = new JsonObject();
                response.addProperty("cmd", 2);
                response.addProperty("err_no", 0);
                JsonObject res = new JsonObject();
                res.add("msgs", msgs);
                response.add("msgs_res", res);
                JsonObject body = new JsonObject();
                body.add("responses", new JsonArray());
                if (msgs.size() > 0) {
                    body.getAsJsonArray("responses").add(response);
                }
                return new Routes.Answer(200, body);
            }
            case "/api/chat/v2/get_message/": {
                JsonObject list = new JsonObject();
                list.add("messages", after(BackendServer.arr(live, "chat_messages"), s(req, "last_msg_id")));
                list.addProperty("has_more", false);
                JsonObject body = new JsonObject();
                body.addProperty("err_no", 0);
                body.add("msg_list", list);
                body.addProperty("req_last_msg_id", s(req, "last_msg_id"));
                return new Routes.Answer(200, body);
            }
            case "/api/chat/v1/post_message/": {
                if (remaining(live) <= 0) {
                    return Routes.failWith(200, 20001, "barrage limit reached");
                }
                JsonObject msg = new JsonObject();
                long id = nextMsgId(live);
                msg.addProperty("msg_id", String.valueOf(id));
                msg.add("msg_type", req.get("msg_type"));
                msg.add("content", req.get("content"));
                msg.addProperty("time", System.currentTimeMillis() / 1000);
                // The sender is the room's pupil: the one class_room names.
                JsonObject sender = live.getAsJsonObject("class_room").getAsJsonObject("user_info");
                JsonObject user = new JsonObject();
                user.add("user_id", sender.get("user_id"));
                user.add("user_name", sender.get("user_name"));
                user.add("user_avatar", sender.get("user_avatar"));
                msg.add("user", user);
                BackendServer.arr(live, "chat_messages").add(msg);
                live.addProperty("sent", (live.has("sent") ? live.get("sent").getAsInt() : 0) + 1);
                JsonObject body = new JsonObject();
                body.addProperty("err_no", 0);
                body.addProperty("msg_id", String.valueOf(id));
                return new Routes.Answer(200, body);
            }
            default:
                return null;
        }
    }

    private static int remaining(JsonObject live) {
        int max = live.getAsJsonObject("class_room").get("max_send").getAsInt();
        return max - (live.has("sent") ? live.get("sent").getAsInt() : 0);
    }

    private static long nextMsgId(JsonObject live) {
        long id = live.has("next_msg_id") ? live.get("next_msg_id").getAsLong() : 1;
        live.addProperty("next_msg_id", id + 1);
        return id;
    }

    /** Messages whose numeric id is above lastId ("" or "0": all). */
    private static JsonArray after(JsonArray all, String lastId) {
        long last;
        try {
            last = lastId.isEmpty() ? 0 : Long.parseLong(lastId);
        } catch (NumberFormatException e) {
            last = 0;
        }
        JsonArray out = new JsonArray();
        for (JsonElement m : all) {
            if (Long.parseLong(m.getAsJsonObject().get("msg_id").getAsString()) > last) {
                out.add(m);
            }
        }
        return out;
    }

    /** Coins: 10 a correct answer; the leaderboard puts the student among the seeded players. */
    private static JsonObject summary(JsonObject live) {
        int coins = 0;
        int answered = 0;
        long totalDuration = 0;
        for (JsonElement a : BackendServer.arr(live, "answers")) {
            JsonElement data = a.getAsJsonObject().get("data");
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("duration")) {
                answered++;
                totalDuration += data.getAsJsonObject().get("duration").getAsLong();
            }
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("correct")
                    && data.getAsJsonObject().get("correct").getAsBoolean()) {
                coins += 10;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("get_guaguaguo", coins);
        data.addProperty("user_guaguaguo", coins);
        JsonArray board = new JsonArray();
        for (JsonElement p : BackendServer.arr(live, "leaderboard")) {
            board.add(p);
        }
        JsonObject me = new JsonObject();
        me.add("user_id", live.getAsJsonObject("class_room").getAsJsonObject("user_info").get("user_id"));
        me.add("user_name", live.getAsJsonObject("class_room").getAsJsonObject("user_info").get("user_name"));
        me.addProperty("guaguaguo", coins);
        board.add(me);
        data.add("leaderboard_info", board);
        JsonObject study = new JsonObject();
        study.addProperty("right_question_num", coins / 10);
        study.addProperty("stu_total_stars", coins / 10);
        study.addProperty("avg_quiz_time", answered == 0 ? 0 : totalDuration / answered);
        JsonArray studyInfo = new JsonArray();
        studyInfo.add(study);
        data.add("study_data_info", studyInfo);
        return data;
    }
}
