/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the Mall and
 * Supermarket tabs — goods types, recommended and popular goods, group-buying goods, the
 * supermarket's category tree.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            return StandInServer.page(list, r);
        });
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

    /** An absent or empty filter matches everything. */
    private static boolean matches(JsonObject o, String key, String filter) {
        return filter == null || filter.isEmpty() || text(o, key).equals(filter);
    }
}
