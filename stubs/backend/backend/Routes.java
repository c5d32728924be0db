// Stand-in for the app's backend (not available): the answers, computed from the seed state and the request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Routes {
    static final class Answer {
        final int status;
        final JsonObject body;
        /** A file's bytes (a CDN object); null for a JSON answer. */
        byte[] file;
        String type = "application/zip";

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private final JsonObject state;

    Routes(JsonObject state) {
        this.state = state;
    }

    private JsonObject obj(String key) {
        JsonElement e = state.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            state.add(key, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    private static Answer ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("err_no", 0);
        body.addProperty("err_msg", "");
        body.addProperty("err_tips", "");
        body.addProperty("ts", System.currentTimeMillis() / 1000);
        if (data != null) {
            body.add("data", data);
        }
        return new Answer(200, body);
    }

    private static Answer fail(int status, int errNo, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("err_no", errNo);
        body.addProperty("err_msg", message);
        body.addProperty("err_tips", message);
        return new Answer(status, body);
    }

    private static String s(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject req, String key, int def) {
        try {
            return Integer.parseInt(s(req, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private long nextId() {
        long id = state.has("next_id") ? state.get("next_id").getAsLong() : 1000;
        state.addProperty("next_id", id + 1);
        return id;
    }

    Answer answer(String method, String path, JsonObject req, int bodyLength) {
        switch (path) {
            // home and splash
            case "/api_external/v1/index":
                return ok(obj("index"));
            case "/api_external/v1/welcome_page":
                return ok(obj("welcome"));
            // course tab and schedule
            case "/api_external/v1/schedule/list_integration":
                return ok(scheduleList(req));
            case "/api_external/v1/schedule/items": {
                JsonObject data = new JsonObject();
                data.add("mission_items", missionItems(req.has("feed_ids") ? req.get("feed_ids") : new JsonArray()));
                return ok(data);
            }
            case "/api_external/v1/schedule/read":
                BackendServer.arr(state, "read_feed_ids").add(s(req, "feed_id"));
                return ok(null);
            case "/api_external/v3/course_structure/table": {
                JsonObject data = new JsonObject();
                JsonArray tables = BackendServer.arr(state, "course_tables");
                data.add("course_tables", tables);
                data.add("current_course_table_id", tables.size() > 0
                        ? tables.get(0).getAsJsonObject().get("course_table_id") : BackendServer.nul());
                return ok(data);
            }
            case "/api_external/v3/course_structure/table/detail":
                return ok(tableDetail(s(req, "course_table_id"), i(req, "page", 1)));
            case "/api_external/v1/old_trial_user/upgrade/need_to_be_reminded": {
                JsonObject data = new JsonObject();
                data.addProperty("need_to_be_reminded", obj("student").has("is_old_trial_user")
                        && !state.has("upgrade_reminded"));
                return ok(data);
            }
            case "/api_external/v1/old_trial_user/upgrade/has_reminded":
                state.addProperty("upgrade_reminded", true);
                return ok(null);
            // class detail and modules
            case "/api_external/v2/class/detail":
            case "/api_external/v1/class/detail": {
                JsonObject detail = classDetail(s(req, "class_id"));
                return detail == null ? fail(200, 10004, "class not found") : ok(detail);
            }
            // a module's status: 1 locked, 2 open, 3 finished
            case "/api_external/v1/module/entered":
                return moduleStatus(req, 2);
            case "/api_external/v1/module/finish":
                return moduleStatus(req, 3);
            case "/api_external/v1/module/quit":
                BackendServer.arr(state, "module_quits").add(req);
                return ok(null);
            case "/api_external/v3/question/answer":
            case "/api_external/v2/question/answer": {
                BackendServer.arr(state, "answers").add(req);
                JsonObject data = new JsonObject();
                data.add("question_id", req.get("question_id"));
                data.add("interaction_id", req.get("interaction_id"));
                boolean correct = "true".equals(s(req, "is_correct"));
                data.addProperty("is_correct", correct);
                // coins: 3 for a first-try answer, one fewer for each further try, at least 1 (the app shows 1 to 5)
                data.addProperty("points", correct ? Math.max(1, 4 - i(req, "try_count", 1)) : 0);
                return ok(data);
            }
            case "/api_external/v1/videoarch/auth": {
                JsonObject data = new JsonObject();
                data.addProperty("vid", s(req, "vid"));
                data.addProperty("auth", "auth-" + s(req, "vid"));
                BackendServer.arr(state, "upload_auths").add(data.get("auth"));
                return ok(data);
            }
            case "/api_external/v1/audio_lesson/get":
                return ok(obj("audio_lessons").get(s(req, "class_id")));
            case "/api_external/v1/audio_lesson/create": {
                if (!BackendServer.arr(state, "authorized_uploads").contains(req.get("vid"))) {
                    return fail(200, 10003, "audio not uploaded with an upload auth");
                }
                JsonObject lesson = new JsonObject();
                lesson.add("vid", req.get("vid"));
                lesson.add("duration", req.get("duration"));
                obj("audio_lessons").add(s(req, "class_id"), lesson);
                return ok(lesson);
            }
            case "/api_external/v1/class/quality_inspection/is_in_whitelist": {
                JsonObject data = new JsonObject();
                data.add("is_in_whitelist", obj("student").get("is_in_whitelist"));
                return ok(data);
            }
            // games
            case "/api_external/v1/game/device/is_capable":
                return ok(obj("games").get("device_capability"));
            case "/api_external/v2/game/device/list": {
                JsonObject data = new JsonObject();
                data.add("devices", obj("games").get("devices"));
                data.add("ios", obj("games").get("ios"));
                data.add("android", obj("games").get("android"));
                return ok(data);
            }
            case "/api_external/v1/game/after_class":
                return ok(obj("games"));
            case "/api_external/v1/game/bug/report":
            case "/api_external/v1/game/algorithm/report":
                BackendServer.arr(state, "game_reports").add(req);
                return ok(null);
            // goods and orders (orders stay unpaid)
            case "/api_external/v3/goods/list": {
                JsonObject data = new JsonObject();
                data.add("goods_skus", page(BackendServer.arr(state, "goods"), i(req, "page", 1), i(req, "size", 20)));
                return ok(data);
            }
            case "/api_external/v1/schedule/free_class":
                return ok(obj("free_class"));
            case "/api_external/v1/order/create":
                return ok(createOrder(req));
            case "/api_external/v1/order/list": {
                JsonObject data = new JsonObject();
                data.add("orders", page(BackendServer.arr(state, "orders"), i(req, "page", 1), i(req, "size", 20)));
                return ok(data);
            }
            case "/api_external/v1/order/detail":
                return find("orders", "order_id", s(req, "order_id"));
            case "/api_external/v1/order/cancel": {
                JsonObject order = findObject("orders", "order_id", s(req, "order_id"));
                if (order == null) {
                    return fail(200, 10004, "order not found");
                }
                order.addProperty("status", 3);
                return ok(order);
            }
            // mall: the pupil's coins, the goods page by page and one good
            case "/api_external/v1/points_mall/points/count":
                return ok(obj("points"));
            case "/api_external/v1/points_mall/exchange_goods/list": {
                JsonArray goods = BackendServer.arr(state, "mall_goods");
                int pageNo = i(req, "page", 1), size = i(req, "size", 20);
                JsonObject data = new JsonObject();
                data.add("goods", page(goods, pageNo, size));
                data.addProperty("has_more", pageNo * size < goods.size());
                return ok(data);
            }
            case "/api_external/v1/points_mall/exchange_goods/detail":
                return find("mall_goods", "goods_id", s(req, "goods_id"));
            // mine
            case "/api_external/v1/student":
                if ("POST".equals(method)) {
                    for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                        obj("student").add(e.getKey(), e.getValue());
                    }
                }
                return ok(obj("student"));
            case "/api_external/v1/student/has_been_reminded_to_update_info":
                obj("student").addProperty("has_been_reminded_to_update_info", true);
                return ok(null);
            case "/api_external/v1/address/list":
                return ok(BackendServer.arr(state, "addresses"));
            case "/api_external/v1/address/add": {
                req.addProperty("id", String.valueOf(nextId()));
                BackendServer.arr(state, "addresses").add(req);
                return ok(req);
            }
            case "/api_external/v1/address/update": {
                JsonObject address = findObject("addresses", "id", s(req, "id"));
                if (address == null) {
                    return fail(200, 10004, "address not found");
                }
                for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                    address.add(e.getKey(), e.getValue());
                }
                return ok(address);
            }
            case "/api_external/v1/coupon/list": {
                JsonObject data = new JsonObject();
                // The tab's status (1 unused, 2 used, 3 expired) picks the coupons.
                JsonArray picked = new JsonArray();
                for (JsonElement c : BackendServer.arr(state, "coupons")) {
                    if (!req.has("statuses") || c.getAsJsonObject().get("status").getAsString().equals(s(req, "statuses"))) {
                        picked.add(c);
                    }
                }
                int pageNo = i(req, "page", 1), size = i(req, "size", 20);
                data.add("coupons", page(picked, pageNo, size));
                JsonObject pageInfo = new JsonObject();
                pageInfo.addProperty("has_more", pageNo * size < picked.size());
                data.add("page", pageInfo);
                return ok(data);
            }
            case "/api_external/v1/delivery/list": {
                JsonObject data = new JsonObject();
                data.add("deliveries", page(BackendServer.arr(state, "deliveries"), i(req, "page", 1), i(req, "size", 20)));
                return ok(data);
            }
            case "/api_external/v1/delivery/detail":
                return find("deliveries", "delivery_id", s(req, "delivery_id"));
            case "/api_external/v2/meta/scenes": {
                JsonObject data = new JsonObject();
                data.add("scenes", BackendServer.arr(state, "meta_scenes"));
                return ok(data);
            }
            case "/feedback/2/post_message/": {
                BackendServer.arr(state, "feedbacks").add(req);
                Answer answer = ok(req);
                // The feedback service tells success by its "message" field.
                answer.body.addProperty("message", "success");
                return answer;
            }
            case "/api_external/v1/file/upload":
            case "/feedback/image/v1/upload/": {
                JsonObject data = new JsonObject();
                long id = nextId();
                String url = "https://cdn.example/upload/" + id + ".jpg";
                // An upload with an Authorization header (a lecturer's talk) needs an auth that videoarch/auth signed.
                if (req.has("authorization")) {
                    if (!BackendServer.arr(state, "upload_auths").contains(req.get("authorization"))) {
                        return fail(401, 401, "upload auth refused");
                    }
                    BackendServer.arr(state, "authorized_uploads").add(url);
                }
                data.addProperty("url", url);
                data.addProperty("uri", "upload/" + id);
                data.addProperty("size", bodyLength);
                // The feedback service's form of the same answer: a url list and a web uri.
                JsonObject first = new JsonObject();
                first.addProperty("url", url);
                JsonArray urls = new JsonArray();
                urls.add(first);
                data.add("url_list", urls);
                data.addProperty("web_uri", "upload/" + id);
                Answer answer = ok(data);
                answer.body.addProperty("message", "success");
                return answer;
            }
            case "/cdn/v1/get_cdn_domains": {
                JsonObject data = new JsonObject();
                data.add("domains", BackendServer.arr(state, "cdn_domains"));
                return ok(data);
            }
            // the web preload config (its BOE host drops the eps prefix): the seed's entries for the asked env, a bare list
            case "/eps/api/client/v1/entry":
            case "/api/client/v1/entry": {
                JsonArray entries = new JsonArray();
                for (JsonElement e : BackendServer.arr(state, "web_preload_entries")) {
                    if (s(e.getAsJsonObject(), "env").equals(s(req, "env"))) {
                        entries.add(e);
                    }
                }
                Answer answer = new Answer(200, null);
                answer.file = entries.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                answer.type = "application/json; charset=utf-8";
                return answer;
            }
            default:
                Answer login = LoginRoutes.answer(state, path, req);
                if (login != null) {
                    return login;
                }
                Answer live = LiveRoutes.answer(state, path, req);
                if (live != null) {
                    return live;
                }
                if (path.startsWith("/video/play/")) {
                    // the video's play info (its vid ends the path): the length the player plays to
                    String vid = path.substring(path.lastIndexOf('/') + 1);
                    JsonElement video = obj("videos").get(vid);
                    if (video == null) {
                        return fail(404, 404, "no such video: " + vid);
                    }
                    return ok(video);
                }
                Answer cdn = cdnObject(path);
                if (cdn != null) {
                    return cdn;
                }
                JsonElement misc = obj("misc").get(path);
                return misc != null ? ok(misc) : fail(404, 404, "no such path: " + path);
        }
    }

    static Answer okData(JsonElement data) {
        return ok(data);
    }

    static Answer failWith(int status, int errNo, String message) {
        return fail(status, errNo, message);
    }

    private Answer find(String list, String key, String id) {
        JsonObject o = findObject(list, key, id);
        return o == null ? fail(200, 10004, "not found") : ok(o);
    }

    private JsonObject findObject(String list, String key, String id) {
        for (JsonElement e : BackendServer.arr(state, list)) {
            if (e.isJsonObject() && e.getAsJsonObject().has(key) && id.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int k = from; k < all.size() && k < from + size; k++) {
            out.add(all.get(k));
        }
        return out;
    }

    /** Mission items by feed id, with the read marks the app has sent. */
    private JsonArray missionItems(JsonElement feedIds) {
        JsonArray out = new JsonArray();
        JsonArray read = BackendServer.arr(state, "read_feed_ids");
        for (JsonElement id : feedIds.isJsonArray() ? feedIds.getAsJsonArray() : splitIds(feedIds.getAsString())) {
            for (JsonElement item : BackendServer.arr(state, "mission_items")) {
                JsonObject o = item.getAsJsonObject();
                if (o.get("feed_id").getAsString().equals(id.getAsString())) {
                    JsonObject copy = o.deepCopy();
                    copy.addProperty("is_read", o.has("is_read") && o.get("is_read").getAsBoolean() || read.contains(o.get("feed_id")));
                    out.add(copy);
                }
            }
        }
        return out;
    }

    private static JsonArray splitIds(String ids) {
        JsonArray a = new JsonArray();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                a.add(id);
            }
        }
        return a;
    }

    /**
     * The schedule in pages of SCHEDULE_PAGE_DAYS days. start_time is the first day of the next page (epoch seconds, UTC);
     * the first page (is_first_page) starts with the first day.
     */
    private JsonObject scheduleList(JsonObject req) {
        JsonObject data = new JsonObject();
        JsonArray days = new JsonArray();
        long from = "true".equals(s(req, "is_first_page")) ? Long.MIN_VALUE : Long.parseLong("0" + s(req, "start_time"));
        boolean more = false;
        for (JsonElement d : BackendServer.arr(state, "schedule_days")) {
            JsonObject day = d.getAsJsonObject().deepCopy();
            long start = java.time.LocalDate.parse(day.get("days").getAsString()).toEpochDay() * 86400;
            if (start < from) continue;
            if (days.size() == SCHEDULE_PAGE_DAYS) {
                data.addProperty("start_time", start);
                more = true;
                break;
            }
            day.add("mission_items", missionItems(day.remove("feed_ids")));
            days.add(day);
        }
        data.add("mission_day_collections", days);
        data.add("group_infos", BackendServer.arr(state, "group_infos"));
        data.addProperty("has_more", more);
        return data;
    }

    private static final int SCHEDULE_PAGE_DAYS = 2;

    private JsonObject tableDetail(String tableId, int page) {
        JsonObject data = new JsonObject();
        JsonArray weeks = new JsonArray();
        JsonElement table = obj("course_table_weeks").get(tableId);
        if (table != null && page == 1) {
            for (JsonElement w : table.getAsJsonArray()) {
                JsonObject week = w.getAsJsonObject().deepCopy();
                week.add("mission_items", missionItems(week.remove("feed_ids")));
                weeks.add(week);
            }
        }
        data.add("week_course_structure", weeks);
        data.addProperty("page", page);
        data.addProperty("has_more", false);
        return data;
    }

    /** A class with the progress the app has reported (module status: 0 locked/new, 1 entered, 2 finished). */
    private JsonObject classDetail(String classId) {
        JsonElement c = obj("classes").get(classId);
        if (c == null) {
            return null;
        }
        JsonObject detail = c.getAsJsonObject().deepCopy();
        JsonObject progress = obj("module_progress");
        int stars = 0;
        for (JsonElement m : BackendServer.arr(detail, "modules")) {
            JsonObject module = m.getAsJsonObject();
            JsonElement status = progress.get(classId + ":" + module.get("seq_num").getAsString());
            if (status != null) {
                module.addProperty("status", status.getAsInt());
            }
            if (module.get("status").getAsInt() == 3) {
                stars++;
            }
        }
        detail.addProperty("stars", Math.max(stars, detail.has("stars") ? detail.get("stars").getAsInt() : 0));
        return detail;
    }

    private Answer moduleStatus(JsonObject req, int status) {
        String classId = s(req, "class_id");
        JsonObject detail = classDetail(classId);
        if (detail == null) {
            return fail(200, 10004, "class not found");
        }
        String key = classId + ":" + s(req, "seq_num");
        JsonObject progress = obj("module_progress");
        if (!progress.has(key) || progress.get(key).getAsInt() < status) {
            progress.addProperty(key, status);
        }
        if (status == 3) {
            JsonObject data = new JsonObject();
            data.addProperty("module_finished", true);
            data.add("stars", classDetail(classId).get("stars"));
            return ok(data);
        }
        return ok(classDetail(classId));
    }

    private JsonObject createOrder(JsonObject req) {
        JsonObject order = new JsonObject();
        String id = String.valueOf(nextId());
        order.addProperty("order_id", id);
        order.addProperty("trade_order_id", id);
        order.add("goods_id", req.get("goods_id"));
        order.add("pay_amount", req.get("pay_amount"));
        order.addProperty("pay_status", 0);
        order.addProperty("status", 1);
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        BackendServer.arr(state, "orders").add(order);
        return order;
    }

    /**
     * The CDN's objects under /obj/ from the seed's "cdn" (by uri): a lesson's lego data as is; a resource
     * package (".zip") as a zip of its listed files (name: text).
     */
    private Answer cdnObject(String path) {
        if (!path.startsWith("/obj/")) {
            return null;
        }
        JsonElement e = obj("cdn").get(path.substring(5));
        if (e == null || !e.isJsonObject()) {
            return null;
        }
        if (!path.endsWith(".zip")) {
            return new Answer(200, e.getAsJsonObject());
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(f.getKey()));
                JsonElement v = f.getValue();
                zip.write((v.isJsonPrimitive() ? v.getAsString() : v.toString()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (java.io.IOException ex) {
            return fail(500, 500, ex.toString());
        }
        Answer answer = new Answer(200, new JsonObject());
        answer.file = bytes.toByteArray();
        return answer;
    }
}
