/*
 * Part of the stand-in for the app's back-end server (see StandInServer): points and recycling —
 * applying for garbage-sorting QR codes, booking a door-to-door pickup, tracking, cancelling and
 * rating both, and exchanging today's steps for points. Applications and bookings live in the
 * seed object (reset by start). Outside the app: the delivery person / recycler handles them
 * (staff paths, which tests use as setup).
 * QR applications: status 0 applied, 3 handling, 1 done, 2 cancelled.
 * Pickup bookings: status 0 waiting, 1 accepted, 2 done, 3 cancelled.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.text;

final class PointsHandlers {
    private static final String QR = "garbage/app/garbageQrcodeApplyRecord/";
    private static final String DOOR = "garbage/app/garbageDoorRecycle/";

    private PointsHandlers() {
    }

    static void install() {
        route(QR + "insertInfo", true, r -> {
            for (String key : new String[]{"userName", "tel", "villageName", "houseNameAll", "deliveryTime"}) {
                if (r.str(key) == null || r.str(key).isEmpty()) {
                    throw fail("请填写完整的申请信息");
                }
            }
            for (JsonObject a : rows("qrApplies")) {
                if (a.get("userId").getAsInt() == r.userId() && (a.get("status").getAsInt() == 0 || a.get("status").getAsInt() == 3)) {
                    throw fail("您已有一个正在处理的申请");
                }
            }
            JsonObject a = record(r, "qrApplies", "QR");
            a.addProperty("userName", r.str("userName"));
            a.addProperty("tel", r.str("tel"));
            a.addProperty("villageId", r.num("villageId", 0));
            a.addProperty("address", r.str("villageName") + r.str("houseNameAll"));
            a.addProperty("userDeliveryTime", r.str("deliveryTime") + " " + text(r.body, "deliveryTimePeriod"));
            a.addProperty("remarks", r.str("remarks") == null ? "" : r.str("remarks"));
            return null;
        });
        // the caller's applications of one status, the latest first
        route(QR + "getPageList", true, r -> StandInServer.page(mine(r, "qrApplies", r.str("status")), r));
        // the user cancels an application that is not handled yet (status 2)
        route(QR + "userUpdateInfo", true, r -> cancel(r, "qrApplies", 2, "cancelReason"));
        route(QR + "evaluate", true, r -> evaluate(r, "qrApplies", 1));
        route(QR + "getInfo", true, r -> evaluation(find(r, "qrApplies")));

        route(DOOR + "insertInfo", true, r -> {
            if (r.str("name") == null || r.str("name").isEmpty()) {
                throw fail("请选择垃圾类型");
            }
            if (r.str("weight") == null || Double.parseDouble(r.str("weight")) < 10) {
                throw fail("垃圾重量不能少于10kg");
            }
            if (r.str("deliveryTime") == null || r.str("picUrl") == null || r.str("picUrl").isEmpty()) {
                throw fail("请填写完整的预约信息");
            }
            JsonObject d = record(r, "doorRecycles", "SM");
            for (String key : new String[]{"userName", "tel", "villageName", "houseParentName", "houseName", "name", "weight", "picUrl"}) {
                d.addProperty(key, r.str(key) == null ? "" : r.str(key));
            }
            d.addProperty("address", text(d, "villageName") + text(d, "houseParentName") + text(d, "houseName"));
            d.addProperty("userDeliveryTime", r.str("deliveryTime") + " " + text(r.body, "deliveryTimePeriod"));
            d.addProperty("remarks", r.str("remarks") == null ? "" : r.str("remarks"));
            d.add("orderTime", d.get("createTime"));
            return null;
        });
        // flag: the statuses wanted, e.g. "0,1"
        route(DOOR + "getUserWaitList", true, r -> {
            List<String> statuses = Arrays.asList((r.str("flag") == null ? "" : r.str("flag")).split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : mine(r, "doorRecycles", null)) {
                if (statuses.contains(text(d, "status"))) {
                    list.add(d);
                }
            }
            return StandInServer.page(list, r);
        });
        // the user cancels a booking no recycler took yet (status 3)
        route(DOOR + "userUpdateInfo", true, r -> cancel(r, "doorRecycles", 3, "handleRemarks"));
        route(DOOR + "evaluate", true, r -> evaluate(r, "doorRecycles", 2));
        route(DOOR + "getEvaluateInfo", true, r -> evaluation(find(r, "doorRecycles")));

        // the step rule, with exchangeStatus 1 when the caller exchanged today
        route("garbage/master/sysScoreRule/getInfoByStepNumber", true, r -> {
            JsonObject rule = StandInServer.seed.getAsJsonObject("stepRule").deepCopy();
            rule.addProperty("exchangeStatus", today().equals(text(r.user, "stepExchangeDate")) ? 1 : 0);
            return rule;
        });
        // score per full conditionValue steps, at most scoreTop, once a day
        route("garbage/app/user/ordinaryUser/exchangeStepNumbers", true, r -> {
            JsonObject rule = StandInServer.seed.getAsJsonObject("stepRule");
            int steps = r.num("stepNumbers", 0);
            if (today().equals(text(r.user, "stepExchangeDate"))) {
                throw fail("今日已兑换");
            }
            if (steps < rule.get("conditionValue").getAsInt()) {
                throw fail("未达到最低步数");
            }
            int score = Math.min(steps / rule.get("conditionValue").getAsInt() * rule.get("score").getAsInt(), rule.get("scoreTop").getAsInt());
            CouponHandlers.addScore(r.user, score);
            r.user.addProperty("scoreMission", String.valueOf((int) Double.parseDouble(text(r.user, "scoreMission")) + score));
            r.user.addProperty("stepExchangeDate", today());
            JsonObject data = new JsonObject();
            data.addProperty("score", score);
            return data;
        });

        // outside the app: the delivery person handles (3) and delivers (1) a QR application
        route("garbage/staff/garbageQrcodeApplyRecord/handle", false, r -> handle(r, "qrApplies", new int[][]{{0, 3}, {3, 1}}));
        // outside the app: a recycler accepts (1) and completes (2) a pickup; the weight earns points
        route("garbage/staff/garbageDoorRecycle/handle", false, r -> {
            JsonObject d = handle(r, "doorRecycles", new int[][]{{0, 1}, {1, 2}});
            if (d.get("status").getAsInt() == 2) {
                JsonObject user = StandInServer.users.get(d.get("userId").getAsInt());
                int points = (int) (Double.parseDouble(text(d, "weight")) * 10);
                CouponHandlers.addScore(user, points);
                user.addProperty("scoreGarbage", String.valueOf((int) Double.parseDouble(text(user, "scoreGarbage")) + points));
                user.addProperty("deliveryTimes", user.get("deliveryTimes").getAsInt() + 1);
            }
            return d;
        });
    }

    /** The list under key in the seed object (so start resets it), made when first asked. */
    static JsonArray table(String key) {
        if (!StandInServer.seed.has(key)) {
            StandInServer.seed.add(key, new JsonArray());
        }
        return StandInServer.seed.getAsJsonArray(key);
    }

    static List<JsonObject> rows(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A new record of the caller in table key: status 0, not evaluated, with a code. */
    private static JsonObject record(StandInServer.Req r, String key, String prefix) {
        JsonObject o = new JsonObject();
        int id = table(key).size() + 1;
        o.addProperty("id", id);
        o.addProperty("code", prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        o.addProperty("userId", r.userId());
        o.add("userCode", r.user.get("code"));
        o.addProperty("status", 0);
        o.addProperty("evaluateStatus", 0);
        o.addProperty("createTime", CouponHandlers.now());
        table(key).add(o);
        return o;
    }

    /** The caller's records of table key with this status (all when null or empty), the latest first. */
    private static List<JsonObject> mine(StandInServer.Req r, String key, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(key)) {
            if (o.get("userId").getAsInt() == r.userId() && (status == null || status.isEmpty() || text(o, "status").equals(status))) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** The caller's record of table key named by id. */
    private static JsonObject find(StandInServer.Req r, String key) {
        for (JsonObject o : rows(key)) {
            if (o.get("id").getAsInt() == r.num("id", -1) && o.get("userId").getAsInt() == r.userId()) {
                return o;
            }
        }
        throw fail("记录不存在");
    }

    /** Cancels (status cancelled) the caller's record while still in status 0, the reason kept under reasonKey. */
    private static Object cancel(StandInServer.Req r, String key, int cancelled, String reasonKey) {
        JsonObject o = find(r, key);
        if (o.get("status").getAsInt() != 0) {
            throw fail("当前状态不能取消");
        }
        String reason = r.str("cancelReason");
        if (reason == null || reason.trim().isEmpty()) {
            throw fail("请填写取消原因");
        }
        o.addProperty("status", cancelled);
        o.addProperty(reasonKey, reason);
        o.addProperty("handleTime", CouponHandlers.now());
        return null;
    }

    /** The caller rates the staff of a finished record, once. */
    private static Object evaluate(StandInServer.Req r, String key, int done) {
        JsonObject o = find(r, key);
        if (o.get("status").getAsInt() != done || o.get("evaluateStatus").getAsInt() != 0) {
            throw fail("当前状态不能评价");
        }
        for (String k : new String[]{"evaluateAttitude", "intimeRate", "star"}) {
            o.addProperty(k, r.num(k, 0));
        }
        o.addProperty("evaluateComments", r.str("evaluateComments") == null ? "" : r.str("evaluateComments"));
        o.addProperty("evaluateStatus", 1);
        return null;
    }

    /** EvaluateBean of an evaluated record. */
    private static JsonObject evaluation(JsonObject o) {
        if (o.get("evaluateStatus").getAsInt() == 0) {
            throw fail("暂无评价");
        }
        JsonObject e = new JsonObject();
        for (String k : new String[]{"id", "handleUserName", "headImage", "evaluateAttitude", "intimeRate", "star", "evaluateComments"}) {
            e.add(k, o.get(k));
        }
        e.add("evaluateStar", o.get("star"));
        return e;
    }

    /** Moves record id (any user's) of table key along steps {from, to}, naming the staff member. */
    private static JsonObject handle(StandInServer.Req r, String key, int[][] steps) {
        for (JsonObject o : rows(key)) {
            if (o.get("id").getAsInt() == r.num("id", -1)) {
                for (int[] step : steps) {
                    if (o.get("status").getAsInt() == step[0]) {
                        JsonObject staff = StandInServer.seed.getAsJsonObject("staff");
                        o.addProperty("status", step[1]);
                        o.addProperty("handleTime", CouponHandlers.now());
                        for (String[] k : new String[][]{{"handleUserName", "name"}, {"userNameShow", "name"}, {"handleUserTel", "tel"},
                            {"phoneShow", "tel"}, {"headImage", "headImage"}, {"headImageShow", "headImage"}}) {
                            o.add(k[0], staff.get(k[1]));
                        }
                        return o;
                    }
                }
                throw fail("当前状态不能处理");
            }
        }
        throw fail("记录不存在");
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
