/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the community — posts
 * with photos (publish, forward, like, comment, report, delete), follows, friends — and the help
 * centre's questions and answers. Photos are uploaded through the upload path another area adds.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static server.StandInServer.fail;
import static server.StandInServer.page;
import static server.StandInServer.route;
import static server.StandInServer.text;
import static server.StandInServer.users;

final class CommunityHandlers {
    private static final String FEED = "garbage/app/feed/";
    /** Post id -> post: userId, content, photos, postTime, rootId (a forward), likes, comments, reports, deleted. */
    private static final Map<Integer, JsonObject> posts = new ConcurrentHashMap<>();
    /** "fan>followed" user id pairs. */
    private static final Set<String> follows = ConcurrentHashMap.newKeySet();
    /** Friend applications: fromId, toId, status 1 waiting, 2 agreed, 3 refused. */
    private static final List<JsonObject> applies = new CopyOnWriteArrayList<>();
    /** User id -> questions and answers, newest first. */
    private static final Map<Integer, List<JsonObject>> questions = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    private CommunityHandlers() {
    }

    /** Fresh state from the seed: its community users join the users, with their posts. */
    static void reset() {
        posts.clear();
        follows.clear();
        applies.clear();
        questions.clear();
        for (JsonObject u : StandInServer.seedList("communityUsers")) {
            users.put(u.get("id").getAsInt(), u.deepCopy());
        }
        for (JsonObject p : StandInServer.seedList("posts")) {
            posts.put(p.get("postId").getAsInt(), p.deepCopy());
        }
        ids.set(posts.keySet().stream().mapToInt(i -> i).max().orElse(0));
    }

