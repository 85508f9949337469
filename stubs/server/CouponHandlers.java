/*
 * Part of the stand-in for the app's back-end server (see StandInServer): coupon (voucher) goods —
 * their detail, evaluations and stores, points deduction, buying a coupon, paying for it, my coupon
 * orders, refunds and evaluations — plus the merchant's side of redeeming a code at the till.
 * Coupon orders live in StandInServer.orders (kind "coupon"); status -2 abandoned, -1 unpaid,
 * 0 unused, 1 used, 2 refunded, 3 expired.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.seedList;
import static server.StandInServer.text;

final class CouponHandlers {
    private CouponHandlers() {
    }

    static void install() {
        // a goods or coupon detail; for a coupon, buyNumber is how many the caller has bought
        route("garbage/merchant/merchantCommodity/detailInfo", false, r -> {
            JsonObject g = find(seedList("goods"), r.num("id", -1));
            if (g == null) {
                throw fail("商品不存在");
            }
            JsonObject d = withStore(g);
            if (g.get("comdType").getAsInt() != 1) {
                d.addProperty("buyNumber", r.user == null ? 0 : bought(r.userId(), "0", g.get("id").getAsInt()));
            }
            return d;
        });
        route("garbage/merchant/merchantCommodity/getEvaluate", false, r -> evaluations(r, "0"));
        // the stores of a merchant where its coupons are taken
        route("garbage/merchant/merchantUser/getBranchList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : seedList("stores")) {
                if (s.get("merchantId").getAsInt() == r.num("merchantId", -1)) {
                    list.add(s);
                }
            }
            return StandInServer.page(list, r);
        });
        // points per yuan and the caller's points
        route("garbage/device/masterScoreDeduction/getTotalScoreAndDeuction", true, r -> {
            JsonObject rule = StandInServer.seed.getAsJsonObject("scoreDeduction").deepCopy();
            rule.addProperty("totalScore", score(r.user));
            return rule;
        });
        // the most of resultTotalMoney that whole yuan of the caller's points can pay
        route("garbage/app/exchange/calculateAfterDeduct", true, r -> {
            double money = Double.parseDouble(r.str("resultTotalMoney"));
            int yuan = deductible(r.user, money);
            JsonObject data = new JsonObject();
            data.addProperty("moneyNeedPay", round(money - yuan));
            data.addProperty("scoreNeedPay", yuan * perYuan());
            return data;
        });
        route("garbage/app/coupon/buyCoupon", true, CouponHandlers::buy);
        route("garbage/app/orderPay/pay", true, r -> {
            JsonObject o = unpaid(r);
            JsonObject data = new JsonObject();
            data.addProperty("code", text(o, "orderNo"));
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + text(o, "orderNo"));
            data.addProperty("noncestr", Integer.toHexString(text(o, "orderNo").hashCode()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is only a hex hash of the order number and money, not a WeChat Pay
            // signature, which is computed over the payment fields with the merchant's API key, so
            // the WeChat app will not accept these fields as a real payment.
            data.addProperty("sign", Integer.toHexString((text(o, "orderNo") + o.get("orderMoney")).hashCode()).toUpperCase());
            return data;
        });
        route("garbage/app/alipayOrder/pay", true, r -> {
            JsonObject o = unpaid(r);
            JsonObject data = new JsonObject();
            data.addProperty("code", text(o, "orderNo"));
            // The order string carries no sign or sign_type parameter, unlike an Alipay
            // app-payment order string made on a real server, which Alipay requires to be signed
            // with the merchant's private key.
            data.addProperty("payPath", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                + text(o, "orderNo") + "\",\"total_amount\":\"" + o.get("orderMoney") + "\"}");
            return data;
        });
        // the payment was given up: the order is closed
        route("garbage/app/commodityExchangRecord/abandonPay", true, r -> {
            unpaid(r);
            for (JsonObject o : StandInServer.orders.values()) {
                if (text(o, "orderNo").equals(r.str("orderNo")) && o.get("status").getAsInt() == -1) {
                    o.addProperty("status", -2);
                }
            }
            return null;
        });
        // type 0 coupons, 1 activity coupons; status "" all
        route("garbage/app/coupon/getCouponList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : coupons(r.userId())) {
                String status = r.str("status") == null ? "" : r.str("status");
                if (o.get("status").getAsInt() >= 0 && text(o, "type").equals(r.str("type"))
                    && (status.isEmpty() || status.equals(text(o, "status")))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            return StandInServer.page(list, r);
        });
        route("garbage/app/coupon/getDetail", true, r -> mine(r, r.num("id", -1)));
        // the refund of the order with this code: -1 none applied
        route("garbage/merchant/commodityRefundApply/getStatus", true, r -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", -1);
            for (JsonObject o : coupons(r.userId())) {
                if (text(o, "code").equals(r.str("code")) && o.has("refundStatus")) {
                    data.add("status", o.get("refundStatus"));
                    data.add("reason", o.get("cancelRemarks"));
                }
            }
            return data;
        });
        // isNew 1 on a coupon order: a refund, granted at once while no code of it is used
        route("garbage/app/commodityExchangRecord/cancelOrder", true, r -> {
            JsonObject o = mine(r, r.num("id", -1));
            if (o.get("status").getAsInt() != 0) {
                throw fail("该订单不能退款");
            }
            for (JsonElement c : o.getAsJsonArray("productList")) {
                if (c.getAsJsonObject().get("status").getAsInt() != 0) {
                    throw fail("券码已使用，不能退款");
                }
            }
            o.addProperty("status", 2);
            o.addProperty("refundStatus", 1);
            o.addProperty("cancelRemarks", r.str("cancelRemarks"));
            o.addProperty("refundMoney", o.get("orderMoney").getAsDouble());
            o.addProperty("refundScore", o.get("score").getAsDouble());
            o.addProperty("handleTime", now());
            addScore(r.user, o.get("score").getAsInt());
            JsonObject g = goodsOf(o);
            g.addProperty("quantity", g.get("quantity").getAsInt() + o.get("quantity").getAsInt());
            return null;
        });
        // only a used order is evaluated, once
        route("garbage/app/commodityExchangRecord/evaluateOrder", true, r -> {
            JsonObject o = mine(r, r.num("id", -1));
            if (o.get("status").getAsInt() != 1 || o.get("evaluateStatus").getAsInt() != 0) {
                throw fail("该订单不能评价");
            }
            o.addProperty("evaluateStatus", 1);
            o.addProperty("evaluateStar", r.num("evaluateStar", 5));
            o.addProperty("evaluateComments", r.str("evaluateComments") == null ? "" : r.str("evaluateComments"));
            o.addProperty("evaluateUserName", text(r.user, "name"));
            o.addProperty("evaluateHeadImage", text(r.user, "headImage"));
            return null;
        });
        // the merchant's till: a code is used; the order is used once all its codes are
        route("garbage/merchant/merchantCoupon/verify", false, r -> {
            for (JsonObject o : StandInServer.orders.values()) {
                if (!"coupon".equals(text(o, "kind")) || o.get("status").getAsInt() != 0) {
                    continue;
                }
                boolean all = true;
                JsonObject hit = null;
                for (JsonElement e : o.getAsJsonArray("productList")) {
                    JsonObject c = e.getAsJsonObject();
                    if (text(c, "couponCode").equals(r.str("couponCode")) && c.get("status").getAsInt() == 0) {
                        hit = c;
                        c.addProperty("status", 1);
                    }
                    all &= c.get("status").getAsInt() != 0;
                }
                if (hit != null) {
                    if (all) {
                        o.addProperty("status", 1);
                        o.addProperty("handleTime", now());
                    }
                    return null;
                }
            }
            throw fail("券码无效");
        });
    }

    /** Installed after OrderHandlers: a coupon asked again (order again) on the mall's cart check. */
    static void chainShared() {
        MallHandlers.chain("garbage/app/merchantCommodity/shoppingCartCheckList", true, r -> {
            JsonObject store = r.body.getAsJsonArray("list").size() == 0 ? null : r.body.getAsJsonArray("list").get(0).getAsJsonObject();
            JsonObject ask = store == null || store.getAsJsonArray("productList").size() == 0 ? null
                : store.getAsJsonArray("productList").get(0).getAsJsonObject();
            JsonObject g = ask == null ? null : coupon(ask.get("commodityId").getAsInt());
            if (g == null) {
                return MallHandlers.PASS;
            }
            JsonObject item = g.deepCopy();
            item.add("commodityId", g.get("id"));
            item.add("commodityName", g.get("name"));
            item.addProperty("exchangeScore", 0);
            item.add("stock", g.get("quantity"));
            item.add("quantity", ask.get("quantity"));
            item.addProperty("discountedExchangePrice", price(g));
            JsonArray products = new JsonArray();
            products.add(item);
            store.add("merchantName", g.get("merchantName"));
            store.add("productList", products);
            List<JsonObject> stores = new ArrayList<>();
            stores.add(store);
            return StandInServer.all(stores);
        });
    }

    /** The coupon goods with this id: a mall coupon (comdType other than 1) or an activity coupon (type 1), or null. */
    private static JsonObject coupon(int id) {
        JsonObject g = find(seedList("goods"), id);
        JsonObject a = find(seedList("activityGoods"), id);
        return g != null && g.get("comdType").getAsInt() != 1 ? g : a != null && "1".equals(text(a, "type")) ? a : null;
    }

    /** buyCoupon: type 0 a coupon of the mall, 1 a coupon of an activity (no points then). */
    private static Object buy(StandInServer.Req r) {
        String type = "1".equals(r.str("type")) ? "1" : "0";
        JsonObject g = find(seedList("1".equals(type) ? "activityGoods" : "goods"), r.num("commodityId", -1));
        int quantity = r.num("quantity", 0);
        if (g == null) {
            throw fail("商品不存在");
        }
        if (r.str("userTel") == null || r.str("userTel").isEmpty()) {
            throw fail("请输入手机号");
        }
        if (quantity < 1 || quantity > g.get("quantity").getAsInt()) {
            throw fail("库存不足");
        }
        int limit = g.has("perLimitPurchaseCount") ? g.get("perLimitPurchaseCount").getAsInt() : 0;
        if (limit > 0 && bought(r.userId(), type, g.get("id").getAsInt()) + quantity > limit) {
            throw fail("每人最多购买" + limit + "张");
        }
        double money = round(price(g) * quantity);
        int yuan = "0".equals(type) && "1".equals(r.str("isDeduction")) ? deductible(r.user, money) : 0;
        int id = StandInServer.orderIds.incrementAndGet();
        JsonObject store = withStore(g);
        JsonObject o = new JsonObject();
        o.addProperty("kind", "coupon");
        o.addProperty("id", id);
        o.addProperty("orderNo", "CP" + id + System.currentTimeMillis() % 100000);
        o.addProperty("code", String.format("%012d", id * 7919L + 100000000000L));
        o.addProperty("type", type);
        o.addProperty("userId", r.userId());
        o.addProperty("userName", text(r.user, "name"));
        o.addProperty("userTel", r.str("userTel"));
        o.add("merchantId", g.get("merchantId"));
        o.add("merchantName", g.get("merchantName"));
        o.add("merchantTel", store.get("tel"));
        o.add("merchantAddress", store.get("address"));
        o.add("address", store.get("address"));
        o.add("commodityId", g.get("id"));
        o.add("commodityName", g.get("name"));
        o.add("picUrl", g.get("picUrl"));
        o.add("commodityFaceValue", g.get("faceValue"));
        o.add("commodityUnitPrice", g.get("unitPrice"));
        o.add("unitPrice", g.get("unitPrice"));
        o.add("commodityExchangeMoney", g.get("exchangePrice"));
        o.addProperty("commodityScore", 0);
        o.addProperty("commodityDiscountedExchangePrice", price(g));
        o.addProperty("discountedExchangePrice", money);
        o.addProperty("exchangeMoney", money);
        o.addProperty("exchangePriceAfterDiscount", round(money - yuan));
        o.addProperty("orderMoney", round(money - yuan));
        o.addProperty("deductMoney", yuan);
        o.addProperty("score", yuan * perYuan());
        o.addProperty("quantity", quantity);
        o.add("startValidityPeriod", g.get("startValidityPeriod"));
        o.add("endValidityPeriod", g.get("endValidityPeriod"));
        o.add("commodityRules", g.get("rules"));
        o.add("commodityRemarks", g.get("remarks"));
        o.add("perLimitPurchaseCount", g.get("perLimitPurchaseCount"));
        o.addProperty("evaluateStatus", 0);
        o.addProperty("createTime", now());
        JsonArray codes = new JsonArray();
        List<String> plain = new ArrayList<>();
        for (int i = 0; i < quantity; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", i + 1);
            c.addProperty("couponCode", String.format("%06d%02d%04d", id, i + 1, (id * 7919 + i * 104729) % 10000));
            c.addProperty("status", 0);
            codes.add(c);
            plain.add(text(c, "couponCode"));
        }
        o.add("productList", codes);
        o.addProperty("status", -1);
        StandInServer.orders.put(id, o);
        if (o.get("orderMoney").getAsDouble() == 0) {
            paid(o, r.user);
        }
        JsonObject data = new JsonObject();
        data.add("orderNo", o.get("orderNo"));
        data.add("code", o.get("code"));
        data.addProperty("couponCodes", String.join(",", plain));
        return data;
    }

    /** The order is paid: its points are taken, its codes become usable, the stock goes down. */
    private static void paid(JsonObject o, JsonObject user) {
        addScore(user, -o.get("score").getAsInt());
        o.addProperty("status", 0);
        o.addProperty("exchangeTime", now());
        JsonObject g = goodsOf(o);
        g.addProperty("quantity", g.get("quantity").getAsInt() - o.get("quantity").getAsInt());
        g.addProperty("salesVolume", (g.has("salesVolume") ? g.get("salesVolume").getAsInt() : 0) + o.get("quantity").getAsInt());
    }

    /** The caller's unpaid order named by orderNo. */
    private static JsonObject unpaid(StandInServer.Req r) {
        for (JsonObject o : StandInServer.orders.values()) {
            if (text(o, "orderNo").equals(r.str("orderNo")) && o.get("userId").getAsInt() == r.userId()) {
                if (o.get("status").getAsInt() != -1) {
                    throw fail("订单不是待支付状态");
                }
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** The caller's coupon order with this id. */
    static JsonObject mine(StandInServer.Req r, int id) {
        coupons(r.userId());
        JsonObject o = StandInServer.orders.get(id);
        if (o == null || !"coupon".equals(text(o, "kind")) || o.get("userId").getAsInt() != r.userId()) {
            throw fail("订单不存在");
        }
        return o;
    }

    /** The user's coupon orders, an unused one past its end date turned expired. */
    static List<JsonObject> coupons(int userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : StandInServer.orders.values()) {
            if ("coupon".equals(text(o, "kind")) && o.get("userId").getAsInt() == userId) {
                if (o.get("status").getAsInt() == 0 && text(o, "endValidityPeriod").compareTo(today) < 0) {
                    o.addProperty("status", 3);
                }
                list.add(o);
            }
        }
        return list;
    }

    /** How many of this coupon the user holds from paid orders (refunded and abandoned ones not). */
    static int bought(int userId, String type, int commodityId) {
        int n = 0;
        for (JsonObject o : coupons(userId)) {
            int status = o.get("status").getAsInt();
            if (text(o, "type").equals(type) && o.get("commodityId").getAsInt() == commodityId && (status == 0 || status == 1 || status == 3)) {
                n += o.get("quantity").getAsInt();
            }
        }
        return n;
    }

    /** The evaluations of commodityId (query "id") from evaluated coupon orders of this type; flag 1 good, 2 middle, 3 bad. */
    static JsonObject evaluations(StandInServer.Req r, String type) {
        List<JsonObject> list = new ArrayList<>();
        int good = 0;
        int center = 0;
        int bad = 0;
        for (JsonObject o : StandInServer.orders.values()) {
            if ("coupon".equals(text(o, "kind")) && text(o, "type").equals(type) && o.get("commodityId").getAsInt() == r.num("id", -1)
                && o.get("evaluateStatus").getAsInt() == 1) {
                int star = o.get("evaluateStar").getAsInt();
                good += star >= 4 ? 1 : 0;
                center += star == 3 ? 1 : 0;
                bad += star <= 2 ? 1 : 0;
                String kind = star >= 4 ? "1" : star == 3 ? "2" : "3";
                if (r.str("flag") != null && !r.str("flag").isEmpty() && !r.str("flag").equals(kind)) {
                    continue;
                }
                JsonObject e = new JsonObject();
                e.add("id", o.get("id"));
                e.add("name", o.get("evaluateUserName"));
                e.add("headImage", o.get("evaluateHeadImage"));
                e.add("evaluateStar", o.get("evaluateStar"));
                e.add("evaluateComments", o.get("evaluateComments"));
                list.add(e);
            }
        }
        JsonObject data = StandInServer.page(list, r);
        data.addProperty("goodEvaluate", good);
        data.addProperty("centerEvaluate", center);
        data.addProperty("badEvaluate", bad);
        return data;
    }

    static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject g : items) {
            if (g.get("id").getAsInt() == id) {
                return g;
            }
        }
        return null;
    }

    /** A copy of goods with its photos and the address and phone of its merchant's first store. */
    static JsonObject withStore(JsonObject g) {
        JsonObject d = g.deepCopy();
        JsonArray photos = new JsonArray();
        photos.add(g.get("picUrl"));
        d.add("bannarPhotoList", photos);
        d.add("detailPhotoList", photos);
        for (JsonObject s : seedList("stores")) {
            if (g.has("merchantId") && s.get("merchantId").equals(g.get("merchantId"))) {
                d.add("address", s.get("address"));
                d.add("tel", s.get("tel"));
                break;
            }
        }
        return d;
    }

    private static JsonObject goodsOf(JsonObject o) {
        return find(seedList("1".equals(text(o, "type")) ? "activityGoods" : "goods"), o.get("commodityId").getAsInt());
    }

    /** The price of one after the goods' discount (percent). */
    private static double price(JsonObject g) {
        return round(g.get("exchangePrice").getAsDouble() * (g.has("discount") ? g.get("discount").getAsInt() : 100) / 100);
    }

    private static int perYuan() {
        return StandInServer.seed.getAsJsonObject("scoreDeduction").get("score").getAsInt();
    }

    /** Whole yuan of money that the user's points can pay. */
    private static int deductible(JsonObject user, double money) {
        return (int) Math.min(score(user) / perYuan(), Math.floor(money));
    }

    static int score(JsonObject user) {
        return (int) Double.parseDouble(text(user, "score").isEmpty() ? "0" : text(user, "score"));
    }

    static void addScore(JsonObject user, int delta) {
        user.addProperty("score", String.valueOf(score(user) + delta));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
