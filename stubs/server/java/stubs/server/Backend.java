// Stand-in for the app's backend: the data (seeded from stubs/server/seed.json) and the JSON API endpoints.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Holds all state in memory (optionally saved to a folder) and answers the API paths. Thread-safe by locking. */
final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long HOUR = 3600_000L, TOKEN_TTL = 30 * 24 * HOUR, CAPTCHA_TTL = 300_000L;
    static final int REPORTS_TO_HIDE = 3;
    static final String[] MSG_TYPES = {"likeMsg", "commentMsg", "systemMsg", "followMsg"};

    static class User {
        long id, createTime;
        String countryCode, mobile, platform, usid, name, avatar, sex, birthday, location, signature, roleIcon;
        List<Long> follows = new ArrayList<>();
    }

    static class Vlog {
        long id, userId, themeId, templateId, duration, createTime;
        String title, playLink, coverUrl, paintingType, status;
        int coverWidth, coverHeight, shareCount, playCount;
        boolean deleted;
        List<Long> tagIds = new ArrayList<>(), likedBy = new ArrayList<>(), reportedBy = new ArrayList<>();
    }

    static class Comment {
        long id, vlogId, userId, parentId, createTime;
        String content;
    }

    static class Message {
        long id, userId, fromUserId, createTime;
        String type, action, content, resource, link;
        boolean read;
    }

    static class Tag {
        long id;
        String name, image;
        boolean recommend;
    }

    static class Theme {
        long id;
        String name, description, rule, imageUrl, startDate, endDate;
    }

    static class Session {
        long userId, issued;
    }

    static class Captcha {
        String code;
        long expires;
        int tries;
    }

    /** Everything that is saved; the seed file has the same shape. */
    static class Db {
        List<User> users = new ArrayList<>();
        List<Vlog> vlogs = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Theme> themes = new ArrayList<>();
        Map<String, Session> sessions = new HashMap<>();
        JsonArray systemMessages = new JsonArray(), templates = new JsonArray(), subtitles = new JsonArray(),
                musicCategories = new JsonArray(), songs = new JsonArray(), fonts = new JsonArray(), ipTable = new JsonArray();
        long collectorRequests, collectorEvents, collectorBytes;
    }

    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: form/query params, the token, the base URL callers reach us by, and uploaded files. */
    static class Req {
        final Map<String, String> params;
        final Map<String, byte[]> files;
        final String token, base;

        Req(Map<String, String> params, Map<String, byte[]> files, String token, String base) {
            this.params = params;
            this.files = files;
            this.token = token != null && !token.trim().isEmpty() ? token.trim() : params.get("token");
            this.base = base;
        }

        String opt(String k, String def) {
            String v = params.get(k);
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        String req(String k) {
            String v = opt(k, null);
            failIf(v == null, 1001, "缺少参数 " + k);
            return v;
        }

        long id(String k) {
            try {
                return Long.parseLong(req(k));
            } catch (NumberFormatException e) {
                throw new ApiError(1001, "参数格式错误 " + k);
            }
        }

        int num(String k, int def) {
            try {
                return (int) Math.round(Double.parseDouble(opt(k, String.valueOf(def))));
            } catch (NumberFormatException e) {
                throw new ApiError(1001, "参数格式错误 " + k);
            }
        }

        /** Values of a list param sent as k[0], k[1], ... (the app's form style) or as one comma-separated k. */
        List<String> list(String k) {
            TreeMap<Integer, String> byIndex = new TreeMap<>();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().matches(k + "\\[\\d+\\]") && !e.getValue().trim().isEmpty()) {
                    byIndex.put(Integer.valueOf(e.getKey().replaceAll("\\D", "")), e.getValue().trim());
                }
            }
            List<String> out = new ArrayList<>(byIndex.values());
            for (String s : opt(k, "").split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
            return out;
        }
    }

    interface Route {
        Object run(Req r);
    }

    private final Db db;
    private final File dataDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Backend(File seed, File dataDir) throws IOException {
        this.dataDir = dataDir;
        File state = dataDir == null ? null : new File(dataDir, "state.json");
        File from = state != null && state.isFile() ? state : seed;
        try (Reader in = Files.newBufferedReader(from.toPath(), StandardCharsets.UTF_8)) {
            db = GSON.fromJson(in, Db.class);
        }
        for (User u : db.users) {
            nextId = Math.max(nextId, u.id + 1);
        }
        for (Vlog v : db.vlogs) {
            nextId = Math.max(nextId, v.id + 1);
        }
        for (Comment c : db.comments) {
            nextId = Math.max(nextId, c.id + 1);
        }
        for (Message m : db.messages) {
            nextId = Math.max(nextId, m.id + 1);
        }
        if (from == seed) {
            for (User u : db.users) {
                welcome(u);
            }
        }
        routes();
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    /** Runs one API path and wraps its answer in the app's envelope {code, msg, data}; "0" is success. */
    synchronized JsonObject call(String path, Req r) {
        JsonObject env = new JsonObject();
        try {
            JsonElement data = GSON.toJsonTree(routes.get(path).run(r));
            env.addProperty("code", "0");
            env.addProperty("msg", "success");
            env.add("data", data);
            save();
        } catch (ApiError e) {
            env.addProperty("code", String.valueOf(e.code));
            env.addProperty("msg", e.getMessage());
            env.add("data", null);
        }
        return env;
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void routes() {
        on("/user/sendCaptcha", this::sendCaptcha);
        on("/user/login", this::login);
        on("/user/platLogin", r -> {
            String usid = r.req("usid"), platform = r.req("platformName");
            User u = first(db.users, x -> usid.equals(x.usid) && platform.equals(x.platform));
            if (u == null) {
                u = newUser(platform + "用户");
                u.usid = usid;
                u.platform = platform;
            }
            return signIn(u);
        });
        on("/user/logout", r -> {
            need(r);
            db.sessions.remove(r.token);
            return obj("loggedOut", true);
        });
        on("/user/info", r -> {
            User viewer = viewer(r);
            User u = r.opt("userId", null) == null ? need(r) : user(r.id("userId"));
            failIf(u == null, 1004, "用户不存在");
            return obj("user", userView(u, viewer));
        });
        on("/user/edit", this::editUser);
        on("/user/follow", r -> follow(r, true));
        on("/user/unfollow", r -> follow(r, false));
        on("/user/fansList", r -> userList(r, true));
        on("/user/followList", r -> userList(r, false));

        on("/vlog/hotList", r -> {
            long now = System.currentTimeMillis();
            Map<Long, Double> score = new HashMap<>();
            for (Vlog v : db.vlogs) {
                double ageHours = Math.max(0, now - v.createTime) / (double) HOUR;
                score.put(v.id, (v.likedBy.size() + 2 * commentCount(v.id) + v.shareCount + 1) / Math.pow(ageHours + 2, 1.5));
            }
            List<Vlog> hot = db.vlogs.stream().filter(this::visible)
                    .sorted(Comparator.comparing((Vlog v) -> score.get(v.id)).reversed()).collect(Collectors.toList());
            return obj("vlogList", vlogs(page(hot, r, 20), viewer(r)));
        });
        on("/vlog/listByTag", r -> {
            long tagId = r.id("tagId");
            failIf(first(db.tags, t -> t.id == tagId) == null, 1004, "标签不存在");
            return obj("vlogList", vlogs(page(newest(v -> visible(v) && v.tagIds.contains(tagId)), r, 20), viewer(r)));
        });
        on("/vlog/listByTemplate", r -> {
            long templateId = r.id("templateId");
            catalogItem(db.templates, String.valueOf(templateId), "模板不存在");
            return obj("vlogList", vlogs(page(newest(v -> visible(v) && v.templateId == templateId), r, 20), viewer(r)));
        });
        on("/vlog/myList", r -> {
            User me = need(r);
            return productList(newest(v -> !v.deleted && v.userId == me.id), r, me);
        });
        on("/vlog/listByUser", r -> {
            User viewer = viewer(r);
            long userId = r.id("userId");
            failIf(user(userId) == null, 1004, "用户不存在");
            boolean own = viewer != null && viewer.id == userId;
            return productList(newest(v -> v.userId == userId && (own ? !v.deleted : visible(v))), r, viewer);
        });
        on("/vlog/detail", r -> obj("vlog", vlogView(vlog(r.id("vlogId")), viewer(r))));
        on("/vlog/playUrl", r -> {
            Vlog v = vlog(r.id("vlogId"));
            v.playCount++;
            return obj("url", v.playLink, "playCount", v.playCount);
        });
        on("/vlog/create", this::createVlog);
        on("/vlog/del", r -> {
            User me = need(r);
            Vlog v = vlog(r.id("vlogId"));
            failIf(v.userId != me.id, 1005, "只能删除自己的视频");
            v.deleted = true;
            return obj("vlogId", v.id, "deleted", true);
        });
        on("/vlog/report", r -> {
            User me = need(r);
            Vlog v = vlog(r.id("vlogId"));
            failIf(v.userId == me.id, 1125, "不能举报自己");
            failIf(v.reportedBy.contains(me.id), 1124, "您已举报过");
            v.reportedBy.add(me.id);
            return obj("reportCount", v.reportedBy.size());
        });

        on("/like/add", r -> like(r, true));
        on("/like/del", r -> like(r, false));
        on("/comment/list", r -> {
            User viewer = viewer(r);
            Vlog v = resource(r);
            List<Comment> all = db.comments.stream().filter(c -> c.vlogId == v.id)
                    .sorted(Comparator.comparingLong((Comment c) -> c.createTime).reversed()).collect(Collectors.toList());
            JsonArray list = new JsonArray();
            for (Comment c : page(all, r, 12)) {
                list.add(commentView(c, viewer, true));
            }
            return obj("comments", list, "total", all.size());
        });
        on("/comment/create", this::createComment);
        on("/share/callback", r -> {
            Vlog v = resource(r);
            v.shareCount++;
            return obj("shareCount", v.shareCount);
        });

        on("/message/count", r -> {
            User me = need(r);
            JsonObject counts = new JsonObject();
            for (String type : MSG_TYPES) {
                long n = db.messages.stream().filter(m -> m.userId == me.id && !m.read && type.equals(m.type)).count();
                counts.addProperty(type + "Count", String.valueOf(n));
            }
            return counts;
        });
        on("/message/list", r -> {
            User me = need(r);
            String type = r.req("msgType");
            failIf(!Arrays.asList(MSG_TYPES).contains(type), 1001, "未知消息类型 " + type);
            List<Message> all = db.messages.stream().filter(m -> m.userId == me.id && type.equals(m.type))
                    .sorted(Comparator.comparingLong((Message m) -> m.createTime).reversed()).collect(Collectors.toList());
            JsonArray list = new JsonArray();
            for (Message m : page(all, r, 20)) {
                User from = user(m.fromUserId);
                list.add(obj("id", m.id, "msgType", m.type, "action", m.action, "content", m.content, "resource", m.resource,
                        "link", m.link, "createTime", m.createTime, "read", m.read,
                        "author", from == null ? null : obj("id", from.id, "name", from.name, "avatar", from.avatar)));
                m.read = true;
            }
            return obj("msgList", list);
        });
        on("/message/clear", r -> {
            User me = need(r);
            int n = 0;
            for (Message m : db.messages) {
                if (m.userId == me.id && !m.read) {
                    m.read = true;
                    n++;
                }
            }
            return obj("cleared", n);
        });

        on("/tag/recommendList", r -> obj("tagList", tags(t -> t.recommend)));
        on("/tag/selectList", r -> obj("tagList", tags(t -> true)));
        on("/theme/getPage", r -> {
            JsonArray banners = new JsonArray(), themes = new JsonArray();
            List<Theme> sorted = db.themes.stream().sorted(Comparator.comparing((Theme t) -> !active(t))
                    .thenComparing(t -> t.startDate, Comparator.reverseOrder())).collect(Collectors.toList());
            for (Theme t : sorted) {
                if (active(t)) {
                    banners.add(obj("image", t.imageUrl, "linkUrl", "pantherjump://theme?themeId=" + t.id));
                }
            }
            for (Theme t : page(sorted, r, 20)) {
                themes.add(obj("id", t.id, "name", t.name, "active", active(t),
                        "vlogList", vlogs(page(newest(v -> visible(v) && v.themeId == t.id), 1, 6), viewer(r))));
            }
            return obj("banners", banners, "themes", themes);
        });
        on("/theme/detail", r -> {
            long themeId = r.id("themeId");
            Theme t = first(db.themes, x -> x.id == themeId);
            failIf(t == null, 1004, "活动不存在");
            return obj("themeInfo", themeInfo(t),
                    "vlogList", vlogs(page(newest(v -> visible(v) && v.themeId == themeId), r, 20), viewer(r)));
        });
        on("/template/getPage", r -> {
            JsonArray list = new JsonArray();
            List<JsonObject> enabled = new ArrayList<>();
            for (JsonElement e : db.templates) {
                if (e.getAsJsonObject().get("enable").getAsBoolean()) {
                    enabled.add(e.getAsJsonObject());
                }
            }
            for (JsonObject t : page(enabled, r, 20)) {
                long id = t.get("id").getAsLong();
                list.add(obj("id", id, "name", t.get("name"),
                        "vlogList", vlogs(page(newest(v -> visible(v) && v.templateId == id), 1, 6), viewer(r))));
            }
            return obj("templates", list);
        });
        on("/template/detail", r -> obj("detail", catalogItem(db.templates, r.req("templateId"), "模板不存在")));
        on("/template/subtitleDetail", r -> {
            JsonArray list = new JsonArray();
            for (String id : r.list("subtitleIds")) {
                for (JsonElement e : db.subtitles) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                        list.add(e);
                    }
                }
            }
            return obj("subtitleList", list);
        });
        on("/template/subtitleList", r -> obj("subtitleList", db.subtitles));
        on("/music/categoryList", r -> obj("categories", db.musicCategories));
        on("/music/listByCategory", r -> {
            String categoryId = r.req("categoryId");
            catalogItem(db.musicCategories, categoryId, "音乐分类不存在");
            List<JsonObject> songs = new ArrayList<>();
            for (JsonElement e : db.songs) {
                if (e.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    s.addProperty("linkUrl", "/media/music/" + s.get("id").getAsString() + ".wav");
                    s.addProperty("size", String.valueOf(StandInServer.wavSize(s.get("duration").getAsInt())));
                    songs.add(s);
                }
            }
            songs.sort(Comparator.comparingInt(s -> s.get("sequence").getAsInt()));
            return obj("musicList", songs);
        });
        on("/font/list", r -> {
            JsonArray fonts = new JsonArray();
            for (JsonElement e : db.fonts) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("linkUrl", "/media/font/" + f.get("id").getAsString() + ".ttf");
                f.addProperty("size", String.valueOf(StandInServer.fontFile(f.get("name").getAsString()).length));
                fonts.add(f);
            }
            return obj("fontList", fonts);
        });
        on("/common/upLoadImg", r -> {
            byte[] img = r.files.containsKey("img") ? r.files.get("img") : r.files.values().stream().findFirst().orElse(null);
            failIf(img == null || img.length == 0, 1001, "缺少图片 img");
            String ext = imageType(img);
            failIf(ext == null, 1001, "不是支持的图片格式");
            String name = "upload/" + (nextId++) + "." + ext;
            putBlob(name, img);
            return obj("imgUrl", "/" + name, "size", img.length);
        });
    }

    // ---- users and sessions

    private Object sendCaptcha(Req r) {
        String cc = r.opt("countryCode", "86").replace("+", ""), mobile = r.req("mobile");
        failIf(!mobile.matches("\\d{5,15}") || !cc.matches("\\d{1,4}"), 1001, "手机号格式不正确");
        Captcha c = new Captcha();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = System.currentTimeMillis() + CAPTCHA_TTL;
        captchas.put(cc + "-" + mobile, c);
        // Unlike a real SMS sender, nothing reaches the phone. The code only goes to standard
        // output, and captchaFor reads it back from memory.
        System.out.println("[SMS stand-in] +" + cc + " " + mobile + " captcha: " + c.code);
        return obj("expireSeconds", CAPTCHA_TTL / 1000);
    }

    synchronized String captchaFor(String countryCode, String mobile) {
        Captcha c = captchas.get(countryCode.replace("+", "") + "-" + mobile);
        return c == null ? null : c.code;
    }

    private Object login(Req r) {
        String cc = r.opt("countryCode", "86").replace("+", ""), mobile = r.req("mobile"), code = r.req("captcha");
        String key = cc + "-" + mobile;
        Captcha c = captchas.get(key);
        if (c == null || c.expires < System.currentTimeMillis()) {
            captchas.remove(key);
            throw new ApiError(1002, "验证码已失效，请重新获取");
        }
        if (!c.code.equals(code)) {
            if (++c.tries >= 5) {
                captchas.remove(key);
            }
            throw new ApiError(1003, "验证码错误");
        }
        captchas.remove(key);
        User u = first(db.users, x -> mobile.equals(x.mobile) && cc.equals(x.countryCode));
        if (u == null) {
            u = newUser("用户" + mobile.substring(mobile.length() - 4));
            u.countryCode = cc;
            u.mobile = mobile;
        }
        return signIn(u);
    }

    private User newUser(String name) {
        User u = new User();
        u.id = nextId++;
        u.name = name;
        u.avatar = "/media/img/avatar-" + u.id + ".png";
        u.sex = "unkown";
        u.birthday = u.location = u.signature = u.roleIcon = "";
        u.createTime = System.currentTimeMillis();
        db.users.add(u);
        welcome(u);
        return u;
    }

    private void welcome(User u) {
        for (JsonElement e : db.systemMessages) {
            JsonObject s = e.getAsJsonObject();
            notify(u.id, null, "systemMsg", s.get("action").getAsString(), s.get("content").getAsString(), "", s.get("link").getAsString());
        }
    }

    private Object signIn(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Session s = new Session();
        s.userId = u.id;
        s.issued = System.currentTimeMillis();
        db.sessions.put(token, s);
        return obj("token", token, "loginSucess", true, "userView", userView(u, u));
    }

    /** The caller's user, or null when the call carries no valid token. */
    private User viewer(Req r) {
        Session s = r.token == null ? null : db.sessions.get(r.token);
        return s == null || s.issued + TOKEN_TTL < System.currentTimeMillis() ? null : user(s.userId);
    }

    /** The caller's user; without a token answers 1025, with an unknown, logged-out or old one 4003 (both mean "log in again"). */
    private User need(Req r) {
        failIf(r.token == null || r.token.isEmpty(), 1025, "token为空");
        User u = viewer(r);
        failIf(u == null, 4003, "token过期");
        return u;
    }

    private Object editUser(Req r) {
        User u = need(r);
        String name = r.opt("name", null), sex = r.opt("sex", null), birthday = r.opt("birthday", null);
        failIf(name != null && name.length() > 20, 1001, "昵称不能超过20个字");
        failIf(sex != null && !sex.matches("male|female|unkown"), 1001, "性别只能是 male/female/unkown");
        if (birthday != null) {
            try {
                failIf(LocalDate.parse(birthday).isAfter(LocalDate.now()), 1001, "生日不能晚于今天");
            } catch (DateTimeParseException e) {
                throw new ApiError(1001, "生日格式应为 yyyy-MM-dd");
            }
        }
        failIf(r.opt("signature", "").length() > 100, 1001, "签名不能超过100个字");
        u.name = name != null ? name : u.name;
        u.sex = sex != null ? sex : u.sex;
        u.birthday = birthday != null ? birthday : u.birthday;
        u.avatar = r.opt("avatar", u.avatar);
        u.location = r.params.containsKey("location") ? r.opt("location", "") : u.location;
        u.signature = r.params.containsKey("signature") ? r.opt("signature", "") : u.signature;
        return obj("user", userView(u, u));
    }

    private Object follow(Req r, boolean add) {
        User me = need(r);
        User other = user(r.id("userId"));
        failIf(other == null, 1004, "用户不存在");
        failIf(other.id == me.id, 1001, "不能关注自己");
        if (add && !me.follows.contains(other.id)) {
            me.follows.add(other.id);
            notify(other.id, me, "followMsg", "关注了你", "关注了你", "", "pantherjump://userProfile?userId=" + me.id);
        } else if (!add) {
            me.follows.remove(other.id);
        }
        return obj("isFollowed", add, "fansCount", String.valueOf(fans(other.id).size()));
    }

    private Object userList(Req r, boolean fansOf) {
        User viewer = viewer(r);
        User u = r.opt("userId", null) == null ? need(r) : user(r.id("userId"));
        failIf(u == null, 1004, "用户不存在");
        List<User> list = fansOf ? fans(u.id) : u.follows.stream().map(this::user).filter(Objects::nonNull).collect(Collectors.toList());
        JsonArray users = new JsonArray();
        for (User x : page(list, r, 20)) {
            users.add(userView(x, viewer));
        }
        return obj("users", users, "total", list.size());
    }

    private List<User> fans(long id) {
        return db.users.stream().filter(x -> x.follows.contains(id)).collect(Collectors.toList());
    }

    // ---- vlogs, likes, comments

    private Object createVlog(Req r) {
        User me = need(r);
        Vlog v = new Vlog();
        v.title = r.req("title");
        failIf(v.title.length() > 50, 1001, "标题不能超过50个字");
        v.playLink = r.opt("playLink", r.opt("vlogUrl", null));
        failIf(v.playLink == null, 1001, "缺少参数 playLink");
        for (String t : r.list("tagIds")) {
            Tag tag = first(db.tags, x -> String.valueOf(x.id).equals(t));
            failIf(tag == null, 1004, "标签不存在 " + t);
            if (!v.tagIds.contains(tag.id)) {
                v.tagIds.add(tag.id);
            }
        }
        if (r.opt("themeId", null) != null) {
            long themeId = r.id("themeId");
            Theme t = first(db.themes, x -> x.id == themeId);
            failIf(t == null, 1004, "活动不存在");
            failIf(!active(t), 1301, "活动「" + t.name + "」不在进行中");
            v.themeId = themeId;
        }
        if (r.opt("templateId", null) != null) {
            v.templateId = catalogItem(db.templates, r.req("templateId"), "模板不存在").get("id").getAsLong();
        }
        v.id = nextId++;
        v.userId = me.id;
        v.coverUrl = r.opt("cover.url", "");
        v.coverWidth = r.num("cover.width", 0);
        v.coverHeight = r.num("cover.height", 0);
        v.paintingType = r.opt("paintingType", v.coverWidth > v.coverHeight ? "landscape" : "portrait");
        v.duration = Math.max(0, r.num("duration", 0));
        v.createTime = System.currentTimeMillis();
        v.status = "approved";
        db.vlogs.add(v);
        return obj("vlog", vlogView(v, me));
    }

    private Object like(Req r, boolean add) {
        User me = need(r);
        Vlog v = resource(r);
        if (add == v.likedBy.contains(me.id)) {
            throw add ? new ApiError(1101, "已经点过赞") : new ApiError(1102, "还没有点赞");
        }
        if (add) {
            v.likedBy.add(me.id);
            notify(v.userId, me, "likeMsg", "赞了你的视频", "", v.title, "pantherjump://vlog?vlogId=" + v.id);
        } else {
            v.likedBy.remove(me.id);
        }
        return obj("isLiked", add, "likeCount", v.likedBy.size());
    }

    private Object createComment(Req r) {
        User me = need(r);
        Vlog v = resource(r);
        String content = r.req("content");
        failIf(content.length() > 300, 1001, "评论不能超过300个字");
        Comment c = new Comment();
        if (r.opt("parentCommentId", null) != null) {
            long pid = r.id("parentCommentId");
            Comment p = first(db.comments, x -> x.id == pid && x.vlogId == v.id);
            failIf(p == null, 1004, "回复的评论不存在");
            c.parentId = pid;
            if (p.userId != v.userId) {
                notify(p.userId, me, "commentMsg", "回复了你的评论", content, p.content, "pantherjump://vlog?vlogId=" + v.id);
            }
        }
        c.id = nextId++;
        c.vlogId = v.id;
        c.userId = me.id;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        db.comments.add(c);
        notify(v.userId, me, "commentMsg", "评论了你的视频", content, v.title, "pantherjump://vlog?vlogId=" + v.id);
        return obj("comment", commentView(c, me, true), "commentCount", commentCount(v.id));
    }

    /** The vlog named by resourceType/resourceId (only "vlog" resources exist). */
    private Vlog resource(Req r) {
        failIf(!"vlog".equals(r.opt("resourceType", "vlog")), 1001, "不支持的资源类型 " + r.opt("resourceType", ""));
        return vlog(r.id("resourceId"));
    }

    private Vlog vlog(long id) {
        Vlog v = first(db.vlogs, x -> x.id == id && !x.deleted);
        failIf(v == null, 1004, "视频不存在");
        return v;
    }

    private boolean visible(Vlog v) {
        return !v.deleted && "approved".equals(v.status) && v.reportedBy.size() < REPORTS_TO_HIDE;
    }

    private List<Vlog> newest(Predicate<Vlog> filter) {
        return db.vlogs.stream().filter(filter).sorted(Comparator.comparingLong((Vlog v) -> v.createTime).reversed())
                .collect(Collectors.toList());
    }

    private Object productList(List<Vlog> all, Req r, User viewer) {
        return obj("vlogCount", all.size(), "vlogList", vlogs(page(all, r, 12), viewer));
    }

    private int commentCount(long vlogId) {
        return (int) db.comments.stream().filter(c -> c.vlogId == vlogId).count();
    }

    private void notify(long to, User from, String type, String action, String content, String resource, String link) {
        if (from != null && from.id == to) {
            return;
        }
        Message m = new Message();
        m.id = nextId++;
        m.userId = to;
        m.fromUserId = from == null ? 0 : from.id;
        m.type = type;
        m.action = action;
        m.content = content;
        m.resource = resource;
        m.link = link;
        m.createTime = System.currentTimeMillis();
        db.messages.add(m);
    }

    // ---- views (JSON the app's beans read)

    private JsonObject userView(User u, User viewer) {
        int likes = 0;
        for (Vlog v : db.vlogs) {
            likes += v.userId == u.id && !v.deleted ? v.likedBy.size() : 0;
        }
        return obj("id", u.id, "name", u.name, "avatar", u.avatar, "sex", u.sex, "birthday", u.birthday, "location", u.location,
                "signature", u.signature, "roleIcon", u.roleIcon, "followCount", String.valueOf(u.follows.size()),
                "fansCount", String.valueOf(fans(u.id).size()), "likeCount", String.valueOf(likes),
                "isFollowed", viewer != null && viewer.follows.contains(u.id), "isFans", viewer != null && u.follows.contains(viewer.id));
    }

    private JsonObject authorView(User u, User viewer) {
        return u == null ? null : obj("id", u.id, "name", u.name, "avatar", u.avatar, "roleIcon", u.roleIcon,
                "isFollowed", viewer != null && viewer.follows.contains(u.id));
    }

    private JsonArray vlogs(List<Vlog> list, User viewer) {
        JsonArray a = new JsonArray();
        for (Vlog v : list) {
            a.add(vlogView(v, viewer));
        }
        return a;
    }

    private JsonObject vlogView(Vlog v, User viewer) {
        User author = user(v.userId);
        JsonObject template = null;
        for (JsonElement e : db.templates) {
            if (e.getAsJsonObject().get("id").getAsLong() == v.templateId) {
                template = obj("id", v.templateId, "name", e.getAsJsonObject().get("name"));
            }
        }
        return obj("id", v.id, "title", v.title, "duration", v.duration, "createTime", v.createTime, "status", v.status,
                "paintingType", v.paintingType, "likeCount", v.likedBy.size(), "isLiked", viewer != null && v.likedBy.contains(viewer.id),
                "commentCount", commentCount(v.id), "shareCount", v.shareCount, "playCount", v.playCount,
                "themeId", v.themeId == 0 ? null : v.themeId, "template", template, "tags", tags(t -> v.tagIds.contains(t.id)),
                "cover", obj("url", v.coverUrl, "width", v.coverWidth, "height", v.coverHeight),
                "author", authorView(author, viewer),
                "shareInfo", obj("id", v.id, "title", v.title, "imageUrl", v.coverUrl, "link", "/share/vlog/" + v.id,
                        "content", (author == null ? "" : author.name + "：") + v.title));
    }

    private JsonObject commentView(Comment c, User viewer, boolean withParent) {
        Comment p = withParent && c.parentId != 0 ? first(db.comments, x -> x.id == c.parentId) : null;
        return obj("id", c.id, "content", c.content, "createTime", c.createTime, "author", authorView(user(c.userId), viewer),
                "parentComment", p == null ? null : commentView(p, viewer, false));
    }

    private JsonArray tags(Predicate<Tag> filter) {
        JsonArray a = new JsonArray();
        for (Tag t : db.tags) {
            if (filter.test(t)) {
                a.add(obj("id", t.id, "name", t.name, "image", t.image));
            }
        }
        return a;
    }

    private JsonObject themeInfo(Theme t) {
        return obj("id", t.id, "name", t.name, "description", t.description, "rule", t.rule, "startDate", t.startDate,
                "endDate", t.endDate, "imageUrl", t.imageUrl, "active", active(t));
    }

    private static boolean active(Theme t) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(t.startDate)) && !today.isAfter(LocalDate.parse(t.endDate));
    }

    // ---- helpers

    private User user(long id) {
        return first(db.users, u -> u.id == id);
    }

    private static <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject catalogItem(JsonArray items, String id, String missing) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(1004, missing);
    }

    private static <T> List<T> page(List<T> all, Req r, int defSize) {
        return page(all, r.num("pageIndex", 1), Math.min(100, Math.max(1, r.num("pageSize", defSize))));
    }

    /** pageIndex counts from 1 (the app's lists start at mPage = 1). */
    private static <T> List<T> page(List<T> all, int index, int size) {
        int from = (int) Math.min(all.size(), (long) (Math.max(1, index) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static void failIf(boolean bad, int code, String msg) {
        if (bad) {
            throw new ApiError(code, msg);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String imageType(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "png";
        }
        if (head.startsWith("\u00ff\u00d8\u00ff")) {
            return "jpg";
        }
        if (head.startsWith("GIF8")) {
            return "gif";
        }
        return head.startsWith("RIFF") && head.endsWith("WEBP") ? "webp" : null;
    }

    // ---- outside services: IP lookup and behaviour collector

    /** The IP lookup the splash calls: "myip" means the caller's own address; the location comes from the seed's prefix table. */
    synchronized JsonObject ipInfo(String ip, String callerIp) {
        String addr = ip == null || ip.isEmpty() || "myip".equals(ip) ? callerIp : ip;
        if (!addr.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
            return obj("code", 1, "data", "invalid ip");
        }
        JsonObject best = null;
        for (JsonElement e : db.ipTable) {
            String prefix = e.getAsJsonObject().get("prefix").getAsString();
            if (addr.startsWith(prefix) && (best == null || prefix.length() > best.get("prefix").getAsString().length())) {
                best = e.getAsJsonObject();
            }
        }
        JsonObject data = best == null ? new JsonObject() : best.deepCopy();
        data.remove("prefix");
        data.addProperty("ip", addr);
        return obj("code", 0, "data", data);
    }

    /** Counts one upload of the behaviour collector: a protobuf UserBehavior whose field 6 repeats the events. */
    synchronized JsonObject collect(byte[] body) {
        int events = 0;
        int i = 0;
        while (i < body.length) {
            long[] key = varint(body, i);
            i = (int) key[1];
            int field = (int) (key[0] >>> 3), wire = (int) (key[0] & 7);
            if (field == 0) {
                throw new ApiError(1001, "bad protobuf");
            } else if (wire == 0) {
                i = (int) varint(body, i)[1];
            } else if (wire == 1 || wire == 5) {
                i += wire == 1 ? 8 : 4;
            } else if (wire == 2) {
                long[] len = varint(body, i);
                failIf(len[0] > body.length - len[1], 1001, "bad protobuf");
                i = (int) (len[1] + len[0]);
                events += field == 6 ? 1 : 0;
            } else {
                throw new ApiError(1001, "bad protobuf");
            }
        }
        failIf(body.length == 0 || i > body.length, 1001, "bad protobuf");
        db.collectorRequests++;
        db.collectorEvents += events;
        db.collectorBytes += body.length;
        save();
        return obj("code", 0, "msg", "ok", "data", obj("events", events));
    }

    synchronized JsonObject collectorStats() {
        return obj("requests", db.collectorRequests, "events", db.collectorEvents, "bytes", db.collectorBytes);
    }

    private static long[] varint(byte[] b, int i) {
        long v = 0;
        for (int shift = 0; i < b.length && shift < 64; shift += 7) {
            int x = b[i++];
            v |= (long) (x & 0x7f) << shift;
            if ((x & 0x80) == 0) {
                return new long[]{v, i};
            }
        }
        throw new ApiError(1001, "bad protobuf");
    }

    // ---- stored files (uploaded images, BOS objects) and saving

    synchronized void putBlob(String key, byte[] data) {
        blobs.put(key, data);
        if (dataDir != null) {
            try {
                File f = new File(dataDir, "blobs/" + key);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    synchronized byte[] blob(String key) {
        byte[] b = blobs.get(key);
        File f = dataDir == null ? null : new File(dataDir, "blobs/" + key);
        try {
            return b != null || f == null || !f.isFile() ? b : Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private void save() {
        if (dataDir == null) {
            return;
        }
        dataDir.mkdirs();
        try (Writer out = Files.newBufferedWriter(new File(dataDir, "state.json").toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(db, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized int songDuration(String id) {
        return catalogItem(db.songs, id, "no such song").get("duration").getAsInt();
    }

    synchronized String fontName(String id) {
        return catalogItem(db.fonts, id, "no such font").get("name").getAsString();
    }
}
