/*
 * Part of the stand-in for the app's back-end server (see StandInServer): accounts — version
 * check, SMS codes, register, login by password or SMS code, password reset, user info and its
 * profile, bound community and phone, push switch, closing the account, the community / school
 * master data, the user's messages and their unread count.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static server.StandInServer.fail;
import static server.StandInServer.route;

final class AccountHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String LOGIN = "garbage/app/user/registerLogin/";
    /** The fields of UserInfoBean that updateUser may change (the phone changes only by bindTel). */
    private static final String[] PROFILE = {"name", "realName", "headImage", "gender", "agePeriod", "education",
        "school", "grade", "classes", "remark", "company", "orgId", "villageId", "villageName", "villageType",
        "houseParentId", "houseParentName", "houseName", "institutionId", "institutionName"};

    private AccountHandlers() {
    }

    static void install() {
        route("garbage/sys/sysVersion/getLastVersion", false, r -> {
            JsonElement version = StandInServer.seed.getAsJsonObject("version").get(r.str("system"));
            if (version == null) {
                throw fail("暂无版本信息");
            }
            return version;
        });
        route(LOGIN + "sendSMS", false, r -> {
            String tel = phone(r);
            boolean known = findByTel(tel) != null;
            // flag 1 = register, 2 = login / find back password
            if (r.num("flag", 0) == 1 && known) {
                throw fail("该手机号已注册");
            }
            if (r.num("flag", 0) == 2 && !known) {
                throw fail("用户不存在");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            StandInServer.smsCodes.put(tel, code);
            System.out.println("SMS code for " + tel + ": " + code);
            return "验证码已发送";
        });
        route(LOGIN + "register", false, r -> {
            String tel = phone(r);
            String password = r.str("password");
            if (findByTel(tel) != null) {
                throw fail("该手机号已注册");
            }
            if (password == null || password.length() < 6) {
                throw fail("密码至少6位");
            }
            JsonObject referrer = null;
            String useCode = r.str("useCode");
            if (useCode != null && !useCode.isEmpty()) {
                for (JsonObject u : StandInServer.users.values()) {
                    if (useCode.equalsIgnoreCase(StandInServer.text(u, "invitationCode"))) {
                        referrer = u;
                    }
                }
                if (referrer == null) {
                    throw fail("邀请码不存在");
                }
            }
            useCode(tel, r.str("smsCode"));
            if (referrer != null) {
                referrer.addProperty("recommendTimes", referrer.get("recommendTimes").getAsInt() + 1);
            }
            newUser(tel, "用户" + tel.substring(7), password);
            return new JsonObject();
        });
        route(LOGIN + "loginName", false, r -> {
            String tel = r.str("loginUser");
            JsonObject user = findByTel(tel);
            if (user == null) {
                throw fail("用户不存在");
            }
            if (!StandInServer.passwords.get(tel).equals(r.str("password"))) {
                throw fail("密码错误");
            }
            return login(user);
        });
        route(LOGIN + "loginTel", false, r -> {
            String tel = phone(r);
            JsonObject user = findByTel(tel);
            if (user == null) {
                throw fail("用户不存在");
            }
            useCode(tel, r.str("smsCode"));
            return login(user);
        });
        route(LOGIN + "reRegister", false, r -> {
            String tel = phone(r);
            String password = r.str("password");
            JsonObject user = findByTel(tel);
            if (user == null) {
                throw fail("用户不存在");
            }
            if (password == null || password.length() < 6) {
                throw fail("密码至少6位");
            }
            useCode(tel, r.str("smsCode"));
            StandInServer.passwords.put(tel, password);
            // the old logins end with the old password
            StandInServer.tokens.values().removeIf(id -> id == user.get("id").getAsInt());
            return new JsonObject();
        });
        route("garbage/app/user/ordinaryUser/getInfoByCode", true, r -> {
            int id = r.num("userId", 0);
            JsonObject user = id == 0 || id == r.userId() ? r.user : StandInServer.users.get(id);
            if (user == null) {
                throw fail("用户不存在");
            }
            return userInfo(user);
        });
        route(LOGIN + "updateUser", true, r -> {
            for (String key : PROFILE) {
                JsonElement value = r.body == null ? null : r.body.get(key);
                if (value != null && !value.isJsonNull()) {
                    r.user.add(key, value);
                }
            }
            JsonObject type = byId("villageTypes", r.user.get("villageType"));
            r.user.addProperty("villageTypeName", type == null ? "" : StandInServer.text(type, "name"));
            boolean unit = type != null && "事业单位".equals(StandInServer.text(type, "name"));
            r.user.addProperty("address", StandInServer.text(r.user, "villageName")
                + (unit ? "" : StandInServer.text(r.user, "houseParentName") + StandInServer.text(r.user, "houseName")));
            return null;
        });
        route(LOGIN + "bindTel", true, r -> {
            String tel = phone(r);
            if (r.num("id", r.userId()) != r.userId()) {
                throw fail("只能绑定自己的账号");
            }
            JsonObject owner = findByTel(tel);
            if (owner != null && owner != r.user) {
                throw fail("该手机号已被绑定");
            }
            useCode(tel, r.str("smsCode"));
            String old = StandInServer.text(r.user, "tel");
            String password = old.isEmpty() ? null : StandInServer.passwords.remove(old);
            if (password != null) {
                StandInServer.passwords.put(tel, password);
            }
            r.user.addProperty("tel", tel);
            return null;
        });
        route("garbage/user/ordinaryUser/updatePushStatus", true, r -> {
            int status = r.num("pushStatus", -1);
            if (status != 0 && status != 1) {
                throw fail("参数错误: pushStatus");
            }
            r.user.addProperty("pushStatus", status);
            return null;
        });
        route("garbage/user/ordinaryUser/start", true, r -> {
            // status 0 = close the account: the user, its logins and its messages go
            if (!String.valueOf(r.userId()).equals(r.str("ids")) || r.num("status", -1) != 0) {
                throw fail("只能注销自己的账号");
            }
            StandInServer.users.remove(r.userId());
            StandInServer.passwords.remove(StandInServer.text(r.user, "tel"));
            StandInServer.tokens.values().removeIf(id -> id == r.userId());
            StandInServer.messages.remove(r.userId());
            return null;
        });
        route("garbage/master/masterVillage/getTypeList", true, r -> StandInServer.all(StandInServer.seedList("villageTypes")));
        route("garbage/master/masterVillage/getList", true, r -> {
            List<JsonObject> villages = new ArrayList<>();
            for (JsonObject v : StandInServer.seedList("villages")) {
                // an empty type (the QR-code application form's village list) asks for every village
                if (r.str("type") == null || r.str("type").isEmpty() || StandInServer.text(v, "type").equals(r.str("type"))) {
                    villages.add(v);
                }
            }
            return StandInServer.all(villages);
        });
        route("garbage/master/masterHouse/getList", true, r -> {
            List<JsonObject> houses = new ArrayList<>();
            for (JsonObject h : StandInServer.seedList("houses")) {
                if (h.get("village").getAsInt() == r.num("village", 0) && h.get("parentId").getAsInt() == r.num("parentId", 0)) {
                    houses.add(h);
                }
            }
            return StandInServer.all(houses);
        });
        route("garbage/master/masterSchool/getList", true, r -> StandInServer.all(StandInServer.seedList("schools")));
        route("garbage/master/masterClasses/getGradeClassList", true, r -> {
            // the school by id, or by name when no id is given
            JsonObject school = null;
            for (JsonObject s : StandInServer.seedList("schools")) {
                if (StandInServer.text(s, "id").equals(r.str("id")) || r.str("id") == null && StandInServer.text(s, "name").equals(r.str("name"))) {
                    school = s;
                }
            }
            if (school == null) {
                throw fail("学校不存在");
            }
            List<JsonObject> grades = new ArrayList<>();
            for (JsonObject g : StandInServer.seedList("grades")) {
                if (g.get("schoolId").equals(school.get("id"))) {
                    grades.add(g);
                }
            }
            return StandInServer.all(grades);
        });
        route("garbage/app/user/getMessageList", true, r -> StandInServer.page(StandInServer.messages.get(r.userId()), r));
        route("garbage/sysMessage/selectInfo", true, r -> {
            for (JsonObject m : StandInServer.messages.get(r.userId())) {
                if (m.get("id").getAsInt() == r.num("id", 0)) {
                    m.addProperty("read", true);
                    return m;
                }
            }
            throw fail("消息不存在");
        });
        route("garbage/app/user/getMessageCount", true, r -> {
            int count = 0;
            for (JsonObject m : StandInServer.messages.get(r.userId())) {
                if (!m.get("read").getAsBoolean()) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return data;
        });
    }

    /** The seed's entry under key whose id equals id, or null. */
    private static JsonObject byId(String key, JsonElement id) {
        for (JsonObject o : StandInServer.seedList(key)) {
            if (id != null && o.get("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject findByTel(String tel) {
        for (JsonObject u : StandInServer.users.values()) {
            if (StandInServer.text(u, "tel").equals(tel)) {
                return u;
            }
        }
        return null;
    }

    private static String phone(StandInServer.Req r) {
        String tel = r.str("tel");
        if (tel == null || !tel.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        return tel;
    }

    /** Checks and uses up the SMS code sent to tel. */
    private static void useCode(String tel, String code) {
        if (code == null || !code.equals(StandInServer.smsCodes.get(tel))) {
            throw fail("验证码错误");
        }
        StandInServer.smsCodes.remove(tel);
    }

    /** A new user; one without a phone (tel "") has no password and signs in by WeChat only. */
    static JsonObject newUser(String tel, String name, String password) {
        int id = StandInServer.users.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("code", String.format("U%06d", id));
        u.addProperty("name", name);
        u.addProperty("loginUser", ""); // the WeChat account bound to it (the profile reads blank as unbound)
        u.addProperty("tel", tel);
        u.addProperty("headImage", "");
        u.addProperty("score", "0");
        u.addProperty("scoreGarbage", "0");
        u.addProperty("scoreMission", "0");
        u.addProperty("pushStatus", 1);
        u.addProperty("deliveryTimes", 0);
        u.addProperty("recommendTimes", 0);
        u.addProperty("fansCount", 0);
        u.addProperty("followerCount", 0);
        u.addProperty("source", "app");
        u.addProperty("invitationCode", String.format("%06X", RANDOM.nextInt(0x1000000)));
        StandInServer.users.put(id, u);
        if (password != null) {
            StandInServer.passwords.put(tel, password);
        }
        List<JsonObject> inbox = new ArrayList<>();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (JsonObject m : StandInServer.seedList("welcomeMessages")) {
            JsonObject copy = m.deepCopy();
            copy.addProperty("id", inbox.size() + 1);
            copy.addProperty("time", now);
            copy.addProperty("createTime", now);
            copy.addProperty("read", false);
            inbox.add(copy);
        }
        StandInServer.messages.put(id, inbox);
        return u;
    }

    /** LoginBean: the user's fields plus a new token. */
    static JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        StandInServer.tokens.put(token, user.get("id").getAsInt());
        JsonObject data = user.deepCopy();
        data.addProperty("token", token);
        return data;
    }

    /** UserInfoBean: the user's fields plus userLevelVO worked out from deliveryTimes and the seed's levels. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        int times = user.get("deliveryTimes").getAsInt();
        JsonArray levels = StandInServer.seed.getAsJsonArray("levels");
        for (int i = levels.size() - 1; i >= 0; i--) {
            JsonObject level = levels.get(i).getAsJsonObject();
            int min = level.get("minTimes").getAsInt();
            if (times >= min) {
                JsonObject vo = new JsonObject();
                vo.add("levelName", level.get("levelName"));
                vo.add("icon", level.get("icon"));
                vo.add("describe", level.get("describe"));
                boolean top = i == levels.size() - 1;
                int next = top ? times : levels.get(i + 1).getAsJsonObject().get("minTimes").getAsInt();
                vo.addProperty("scoreNeedToNext", String.valueOf(next - times));
                vo.addProperty("nextLevelName", top ? "" : StandInServer.text(levels.get(i + 1).getAsJsonObject(), "levelName"));
                vo.addProperty("progress", top ? 1.0 : (times - min) / (double) (next - min));
                info.add("userLevelVO", vo);
                break;
            }
        }
        return info;
    }
}
