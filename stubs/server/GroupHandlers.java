/*
 * Part of the stand-in for the app's back-end server (see StandInServer): group buying — the
 * goods detail with its open groups, a group's progress, buying into a group (a new one or an
 * open one), and the group orders: their lists and details, moving a home-making visit, the
 * acceptance of the service and the evaluation. Group orders live in StandInServer.orders (kind
 * "group", type "1", activityType 2; orderType 0 goods, 1 home-making; status -2 abandoned, -1
 * unpaid, 0 waiting, 3 in service, 1 done); paying them and giving up a payment go through the
 * shared order paths. Groups live in the seed object (reset by start). Outside the app: the
 * merchant handles an order (hands over the goods, sends home-making staff), which tests use as
 * setup.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.seedList;
import static server.StandInServer.text;

final class GroupHandlers {
    private GroupHandlers() {
    }

    static void install() {
        route("garbage/merchant/merchantCommodity/getGroupGoodDetailInfo", true, r -> detail(goods(r.num("id", 0)), r.userId()));
        route("garbage/groupBuying/commodityGroupRecord/getGroupSituationInfo", true, r -> situation(group(r.str("groupCode"))));
        route("garbage/groupBuying/commodityGroupRecord/buyGroupCommodity", true, GroupHandlers::buy);
        // my group orders (type 1, activityType 2; orderType 0 goods, 1 home-making) of a status, the latest first
        MallHandlers.chain("garbage/app/commodityExchangRecord/getOrderList", true, r -> {
            if (!"1".equals(r.str("type")) || !"2".equals(r.str("activityType"))) {
                return MallHandlers.PASS;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders(r.userId())) {
                if (o.get("status").getAsInt() >= 0 && text(o, "orderType").equals(r.str("orderType"))
                        && (r.str("status") == null || r.str("status").isEmpty() || text(o, "status").equals(r.str("status")))) {
                    list.add(o);
                }
            }
            list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            return StandInServer.page(list, r);
        });
        MallHandlers.chain("garbage/app/commodityExchangRecord/getOrderInfo", true, r -> {
            JsonObject o = mine(r);
            return o != null ? o : MallHandlers.PASS;
        });
        // the user accepts a home-making service under way
        MallHandlers.chain("garbage/app/CommodityExchangeWithSpecifications/confirm", true, r -> {
            JsonObject o = mine(r);
            if (o == null) {
                return MallHandlers.PASS;
            }
            if (o.get("status").getAsInt() != 3) {
                throw fail("订单当前状态不能验收");
            }
            o.addProperty("status", 1);
            o.addProperty("timeActual", CouponHandlers.now());
            return null;
        });
        // a home-making visit not yet started is moved to another day and period
        MallHandlers.chain("garbage/app/CommodityExchangeWithSpecifications/updateInfo", true, r -> {
            JsonObject o = mine(r);
            if (o == null) {
                return MallHandlers.PASS;
            }
            if (o.get("status").getAsInt() != 0 || r.str("timePlan") == null || r.str("timePlanPeriod") == null) {
                throw fail("该订单不能改期");
            }
            o.addProperty("timePlan", r.str("timePlan"));
            o.addProperty("timePlanPeriod", r.str("timePlanPeriod"));
            return null;
        });
        // a done group order is evaluated once (goods: stars and words; home-making: also attitude and promptness)
        MallHandlers.chain("garbage/app/commodityExchangRecord/evaluateOrder", true, r -> {
            JsonObject o = mine(r);
            if (o == null) {
                return MallHandlers.PASS;
            }
            if (o.get("status").getAsInt() != 1 || o.get("evaluateStatus").getAsInt() != 0) {
                throw fail("该订单不能评价");
            }
            if (r.num("evaluateStar", 0) < 1 || r.num("evaluateStar", 0) > 5) {
                throw fail("请选择评分");
            }
            for (String key : new String[]{"evaluateStar", "serviceAttitude", "promptnessRate"}) {
                o.addProperty(key, r.num(key, 0));
            }
            o.addProperty("evaluateStatus", 1);
            o.addProperty("evaluateComments", r.str("evaluateComments") == null ? "" : r.str("evaluateComments"));
            o.add("evaluateUserName", r.user.get("name"));
            o.add("evaluateHeadImage", r.user.get("headImage"));
            return null;
        });
        // outside the app: the merchant ships a goods order (expressNo given), hands it over, or sends staff for a home-making one
        MallHandlers.chain("garbage/merchant/commodityExchangRecord/handleOrder", false, r -> {
            for (JsonObject o : orders(-1)) {
                if (text(o, "code").equals(r.str("code"))) {
                    if (o.get("status").getAsInt() != 0) {
                        throw fail("订单不能处理");
                    }
                    if (r.str("expressNo") != null) {
                        o.addProperty("expressCompanyName", r.str("expressCompanyName"));
                        o.addProperty("expressNo", r.str("expressNo"));
                        return null;
                    }
                    o.addProperty("status", o.get("orderType").getAsInt() == 1 ? 3 : 1);
                    o.addProperty("handleTime", CouponHandlers.now());
                    return null;
                }
            }
            return MallHandlers.PASS;
        });
    }

    // ---------- goods and groups ----------

    private static JsonObject goods(int id) {
        JsonObject g = CouponHandlers.find(seedList("groupGoods"), id);
        if (g == null) {
            throw fail("商品不存在");
        }
        return g;
    }

    private static JsonObject detail(JsonObject g, int uid) {
        JsonObject d = g.deepCopy();
        d.remove("specs");
        JsonArray pics = new JsonArray();
        pics.add(g.get("picUrl"));
        d.add("bannarPhotoList", pics);
        d.add("detailPhotoList", pics.deepCopy());
        d.add("parameterPhotoList", new JsonArray());
        d.add("detailPicUrl", g.get("picUrl"));
        // one spec dimension, 规格, whose values are the specs' names
        JsonArray values = new JsonArray();
        JsonArray specs = g.getAsJsonArray("specs").deepCopy();
        for (JsonElement e : specs) {
            e.getAsJsonObject().add("merchantCommodityId", g.get("id"));
            JsonObject v = new JsonObject();
            v.add("value", e.getAsJsonObject().get("specs"));
            values.add(v);
        }
        d.add("propertyList", specs);
        JsonObject property = new JsonObject();
        property.addProperty("title", "规格");
        property.addProperty("column", "specs");
        property.add("list", values);
        JsonArray properties = new JsonArray();
        properties.add(property);
        d.add("properties", properties);
        int sold = 0;
        int mine = 0;
        List<Integer> buyers = new ArrayList<>();
        int[] counts = new int[3];
        JsonArray evaluations = new JsonArray();
        for (JsonObject o : orders(-1)) {
            if (o.get("status").getAsInt() < 0 || o.get("commodityId").getAsInt() != g.get("id").getAsInt()) {
                continue;
            }
            sold += o.get("quantity").getAsInt();
            mine += o.get("userId").getAsInt() == uid ? o.get("quantity").getAsInt() : 0;
            if (!buyers.contains(o.get("userId").getAsInt())) {
                buyers.add(o.get("userId").getAsInt());
            }
            if (o.get("evaluateStatus").getAsInt() == 1) {
                int star = o.get("evaluateStar").getAsInt();
                counts[star >= 4 ? 0 : star == 3 ? 1 : 2]++;
                JsonObject e = new JsonObject();
                e.add("name", o.get("evaluateUserName"));
                e.add("evaluateStar", o.get("evaluateStar"));
                e.add("evaluateComments", o.get("evaluateComments"));
                evaluations.add(e);
            }
        }
        JsonObject evaluate = new JsonObject();
        evaluate.addProperty("goodEvaluate", counts[0]);
        evaluate.addProperty("centerEvaluate", counts[1]);
        evaluate.addProperty("badEvaluate", counts[2]);
        evaluate.addProperty("total", evaluations.size());
        evaluate.add("list", evaluations);
        d.add("evaluate", evaluate);
        d.addProperty("buyNumber", mine);
        d.addProperty("buyerNumber", buyers.size());
        d.addProperty("salesVolume", sold);
        d.add("quantity", g.get("groupQuantity"));
        d.add("perLimitPurchaseCount", g.get("groupBuyLimit"));
        d.addProperty("isGroup", 0);
        JsonArray records = new JsonArray();
        for (JsonObject group : groups()) {
            if (group.get("commodityId").getAsInt() != g.get("id").getAsInt() || !open(group)) {
                continue;
            }
            JsonObject leader = group.getAsJsonArray("members").get(0).getAsJsonObject();
            JsonObject rec = copy(group, leader);
            rec.add("createUserName", leader.get("userName"));
            rec.addProperty("differencePeople", group.get("groupSize").getAsInt() - group.getAsJsonArray("members").size());
            rec.addProperty("isDel", "0");
            rec.add("modifyTime", group.get("createTime"));
            rec.addProperty("modifyUser", "");
            rec.addProperty("orgId", "1");
            records.add(rec);
            if (member(group, uid) != null) {
                d.add("groupCode", group.get("groupCode"));
                d.addProperty("isGroup", 1);
            }
        }
        d.add("groupRecordList", records);
        return d;
    }

    /** The group's own keys over a copy of one of its members. */
    private static JsonObject copy(JsonObject group, JsonObject member) {
        JsonObject o = member.deepCopy();
        for (String key : new String[]{"groupCode", "commodityId", "groupSize", "duration", "endTime", "status"}) {
            o.add(key, group.get(key));
        }
        return o;
    }

    private static List<JsonObject> groups() {
        if (!StandInServer.seed.has("groups")) {
            StandInServer.seed.add("groups", new JsonArray());
        }
        List<JsonObject> list = new ArrayList<>();
        StandInServer.seed.getAsJsonArray("groups").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject group(String code) {
        for (JsonObject group : groups()) {
            if (text(group, "groupCode").equals(code)) {
                return group;
            }
        }
        throw fail("拼团不存在");
    }

    /** Still gathering members and not past its end time. */
    private static boolean open(JsonObject group) {
        return group.get("status").getAsInt() == 0 && text(group, "endTime").compareTo(CouponHandlers.now()) > 0;
    }

    private static JsonObject member(JsonObject group, int uid) {
        for (JsonElement m : group.getAsJsonArray("members")) {
            if (text(m.getAsJsonObject(), "createUser").equals(String.valueOf(uid))) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject situation(JsonObject group) {
        JsonObject g = goods(group.get("commodityId").getAsInt());
        JsonArray members = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("members")) {
            JsonObject m = copy(group, e.getAsJsonObject());
            m.add("commodityName", g.get("name"));
            m.add("picUrl", g.get("picUrl"));
            members.add(m);
        }
        JsonObject leader = members.get(0).getAsJsonObject();
        JsonObject d = copy(group, leader);
        d.add("id", group.get("id"));
        d.add("createTime", group.get("createTime"));
        d.add("groupList", members);
        d.addProperty("joinSize", members.size());
        d.addProperty("remainingNumber", group.get("groupSize").getAsInt() - members.size());
        d.add("remainingDuration", group.get("endTime"));
        d.add("commodityName", g.get("name"));
        d.add("picUrl", g.get("picUrl"));
        d.add("groupPrice", g.get("groupPrice"));
        d.add("unitPrice", g.get("unitPrice"));
        return d;
    }

    // ---------- orders ----------

    /** The caller's group order named by id, or null. */
    static JsonObject mine(StandInServer.Req r) {
        JsonObject o = StandInServer.orders.get(r.num("id", -1));
        return o != null && "group".equals(text(o, "kind")) && o.get("userId").getAsInt() == r.userId() ? o : null;
    }

    /** The group orders of user uid (all users for -1), by id. */
    private static List<JsonObject> orders(int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : StandInServer.orders.values()) {
            if ("group".equals(text(o, "kind")) && (uid == -1 || o.get("userId").getAsInt() == uid)) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * One store with one product bought into the group groupCode (a new group when absent). Points
     * whole yuan of it when isDeduction is 1; paid at once when they cover it all, otherwise it
     * waits for WeChat or Alipay.
     */
    private static Object buy(StandInServer.Req r) {
        JsonObject store = r.body.getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject p = store.getAsJsonArray("productList").get(0).getAsJsonObject();
        JsonObject g = goods(p.get("commodityId").getAsInt());
        JsonObject spec = null;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == p.get("propertyId").getAsInt()) {
                spec = e.getAsJsonObject();
            }
        }
        if (spec == null) {
            throw fail("请选择商品规格");
        }
        String join = r.str("groupCode");
        if (join != null) {
            JsonObject group = group(join);
            if (!open(group) || group.getAsJsonArray("members").size() >= group.get("groupSize").getAsInt()) {
                throw fail("该团已结束");
            }
            if (member(group, r.userId()) != null) {
                throw fail("您已在该团中");
            }
        }
        int quantity = p.get("quantity").getAsInt();
        if (quantity < 1 || detail(g, r.userId()).get("buyNumber").getAsInt() + quantity > g.get("groupBuyLimit").getAsInt()) {
            throw fail("超过每人限购数量");
        }
        if (quantity > spec.get("groupQuantity").getAsInt()) {
            throw fail("商品库存不足");
        }
        boolean homeMaking = !"sc".equals(text(g, "codeStr"));
        if (r.str("address") == null) {
            throw fail("请添加收货地址");
        }
        if (homeMaking && text(store, "timePlan").isEmpty()) {
            throw fail("请选择上门时间");
        }
        BigDecimal goodsMoney = new BigDecimal(text(spec, "groupPrice")).multiply(BigDecimal.valueOf(quantity));
        int method = homeMaking ? 3 : g.get("deliveryMethod").getAsInt();
        BigDecimal express = method == 3 && goodsMoney.compareTo(new BigDecimal(text(g, "moneyFree"))) < 0
                ? g.get("expressMoney").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal total = goodsMoney.add(express);
        int perYuan = StandInServer.seed.getAsJsonObject("scoreDeduction").get("score").getAsInt();
        int yuan = "1".equals(r.str("isDeduction")) ? Math.min(CouponHandlers.score(r.user) / perYuan, total.intValue()) : 0;
        int id = StandInServer.orderIds.incrementAndGet();
        JsonObject o = new JsonObject();
        o.addProperty("kind", "group");
        o.addProperty("id", id);
        o.addProperty("code", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("orderNo", "GB" + o.get("code").getAsString());
        o.addProperty("userId", r.userId());
        o.addProperty("orderType", homeMaking ? 1 : 0);
        o.addProperty("type", "1");
        o.addProperty("activityType", 2);
        o.addProperty("isActivity", "1");
        o.addProperty("status", -1);
        o.addProperty("method", method);
        o.addProperty("groupCode", join != null ? join : "G" + id);
        o.addProperty("joinGroup", join != null);
        for (String key : new String[]{"merchantId", "merchantName", "dispatchName", "dispatchTel", "dispatchPhoto"}) {
            o.add(key, g.get(key));
        }
        o.add("merchantAddress", g.get("address"));
        o.add("merchantTel", g.get("tel"));
        for (String key : new String[]{"userName", "userTel", "provinceName", "villageName", "address"}) {
            o.addProperty(key, r.str(key) == null ? "" : r.str(key));
        }
        for (String key : new String[]{"timePlan", "timePlanPeriod", "remarks"}) {
            o.add(key, store.get(key));
        }
        JsonObject product = new JsonObject();
        product.add("commodityId", g.get("id"));
        product.add("commodityName", g.get("name"));
        product.add("picUrl", g.get("picUrl"));
        product.add("propertyId", spec.get("id"));
        product.add("propertyName", spec.get("specs"));
        product.addProperty("quantity", quantity);
        product.add("exchangeMoney", spec.get("groupPrice"));
        product.add("discountedExchangePrice", spec.get("groupPrice"));
        product.add("unitPrice", spec.get("unitPrice"));
        product.add("typeName", g.get("typeName"));
        product.addProperty("discount", 100);
        JsonArray products = new JsonArray();
        products.add(product);
        o.add("productList", products);
        o.add("commodityId", g.get("id"));
        o.addProperty("quantity", quantity);
        // as a mall order: orderMoney the goods' money, the discounted amounts what is left to pay after the points
        BigDecimal goodsDeduct = goodsMoney.min(BigDecimal.valueOf(yuan));
        o.addProperty("exchangeMoney", goodsMoney);
        o.addProperty("discountedExchangePrice", goodsMoney.subtract(goodsDeduct));
        o.addProperty("expressMoney", express);
        o.addProperty("discountedExpressMoney", express.subtract(BigDecimal.valueOf(yuan).subtract(goodsDeduct)));
        o.addProperty("orderMoney", goodsMoney);
        o.addProperty("deductMoney", yuan);
        o.addProperty("score", yuan * perYuan);
        o.addProperty("createTime", CouponHandlers.now());
        o.addProperty("evaluateStatus", 0);
        StandInServer.orders.put(id, o);
        if (total.compareTo(BigDecimal.valueOf(yuan)) == 0) {
            paid(o, r.user, g, spec);
        }
        JsonObject data = new JsonObject();
        data.add("orderNo", o.get("orderNo"));
        data.add("groupCode", o.get("groupCode"));
        return data;
    }

    /** A paid order: points spent, stock taken, the buyer opens its group or joins it. */
    private static void paid(JsonObject o, JsonObject user, JsonObject g, JsonObject spec) {
        CouponHandlers.addScore(user, -o.get("score").getAsInt());
        int quantity = o.get("quantity").getAsInt();
        spec.addProperty("groupQuantity", spec.get("groupQuantity").getAsInt() - quantity);
        g.addProperty("groupQuantity", g.get("groupQuantity").getAsInt() - quantity);
        o.addProperty("status", 0);
        o.addProperty("exchangeTime", CouponHandlers.now());
        JsonObject group;
        if (o.get("joinGroup").getAsBoolean()) {
            group = group(text(o, "groupCode"));
        } else {
            group = new JsonObject();
            group.addProperty("id", groups().size() + 1);
            group.add("groupCode", o.get("groupCode"));
            group.add("commodityId", g.get("id"));
            group.add("groupSize", g.get("groupPeople"));
            group.addProperty("duration", 24);
            group.addProperty("createTime", CouponHandlers.now());
            long end = Math.min(System.currentTimeMillis() + 24 * 3600_000L, g.get("groupEndTime").getAsLong());
            group.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(end)));
            group.addProperty("status", 0);
            group.add("members", new JsonArray());
            StandInServer.seed.getAsJsonArray("groups").add(group);
        }
        JsonArray members = group.getAsJsonArray("members");
        JsonObject m = new JsonObject();
        m.add("id", o.get("id"));
        m.addProperty("createUser", text(o, "userId"));
        m.add("userName", user.get("name"));
        m.add("headImage", user.get("headImage"));
        m.addProperty("sort", members.size() + 1);
        m.add("exchangeId", o.get("id"));
        m.addProperty("createTime", CouponHandlers.now());
        members.add(m);
        if (members.size() >= group.get("groupSize").getAsInt()) {
            group.addProperty("status", 1);
        }
    }
}
