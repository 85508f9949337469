/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the Mall and
 * Supermarket tabs — goods types, recommended and popular goods, group-buying goods, the
 * supermarket's category tree — and the mall's goods: search, detail, evaluations, my collected
 * goods and the goods I looked at.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.route;
import static server.StandInServer.seedList;
import static server.StandInServer.text;

final class MallHandlers {
    private MallHandlers() {
    }

    static void install() {
        // dictionary entries of the given flag (e.g. SPLX = goods type) under parentCode (sc = mall)
        route("garbage/dictionary/getList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : seedList("dictionary")) {
                if (matches(d, "flag", r.str("flag")) && matches(d, "parentCode", r.str("parentCode"))) {
                    list.add(d);
                }
            }
            list.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            return StandInServer.all(list);
        });
        route("garbage/merchant/merchantCommodity/recommend", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : seedList("goods")) {
                if (matches(g, "parentCode", r.str("parentCode"))) {
                    list.add(g);
                }
            }
            // flag: 0 as listed, 1 most sold, 2 most in stock, 3 cheapest, 4 newest
            String[] keys = {"", "buyNumber", "quantity", "exchangePrice", "id"};
            int flag = r.num("flag", 0);
            if (flag > 0 && flag < keys.length) {
                Comparator<JsonObject> order = Comparator.comparingDouble(o -> o.get(keys[flag]).getAsDouble());
                list.sort(flag == 3 ? order : order.reversed());
            }
            return StandInServer.page(list, r);
        });
        // goods named like name (flag 0) or sold by a merchant named like it (flag 1), of category typeId
        route("garbage/merchant/merchantCommodity/query", false, r -> {
            String name = r.str("name") == null ? "" : r.str("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : seedList("goods")) {
                if (matches(g, "parentCode", r.str("parentCode")) && text(g, "1".equals(r.str("flag")) ? "merchantName" : "name").contains(name)
                    && (r.str("typeId") == null || r.str("typeId").isEmpty() || text(g, "typeId").equals(typeCode(r.str("typeId"))))) {
                    list.add(g);
                }
            }
            return StandInServer.page(list, r);
        });
        route("garbage/app/commodityCollection/addCollection", true, r -> {
            JsonObject g = mallGoods(r.num("commodityId", -1));
            if (g == null) {
                throw StandInServer.fail("商品不存在");
            }
            JsonArray collections = OrderHandlers.mine(r.user, "collections");
            if (!collections.contains(g.get("id"))) {
                collections.add(g.get("id"));
            }
            return null;
        });
        route("garbage/app/commodityCollection/cancelCollection", true, r -> {
            OrderHandlers.mine(r.user, "collections").remove(new JsonPrimitive(r.num("commodityId", -1)));
            return null;
        });
        // my collected goods and the goods I looked at, the latest first
        route("garbage/app/commodityCollection/getPageList", true, r -> StandInServer.page(latestGoods(OrderHandlers.mine(r.user, "collections")), r));
        route("garbage/merchant/merchantCommodity/getHistory", true, r -> StandInServer.page(latestGoods(OrderHandlers.mine(r.user, "history")), r));
        // best sellers first
        route("garbage/merchant/merchantCommodity/getPopularCommodity", false, r -> {
            List<JsonObject> list = seedList("goods");
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("buyNumber").getAsInt()).reversed());
            return StandInServer.page(list, r);
        });
        route("garbage/merchant/merchantCommodity/getGroupBuyingGoodList", false, r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : seedList("groupGoods")) {
                if (g.get("groupEndTime").getAsLong() > now) {
                    list.add(g);
                }
            }
            return StandInServer.page(list, r);
        });
        // the category tree, narrowed to category subType and its child childType when given
        route("garbage/merchant/merchantCommodity/getSuperMarketList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject category : seedList("supermarket")) {
                if (!matches(category, "id", r.str("subType"))) {
                    continue;
                }
                JsonObject copy = category.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonElement child : category.getAsJsonArray("children")) {
                    if (matches(child.getAsJsonObject(), "id", r.str("childType"))) {
                        children.add(child);
                    }
                }
                copy.add("children", children);
                list.add(copy);
            }
            return StandInServer.all(list);
        });
    }

    /**
     * The paths the mall shares with the coupons and activities (goods detail, evaluations):
     * installed after those, by OrderHandlers, so that other goods go on to their handlers.
     */
    static void installShared() {
        chain("garbage/merchant/merchantCommodity/detailInfo", false, r -> {
            JsonObject g = mallGoods(r.num("id", -1));
            if (g == null) {
                return PASS;
            }
            JsonObject d = CouponHandlers.withStore(g);
            d.add("salesVolume", g.get("buyNumber"));
            d.addProperty("discount", g.has("discount") ? g.get("discount").getAsInt() : 100);
            d.addProperty("deliveryMethod", g.has("deliveryMethod") ? g.get("deliveryMethod").getAsInt() : 3);
            d.add("expressMoney", merchant(g).get("expressMoney"));
            d.add("moneyFree", merchant(g).get("moneyFree"));
            for (String key : new String[]{"properties", "propertyList"}) {
                if (!d.has(key)) {
                    d.add(key, new JsonArray());
                }
            }
            for (JsonElement p : d.getAsJsonArray("propertyList")) {
                p.getAsJsonObject().add("merchantCommodityId", g.get("id"));
                p.getAsJsonObject().add("picUrl", g.get("picUrl"));
            }
            d.addProperty("isCollection", r.user != null && OrderHandlers.mine(r.user, "collections").contains(g.get("id")));
            if (r.user != null) {
                JsonArray history = OrderHandlers.mine(r.user, "history");
                history.remove(g.get("id"));
                history.add(g.get("id"));
            }
            return d;
        });
        // the evaluations of mall goods: the seed's and those of evaluated orders; flag 1 good, 2 middle, 3 bad
        chain("garbage/merchant/merchantCommodity/getEvaluate", false, r -> {
            JsonObject g = mallGoods(r.num("id", -1));
            if (g == null) {
                return PASS;
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject e : seedList("evaluations")) {
                if (e.get("commodityId").equals(g.get("id"))) {
                    all.add(e);
                }
            }
            all.addAll(OrderHandlers.evaluationsOf(g.get("id").getAsInt()));
            int[] counts = new int[4];
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : all) {
                int star = e.get("evaluateStar").getAsInt();
                int kind = star >= 4 ? 1 : star == 3 ? 2 : 3;
                counts[kind]++;
                if (r.str("flag") == null || r.str("flag").isEmpty() || r.str("flag").equals(String.valueOf(kind))) {
                    list.add(e);
                }
            }
            JsonObject data = StandInServer.page(list, r);
            data.addProperty("goodEvaluate", counts[1]);
            data.addProperty("centerEvaluate", counts[2]);
            data.addProperty("badEvaluate", counts[3]);
            return data;
        });
    }

    /** The answer of a chained handler that leaves the request to the handler routed before it. */
    static final Object PASS = new Object();

    /** Routes path to handler, which may answer PASS to hand the request to the one routed there before. */
    static void chain(String path, boolean login, StandInServer.Handler handler) {
        StandInServer.Handler before = StandInServer.handler(path);
        route(path, login, r -> {
            Object data = handler.handle(r);
            return data != PASS ? data : before.handle(r);
        });
    }

    /** The mall goods (comdType 1) with this id, or null. */
    static JsonObject mallGoods(int id) {
        for (JsonObject g : seedList("goods")) {
            if (g.get("id").getAsInt() == id && g.get("comdType").getAsInt() == 1) {
                return g;
            }
        }
        return null;
    }

    /** The merchant terms (express money, free above) of goods. */
    static JsonObject merchant(JsonObject g) {
        for (JsonObject m : seedList("merchants")) {
            if (m.get("id").equals(g.get("merchantId"))) {
                return m;
            }
        }
        throw StandInServer.fail("商家不存在");
    }

    /** The goods code of the goods-type dictionary entry with this id. */
    private static String typeCode(String typeId) {
        for (JsonObject d : seedList("dictionary")) {
            if (text(d, "id").equals(typeId)) {
                return text(d, "code");
            }
        }
        return typeId;
    }

    private static List<JsonObject> latestGoods(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject g = mallGoods(id.getAsInt());
            if (g != null) {
                list.add(0, g);
            }
        }
        return list;
    }

    /** An absent or empty filter matches everything. */
    private static boolean matches(JsonObject o, String key, String filter) {
        return filter == null || filter.isEmpty() || text(o, key).equals(filter);
    }
}
