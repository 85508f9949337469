/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the supermarket — its
 * goods (the goodList of the seed's category tree, sold by merchant 2) searched and in detail, its
 * cart check, its orders (orderType 2: placing one, paying it with points, my orders, the refund
 * on cancelling, evaluating a done one) and the merchant's and platform's side of them (handing an
 * order over, deciding a refund). Orders live in StandInServer.orders (kind "supermarket"):
 * status -2 abandoned, -1 unpaid, 0 paid and waiting, 1 done, 2 cancelled and refunded;
 * refundStatus 0 under review, 1 refunded, 2 refused. The paths it shares with the mall answer
 * only supermarket goods and orders and hand the rest on (MallHandlers.chain), so this installs
 * after OrderHandlers.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.MallHandlers.PASS;
import static server.MallHandlers.chain;
import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.seedList;
import static server.StandInServer.text;

final class SupermarketHandlers {
    private static final String RECORD = "garbage/app/commodityExchangRecord/";

    private SupermarketHandlers() {
    }

    static void install() {
        // goods whose name holds name, 10 a page
        route("garbage/merchant/merchantCommodity/getSuperMarketQueryList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : goods()) {
                if (text(g, "name").contains(r.str("name") == null ? "" : r.str("name"))) {
                    list.add(g);
                }
            }
            return StandInServer.page(list, r);
        });
        chain("garbage/merchant/merchantCommodity/detailInfo", false, r -> {
            JsonObject g = goods(r.num("id", -1));
            if (g == null) {
                return PASS;
            }
            JsonObject d = CouponHandlers.withStore(g);
            d.add("expressMoney", MallHandlers.merchant(g).get("expressMoney"));
            d.add("moneyFree", MallHandlers.merchant(g).get("moneyFree"));
            d.add("evaluate", evaluations(g));
            return d;
        });
        // the cart's goods as they are now, when they are supermarket goods
        chain("garbage/app/merchantCommodity/shoppingCartCheckList", true, r -> {
            if (!ours(r.body.getAsJsonArray("list"))) {
                return PASS;
            }
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray("list")) {
                JsonArray products = new JsonArray();
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("productList")) {
                    products.add(line(p.getAsJsonObject()));
                }
                JsonObject store = storeOf(goods(products.get(0).getAsJsonObject().get("commodityId").getAsInt()));
                store.add("productList", products);
                stores.add(store);
            }
            return StandInServer.all(stores);
        });
        chain("garbage/app/CommodityExchangeWithSpecifications/insertInfo", true, r -> ours(r.body.getAsJsonArray("list")) ? place(r) : PASS);
        // my supermarket orders (orderType 2) of a status, the latest first
        chain(RECORD + "getOrderList", true, r -> {
            if (!"2".equals(r.str("orderType"))) {
                return PASS;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : StandInServer.orders.values()) {
                if (mine(r, o) != null && o.get("status").getAsInt() >= 0
                    && (r.str("status") == null || r.str("status").isEmpty() || text(o, "status").equals(r.str("status")))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            return StandInServer.page(list, r);
        });
        chain(RECORD + "getOrderInfo", true, r -> {
            JsonObject o = mine(r, StandInServer.orders.get(r.num("id", -1)));
            return o != null ? o : PASS;
        });
        // cancelling a paid order asks for its refund, which the platform reviews
        chain(RECORD + "cancelOrder", true, r -> {
            JsonObject o = mine(r, StandInServer.orders.get(r.num("id", -1)));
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
            JsonObject o = byCode(r.str("code"));
            if (mine(r, o) == null) {
                return PASS;
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", o.has("refundStatus") ? o.get("refundStatus").getAsInt() : -1);
            data.add("reason", o.get("refuseReason"));
            return data;
        });
        // a done order is evaluated once
        chain(RECORD + "evaluateOrder", true, r -> {
            JsonObject o = mine(r, StandInServer.orders.get(r.num("id", -1)));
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
            return null;
        });
        // the merchant hands a paid order over (delivered or picked up): done
        chain("garbage/merchant/commodityExchangRecord/handleOrder", false, r -> {
            JsonObject o = byCode(r.str("code"));
            if (o == null) {
                return PASS;
            }
            if (o.get("status").getAsInt() != 0 || o.has("refundStatus") && o.get("refundStatus").getAsInt() == 0) {
                throw fail("订单不能处理");
            }
            o.addProperty("status", 1);
            o.addProperty("handleTime", CouponHandlers.now());
            return null;
        });
        // the platform grants (status 1: points and stock back, order cancelled) or refuses (2) a refund
        chain("garbage/merchant/commodityRefundApply/audit", false, r -> {
            JsonObject o = byCode(r.str("code"));
            if (o == null) {
                return PASS;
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

    /** The supermarket's goods: the goodList of every sub-category of the seed's tree. */
    static List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject category : seedList("supermarket")) {
            for (JsonElement child : category.getAsJsonArray("children")) {
                for (JsonElement g : child.getAsJsonObject().getAsJsonArray("goodList")) {
                    list.add(g.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static JsonObject goods(int id) {
        return CouponHandlers.find(goods(), id);
    }

    /** Whether the stores asked for hold supermarket goods (a cart holds only one kind). */
    private static boolean ours(JsonArray stores) {
        JsonArray products = stores == null || stores.size() == 0 ? null : stores.get(0).getAsJsonObject().getAsJsonArray("productList");
        return products != null && products.size() > 0 && goods(products.get(0).getAsJsonObject().get("commodityId").getAsInt()) != null;
    }

    /** The caller's supermarket order o, or null when o is not one. */
    private static JsonObject mine(StandInServer.Req r, JsonObject o) {
        return o != null && "supermarket".equals(text(o, "kind")) && o.get("userId").getAsInt() == r.userId() ? o : null;
    }

    private static JsonObject byCode(String code) {
        for (JsonObject o : StandInServer.orders.values()) {
            if ("supermarket".equals(text(o, "kind")) && text(o, "code").equals(code)) {
                return o;
            }
        }
        return null;
    }

    /** The merchant fields of the store that sells goods g. */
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

    /** The spec propertyId of goods g, or g itself for goods without specs. */
    private static JsonObject priced(JsonObject g, int propertyId) {
        for (JsonElement p : g.getAsJsonArray("propertyList")) {
            if (p.getAsJsonObject().get("id").getAsInt() == propertyId) {
                return p.getAsJsonObject();
            }
        }
        return g.getAsJsonArray("propertyList").size() == 0 ? g : null;
    }

    /** A cart line (commodityId, propertyId, quantity) priced now; status 0 on sale and in stock, else 1. */
    private static JsonObject line(JsonObject ask) {
        JsonObject line = ask.deepCopy();
        JsonObject g = goods(ask.get("commodityId").getAsInt());
        JsonObject p = g == null ? null : priced(g, ask.get("propertyId").getAsInt());
        int quantity = ask.get("quantity").getAsInt();
        line.addProperty("status", 1);
        if (p == null) {
            line.addProperty("commodityName", "商品已下架");
            return line;
        }
        line.add("commodityName", g.get("name"));
        line.add("picUrl", g.get("picUrl"));
        line.add("typeName", g.get("typeName"));
        line.addProperty("propertyName", p == g ? "" : text(p, "specs"));
        line.add("unitPrice", p.get("unitPrice"));
        line.add("exchangePrice", p.get("exchangePrice"));
        line.addProperty("exchangeScore", 0);
        line.addProperty("discount", 100);
        line.add("discountedExchangePrice", p.get("exchangePrice"));
        line.add("stock", p.get("quantity"));
        line.add("deliveryMethod", g.get("deliveryMethod"));
        line.addProperty("status", g.get("status").getAsInt() == 1 && quantity > 0 && quantity <= p.get("quantity").getAsInt() ? 0 : 1);
        return line;
    }

    /**
     * insertInfo: one order per store, priced from the catalogue; with isDeduction 1 whole yuan of
     * the caller's points pay what they can. Orders left with nothing to pay are paid at once.
     */
    private static Object place(StandInServer.Req r) {
        if (r.str("userName") == null || r.str("villageName") == null || r.str("userTel") == null) {
            throw fail("请添加收货地址");
        }
        String orderNo = "CS" + System.currentTimeMillis() + StandInServer.orderIds.get();
        List<JsonObject> made = new ArrayList<>();
        double total = 0;
        for (JsonElement s : r.body.getAsJsonArray("list")) {
            JsonObject o = order(r, s.getAsJsonObject(), orderNo);
            made.add(o);
            total += o.get("orderMoney").getAsDouble() + o.get("expressMoney").getAsDouble();
        }
        int perYuan = StandInServer.seed.getAsJsonObject("scoreDeduction").get("score").getAsInt();
        double left = "1".equals(r.str("isDeduction")) ? Math.min(CouponHandlers.score(r.user) / perYuan, Math.floor(total)) : 0;
        double due = 0;
        for (JsonObject o : made) {
            double goods = o.get("orderMoney").getAsDouble();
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

    /** An unpaid order of one confirmed store (method 1 pick up, 3 delivered at timePlan), its goods checked and priced. */
    private static JsonObject order(StandInServer.Req r, JsonObject store, String orderNo) {
        int id = StandInServer.orderIds.incrementAndGet();
        int method = store.has("method") ? store.get("method").getAsInt() : 1;
        JsonArray products = new JsonArray();
        double money = 0;
        int quantity = 0;
        for (JsonElement e : store.getAsJsonArray("productList")) {
            JsonObject line = line(e.getAsJsonObject());
            if (line.get("status").getAsInt() != 0) {
                throw fail(text(line, "commodityName") + "库存不足");
            }
            line.addProperty("score", 0);
            line.add("exchangeMoney", line.get("exchangePrice"));
            products.add(line);
            money += line.get("exchangePrice").getAsDouble() * line.get("quantity").getAsInt();
            quantity += line.get("quantity").getAsInt();
        }
        JsonObject o = storeOf(goods(products.get(0).getAsJsonObject().get("commodityId").getAsInt()));
        if (method == 3 && text(store, "timePlan").isEmpty()) {
            throw fail("请选择" + text(o, "merchantName") + "的配送时间");
        }
        o.addProperty("kind", "supermarket");
        o.addProperty("id", id);
        o.addProperty("orderNo", orderNo);
        o.addProperty("code", String.format("CS%06d%04d", id, System.currentTimeMillis() % 10000));
        o.addProperty("orderType", "2");
        o.addProperty("type", "0");
        o.addProperty("isActivity", "0");
        o.addProperty("userId", r.userId());
        for (String key : new String[]{"userName", "userTel", "province", "provinceName", "villageId", "villageName", "address"}) {
            o.addProperty(key, r.str(key));
        }
        o.addProperty("method", method);
        o.addProperty("timePlan", text(store, "timePlan"));
        o.addProperty("timePlanPeriod", text(store, "timePlanPeriod"));
        o.addProperty("planRemarks", text(store, "remarks"));
        boolean fee = method == 3 && money < o.get("moneyFree").getAsDouble();
        o.addProperty("expressMoney", fee ? o.get("expressMoney").getAsDouble() : 0);
        o.add("productList", products);
        o.addProperty("quantity", quantity);
        o.addProperty("orderMoney", round(money));
        o.addProperty("exchangePriceAfterDiscount", round(money));
        o.addProperty("status", -1);
        o.addProperty("evaluateStatus", 0);
        o.addProperty("createTime", CouponHandlers.now());
        return o;
    }

    /** Takes the goods of order o out of stock (sign -1, sold) or puts them back (1, refunded). */
    private static void stock(JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("productList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = goods(line.get("commodityId").getAsInt());
            JsonObject p = priced(g, line.get("propertyId").getAsInt());
            int q = line.get("quantity").getAsInt() * sign;
            for (JsonObject held : p == g ? new JsonObject[]{g} : new JsonObject[]{g, p}) {
                held.addProperty("quantity", held.get("quantity").getAsInt() + q);
            }
            g.addProperty("salesVolume", g.get("salesVolume").getAsInt() - q);
        }
    }

    /** The counts and list of evaluations of goods g from evaluated supermarket orders. */
    private static JsonObject evaluations(JsonObject g) {
        int[] counts = new int[3];
        JsonArray list = new JsonArray();
        for (JsonObject o : StandInServer.orders.values()) {
            if (!"supermarket".equals(text(o, "kind")) || o.get("evaluateStatus").getAsInt() != 1) {
                continue;
            }
            for (JsonElement p : o.getAsJsonArray("productList")) {
                if (p.getAsJsonObject().get("commodityId").equals(g.get("id"))) {
                    int star = o.get("evaluateStar").getAsInt();
                    counts[star >= 4 ? 0 : star == 3 ? 1 : 2]++;
                    JsonObject e = new JsonObject();
                    e.add("id", o.get("id"));
                    e.add("name", o.get("evaluateUserName"));
                    e.add("headImage", o.get("evaluateHeadImage"));
                    e.add("evaluateStar", o.get("evaluateStar"));
                    e.add("evaluateComments", o.get("evaluateComments"));
                    list.add(e);
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("goodEvaluate", counts[0]);
        data.addProperty("centerEvaluate", counts[1]);
        data.addProperty("badEvaluate", counts[2]);
        data.add("list", list);
        return data;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
