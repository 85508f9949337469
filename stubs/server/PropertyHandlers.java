/*
 * Part of the stand-in for the app's back-end server (see StandInServer): property fees — the
 * communities by area and their blocks and rooms, the houses a user binds (checked against the
 * household name and door code), a house's fee, which months are paid, points deduction, the
 * payment order (paid through WeChat or Alipay; given up when the payment fails) and the payment
 * records with their details. A house's record lists every payment of the house, whoever paid it;
 * the seed's houses come with the months paid up to the current one ("prepaid"). Bindings and
 * records live in the seed object (reset by start).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.seedList;
import static server.StandInServer.text;

final class PropertyHandlers {
    private static final String RECORD = "garbage/property/propertyVillagePaymentRecord/";
    private static final String BIND = "garbage/property/userPropertyVillageHouse/";
    /** monthType 1..4: months paid at once, and their names. */
    private static final int[] MONTHS = {0, 1, 3, 6, 12};
    private static final String[] MONTH_NAMES = {"", "一个月", "三个月", "六个月", "一年"};

    private PropertyHandlers() {
    }

    static void install() {
        // the communities of an area (areaId "province,city[,district]"), by name
        route("garbage/property/propertyVillage/getVillageList", true, r -> {
            String name = r.str("name") == null ? "" : r.str("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : seedList("propertyVillages")) {
                if (text(v, "areaId").startsWith(r.str("areaId") == null ? "" : r.str("areaId")) && text(v, "name").contains(name)) {
                    JsonObject copy = v.deepCopy();
                    copy.remove("houses");
                    list.add(copy);
                }
            }
            return StandInServer.page(list, r);
        });
        // type 1: the blocks of a community; type 2: the rooms of block blockNo
        route("garbage/property/propertyVillageHouse/getVillageHouseInfo", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            List<String> blocks = new ArrayList<>();
            for (JsonObject h : houses(village(r.num("villageId", -1)))) {
                if (r.num("type", 1) == 1 && !blocks.contains(text(h, "blockNo"))) {
                    blocks.add(text(h, "blockNo"));
                    JsonObject block = new JsonObject();
                    block.add("blockNo", h.get("blockNo"));
                    block.addProperty("roomNo", "");
                    list.add(block);
                } else if (r.num("type", 1) == 2 && text(h, "blockNo").equals(r.str("blockNo"))) {
                    JsonObject room = new JsonObject();
                    for (String key : new String[]{"id", "blockNo", "roomNo", "householdName", "code"}) {
                        room.add(key, h.get(key));
                    }
                    list.add(room);
                }
            }
            return list;
        });
        route(BIND + "getUserAndHouseInfo", true, r -> mine("propertyBindings", r.userId()));
        route(BIND + "bindHouse", true, r -> bind(r, null));
        route(BIND + "updateBind", true, r -> bind(r, binding(r, r.num("id", -1))));
        route(BIND + "delete", true, r -> {
            List<String> ids = Arrays.asList(text(r.body, "ids").split(","));
            JsonArray all = array("propertyBindings");
            boolean removed = false;
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject b = all.get(i).getAsJsonObject();
                if (b.get("userId").getAsInt() == r.userId() && ids.contains(text(b, "id"))) {
                    all.remove(i);
                    removed = true;
                }
            }
            if (!removed) {
                throw fail("房屋不存在");
            }
            return null;
        });
        route(RECORD + "villageHouseDetail", true, r -> {
            JsonObject h = house(r.num("houseId", -1));
            JsonObject d = new JsonObject();
            for (String key : new String[]{"area", "householdName", "propertyFee", "payType"}) {
                d.add(key, h.get(key));
            }
            d.add("houseId", h.get("id"));
            d.addProperty("roomNo", text(h, "blockNo") + "-" + text(h, "roomNo"));
            d.add("merchantName", villageOf(h).get("merchantName"));
            return d;
        });
        // every month of this year and the next, 1 when a paid record covers it
        route(RECORD + "selectPaymentInfo", true, r -> {
            List<String> paid = paidMonths(house(r.num("houseId", -1)));
            JsonObject data = new JsonObject();
            Calendar c = Calendar.getInstance();
            for (String key : new String[]{"currentYear", "nextYear"}) {
                JsonArray months = new JsonArray();
                for (int m = 1; m <= 12; m++) {
                    JsonObject month = new JsonObject();
                    month.addProperty("date", String.format("%d-%02d", c.get(Calendar.YEAR), m));
                    month.addProperty("status", paid.contains(text(month, "date")) ? 1 : 0);
                    months.add(month);
                }
                data.add(key, months);
                c.add(Calendar.YEAR, 1);
            }
            return data;
        });
        route(RECORD + "selectQuestionListByPage", false, r -> {
            JsonObject data = new JsonObject();
            data.add("records", StandInServer.page(seedList("propertyQuestions"), r).get("list"));
            data.addProperty("size", seedList("propertyQuestions").size());
            return data;
        });
        // ifDiscount 1: the whole yuan of price the caller's points pay, drop-off points first
        route(RECORD + "completePayMoney", true, r -> {
            double price = Double.parseDouble(r.str("price"));
            int perYuan = StandInServer.seed.getAsJsonObject("scoreDeduction").get("score").getAsInt();
            int yuan = r.num("ifDiscount", 0) == 1 ? (int) Math.min(CouponHandlers.score(r.user) / perYuan, Math.floor(price)) : 0;
            int garbage = Math.min(yuan * perYuan, (int) Double.parseDouble(text(r.user, "scoreGarbage").isEmpty() ? "0" : text(r.user, "scoreGarbage")));
            JsonObject data = new JsonObject();
            data.addProperty("money", price);
            data.addProperty("score", yuan * perYuan);
            data.addProperty("scoreMoney", yuan);
            data.addProperty("scoreGarbage", garbage);
            data.addProperty("scoreMission", yuan * perYuan - garbage);
            data.addProperty("payPrice", Math.round((price - yuan) * 100) / 100.0);
            return data;
        });
        route("garbage/app/appOrder/payPropertyService", true, r -> {
            JsonObject p = order(r);
            // The WeChat pay fields are made up here: a fixed partnerid, a prepayid of "wx" plus
            // the order code, and a nonce and sign from Java string hashes; with WeChat Pay the
            // prepay id comes from WeChat's order API and the sign is computed with the merchant's
            // key.
            JsonObject pay = new JsonObject();
            pay.add("code", p.get("code"));
            pay.addProperty("partnerid", "1900000109");
            pay.addProperty("prepayid", "wx" + text(p, "code"));
            pay.addProperty("noncestr", Integer.toHexString(text(p, "code").hashCode()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", Integer.toHexString((text(p, "code") + text(p, "payFee")).hashCode()).toUpperCase());
            return pay;
        });
        route("garbage/app/alipayOrder/propertyServeOrderPay", true, r -> {
            JsonObject p = order(r);
            // The Alipay order string here holds only app_id, method and biz_content, with no sign
            // or other common parameters, whereas an order string that Alipay's app payment
            // accepts is signed by the merchant.
            JsonObject pay = new JsonObject();
            pay.add("code", p.get("code"));
            pay.addProperty("payPath", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                + text(p, "code") + "\",\"total_amount\":\"" + text(p, "payFee") + "\"}");
            return pay;
        });
        // the payment failed or was cancelled: its order is closed
        route(RECORD + "giveUpPayMoney", true, r -> {
            for (JsonObject p : records()) {
                if (text(p, "code").equals(r.str("code")) && p.get("userId").getAsInt() == r.userId() && p.get("status").getAsInt() == -1) {
                    p.addProperty("status", -2);
                    return null;
                }
            }
            throw fail("缴费单不存在");
        });
        // the paid records of my houses by the month they were paid in, the latest first
        route(RECORD + "selectRecordList", true, r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject p : records()) {
                if (p.get("status").getAsInt() != 0 || bound(r.userId(), p.get("houseId").getAsInt()) == null) {
                    continue;
                }
                String date = text(p, "payTime").substring(0, 7);
                JsonObject group = groups.isEmpty() || !text(groups.get(0), "date").equals(date) ? null : groups.get(0);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("date", date);
                    group.add("list", new JsonArray());
                    groups.add(0, group);
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "createTime", "payFee", "householdName"}) {
                    row.add(key, p.get(key));
                }
                row.addProperty("yearMonth", text(p, "yearMonthStart") + "至" + text(p, "yearMonthEnd"));
                group.getAsJsonArray("list").add(row);
            }
            return groups;
        });
        route(RECORD + "selectDetail", true, r -> {
            for (JsonObject p : records()) {
                if (p.get("id").getAsInt() == r.num("id", -1) && p.get("status").getAsInt() == 0
                        && bound(r.userId(), p.get("houseId").getAsInt()) != null) {
                    return p;
                }
            }
            throw fail("缴费记录不存在");
        });
    }

    // ---------- communities and houses ----------

    private static JsonObject village(int id) {
        JsonObject v = CouponHandlers.find(seedList("propertyVillages"), id);
        if (v == null) {
            throw fail("小区不存在");
        }
        return v;
    }

    private static List<JsonObject> houses(JsonObject village) {
        List<JsonObject> list = new ArrayList<>();
        village.getAsJsonArray("houses").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject house(int id) {
        for (JsonObject v : seedList("propertyVillages")) {
            JsonObject h = CouponHandlers.find(houses(v), id);
            if (h != null) {
                return h;
            }
        }
        throw fail("房屋不存在");
    }

    private static JsonObject villageOf(JsonObject house) {
        for (JsonObject v : seedList("propertyVillages")) {
            if (houses(v).contains(house)) {
                return v;
            }
        }
        throw fail("小区不存在");
    }

    // ---------- bindings ----------

    private static JsonObject binding(StandInServer.Req r, int id) {
        for (JsonObject b : mine("propertyBindings", r.userId())) {
            if (b.get("id").getAsInt() == id) {
                return b;
            }
        }
        throw fail("房屋不存在");
    }

    /** The caller's binding of house houseId, or null. */
    private static JsonObject bound(int uid, int houseId) {
        for (JsonObject b : mine("propertyBindings", uid)) {
            if (b.get("houseId").getAsInt() == houseId) {
                return b;
            }
        }
        return null;
    }

    /** Binds a room of a community (or changes the binding b): the household name and door code must be the room's. */
    private static Object bind(StandInServer.Req r, JsonObject b) {
        JsonObject v = village(r.num("villageId", -1));
        JsonObject h = house(r.num("houseId", -1));
        if (!houses(v).contains(h)) {
            throw fail("房屋不存在");
        }
        if (!text(h, "householdName").equals(r.str("householdName") == null ? "" : r.str("householdName"))) {
            throw fail("户主姓名不正确");
        }
        if (r.str("code") != null && !text(h, "code").equals(r.str("code"))) {
            throw fail("户号不正确");
        }
        JsonObject other = bound(r.userId(), h.get("id").getAsInt());
        if (other != null && other != b) {
            throw fail("该房屋已绑定");
        }
        if (b == null) {
            b = new JsonObject();
            b.addProperty("id", array("propertyBindings").size() + 1);
            b.addProperty("userId", r.userId());
            array("propertyBindings").add(b);
        }
        for (String key : new String[]{"address", "areaId", "villageName", "houseName"}) {
            b.addProperty(key, r.str(key));
        }
        b.add("merchantId", v.get("merchantId"));
        b.add("villageId", v.get("id"));
        b.add("houseId", h.get("id"));
        b.add("householdName", h.get("householdName"));
        b.add("code", h.get("code"));
        return null;
    }

    // ---------- payment records ----------

    /** The records, made on first use from the months the seed's houses are paid up to now. */
    private static List<JsonObject> records() {
        if (!StandInServer.seed.has("propertyRecords")) {
            JsonArray records = new JsonArray();
            StandInServer.seed.add("propertyRecords", records);
            for (JsonObject v : seedList("propertyVillages")) {
                for (JsonObject h : houses(v)) {
                    int months = h.has("prepaid") ? h.get("prepaid").getAsInt() : 0;
                    if (months > 0) {
                        Calendar c = Calendar.getInstance();
                        String end = new SimpleDateFormat("yyyy-MM").format(c.getTime());
                        c.add(Calendar.MONTH, 1 - months);
                        String start = new SimpleDateFormat("yyyy-MM").format(c.getTime());
                        JsonObject p = record(h, v, Arrays.binarySearch(MONTHS, months), start, end);
                        p.addProperty("userId", 0);
                        p.addProperty("createUserName", text(h, "householdName"));
                        p.addProperty("payFee", text(p, "propertyFee"));
                        p.addProperty("payScore", "0");
                        p.addProperty("scorePrice", "0");
                        p.addProperty("createTime", start + "-01 09:00:00");
                        p.add("payTime", p.get("createTime"));
                        p.addProperty("status", 0);
                        records.add(p);
                    }
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        StandInServer.seed.getAsJsonArray("propertyRecords").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparing(p -> text(p, "createTime")));
        return list;
    }

    /** A list kept in the seed object under key, made empty on first use (reset by start). */
    private static JsonArray array(String key) {
        if (!StandInServer.seed.has(key)) {
            StandInServer.seed.add(key, new JsonArray());
        }
        return StandInServer.seed.getAsJsonArray(key);
    }

    /** The entries of user uid in the list under key. */
    private static List<JsonObject> mine(String key, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(key)) {
            if (e.getAsJsonObject().get("userId").getAsInt() == uid) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject record(JsonObject h, JsonObject v, int monthType, String start, String end) {
        JsonObject p = new JsonObject();
        p.addProperty("id", StandInServer.seed.getAsJsonArray("propertyRecords").size() + 1);
        p.addProperty("code", "PF" + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + (1000 + p.get("id").getAsInt()));
        p.add("houseId", h.get("id"));
        p.addProperty("monthType", MONTH_NAMES[monthType]);
        p.addProperty("yearMonthStart", start);
        p.addProperty("yearMonthEnd", end);
        p.addProperty("propertyFee", String.format("%.2f", Double.parseDouble(text(h, "propertyFee")) * MONTHS[monthType]));
        p.add("householdName", h.get("householdName"));
        p.addProperty("roomNo", text(h, "blockNo") + "-" + text(h, "roomNo"));
        p.addProperty("roomInfo", text(v, "name") + text(h, "blockNo") + "-" + text(h, "roomNo"));
        p.add("villageName", v.get("name"));
        p.add("merchantName", v.get("merchantName"));
        p.add("tel", v.get("tel"));
        return p;
    }

    /** The months ("yyyy-MM") that paid records of the house cover. */
    private static List<String> paidMonths(JsonObject h) {
        List<String> months = new ArrayList<>();
        for (JsonObject p : records()) {
            if (p.get("houseId").equals(h.get("id")) && p.get("status").getAsInt() == 0) {
                months.addAll(span(text(p, "yearMonthStart"), text(p, "yearMonthEnd")));
            }
        }
        return months;
    }

    /** The months from start to end, both "yyyy-MM" and included. */
    private static List<String> span(String start, String end) {
        List<String> months = new ArrayList<>();
        int year = Integer.parseInt(start.substring(0, 4));
        int month = Integer.parseInt(start.substring(5, 7));
        for (String m = start; m.compareTo(end) <= 0 && months.size() <= 12; m = String.format("%d-%02d", year, month)) {
            months.add(m);
            year += month / 12;
            month = month % 12 + 1;
        }
        return months;
    }

    /** The payment order for the months asked, checked against the house's fee and the caller's points; unpaid until paid. */
    private static JsonObject order(StandInServer.Req r) {
        JsonObject h = house(r.num("houseId", -1));
        if (bound(r.userId(), h.get("id").getAsInt()) == null) {
            throw fail("请先绑定房屋");
        }
        int monthType = r.num("monthType", 0);
        List<String> months = span(r.str("yearMonthStart"), r.str("yearMonthEnd"));
        if (monthType < 1 || monthType > 4 || months.size() != MONTHS[monthType]) {
            throw fail("缴费月份有误");
        }
        for (String m : paidMonths(h)) {
            if (months.contains(m)) {
                throw fail("所选月份已缴纳");
            }
        }
        double fee = Double.parseDouble(text(h, "propertyFee")) * months.size();
        double payFee = Double.parseDouble(r.str("payFee"));
        double scorePrice = Double.parseDouble(r.str("scorePrice"));
        int perYuan = StandInServer.seed.getAsJsonObject("scoreDeduction").get("score").getAsInt();
        if (Math.abs(Double.parseDouble(r.str("propertyFee")) - fee) > 0.005 || Math.abs(payFee + scorePrice - fee) > 0.005
                || payFee < 0.01 || r.num("payScore", 0) != Math.round(scorePrice * perYuan) || r.num("payScore", 0) > CouponHandlers.score(r.user)) {
            throw fail("缴费金额有误");
        }
        records();
        JsonObject p = record(h, villageOf(h), monthType, r.str("yearMonthStart"), r.str("yearMonthEnd"));
        p.addProperty("userId", r.userId());
        p.add("createUserName", r.user.get("name"));
        p.addProperty("payFee", String.format("%.2f", payFee));
        p.addProperty("payScore", String.valueOf(r.num("payScore", 0)));
        p.addProperty("scorePrice", String.format("%.2f", scorePrice));
        p.addProperty("createTime", CouponHandlers.now());
        p.addProperty("status", -1);
        StandInServer.seed.getAsJsonArray("propertyRecords").add(p);
        return p;
    }
}
