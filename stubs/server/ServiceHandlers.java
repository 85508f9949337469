/*
 * Part of the stand-in for the app's back-end server (see StandInServer): door services.
 * Home-making services are mall goods of parentCode jz, ordered, paid, cancelled and evaluated
 * through the mall's order paths (OrderHandlers, orderType 1); here are what only they have: their
 * order list, changing the visit time and accepting the finished service (status 0 waiting,
 * 3 in service, 1 done, 2 cancelled). The garbage-throwing service: its packages, buying one,
 * paying it (points first; what is left goes to WeChat / Alipay), my orders, cancelling or asking
 * a refund, and the days the garbage was taken. Throw orders: status -1 unpaid, 0 waiting,
 * 1 in service, 2 done, 3 cancelled, 4 refunded; refundStatus 0 none, 1 under review, 2 refunded,
 * 3 refused. Outside the app: the throwing staff takes an order, records a day, and the platform
 * decides a refund (staff paths, which tests use as setup).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static server.MallHandlers.PASS;
import static server.MallHandlers.chain;
import static server.PointsHandlers.rows;
import static server.PointsHandlers.table;
import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.text;

final class ServiceHandlers {
    private static final String SPEC = "garbage/app/CommodityExchangeWithSpecifications/";
    private static final String THROW = "garbage/merchantServe/merchantServiceOrder/";

    private ServiceHandlers() {
    }

    static void install() {
        // my paid home-making orders (orderType 1 alone) of a status, the latest first
        chain("garbage/app/commodityExchangRecord/getOrderList", true, r -> {
            if (!"1".equals(r.str("orderType")) || r.str("type") != null || r.str("activityType") != null) {
                return PASS;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : StandInServer.orders.values()) {
                if (homeMaking(r, o) != null && o.get("status").getAsInt() >= 0
                    && (r.str("status") == null || r.str("status").isEmpty() || text(o, "status").equals(r.str("status")))) {
                    list.add(o);
                }
            }
            list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            return StandInServer.page(list, r);
        });
        chain(SPEC + "updateInfo", true, r -> {
            JsonObject o = homeMaking(r, StandInServer.orders.get(r.num("id", -1)));
            if (o == null) {
                return PASS;
            }
            if (o.get("status").getAsInt() != 0) {
                throw fail("当前状态不能修改上门时间");
            }
            if (r.str("timePlan") == null || r.str("timePlan").isEmpty()) {
                throw fail("请选择上门时间");
            }
            o.addProperty("timePlan", r.str("timePlan"));
            o.addProperty("timePlanPeriod", r.str("timePlanPeriod") == null ? "" : r.str("timePlanPeriod"));
            return null;
        });
        // the user accepts a service under way: done
        chain(SPEC + "confirm", true, r -> {
            JsonObject o = homeMaking(r, StandInServer.orders.get(r.num("id", -1)));
            if (o == null) {
                return PASS;
            }
            if (o.get("status").getAsInt() != 3) {
                throw fail("订单当前状态不能验收");
            }
            o.addProperty("status", 1);
            o.addProperty("timeActual", CouponHandlers.now());
            return null;
        });

        // the packages on sale (status 1)
        route("garbage/merchant/service/pageList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : StandInServer.seedList("throwServices")) {
                if (s.get("status").getAsInt() == r.num("status", 1)) {
                    list.add(s);
                }
            }
            return StandInServer.page(list, r);
        });
        // whether the caller has an order waiting or in service
        route(THROW + "exist", true, r -> {
            JsonObject data = new JsonObject();
            data.addProperty("ifExist", false);
            for (JsonObject o : throwOrders(r)) {
                data.addProperty("ifExist", data.get("ifExist").getAsBoolean() || o.get("status").getAsInt() == 0 || o.get("status").getAsInt() == 1);
            }
            return data;
        });
        // an unpaid order of a package, priced from the catalogue
        route(THROW + "createInfo", true, r -> {
            JsonObject service = null;
            for (JsonObject s : StandInServer.seedList("throwServices")) {
                if (s.get("id").getAsInt() == r.num("serviceId", -1) && s.get("status").getAsInt() == 1) {
                    service = s;
                }
            }
            if (service == null) {
                throw fail("服务不存在");
            }
            JsonObject o = new JsonObject();
            int id = table("throwOrders").size() + 1;
            o.addProperty("id", id);
            o.addProperty("code", "DR" + new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + String.format("%03d", id));
            o.addProperty("userId", r.userId());
            o.add("serviceId", service.get("id"));
            o.add("serviceName", service.get("periodName"));
            o.add("period", service.get("period"));
            o.add("price", service.get("price"));
            o.addProperty("status", -1);
            o.addProperty("refundStatus", 0);
            o.addProperty("createTime", CouponHandlers.now());
            o.add("createUserName", r.user.get("name"));
            table("throwOrders").add(o);
            JsonObject data = new JsonObject();
            data.add("code", o.get("code"));
            return data;
        });
        // how whole yuan of the caller's points pay the price (ifDiscount 1), garbage points first
        route(THROW + "completePayMoney", true, r -> quote(r.user, unpaid(r, r.str("order")).get("price").getAsDouble(), r.num("ifDiscount", 0) == 1));
        route("garbage/app/appOrder/payMerchantService", true, r -> {
            JsonObject o = pay(r);
            JsonObject data = new JsonObject();
            data.add("code", o.get("code"));
            if (o.get("status").getAsInt() == -1) {
                data.addProperty("partnerid", "1900000109");
                data.addProperty("prepayid", "wx" + text(o, "code"));
                data.addProperty("noncestr", Integer.toHexString(text(o, "code").hashCode()));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("sign", Integer.toHexString((text(o, "code") + o.get("payPrice")).hashCode()).toUpperCase());
            }
            return data;
        });
        route("garbage/app/alipayOrder/merchantServeOrderPay", true, r -> {
            JsonObject o = pay(r);
            JsonObject data = new JsonObject();
            data.add("code", o.get("code"));
            data.addProperty("payPath", o.get("status").getAsInt() != -1 ? "" : "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\""
                + text(o, "code") + "\",\"total_amount\":\"" + o.get("payPrice") + "\"}");
            return data;
        });
        // my paid orders of a status ("" all), the latest first
        route(THROW + "pageList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : throwOrders(r)) {
                if (o.get("status").getAsInt() >= 0 && (r.str("status") == null || r.str("status").isEmpty() || text(o, "status").equals(r.str("status")))) {
                    list.add(0, o);
                }
            }
            return StandInServer.page(list, r);
        });
        route(THROW + "selectOne", true, r -> throwOrder(r, r.num("id", -1)));
        // the refund state of an order
        route(THROW + "getStatus", true, r -> {
            JsonObject o = throwOrder(r, r.num("id", -1));
            JsonObject data = new JsonObject();
            data.add("status", o.get("refundStatus"));
            data.addProperty("handleComments", text(o, "handleComments"));
            data.addProperty("backMoney", o.has("backMoney") ? o.get("backMoney").getAsDouble() : 0);
            data.addProperty("backScore", o.has("backScore") ? o.get("backScore").getAsDouble() : 0);
            return data;
        });
        // an order nobody took yet is cancelled and paid back at once
        route(THROW + "cancelOrder", true, r -> {
            JsonObject o = byCode(r);
            if (o.get("status").getAsInt() != 0) {
                throw fail("当前状态不能取消");
            }
            o.addProperty("status", 3);
            o.addProperty("backComments", r.str("comments") == null ? "" : r.str("comments"));
            refund(o);
            JsonObject data = new JsonObject();
            data.addProperty("message", "取消成功，已原路退款");
            return data;
        });
        // an order in service asks for its money back; the platform reviews it
        route(THROW + "applyRefundOrder", true, r -> {
            JsonObject o = byCode(r);
            if (o.get("status").getAsInt() != 1 || o.get("refundStatus").getAsInt() == 1) {
                throw fail(o.get("refundStatus").getAsInt() == 1 ? "退款审核中，请耐心等待" : "当前状态不能退款");
            }
            if (r.str("comments") == null || r.str("comments").trim().isEmpty()) {
                throw fail("请填写退款原因");
            }
            o.addProperty("refundStatus", 1);
            o.addProperty("backComments", r.str("comments"));
            return "退款申请已提交，请等待审核";
        });
        // the days of month yearMonth (yyyy-MM) the garbage of the order was taken
        route("garbage/merchantServe/merchantServiceOrderRecord/getRecordByDate", true, r -> {
            throwOrder(r, r.num("orderId", -1));
            JsonArray list = new JsonArray();
            for (JsonObject d : rows("throwRecords")) {
                if (d.get("orderId").getAsInt() == r.num("orderId", -1) && text(d, "handleTime").startsWith(r.str("yearMonth"))) {
                    list.add(d);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("date", r.str("yearMonth"));
            data.add("list", list);
            return data;
        });

        // outside the app: the staff takes a waiting order (in service from today for its period),
        // then records each day it takes the garbage (date yyyy-MM-dd, today when absent)
        route("garbage/staff/merchantServiceOrder/handle", false, r -> {
            JsonObject o = anyThrowOrder(r.num("id", -1));
            JsonObject staff = StandInServer.seed.getAsJsonObject("staff");
            if (o.get("status").getAsInt() == 0) {
                Calendar end = Calendar.getInstance();
                end.add(Calendar.DAY_OF_MONTH, o.get("period").getAsInt() - 1);
                o.addProperty("status", 1);
                o.addProperty("orderTimeBegin", PointsHandlers.today());
                o.addProperty("orderTimeEnd", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
                o.add("handleUserName", staff.get("name"));
                o.addProperty("handleTime", CouponHandlers.now());
                return null;
            }
            if (o.get("status").getAsInt() != 1) {
                throw fail("当前状态不能处理");
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", table("throwRecords").size() + 1);
            d.add("orderId", o.get("id"));
            d.addProperty("handleTime", r.str("date") == null ? PointsHandlers.today() : r.str("date"));
            d.add("createUserName", staff.get("name"));
            d.addProperty("ifAttendance", 1);
            table("throwRecords").add(d);
            return null;
        });
        // outside the app: the platform grants (1) or refuses (0, reason) a refund under review
        route("garbage/staff/merchantServiceOrder/auditRefund", false, r -> {
            JsonObject o = anyThrowOrder(r.num("id", -1));
            if (o.get("refundStatus").getAsInt() != 1) {
                throw fail("没有待审核的退款");
            }
            if (r.num("status", 0) == 1) {
                o.addProperty("status", 4);
                refund(o);
            } else {
                o.addProperty("refundStatus", 3);
                o.addProperty("handleComments", r.str("reason"));
            }
            return null;
        });
    }

    /** The caller's home-making order o (a mall-kind order of orderType 1), or null. */
    private static JsonObject homeMaking(StandInServer.Req r, JsonObject o) {
        return o != null && "mall".equals(text(o, "kind")) && "1".equals(text(o, "orderType")) && o.get("userId").getAsInt() == r.userId() ? o : null;
    }

    private static List<JsonObject> throwOrders(StandInServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows("throwOrders")) {
            if (o.get("userId").getAsInt() == r.userId()) {
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject throwOrder(StandInServer.Req r, int id) {
        for (JsonObject o : throwOrders(r)) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private static JsonObject anyThrowOrder(int id) {
        for (JsonObject o : rows("throwOrders")) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private static JsonObject byCode(StandInServer.Req r) {
        for (JsonObject o : throwOrders(r)) {
            if (text(o, "code").equals(r.str("code"))) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private static JsonObject unpaid(StandInServer.Req r, String code) {
        for (JsonObject o : throwOrders(r)) {
            if (text(o, "code").equals(code)) {
                if (o.get("status").getAsInt() != -1) {
                    throw fail("订单不是待支付状态");
                }
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** UseScoreBean: with points, whole yuan of them pay what they can (garbage points first). */
    private static JsonObject quote(JsonObject user, double price, boolean points) {
        int perYuan = StandInServer.seed.getAsJsonObject("scoreDeduction").get("score").getAsInt();
        int yuan = points ? (int) Math.min(CouponHandlers.score(user) / perYuan, Math.floor(price)) : 0;
        int score = yuan * perYuan;
        int garbage = Math.min(score, (int) Double.parseDouble(text(user, "scoreGarbage")));
        JsonObject q = new JsonObject();
        q.addProperty("money", price);
        q.addProperty("payPrice", Math.round((price - yuan) * 100) / 100.0);
        q.addProperty("score", score);
        q.addProperty("scoreMoney", yuan);
        q.addProperty("scoreGarbage", garbage);
        q.addProperty("scoreMission", score - garbage);
        return q;
    }

    /**
     * A payment of an unpaid order: the points and money asked must be the quote's; the address,
     * contact and throwing time are kept. Paid by points alone, the order is paid at once; else it
     * waits for WeChat / Alipay.
     */
    private static JsonObject pay(StandInServer.Req r) {
        JsonObject o = unpaid(r, r.str("orderNo"));
        if (r.str("address") == null || r.str("address").isEmpty() || r.str("appointDuration") == null || r.str("appointDuration").isEmpty()) {
            throw fail("请完善地址和代扔时间");
        }
        JsonObject q = quote(r.user, o.get("price").getAsDouble(), r.num("score", 0) > 0);
        if (Math.abs(q.get("payPrice").getAsDouble() - Double.parseDouble(r.str("money"))) > 0.001 || q.get("score").getAsInt() != r.num("score", 0)) {
            throw fail("支付金额有误，请重新下单");
        }
        o.addProperty("address", r.str("address"));
        o.addProperty("appointDuration", r.str("appointDuration"));
        o.addProperty("comments", r.str("comments") == null ? "" : r.str("comments"));
        o.addProperty("concatUser", r.str("concatUser"));
        o.addProperty("concatTel", r.str("concatTel"));
        o.addProperty("tel", r.str("concatTel"));
        o.add("payPrice", q.get("payPrice"));
        o.add("score", q.get("score"));
        o.add("scorePrice", q.get("scoreMoney"));
        if (q.get("payPrice").getAsDouble() == 0) {
            CouponHandlers.addScore(r.user, -q.get("score").getAsInt());
            o.addProperty("status", 0);
            o.addProperty("payTime", CouponHandlers.now());
        }
        return o;
    }

    /** The order's points and money go back to the user. */
    private static void refund(JsonObject o) {
        o.addProperty("refundStatus", 2);
        o.add("backMoney", o.get("payPrice"));
        o.add("backScore", o.get("score"));
        CouponHandlers.addScore(StandInServer.users.get(o.get("userId").getAsInt()), o.get("score").getAsInt());
    }
}
