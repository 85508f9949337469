/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the mall's cart check,
 * orders (placing one, paying it with points, my orders, cancelling one for a refund, evaluating
 * it, its waybill), delivery addresses, the area tree and delivery periods — plus the merchant's
 * and the platform's side of an order (shipping or handing it over, deciding a refund). Mall
 * orders live in StandInServer.orders (kind "mall"): status -2 abandoned, -1 unpaid, 0 paid and
 * waiting, 1 done, 2 cancelled and refunded; refundStatus 0 under review, 1 refunded, 2 refused.
 * On the order paths shared with other kinds each handler answers its own orders and hands the
 * rest on to the handler routed before it (MallHandlers.chain).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static server.MallHandlers.PASS;
import static server.MallHandlers.chain;
import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.text;

public final class OrderHandlers {
    /** Each user's addresses, collected goods and looked-at goods (by the user object of this run). */
    private static final Map<JsonObject, JsonObject> MINE = new IdentityHashMap<>();
    private static final AtomicInteger ADDRESS_IDS = new AtomicInteger();
    private static final String ADDRESS = "garbage/app/ordinaryUserRecievingAddress/";
    private static final String RECORD = "garbage/app/commodityExchangRecord/";

    private OrderHandlers() {
    }

    static void install() {
        MallHandlers.installShared();
        route(ADDRESS + "getList", true, r -> StandInServer.all(addresses(r.user)));
        // the default address, or an empty one
        route(ADDRESS + "getAddressDefault", true, r -> {
            for (JsonObject a : addresses(r.user)) {
                if ("1".equals(text(a, "defaultAddress"))) {
                    return a;
                }
            }
            return new JsonObject();
        });
        route(ADDRESS + "insertInfo", true, r -> saveAddress(r, null));
        route(ADDRESS + "updateInfo", true, r -> saveAddress(r, address(r.user, r.num("id", -1))));
        route(ADDRESS + "deleteInfo", true, r -> {
            mine(r.user, "addresses").remove(address(r.user, r.num("ids", -1)));
            return null;
        });
        route("garbage/master/garbageArea/areaTree", false, r -> {
            JsonObject root = new JsonObject();
            root.addProperty("id", 0);
            root.addProperty("name", "全国");
            root.add("children", StandInServer.seed.get("areas"));
            return root;
        });
        if (!StandInServer.routed("garbage/app/merchantExpressPeriod/getList")) {
            // the delivery periods of kind flag (SPPS goods, DR door service)
            route("garbage/app/merchantExpressPeriod/getList", true, r -> {
                List<JsonObject> list = new ArrayList<>();
                JsonArray periods = StandInServer.seed.getAsJsonObject("expressPeriods").getAsJsonArray(r.str("flag"));
                for (JsonElement p : periods == null ? new JsonArray() : periods) {
                    JsonObject period = new JsonObject();
                    period.add("timePlanPeriod", p);
                    list.add(period);
                }
                return StandInServer.all(list);
            });
        }
        // the cart's goods as they are now, store by store in the order asked
        route("garbage/app/merchantCommodity/shoppingCartCheckList", true, r -> {
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray("list")) {
                JsonArray products = new JsonArray();
                JsonObject store = new JsonObject();
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("productList")) {
                    JsonObject line = line(p.getAsJsonObject());
                    products.add(line);
                    JsonObject g = MallHandlers.mallGoods(line.get("commodityId").getAsInt());
                    if (g != null && store.size() == 0) {
                        store = storeOf(g);
                    }
                }
                store.add("merchantId", e.getAsJsonObject().get("merchantId"));
                store.add("productList", products);
                stores.add(store);
            }
            return StandInServer.all(stores);
        });
        route("garbage/app/CommodityExchangeWithSpecifications/insertInfo", true, OrderHandlers::place);
        // my points-mall orders (orderType 0, type 0, no activityType) of a status, the latest first
        chain(RECORD + "getOrderList", true, r -> {
            if (!"0".equals(r.str("orderType")) || !"0".equals(r.str("type")) || r.str("activityType") != null) {
                return PASS;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : StandInServer.orders.values()) {
                if (mall(r, o) != null && o.get("status").getAsInt() >= 0
                    && (r.str("status") == null || r.str("status").isEmpty() || text(o, "status").equals(r.str("status")))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            return StandInServer.page(list, r);
        });
        chain(RECORD + "getOrderInfo", true, r -> {
            JsonObject o = mall(r, StandInServer.orders.get(r.num("id", -1)));
            return o != null ? o : PASS;
        });
        // a paid mall order is cancelled by asking for its refund, which the platform reviews
        chain(RECORD + "cancelOrder", true, r -> {
            JsonObject o = mall(r, StandInServer.orders.get(r.num("id", -1)));
            if (o == null) {
                return PASS;
            }
            if (o.get("status").getAsInt() != 0) {
                throw fail("该订单不能取消");
            }
            if (o.has("refundStatus") && o.get("refundStatus").getAsInt() == 0) {
                throw fail("退款审核中，请耐心等待");
            }
            o.addProperty("refundStatus", 0);
            o.addProperty("cancelRemarks", r.str("cancelRemarks"));
            return null;
        });
        chain("garbage/merchant/commodityRefundApply/getStatus", true, r -> {
            for (JsonObject o : StandInServer.orders.values()) {
                if (text(o, "code").equals(r.str("code")) && mall(r, o) != null) {
                    JsonObject data = new JsonObject();
                    data.addProperty("status", o.has("refundStatus") ? o.get("refundStatus").getAsInt() : -1);
                    data.add("reason", o.get("refuseReason"));
                    return data;
                }
            }
            return PASS;
        });
        // a done order is evaluated once
        chain(RECORD + "evaluateOrder", true, r -> {
            JsonObject o = mall(r, StandInServer.orders.get(r.num("id", -1)));
            if (o == null) {
                return PASS;
            }
            int star = r.num("evaluateStar", 0);
            if (o.get("status").getAsInt() != 1 || o.get("evaluateStatus").getAsInt() != 0) {
                throw fail("该订单不能评价");
            }
            if (star < 1 || star > 5) {
                throw fail("请选择评分");
            }
            o.addProperty("evaluateStatus", 1);
            o.addProperty("evaluateStar", star);
            o.addProperty("evaluateComments", r.str("evaluateComments") == null ? "" : r.str("evaluateComments"));
            o.addProperty("evaluateUserName", text(r.user, "name"));
            o.addProperty("evaluateHeadImage", text(r.user, "headImage"));
            o.addProperty("evaluateTime", CouponHandlers.now());
            return null;
        });
        route(RECORD + "getExpress", true, r -> {
            JsonObject o = mall(r, StandInServer.orders.get(r.num("id", -1)));
            if (o == null) {
                o = GroupHandlers.mine(r);
            }
            if (o == null) {
                throw fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("id", o.get("id"));
            for (String key : new String[]{"expressCompany", "expressCompanyName", "expressNo", "expressUrl"}) {
                data.addProperty(key, text(o, key));
            }
            return data;
        });
        // the merchant ships a paid order (expressNo given) or hands it over (done)
        chain("garbage/merchant/commodityExchangRecord/handleOrder", false, r -> {
            JsonObject o = byCode(r.str("code"));
            if (o == null) {
                return PASS;
            }
            if (o.get("status").getAsInt() != 0 || o.has("refundStatus") && o.get("refundStatus").getAsInt() == 0) {
                throw fail("订单不能处理");
            }
            if (r.str("expressNo") != null) {
                o.addProperty("expressCompanyName", r.str("expressCompanyName"));
                o.addProperty("expressNo", r.str("expressNo"));
            } else {
                // a home-making order gets its staff sent (3 in service) and is done when the user accepts it
                if ("1".equals(text(o, "orderType"))) {
                    JsonObject staff = StandInServer.seed.getAsJsonObject("staff");
                    o.add("dispatchName", staff.get("name"));
                    o.add("dispatchTel", staff.get("tel"));
                    o.add("dispatchPhoto", staff.get("headImage"));
                }
                o.addProperty("status", "1".equals(text(o, "orderType")) ? 3 : 1);
                o.addProperty("handleTime", CouponHandlers.now());
                o.addProperty("timeActual", CouponHandlers.now());
            }
            return null;
        });
        // the platform grants (status 1: points and stock back, order cancelled) or refuses (2) a refund
        route("garbage/merchant/commodityRefundApply/audit", false, r -> {
            JsonObject o = byCode(r.str("code"));
            if (o == null) {
                throw fail("订单不存在");
            }
            if (!o.has("refundStatus") || o.get("refundStatus").getAsInt() != 0) {
                throw fail("没有待审核的退款");
            }
            if (r.num("status", 0) == 1) {
                o.addProperty("status", 2);
                o.addProperty("refundStatus", 1);
                o.addProperty("handleTime", CouponHandlers.now());
                CouponHandlers.addScore(StandInServer.users.get(o.get("userId").getAsInt()), o.get("score").getAsInt());
                stock(o, 1);
            } else {
                o.addProperty("refundStatus", 2);
                o.addProperty("refuseReason", r.str("reason"));
            }
            return null;
        });
    }

    /** Points a user earned elsewhere (drop-offs, sign-in), for setting up a run. */
    public static void grantScore(String tel, int points) {
        CouponHandlers.addScore(AccountHandlers.findByTel(tel), points);
    }

    /** Goods the merchant takes off the shelf (status 0) or puts back (1), for setting up a run. */
    public static void shelve(int goodsId, int status) {
        MallHandlers.mallGoods(goodsId).addProperty("status", status);
    }

    /** The user's list under key (addresses, collections, history), kept for this run of the server. */
    static synchronized JsonArray mine(JsonObject user, String key) {
        JsonObject state = MINE.computeIfAbsent(user, u -> new JsonObject());
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    /** The evaluations of commodityId from evaluated mall orders. */
    static List<JsonObject> evaluationsOf(int commodityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : StandInServer.orders.values()) {
            if ("mall".equals(text(o, "kind")) && o.get("evaluateStatus").getAsInt() == 1 && bought(o, commodityId)) {
                JsonObject e = new JsonObject();
                e.add("id", o.get("id"));
                e.add("name", o.get("evaluateUserName"));
                e.add("headImage", o.get("evaluateHeadImage"));
                e.add("evaluateStar", o.get("evaluateStar"));
                e.add("evaluateComments", o.get("evaluateComments"));
                e.add("createTime", o.get("evaluateTime"));
                list.add(e);
            }
        }
        return list;
    }

    private static boolean bought(JsonObject o, int commodityId) {
        for (JsonElement p : o.getAsJsonArray("productList")) {
            if (p.getAsJsonObject().get("commodityId").getAsInt() == commodityId) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> addresses(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement a : mine(user, "addresses")) {
            list.add(a.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject address(JsonObject user, int id) {
        for (JsonObject a : addresses(user)) {
            if (a.get("id").getAsInt() == id) {
                return a;
            }
        }
        throw fail("地址不存在");
    }

    /** Adds (a null) or changes an address; the first one, or one marked so, becomes the default. */
    private static Object saveAddress(StandInServer.Req r, JsonObject a) {
        String[][] required = {{"userName", "请填写收货人"}, {"userTel", "请填写手机号"}, {"provinceName", "请选择所在地区"},
            {"villageName", "请填写所在小区"}, {"address", "请填写详细地址"}};
        for (String[] field : required) {
            if (r.str(field[0]) == null || r.str(field[0]).trim().isEmpty()) {
                throw fail(field[1]);
            }
        }
        if (!r.str("userTel").matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        List<JsonObject> all = addresses(r.user);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", ADDRESS_IDS.incrementAndGet());
            mine(r.user, "addresses").add(a);
        }
        for (String key : new String[]{"userName", "userTel", "province", "provinceName", "villageId", "villageName", "address"}) {
            a.addProperty(key, r.str(key));
        }
        boolean isDefault = all.isEmpty() || "1".equals(r.str("defaultAddress"));
        if (isDefault) {
            for (JsonObject other : all) {
                other.addProperty("defaultAddress", "0");
            }
        }
        a.addProperty("defaultAddress", isDefault ? "1" : "0");
        return null;
    }

    /** The caller's mall order o, or null when o is not one. */
    private static JsonObject mall(StandInServer.Req r, JsonObject o) {
        return o != null && "mall".equals(text(o, "kind")) && o.get("userId").getAsInt() == r.userId() ? o : null;
    }

    /** The mall order with this code, or null. */
    private static JsonObject byCode(String code) {
        for (JsonObject o : StandInServer.orders.values()) {
            if ("mall".equals(text(o, "kind")) && text(o, "code").equals(code)) {
                return o;
            }
        }
        return null;
    }

    /** The merchant fields of a store of goods g. */
    private static JsonObject storeOf(JsonObject g) {
        JsonObject withStore = CouponHandlers.withStore(g);
        JsonObject store = new JsonObject();
        store.add("merchantId", g.get("merchantId"));
        store.add("merchantName", g.get("merchantName"));
        store.add("merchantAddress", withStore.get("address"));
        store.add("merchantTel", withStore.get("tel"));
        store.add("expressMoney", MallHandlers.merchant(g).get("expressMoney"));
        store.add("moneyFree", MallHandlers.merchant(g).get("moneyFree"));
        return store;
    }

    /** The spec (property) propertyId of goods g, or null for goods without specs. */
    private static JsonObject property(JsonObject g, int propertyId) {
        if (g.has("propertyList")) {
            for (JsonElement p : g.getAsJsonArray("propertyList")) {
                if (p.getAsJsonObject().get("id").getAsInt() == propertyId) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A cart line (commodityId, propertyId, quantity) priced now; status 0 on sale and in stock, else 1. */
    private static JsonObject line(JsonObject ask) {
        JsonObject line = ask.deepCopy();
        JsonObject g = MallHandlers.mallGoods(ask.get("commodityId").getAsInt());
        int quantity = ask.get("quantity").getAsInt();
        line.addProperty("status", 1);
        if (g == null) {
            line.addProperty("commodityName", "商品已下架");
            return line;
        }
        JsonObject p = property(g, ask.get("propertyId").getAsInt());
        JsonObject priced = p != null ? p : g;
        int discount = g.has("discount") ? g.get("discount").getAsInt() : 100;
        double price = priced.get("exchangePrice").getAsDouble();
        line.add("commodityName", g.get("name"));
        line.add("picUrl", g.get("picUrl"));
        line.add("typeName", g.get("typeName"));
        line.addProperty("propertyName", p == null ? "" : text(p, "color") + text(p, "size") + text(p, "specs"));
        line.add("unitPrice", priced.get("unitPrice"));
        line.addProperty("exchangePrice", price);
        line.add("exchangeScore", priced.get(p != null ? "exchangeScore" : "score"));
        line.addProperty("discount", discount);
        line.addProperty("discountedExchangePrice", round(price * discount / 100));
        line.add("stock", priced.get("quantity"));
        line.addProperty("deliveryMethod", g.has("deliveryMethod") ? g.get("deliveryMethod").getAsInt() : 3);
        line.addProperty("status", g.get("status").getAsInt() == 1 && quantity > 0 && quantity <= priced.get("quantity").getAsInt() ? 0 : 1);
        return line;
    }

    /**
     * CommodityExchangeWithSpecifications/insertInfo: one order per store of the confirmed list,
     * priced from the catalogue; with isDeduction 1 whole yuan of the caller's points pay what they
     * can. An order left with nothing to pay is paid at once; the rest wait for a payment.
     */
    private static Object place(StandInServer.Req r) {
        JsonArray stores = r.body.getAsJsonArray("list");
        if (r.str("userName") == null || r.str("villageName") == null || r.str("userTel") == null) {
            throw fail("请添加收货地址");
        }
        if (stores == null || stores.size() == 0) {
            throw fail("请选择商品");
        }
        String orderNo = "SC" + System.currentTimeMillis() + StandInServer.orderIds.get();
        List<JsonObject> made = new ArrayList<>();
        double total = 0;
        for (JsonElement s : stores) {
            JsonObject o = order(r, s.getAsJsonObject(), orderNo);
            made.add(o);
            total += o.get("exchangePriceAfterDiscount").getAsDouble() + o.get("expressMoney").getAsDouble();
        }
        int perYuan = StandInServer.seed.getAsJsonObject("scoreDeduction").get("score").getAsInt();
        double left = "1".equals(r.str("isDeduction")) ? Math.min(CouponHandlers.score(r.user) / perYuan, Math.floor(total)) : 0;
        double due = 0;
        for (JsonObject o : made) {
            double goods = o.get("exchangePriceAfterDiscount").getAsDouble();
            double express = o.get("expressMoney").getAsDouble();
            double deduct = Math.min(left, goods + express);
            left -= deduct;
            o.addProperty("deductMoney", round(deduct));
            o.addProperty("score", Math.round(deduct * perYuan));
            o.addProperty("discountedExchangePrice", round(Math.max(0, goods - deduct)));
            o.addProperty("discountedExpressMoney", round(Math.max(0, express - Math.max(0, deduct - goods))));
            o.addProperty("exchangeMoney", round(goods + express - deduct));
            due += goods + express - deduct;
            StandInServer.orders.put(o.get("id").getAsInt(), o);
        }
        if (round(due) == 0) {
            for (JsonObject o : made) {
                CouponHandlers.addScore(r.user, -o.get("score").getAsInt());
                o.addProperty("status", 0);
                o.addProperty("exchangeTime", CouponHandlers.now());
                stock(o, -1);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        return data;
    }

    /** An unpaid mall order of one confirmed store, its goods checked and priced. */
    private static JsonObject order(StandInServer.Req r, JsonObject store, String orderNo) {
        int id = StandInServer.orderIds.incrementAndGet();
        int method = store.has("method") ? store.get("method").getAsInt() : 1;
        if (method == 3 && text(store, "timePlan").isEmpty()) {
            throw fail("请选择" + text(store, "merchantName") + "的配送时间");
        }
        JsonObject o = new JsonObject();
        o.addProperty("kind", "mall");
        o.addProperty("id", id);
        o.addProperty("orderNo", orderNo);
        o.addProperty("code", String.format("SC%06d%04d", id, System.currentTimeMillis() % 10000));
        o.addProperty("orderType", "0");
        o.addProperty("type", r.str("type") == null ? "0" : r.str("type"));
        o.addProperty("activityId", r.str("activityId"));
        o.addProperty("isActivity", r.str("activityId") == null ? "0" : "1");
        o.addProperty("userId", r.userId());
        for (String key : new String[]{"userName", "userTel", "province", "provinceName", "villageId", "villageName", "address"}) {
            o.addProperty(key, r.str(key));
        }
        o.addProperty("method", method);
        o.addProperty("timePlan", text(store, "timePlan"));
        o.addProperty("timePlanPeriod", text(store, "timePlanPeriod"));
        o.addProperty("planRemarks", text(store, "remarks"));
        JsonArray products = new JsonArray();
        double price = 0;
        double discounted = 0;
        int quantity = 0;
        JsonObject g = null;
        for (JsonElement e : store.getAsJsonArray("productList")) {
            JsonObject line = line(e.getAsJsonObject());
            if (line.get("status").getAsInt() != 0) {
                throw fail(text(line, "commodityName") + "库存不足");
            }
            g = MallHandlers.mallGoods(line.get("commodityId").getAsInt());
            int q = line.get("quantity").getAsInt();
            line.add("score", line.get("exchangeScore"));
            line.add("exchangeMoney", line.get("exchangePrice"));
            products.add(line);
            price += line.get("exchangePrice").getAsDouble() * q;
            discounted += line.get("discountedExchangePrice").getAsDouble() * q;
            quantity += q;
        }
        if (g == null) {
            throw fail("请选择商品");
        }
        JsonObject merchant = storeOf(g);
        for (String key : merchant.keySet()) {
            o.add(key, merchant.get(key));
        }
        // home-making services (parentCode jz) are door-service orders, orderType 1
        o.addProperty("orderType", "jz".equals(text(g, "parentCode")) ? "1" : "0");
        boolean fee = method == 3 && price < merchant.get("moneyFree").getAsDouble();
        o.addProperty("expressMoney", fee ? merchant.get("expressMoney").getAsDouble() : 0);
        o.add("productList", products);
        o.addProperty("quantity", quantity);
        o.addProperty("orderMoney", round(price));
        o.addProperty("exchangePriceAfterDiscount", round(discounted));
        o.addProperty("status", -1);
        o.addProperty("evaluateStatus", 0);
        o.addProperty("createTime", CouponHandlers.now());
        return o;
    }

    /** Takes the goods of order o out of stock (sign -1, sold) or puts them back (1, refunded). */
    private static void stock(JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("productList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = MallHandlers.mallGoods(line.get("commodityId").getAsInt());
            int q = line.get("quantity").getAsInt() * sign;
            JsonObject p = property(g, line.get("propertyId").getAsInt());
            for (JsonObject held : p == null ? new JsonObject[]{g} : new JsonObject[]{g, p}) {
                held.addProperty("quantity", held.get("quantity").getAsInt() + q);
            }
            g.addProperty("buyNumber", g.get("buyNumber").getAsInt() - q);
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
