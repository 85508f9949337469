/*
 * Part of the stand-in for the app's back-end server (see StandInServer): activities — the running
 * activities, the goods of one activity, an activity goods detail with its rules and evaluations,
 * applying for a 0-yuan lottery and the activities I applied for. An activity of type 1 is a
 * lottery: its sign-up runs over activityTime ("begin~end") and at the end the first applicants,
 * as many as the goods' quantity, win; type 2 sells its goods at a discount.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.CouponHandlers.find;
import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.seedList;
import static server.StandInServer.text;

final class ActivityHandlers {
    private ActivityHandlers() {
    }

    static void install() {
        // the activities that have not ended
        route("garbage/device/operationActivity/getAllActivityForApp", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : seedList("activities")) {
                if (text(a, "endTime").compareTo(CouponHandlers.now()) > 0) {
                    list.add(a);
                }
            }
            return StandInServer.page(list, r);
        });
        // one activity's goods, paged by pageNum
        route("garbage/activity/operationActivityMerchantCommodity/getMerchantCommodityList", true, r -> {
            JsonObject a = find(seedList("activities"), r.num("activityId", -1));
            if (a == null) {
                throw fail("活动不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : seedList("activityGoods")) {
                if (g.get("activityId").equals(a.get("id"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", text(g, "id"));
                    c.add("commodityName", g.get("name"));
                    c.add("picUrl", g.get("picUrl"));
                    c.add("originalPrice", g.get("unitPrice"));
                    c.add("discountPrice", g.get("exchangePrice"));
                    c.add("faceValue", g.get("faceValue"));
                    c.add("type", g.get("type"));
                    c.addProperty("activityType", text(a, "type"));
                    String join = joinStatus(g, r.userId());
                    c.addProperty("userStatus", "3".equals(join) ? "2" : "2".equals(join) ? "3" : join);
                    items.add(c);
                }
            }
            int size = Math.max(1, r.num("pageSize", 10));
            int from = (Math.max(1, r.num("pageNum", 1)) - 1) * size;
            JsonObject data = new JsonObject();
            data.add("title", a.get("title"));
            data.add("introduction", a.get("introduction"));
            data.add("list", StandInServer.GSON.toJsonTree(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()))));
            return data;
        });
        route("garbage/activity/operationActivityMerchantCommodity/getDetailInfo", true, r -> {
            JsonObject g = find(seedList("activityGoods"), r.num("id", -1));
            if (g == null) {
                throw fail("活动商品不存在");
            }
            JsonObject a = find(seedList("activities"), g.get("activityId").getAsInt());
            JsonObject d = CouponHandlers.withStore(g);
            String[] time = text(a, "activityTime").split("~");
            d.addProperty("activityType", text(a, "type"));
            d.addProperty("activityTimeBegin", time[0]);
            d.addProperty("activityTimeEnd", time[1]);
            d.addProperty("infoId", g.get("id").getAsInt());
            d.addProperty("type", g.get("type").getAsInt());
            d.addProperty("score", 0);
            d.addProperty("joinStatus", joinStatus(g, r.userId()));
            d.addProperty("buyNumber", bought(r.userId(), g.get("id").getAsInt()));
            int applicants = g.has("applicants") ? g.getAsJsonArray("applicants").size() : 0;
            d.addProperty("buyerNumber", "1".equals(text(a, "type")) ? applicants : g.has("salesVolume") ? g.get("salesVolume").getAsInt() : 0);
            d.remove("applicants");
            return d;
        });
        route("garbage/activity/operationActivityMerchantCommodity/getEvaluate", false, r -> CouponHandlers.evaluations(r, "1"));
        // a sign-up for a lottery goods, open while its activity runs; the draw is at the end
        route("garbage/activity/operationActivityOrdinaryUserApplyRecord/addUserActivity", true, r -> {
            JsonObject g = find(seedList("activityGoods"), r.num("activityCommodityId", -1));
            JsonObject a = g == null ? null : find(seedList("activities"), g.get("activityId").getAsInt());
            if (a == null || !"1".equals(text(a, "type"))) {
                throw fail("抽奖活动不存在");
            }
            String[] time = text(a, "activityTime").split("~");
            if (CouponHandlers.now().compareTo(time[0]) < 0) {
                throw fail("报名未开始");
            }
            if (CouponHandlers.now().compareTo(time[1]) >= 0) {
                throw fail("报名已结束");
            }
            if (r.str("tel") == null || r.str("tel").isEmpty()) {
                throw fail("请输入手机号");
            }
            if (!"0".equals(joinStatus(g, r.userId()))) {
                throw fail("您已报名该活动");
            }
            if (!g.has("applicants")) {
                g.add("applicants", new JsonArray());
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("userId", r.userId());
            apply.addProperty("tel", r.str("tel"));
            apply.addProperty("time", CouponHandlers.now());
            g.getAsJsonArray("applicants").add(apply);
            JsonObject data = new JsonObject();
            data.addProperty("winTime", time[1]);
            return data;
        });
        // the lottery goods I applied for, newest first, with how the draw went
        route("garbage/activity/operationActivityOrdinaryUserApplyRecord/getUserRecord", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : seedList("activityGoods")) {
                String join = joinStatus(g, r.userId());
                if (!"0".equals(join)) {
                    JsonObject m = new JsonObject();
                    m.add("commodityId", g.get("id"));
                    m.add("type", g.get("type"));
                    m.add("activityCommodityName", g.get("name"));
                    m.add("picUrl", g.get("picUrl"));
                    m.add("originalPrice", g.get("unitPrice"));
                    m.addProperty("activityStatus", "1".equals(join) ? "待开奖" : "3".equals(join) ? "已中奖" : "未中奖");
                    list.add(0, m);
                }
            }
            return StandInServer.page(list, r);
        });
    }

    /**
     * Installed after OrderHandlers: orders of activity goods (kind "activity", activityType 1) on
     * the mall's order paths — placed at the activity's price while it runs, without points (free
     * ones are paid at once), listed and shown.
     */
    static void chainShared() {
        MallHandlers.chain("garbage/app/commodityExchangRecord/getOrderList", true, r -> {
            if (!"1".equals(r.str("activityType"))) {
                return MallHandlers.PASS;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : StandInServer.orders.values()) {
                if ("activity".equals(text(o, "kind")) && o.get("userId").getAsInt() == r.userId() && o.get("status").getAsInt() >= 0
                    && (r.str("status") == null || r.str("status").isEmpty() || text(o, "status").equals(r.str("status")))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            return StandInServer.page(list, r);
        });
        MallHandlers.chain("garbage/app/commodityExchangRecord/getOrderInfo", true, r -> {
            JsonObject o = StandInServer.orders.get(r.num("id", -1));
            return o != null && "activity".equals(text(o, "kind")) && o.get("userId").getAsInt() == r.userId() ? o : MallHandlers.PASS;
        });
        MallHandlers.chain("garbage/app/CommodityExchangeWithSpecifications/insertInfo", true, r -> {
            JsonArray stores = r.body.getAsJsonArray("list");
            JsonObject store = stores == null || stores.size() == 0 ? null : stores.get(0).getAsJsonObject();
            JsonObject line = store == null ? null : store.getAsJsonArray("productList").get(0).getAsJsonObject().deepCopy();
            JsonObject g = line == null || r.str("activityId") == null ? null : find(seedList("activityGoods"), line.get("commodityId").getAsInt());
            if (g == null) {
                return MallHandlers.PASS;
            }
            String[] time = text(find(seedList("activities"), g.get("activityId").getAsInt()), "activityTime").split("~");
            int quantity = line.get("quantity").getAsInt();
            int limit = g.get("perLimitPurchaseCount").getAsInt();
            if (r.str("userName") == null || r.str("userTel") == null) {
                throw fail("请添加收货地址");
            }
            if (CouponHandlers.now().compareTo(time[0]) < 0 || CouponHandlers.now().compareTo(time[1]) >= 0) {
                throw fail("不在活动时间内");
            }
            if (quantity < 1 || quantity > g.get("quantity").getAsInt()) {
                throw fail("库存不足");
            }
            if (limit > 0 && bought(r.userId(), g.get("id").getAsInt()) + quantity > limit) {
                throw fail("每人限购" + limit + "件");
            }
            double money = Math.round(g.get("exchangePrice").getAsDouble() * quantity * 100) / 100.0;
            int id = StandInServer.orderIds.incrementAndGet();
            JsonObject d = CouponHandlers.withStore(g);
            JsonObject o = new JsonObject();
            o.addProperty("kind", "activity");
            o.addProperty("id", id);
            o.addProperty("orderNo", "HD" + System.currentTimeMillis() + id);
            o.addProperty("code", String.format("HD%06d%04d", id, System.currentTimeMillis() % 10000));
            o.addProperty("orderType", "0");
            o.addProperty("type", "1");
            o.addProperty("activityType", "1");
            o.addProperty("isActivity", "1");
            o.addProperty("activityId", r.str("activityId"));
            o.addProperty("userId", r.userId());
            for (String key : new String[]{"userName", "userTel", "province", "provinceName", "villageId", "villageName", "address"}) {
                o.addProperty(key, r.str(key));
            }
            o.add("method", store.get("method"));
            o.add("merchantId", g.get("merchantId"));
            o.add("merchantName", g.get("merchantName"));
            o.add("merchantAddress", d.get("address"));
            o.add("merchantTel", d.get("tel"));
            line.add("commodityName", g.get("name"));
            line.add("picUrl", g.get("picUrl"));
            line.add("unitPrice", g.get("unitPrice"));
            line.add("exchangeMoney", g.get("exchangePrice"));
            line.add("discountedExchangePrice", g.get("exchangePrice"));
            line.addProperty("score", 0);
            JsonArray products = new JsonArray();
            products.add(line);
            o.add("productList", products);
            o.addProperty("quantity", quantity);
            for (String key : new String[]{"orderMoney", "exchangePriceAfterDiscount", "discountedExchangePrice", "exchangeMoney"}) {
                o.addProperty(key, money);
            }
            for (String key : new String[]{"expressMoney", "deductMoney", "score", "evaluateStatus"}) {
                o.addProperty(key, 0);
            }
            o.addProperty("createTime", CouponHandlers.now());
            o.addProperty("status", money == 0 ? 0 : -1);
            if (money == 0) {
                o.addProperty("exchangeTime", CouponHandlers.now());
                g.addProperty("quantity", g.get("quantity").getAsInt() - quantity);
                g.addProperty("salesVolume", (g.has("salesVolume") ? g.get("salesVolume").getAsInt() : 0) + quantity);
            }
            StandInServer.orders.put(id, o);
            JsonObject data = new JsonObject();
            data.add("orderNo", o.get("orderNo"));
            return data;
        });
    }

    /** How many of activity goods commodityId the user holds: paid activity orders and coupons. */
    private static int bought(int userId, int commodityId) {
        int n = CouponHandlers.bought(userId, "1", commodityId);
        for (JsonObject o : StandInServer.orders.values()) {
            if ("activity".equals(text(o, "kind")) && o.get("userId").getAsInt() == userId && o.get("status").getAsInt() >= 0
                && o.get("status").getAsInt() != 2 && o.getAsJsonArray("productList").get(0).getAsJsonObject().get("commodityId").getAsInt() == commodityId) {
                n += o.get("quantity").getAsInt();
            }
        }
        return n;
    }

    /** For a lottery goods: 0 not applied, 1 applied and waiting, 2 not won, 3 won; 0 otherwise. */
    private static String joinStatus(JsonObject g, int userId) {
        JsonArray applicants = g.has("applicants") ? g.getAsJsonArray("applicants") : new JsonArray();
        String end = text(find(seedList("activities"), g.get("activityId").getAsInt()), "activityTime").split("~")[1];
        for (int i = 0; i < applicants.size(); i++) {
            JsonElement e = applicants.get(i);
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return CouponHandlers.now().compareTo(end) < 0 ? "1" : i < g.get("quantity").getAsInt() ? "3" : "2";
            }
        }
        return "0";
    }
}
