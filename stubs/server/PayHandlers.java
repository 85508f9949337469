/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the app-wide jobs —
 * signing in with a WeChat account and binding one to the signed-in user (the app reaches these
 * after WeChat's own sign-in, whose API WeChatApi stands in for). The paying paths
 * (orderPay, alipayOrder, abandonPay, points) are answered by the areas that keep the orders.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.fail;
import static server.StandInServer.route;
import static server.StandInServer.text;

public final class PayHandlers {
    private static final String LOGIN = "garbage/app/user/registerLogin/";

    private PayHandlers() {
    }

    static void install() {
        // the user this WeChat account (unionId) is bound to signs in; an account that no user has
        // signs in as a new user without a phone, named from the WeChat user
        route(LOGIN + "loginWX", false, r -> {
            String unionId = r.str("unionId");
            if (unionId == null || unionId.isEmpty()) {
                throw fail("微信授权失败");
            }
            JsonObject user = boundTo(unionId);
            if (user == null) {
                user = AccountHandlers.newUser("", r.str("name"), null);
                user.addProperty("headImage", r.str("headImage") == null ? "" : r.str("headImage"));
                user.addProperty("unionId", unionId);
                user.addProperty("loginUser", r.str("openIdApp"));
            }
            return AccountHandlers.login(user);
        });
        // binds the WeChat account to the caller; the profile shows a non-blank loginUser as bound
        route(LOGIN + "bindWX", true, r -> {
            String unionId = r.str("unionId");
            if (unionId == null || unionId.isEmpty()) {
                throw fail("微信授权失败");
            }
            JsonObject other = boundTo(unionId);
            if (other != null && other != r.user) {
                throw fail("该微信已绑定其他账号");
            }
            r.user.addProperty("unionId", unionId);
            r.user.addProperty("loginUser", r.str("openIdApp"));
            return null;
        });
    }

    private static JsonObject boundTo(String unionId) {
        for (JsonObject u : StandInServer.users.values()) {
            if (unionId != null && !unionId.isEmpty() && unionId.equals(text(u, "unionId"))) {
                return u;
            }
        }
        return null;
    }

    /** The statuses of the orders of the user with this phone, oldest first (for a test to read). */
    public static List<Integer> orderStatuses(String tel) {
        int id = AccountHandlers.findByTel(tel).get("id").getAsInt();
        List<Integer> list = new ArrayList<>();
        StandInServer.orders.values().stream().filter(o -> o.get("userId").getAsInt() == id)
            .sorted((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt()).forEach(o -> list.add(o.get("status").getAsInt()));
        return list;
    }
}
