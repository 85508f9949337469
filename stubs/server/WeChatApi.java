/*
 * Stand-in for WeChat's sign-in API (https://api.weixin.qq.com/sns/...), which the app asks after
 * the WeChat app hands it a code (WXEntryActivity, through WXHttpService). It is not part of the
 * app, and not a rebuild of WeChat's sign-in: StandInServer serves it under /sns/ beside the app's
 * server, and the app's setting wechat.api.url points at it. It answers as WeChat's API does, in
 * plain JSON without the app server's envelope ({"errcode":..,"errmsg":..} on a failure):
 * - sns/oauth2/access_token: a token and an openid for the code. The stand-in takes a code as
 *   naming the WeChat account that signed in: the same code, the same account.
 * - sns/userinfo: openid, unionid, nickname and head image of the account a token was given for.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class WeChatApi {
    /** access_token -> openid, for this run of the server. */
    static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private WeChatApi() {
    }

    static void serve(HttpExchange ex) throws IOException {
        Map<String, String> query = StandInServer.query(ex);
        JsonObject answer = new JsonObject();
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("sns/oauth2/access_token")) {
            String code = query.get("code");
            if (code == null || code.isEmpty() || !"authorization_code".equals(query.get("grant_type"))) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, openId(code));
                answer.addProperty("access_token", token);
                answer.addProperty("expires_in", 7200);
                answer.addProperty("openid", openId(code));
                answer.addProperty("scope", "snsapi_userinfo");
            }
        } else if (path.endsWith("sns/userinfo")) {
            String openId = tokens.get(String.valueOf(query.get("access_token")));
            if (openId == null || !openId.equals(query.get("openid"))) {
                answer.addProperty("errcode", 40001);
                answer.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
            } else {
                answer.addProperty("openid", openId);
                answer.addProperty("unionid", "u" + openId.substring(1));
                answer.addProperty("nickname", "微信用户" + openId.substring(openId.length() - 4));
                answer.addProperty("headimgurl", "");
            }
        } else {
            answer.addProperty("errcode", 40066);
            answer.addProperty("errmsg", "invalid url");
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + (answer.has("errcode") ? answer.get("errcode") : 0));
        StandInServer.reply(ex, 200, answer);
    }

    /** The account a code names. */
    private static String openId(String code) {
        return "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
