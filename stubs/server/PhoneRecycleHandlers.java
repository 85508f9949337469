/*
 * Part of the stand-in for the app's back-end server (see StandInServer): phone recycling — the
 * brands and models, the condition properties that make the quote, the recycling stores, the
 * user's orders (door pickup or in store, with photos), their cancelling, and the store's side:
 * taking an order and closing it after inspection with the deal price. Orders live in
 * StandInServer.phoneOrders; status 0 waiting for a store, 1 taken (waiting for recycling),
 * 2 done, 3 cancelled.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.seedList;
import static server.StandInServer.text;

final class PhoneRecycleHandlers {
    private PhoneRecycleHandlers() {
    }

    static void install() {
        route("garbage/phoneOrder/masterPhoneBrand/phoneTypeList", false, r -> StandInServer.all(seedList("phoneBrands")));
        route("garbage/phoneOrder/masterPhoneProperty/propertyList", false, r -> StandInServer.all(seedList("phoneProperties")));
        // the stores of a kind of merchant (sjhs = phone recycling)
        route("garbage/merchant/merchantUser/getMerchantUserList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : seedList("phoneStores")) {
                if (text(s, "code").equals(r.str("code"))) {
                    list.add(s);
                }
            }
            return StandInServer.all(list);
        });
        route("garbage/PhoneOrder/recyclePhoneOrder/insertInfo", true, PhoneRecycleHandlers::insert);
        // the caller's orders, newest first; no status = all
        route("garbage/PhoneOrder/recyclePhoneOrder/getOrderList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : StandInServer.phoneOrders.values()) {
                if (o.get("userId").getAsInt() == r.userId() && (r.str("status") == null || text(o, "status").equals(r.str("status")))) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            return StandInServer.page(list, r);
        });
        route("garbage/PhoneOrder/recyclePhoneOrder/getOrderInfo", true, r -> mine(r));
        // only an order no store has taken yet is cancelled
        route("garbage/PhoneOrder/recyclePhoneOrder/cancelOrder", true, r -> {
            JsonObject o = mine(r);
            if (o.get("status").getAsInt() != 0) {
                throw fail("商家已接单，不能取消");
            }
            o.addProperty("status", 3);
            o.addProperty("cancelRemarks", r.str("cancelRemarks") == null ? "" : r.str("cancelRemarks"));
            return null;
        });
        // the store's side: status 1 takes a waiting order; status 2 closes a taken one after
        // inspection, with the inspected properties and the price in cash (payType 1) or points
        route("garbage/PhoneOrder/recyclePhoneOrder/handleOrder", false, r -> {
            JsonObject o = StandInServer.phoneOrders.get(r.num("id", -1));
            int status = r.num("status", -1);
            if (o == null) {
                throw fail("订单不存在");
            }
            if (status != o.get("status").getAsInt() + 1 || status > 2) {
                throw fail("订单状态不允许此操作");
            }
            if (status == 2 && r.str("properties") != null) {
                describe(o, r.str("properties"));
            }
            o.addProperty("status", status);
            o.addProperty("handleTime", now());
            if (status == 1) {
                o.addProperty("handleUserName", "回收员" + o.get("merchantId").getAsInt() % 100);
                return null;
            }
            int payType = r.num("payType", 1);
            int price = r.num("price", 0);
            o.addProperty("payType", payType);
            // money with its two decimals, as the server's amounts come (880.00)
            o.addProperty(payType == 1 ? "priceActual" : "score", java.math.BigDecimal.valueOf(price).setScale(2));
            if (payType != 1) {
                JsonObject user = StandInServer.users.get(o.get("userId").getAsInt());
                CouponHandlers.addScore(user, price);
            }
            return null;
        });
        if (!StandInServer.routed("garbage/fileUpload/fileBatchUploadFtp")) {
            // the stored paths of the uploaded files, comma-separated, in the order sent
            route("garbage/fileUpload/fileBatchUploadFtp", true, r -> {
                List<String> paths = new ArrayList<>();
                Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(r.raw);
                String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
                while (m.find()) {
                    paths.add(r.str("type") + "/" + day + "/" + r.userId() + "_" + (paths.size() + 1) + "_" + m.group(1));
                }
                if (paths.isEmpty()) {
                    throw fail("请选择图片");
                }
                return String.join(",", paths);
            });
        }
    }

    /** insertInfo: type 1 door pickup (address and contact needed), 2 in store. */
    private static Object insert(StandInServer.Req r) {
        JsonObject brand = null;
        JsonObject model = null;
        for (JsonObject b : seedList("phoneBrands")) {
            for (JsonElement c : b.getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("id").getAsInt() == r.num("brandId", -1)) {
                    brand = b;
                    model = c.getAsJsonObject();
                }
            }
        }
        JsonObject store = null;
        for (JsonObject s : seedList("phoneStores")) {
            if (s.get("id").getAsInt() == r.num("merchantId", -1)) {
                store = s;
            }
        }
        int type = r.num("type", 0);
        if (model == null) {
            throw fail("请选择机型");
        }
        if (store == null) {
            throw fail("请选择回收商家");
        }
        if (type != 1 && type != 2) {
            throw fail("回收方式错误");
        }
        if (type == 1 && (blank(r, "provinceName") || blank(r, "address") || blank(r, "concatUser") || blank(r, "concatTel"))) {
            throw fail("请完善上门地址");
        }
        if (blank(r, "appointDuration")) {
            throw fail(type == 1 ? "请选择上门时间" : "请选择到店时间");
        }
        int id = StandInServer.orderIds.incrementAndGet();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", "SJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("userId", r.userId());
        o.addProperty("status", 0);
        o.addProperty("type", type);
        o.add("merchantId", store.get("id"));
        o.add("merchantName", store.get("name"));
        o.add("merchantAddress", store.get("address"));
        o.add("merchantTel", store.get("tel"));
        o.add("brandName", brand.get("name"));
        o.addProperty("brandAndModel", text(brand, "name") + " " + text(model, "name"));
        o.add("brandPhoto", model.get("photo"));
        describe(o, r.str("properties"));
        for (String key : new String[]{"province", "provinceName", "address", "concatUser", "concatTel", "appointDuration", "remarks"}) {
            o.addProperty(key, r.str(key) == null ? "" : r.str(key));
        }
        JsonArray photos = new JsonArray();
        for (String p : (r.str("photos") == null ? "" : r.str("photos")).split(",")) {
            if (!p.isEmpty()) {
                photos.add(p);
            }
        }
        o.add("photoList", photos);
        o.addProperty("createTime", now());
        o.addProperty("payType", 0);
        StandInServer.phoneOrders.put(id, o);
        return null;
    }

    /** Sets the order's properties text and detailList from option ids: one option of every property group. */
    private static void describe(JsonObject o, String ids) {
        List<JsonObject> groups = seedList("phoneProperties");
        String[] chosen = new String[groups.size()];
        JsonArray detail = new JsonArray();
        for (String id : (ids == null ? "" : ids).split(",")) {
            for (int g = 0; g < groups.size(); g++) {
                for (JsonElement c : groups.get(g).getAsJsonArray("children")) {
                    if (text(c.getAsJsonObject(), "id").equals(id.trim()) && chosen[g] == null) {
                        chosen[g] = text(c.getAsJsonObject(), "name");
                    }
                }
            }
        }
        for (int g = 0; g < groups.size(); g++) {
            if (chosen[g] == null) {
                throw fail("请选择" + text(groups.get(g), "name"));
            }
            JsonObject d = new JsonObject();
            d.add("parentName", groups.get(g).get("name"));
            d.addProperty("propertyName", chosen[g]);
            detail.add(d);
        }
        o.addProperty("properties", String.join("，", chosen));
        o.add("detailList", detail);
    }

    /** The caller's order named by id. */
    private static JsonObject mine(StandInServer.Req r) {
        JsonObject o = StandInServer.phoneOrders.get(r.num("id", -1));
        if (o == null || o.get("userId").getAsInt() != r.userId()) {
            throw fail("订单不存在");
        }
        return o;
    }

    private static boolean blank(StandInServer.Req r, String key) {
        return r.str(key) == null || r.str(key).trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