    static void install() {
        route(FEED + "getPersonPostList", true, r -> {
            int author = r.num("userId", r.userId());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : posts.values()) {
                if (p.get("userId").getAsInt() == author && !p.has("deleted")) {
                    list.add(view(p, r.userId()));
                }
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("postId").getAsInt()).reversed());
            return page(list, r);
        });
        route(FEED + "addPost", true, r -> {
            JsonObject p = newPost(r, r.str("content"));
            JsonElement photos = r.body.get("photo");
            p.add("photos", photos == null || photos.isJsonNull() ? new JsonArray() : photos);
            return view(p, r.userId());
        });
        // a forward of a forward points at the first post
        route(FEED + "rePost", true, r -> {
            JsonObject target = post(r);
            JsonElement root = target.has("rootId") ? target.get("rootId") : target.get("postId");
            JsonObject p = newPost(r, r.str("content"));
            p.add("rootId", root);
            return view(p, r.userId());
        });
        route(FEED + "like", true, r -> {
            JsonArray likes = list(post(r), "likes");
            if (!likes.contains(new JsonPrimitive(r.userId()))) {
                likes.add(r.userId());
            }
            return likes.size();
        });
        route(FEED + "unLike", true, r -> {
            JsonArray likes = list(post(r), "likes");
            likes.remove(new JsonPrimitive(r.userId()));
            return likes.size();
        });
        // only the author deletes; deleting a deleted post again changes nothing
        route(FEED + "deletePost", true, r -> {
            JsonObject p = posts.get(r.num("id", 0));
            if (p == null || p.get("userId").getAsInt() != r.userId()) {
                throw fail("只能删除自己的动态");
            }
            p.addProperty("deleted", true);
            return new JsonObject();
        });
        route(FEED + "reportPost", true, r -> {
            JsonObject p = post(r);
            if (p.get("userId").getAsInt() == r.userId()) {
                throw fail("不能举报自己的动态");
            }
            for (JsonElement e : list(p, "reports")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == r.userId()) {
                    throw fail("您已举报过该动态");
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("userId", r.userId());
            report.addProperty("content", r.str("content"));
            list(p, "reports").add(report);
            return new JsonObject();
        });
        // newest first
        route(FEED + "getComments", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : list(post(r), "comments")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject from = users.get(c.get("fromId").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("fromName", text(from, "name"));
                item.addProperty("headImage", text(from, "headImage"));
                item.add("content", c.get("content"));
                item.add("createTime", c.get("createTime"));
                list.add(0, item);
            }
            return page(list, r);
        });
        route(FEED + "comment", true, r -> {
            JsonObject p = post(r);
            String content = r.str("content");
            if (content == null || content.trim().isEmpty()) {
                throw fail("请输入评论内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("fromId", r.userId());
            c.addProperty("content", content);
            c.addProperty("createTime", now());
            list(p, "comments").add(c);
            return new JsonObject();
        });
        route(FEED + "isFollow", true, r -> follows.contains(r.userId() + ">" + r.num("userId", 0)) ? 1 : 0);
        route(FEED + "follow", true, r -> follow(r, true));
        route(FEED + "cancelFollow", true, r -> follow(r, false));

        // users whose nickname holds the word, or whose phone is the word; status 0 none, 1 waiting, 2 friends
        route("garbage/user/ordinaryUser/findList", true, r -> {
            String word = r.str("name") == null ? "" : r.str("name").trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : users.values()) {
                int id = u.get("id").getAsInt();
                if (id != r.userId() && !word.isEmpty() && (text(u, "name").contains(word) || text(u, "tel").equals(word))) {
                    JsonObject apply = applyBetween(r.userId(), id);
                    list.add(friend(u, apply == null || apply.get("status").getAsInt() == 3 ? 0 : apply.get("status").getAsInt()));
                }
            }
            list.sort(Comparator.comparingInt(o -> o.get("id").getAsInt()));
            return page(list, r);
        });
        // by user id, or by the user's code (the code in the user's QR code) or phone
        route("garbage/friend/addFriend", true, r -> {
            String id = r.str("friendId");
            String code = r.str("friendCode");
            JsonObject target = null;
            for (JsonObject u : users.values()) {
                if (id != null && !id.isEmpty() ? id.equals(u.get("id").getAsString())
                        : text(u, "code").equalsIgnoreCase(code) || text(u, "tel").equals(code)) {
                    target = u;
                }
            }
            if (target == null) {
                throw fail("用户不存在");
            }
            int to = target.get("id").getAsInt();
            if (to == r.userId()) {
                throw fail("不能添加自己为好友");
            }
            JsonObject apply = applyBetween(r.userId(), to);
            if (apply != null && apply.get("status").getAsInt() == 2) {
                throw fail("你们已经是好友了");
            }
            if (apply != null && apply.get("status").getAsInt() == 1) {
                throw fail("已发送过好友申请，请等待对方验证");
            }
            apply = new JsonObject();
            apply.addProperty("fromId", r.userId());
            apply.addProperty("toId", to);
            apply.addProperty("status", 1);
            applies.add(apply);
            return new JsonObject();
        });
        // the applications waiting for me, each as its applicant
        route("garbage/friend/applyList", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : applies) {
                if (a.get("toId").getAsInt() == r.userId() && a.get("status").getAsInt() == 1) {
                    list.add(friend(users.get(a.get("fromId").getAsInt()), 1));
                }
            }
            return list;
        });
        // status 2 agrees, 3 refuses
        route("garbage/friend/handleFriendApply", true, r -> {
            int status = r.num("status", 0);
            for (JsonObject a : applies) {
                if (a.get("fromId").getAsInt() == r.num("friendId", 0) && a.get("toId").getAsInt() == r.userId()
                        && a.get("status").getAsInt() == 1 && (status == 2 || status == 3)) {
                    a.addProperty("status", status);
                    return new JsonObject();
                }
            }
            throw fail("好友申请不存在");
        });

        // a question gets the answer of the first help-centre entry whose keyword it holds
        route("garbage/app/questionAnswer/askQuestion", true, r -> {
            String question = r.str("content");
            if (question == null || question.trim().isEmpty()) {
                throw fail("请输入您的问题");
            }
            List<JsonObject> mine = questions.computeIfAbsent(r.userId(), k -> new CopyOnWriteArrayList<>());
            mine.add(0, question(question, null, "0"));
            for (JsonObject f : StandInServer.seedList("faq")) {
                if (question.contains(text(f, "keyword"))) {
                    mine.add(0, question(text(f, "answer"), question, "1"));
                    break;
                }
            }
            // no data: the app reads this answer as a list page it does not use
            return null;
        });
        route("garbage/app/questionAnswer/userQuestionList", true,
            r -> page(questions.getOrDefault(r.userId(), new ArrayList<>()), r));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The array under key, made when the post has none yet. */
    private static JsonArray list(JsonObject p, String key) {
        if (!p.has(key)) {
            p.add(key, new JsonArray());
        }
        return p.getAsJsonArray(key);
    }

    /** The post named by postId, unless it is gone. */
    private static JsonObject post(StandInServer.Req r) {
        JsonObject p = posts.get(r.num("postId", 0));
        if (p == null || p.has("deleted")) {
            throw fail("该动态不存在或已删除");
        }
        return p;
    }

    private static JsonObject newPost(StandInServer.Req r, String content) {
        if (content == null || content.trim().isEmpty()) {
            throw fail("请输入动态内容");
        }
        JsonObject p = new JsonObject();
        p.addProperty("postId", ids.incrementAndGet());
        p.addProperty("userId", r.userId());
        p.addProperty("content", content);
        p.addProperty("postTime", now());
        posts.put(p.get("postId").getAsInt(), p);
        return p;
    }

    /** NewsBean as the viewer sees it: counts, whether he likes it, and isOrigin 1 for his own (not forwarded). */
    private static JsonObject view(JsonObject p, int viewer) {
        int id = p.get("postId").getAsInt();
        JsonObject author = users.get(p.get("userId").getAsInt());
        JsonObject v = new JsonObject();
        v.addProperty("postId", id);
        v.add("userId", p.get("userId"));
        v.addProperty("userName", text(author, "name"));
        v.addProperty("headImage", text(author, "headImage"));
        v.add("content", p.get("content"));
        v.add("photos", p.get("photos"));
        v.add("postTime", p.get("postTime"));
        v.addProperty("praiseNum", list(p, "likes").size());
        v.addProperty("isLiked", list(p, "likes").contains(new JsonPrimitive(viewer)) ? 1 : 0);
        v.addProperty("commentNum", list(p, "comments").size());
        v.addProperty("rePostNum", posts.values().stream()
            .filter(o -> o.has("rootId") && o.get("rootId").getAsInt() == id && !o.has("deleted")).count());
        v.addProperty("isOrigin", p.get("userId").getAsInt() == viewer ? 1 : 0);
        if (p.has("rootId")) {
            v.add("rootPost", view(posts.get(p.get("rootId").getAsInt()), viewer));
        }
        return v;
    }

    private static Object follow(StandInServer.Req r, boolean on) {
        JsonObject target = users.get(r.num("followId", 0));
        if (target == null) {
            throw fail("用户不存在");
        }
        if (target.get("id").getAsInt() == r.userId()) {
            throw fail("不能关注自己");
        }
        String key = r.userId() + ">" + target.get("id").getAsInt();
        if (on ? follows.add(key) : follows.remove(key)) {
            int step = on ? 1 : -1;
            target.addProperty("fansCount", target.get("fansCount").getAsInt() + step);
            r.user.addProperty("followerCount", r.user.get("followerCount").getAsInt() + step);
        }
        return on ? 1 : 0;
    }

    /** The latest application between the two users, either way round, or null. */
    private static JsonObject applyBetween(int a, int b) {
        JsonObject found = null;
        for (JsonObject x : applies) {
            int from = x.get("fromId").getAsInt();
            int to = x.get("toId").getAsInt();
            if (from == a && to == b || from == b && to == a) {
                found = x;
            }
        }
        return found;
    }

    private static JsonObject friend(JsonObject u, int status) {
        JsonObject f = new JsonObject();
        f.add("id", u.get("id"));
        f.addProperty("name", text(u, "name"));
        f.addProperty("headImage", text(u, "headImage"));
        f.addProperty("status", status);
        return f;
    }

    private static JsonObject question(String content, String original, String isAnswer) {
        JsonObject q = new JsonObject();
        q.addProperty("content", content);
        q.addProperty("originalQuestion", original);
        q.addProperty("isAnswer", isAnswer);
        q.addProperty("createTime", now());
        return q;
    }
}
