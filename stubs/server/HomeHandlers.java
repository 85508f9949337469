/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the Home and Service
 * tabs — banners, activities, promotion, nearby drop-off machines, news, service modules.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.StandInServer.route;
import static server.StandInServer.seedList;
import static server.StandInServer.text;

final class HomeHandlers {
    private HomeHandlers() {
    }

    static void install() {
        // flag: 1 home, 4 mall, 6 supermarket
        route("garbage/sys/sysMedia/getHeadBanner", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : seedList("banners")) {
                if (text(b, "flag").equals(r.str("flag"))) {
                    list.add(b);
                }
            }
            return list;
        });
        // the activities that have not ended yet
        route("garbage/device/operationActivity/getAllActivityList", false, r -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : seedList("activities")) {
                if (text(a, "endTime").compareTo(now) > 0) {
                    list.add(a);
                }
            }
            return list;
        });
        route("garbage/activity/operationActivityPromotion/getPromotionInfo", true, r -> {
            JsonObject promotion = StandInServer.seed.getAsJsonObject("promotion").deepCopy();
            // 1 = the user has bound a village (authenticated)
            promotion.addProperty("userStatus", r.user.has("villageId") ? "1" : "0");
            return promotion;
        });
        // the machines within 10 km of lat/lng, nearest first, each with its distance in km
        route("garbage/app/device/deviceInfo/getNearbyDustbinList", false, r -> {
            if (r.str("lat") == null || r.str("lng") == null) {
                throw StandInServer.fail("缺少经纬度");
            }
            double lat = Double.parseDouble(r.str("lat"));
            double lng = Double.parseDouble(r.str("lng"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : seedList("dustbins")) {
                JsonObject copy = d.deepCopy();
                double meters = distance(lat, lng, d.get("lat").getAsDouble(), d.get("lng").getAsDouble());
                copy.addProperty("meters", meters);
                copy.addProperty("distance", String.format(Locale.ROOT, "%.2f", meters / 1000));
                if (meters <= 10000) {
                    list.add(copy);
                }
            }
            list.sort(Comparator.comparingDouble(o -> o.get("meters").getAsDouble()));
            JsonObject data = new JsonObject();
            data.add("list", StandInServer.GSON.toJsonTree(list));
            data.add("siteList", new JsonArray());
            return data;
        });
        route("garbage/app/disseminationNews/newPageList", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : seedList("news")) {
                if (text(n, "isPublish").equals(r.str("isPublish"))) {
                    list.add(n);
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> text(o, "pubilshTime")).reversed());
            return StandInServer.page(list, r);
        });
        // the service modules whose name holds the search word (all for an empty word)
        route("garbage/app/sysSettingService/queryServiceBySearch", false, r -> {
            String name = r.str("name") == null ? "" : r.str("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : seedList("services")) {
                if (text(s, "name").contains(name)) {
                    list.add(s);
                }
            }
            return list;
        });
        route("garbage/device/settingServiceUser/selectServiceList", false, r -> seedList("services"));
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
