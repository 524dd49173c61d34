// Replacement for the app's news servers (not reachable here): a loopback HTTP server for every path HttpManager calls, fed by seed.json.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves the news (/www), user (/ucs), English (/en), search (/search), statistics (/statis) and
 * admin (/admin) hosts under one base URL. Start it with {@link #start()}; unless already set, it
 * points the app at itself through the system property newsapp.server (read by RequestUrl).
 * Replies use the app's envelope {code: 0, message, data}; failures carry an HTTP error status and
 * {code, message}. Reports and statistics are kept as events for tests ({@link #events()}).
 */
public final class NewsServer {

    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 10;
    private static final String RUNNING = "newsserver.running";

    private final HttpServer server;
    private final String base;
    private final JsonObject seed;

    private final Map<String, JsonObject> stories = new LinkedHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, List<String>> commentLikes = new HashMap<>(); // comment -> users
    private final Map<String, String> accessTokens = new HashMap<>();       // token -> user
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, List<String>> favorites = new HashMap<>();    // user -> stories
    private final Map<String, List<String>> likes = new HashMap<>();        // story -> users
    private final Map<String, List<String>> myLikes = new HashMap<>();      // user -> stories, newest first
    private final Map<String, Map<String, JsonObject>> ignores = new HashMap<>(); // user -> banned users
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final List<Map<String, String>> events = new ArrayList<>();

    /**
     * Starts the server on the port in newsserver.port (or any free one) and returns its base URL.
     * One server runs per JVM: it is kept in the system properties, so test sandboxes with their own
     * class loaders share it (and RequestUrl's addresses stay valid).
     */
    public static synchronized String start() {
        return start(Integer.getInteger("newsserver.port", 0));
    }

    public static synchronized String start(int port) {
        Object[] held = (Object[]) System.getProperties().get(RUNNING);
        if (held == null) {
            NewsServer s;
            try {
                s = new NewsServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            held = new Object[]{s.base, s.events};
            System.getProperties().put(RUNNING, held);
            if (System.getProperty("newsapp.server") == null) {
                System.setProperty("newsapp.server", s.base);
            }
        }
        return (String) held[0];
    }

    /** Recorded reports, feedback, statistics and tracking calls, oldest first: "type", "user" and the request's parameters. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> events() {
        Object[] held = (Object[]) System.getProperties().get(RUNNING);
        if (held == null) {
            return Collections.emptyList();
        }
        List<Map<String, String>> events = (List<Map<String, String>>) held[1];
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private NewsServer(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true"); // pictures are drawn off screen
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String file = System.getProperty("newsserver.seed", "stubs/newsserver/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{server}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("stories")) {
            stories.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
        }
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------- plumbing

    /** An answered failure: HTTP status and the {code, message} body. */
    private static final class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static final class Req {
        String method;
        String host;
        String path;
        String auth;
        String body = "";
        byte[] bytes;
        String contentType = "";
        final Map<String, String> params = new LinkedHashMap<>();

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String full = ex.getRequestURI().getPath();
        int slash = full.indexOf('/', 1);
        r.host = slash < 0 ? full.substring(1) : full.substring(1, slash);
        r.path = slash < 0 ? "/" : full.substring(slash);
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = type == null ? "" : type;
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        try (InputStream in = ex.getRequestBody()) {
            r.bytes = readAll(in);
        }
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.bytes, StandardCharsets.UTF_8), r.params);
        } else if (!r.contentType.startsWith("multipart/")) {
            r.body = new String(r.bytes, StandardCharsets.UTF_8);
        }
        Object reply;
        try {
            synchronized (this) {
                reply = route(r);
            }
        } catch (Fail f) {
            reply = f;
        } catch (RuntimeException e) {
            reply = new Fail(500, String.valueOf(e));
        }
        int status = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        if (reply instanceof Raw) {
            out = ((Raw) reply).bytes;
            contentType = ((Raw) reply).type;
        } else if (reply instanceof JsonElement) {
            out = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
        } else {
            Fail f = reply instanceof Fail ? (Fail) reply : new Fail(404, "no such path: " + full);
            JsonObject error = new JsonObject();
            error.addProperty("code", f.status);
            error.addProperty("message", f.getMessage());
            status = f.status;
            out = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "success");
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private void record(String type, Req r, JsonObject user) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("type", type);
        event.put("user", user == null ? "" : str(user, "uuid"));
        event.putAll(r.params);
        if (!r.body.isEmpty()) {
            event.put("body", r.body);
        }
        synchronized (events) {
            events.add(event);
        }
    }

    // ---------------------------------------------------------------- routes

    private Object route(Req r) throws Fail {
        String key = r.method + " " + r.host + r.path;
        Matcher m;
        if (r.path.endsWith(".html")) {
            return page(r.path);
        }
        if (r.path.startsWith("/media/")) {
            return media(r.path.substring(7));
        }
        if ((m = match(key, "GET (www|en)/json/stories/([^/]+)\\.json")) != null) {
            return ok(story(m.group(2)));
        }
        if ((m = match(key, "GET (www|en)/api/v1/columns")) != null) {
            return ok(seed.get(m.group(1).equals("en") ? "enColumns" : "columns"));
        }
        if ((m = match(key, "GET (www|en)/api/v1/lists/([^/]+)")) != null) {
            return ok(storyList(m.group(2)));
        }
        if ((m = match(key, "GET (www|en)/api/v1/lists/([^/]+)/more")) != null) {
            return ok(briefs(pageOf(listStories(m.group(2)), r.intParam("page", 0), r.intParam("size", PAGE_SIZE))));
        }
        if (match(key, "GET www/api/v1/lives") != null) {
            return ok(briefs(find(s -> num(s, "contentType") == 3 && str(s, "channelId").equals("somenewsapp"))));
        }
        if ((m = match(key, "GET www/api/v1/stories/([^/]+)/display-area")) != null) {
            JsonObject area = new JsonObject();
            area.addProperty("readable", num(story(m.group(1)), "readable"));
            return ok(area);
        }
        if (match(key, "GET www/api/v1/lives/auth-key") != null) {
            String url = r.param("url");
            JsonObject live = new JsonObject();
            live.addProperty("m3u8", url + (url.contains("?") ? "&" : "?") + "auth_key=" + (System.currentTimeMillis() / 1000) + "-0-0-" + Math.abs(url.hashCode()));
            return ok(live);
        }
        if ((m = match(key, "GET www/api/v1/lives/([^/]+)/messages")) != null) {
            return ok(liveMessages(m.group(1), r.param("startTime"), r.param("endTime")));
        }
        if (match(key, "GET www/api/v1/services") != null) {
            return ok(seed.get("services"));
        }
        if (match(key, "GET www/json/home_style.json") != null) {
            JsonObject style = new JsonObject();
            style.addProperty("style", str(seed, "homeStyle"));
            return style;
        }
        if (match(key, "PUT www/json/home_style.json") != null) {
            // the editors switch the home style ("normal" or "mourning") with a JSON body {"style": ...}
            seed.addProperty("homeStyle", str(JsonParser.parseString(r.body).getAsJsonObject(), "style"));
            return ok(new JsonObject());
        }
        if (match(key, "GET www/json/android_update.json") != null) {
            return seed.get("update");
        }
        if (match(key, "PUT www/json/android_update.json") != null) {
            // a release is published by replacing the update record (JSON body)
            seed.add("update", JsonParser.parseString(r.body));
            return ok(new JsonObject());
        }
        if (match(key, "GET www/api/v1/advertisements/launch") != null) {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date());
            for (JsonElement e : seed.getAsJsonArray("launchAds")) {
                JsonObject ad = e.getAsJsonObject();
                if (str(ad, "startTime").compareTo(today) <= 0 && str(ad, "endTime").compareTo(today) >= 0) {
                    return ok(ad);
                }
            }
            return ok(JsonNull.INSTANCE);
        }
        if (match(key, "GET www/nls/text2Audio") != null) {
            return media("speech.wav");
        }
        if (r.host.equals("www") || r.host.equals("en")) {
            return routeInteractions(r, key);
        }
        if (r.host.equals("ucs")) {
            return routeUser(r, key);
        }
        if (r.host.equals("search")) {
            return routeSearch(r, key);
        }
        if (r.host.equals("statis") && r.method.equals("POST")) {
            String[] types = {"/api/v1/plays", "play", "/api/v1/ci/reports", "ciReport",
                    "/api/v1/ci/report-items", "ciReportItem", "/api/v1/ad-tracks", "adTrack"};
            for (int i = 0; i < types.length; i += 2) {
                if (r.path.equals(types[i])) {
                    record(types[i + 1], r, user(r));
                    return ok("ok");
                }
            }
        }
        if ((m = match(key, "GET admin/api/v1/(surveys|cosigns)")) != null) {
            // pages count from 1 here
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray(m.group(1))) {
                all.add(e.getAsJsonObject());
            }
            return ok(toArray(pageOf(all, r.intParam("pageNum", 1) - 1, r.intParam("pageSize", PAGE_SIZE))));
        }
        return null;
    }

    /** Favourites, likes, comments, reports, feedback and device registration on the news host. */
    private Object routeInteractions(Req r, String key) throws Fail {
        Matcher m;
        JsonObject user = user(r);
        if (match(key, "POST www/api/v1/favorites") != null) {
            String id = str(story(r.param("itemId")), "id");
            List<String> mine = listIn(favorites, str(needUser(user), "uuid"));
            if (!mine.contains(id)) {
                mine.add(0, id);
            }
            return ok(new JsonObject());
        }
        if (match(key, "GET www/api/v1/favorites") != null) {
            List<JsonObject> list = new ArrayList<>();
            for (String id : listIn(favorites, str(needUser(user), "uuid"))) {
                JsonObject s = story(id);
                JsonObject favorite = new JsonObject();
                favorite.addProperty("itemId", id);
                for (String field : new String[]{"title", "jsonUrl", "url"}) {
                    favorite.add(field, s.get(field));
                }
                favorite.addProperty("coverUrl", cover(s));
                favorite.addProperty("publishTime", time(str(s, "publishTime"), 0));
                JsonObject tag = new JsonObject();
                for (String field : new String[]{"columnName", "contentType", "storyType"}) {
                    tag.add(field, s.get(field));
                }
                favorite.add("tagObj", tag);
                list.add(favorite);
            }
            return ok(toArray(pageOf(list, r.intParam("page", 0), r.intParam("size", PAGE_SIZE))));
        }
        if ((m = match(key, "(GET|DELETE) www/api/v1/favorites/([^/]+)")) != null) {
            List<String> mine = listIn(favorites, str(needUser(user), "uuid"));
            if (m.group(1).equals("GET")) {
                return ok(mine.contains(m.group(2)) ? 1 : 0);
            }
            mine.remove(m.group(2));
            return ok(new JsonObject());
        }
        if (match(key, "POST www/api/v1/likes") != null) {
            String id = str(story(r.param("itemId")), "id");
            String uuid = str(needUser(user), "uuid");
            if (!listIn(likes, id).contains(uuid)) {
                listIn(likes, id).add(uuid);
                listIn(myLikes, uuid).add(0, id);
            }
            return ok(new JsonObject());
        }
        if (match(key, "GET www/api/v1/likes") != null) {
            List<JsonObject> liked = new ArrayList<>();
            for (String id : listIn(myLikes, str(needUser(user), "uuid"))) {
                JsonObject s = story(id);
                JsonObject zan = new JsonObject();
                zan.addProperty("itemId", id);
                for (String field : new String[]{"title", "columnName", "publishTime", "jsonUrl"}) {
                    zan.add(field, s.get(field));
                }
                zan.addProperty("coverUrl", cover(s));
                zan.addProperty("type", num(s, "contentType"));
                liked.add(zan);
            }
            return ok(paged(liked, r.intParam("page", 0), r.intParam("size", PAGE_SIZE)));
        }
        if ((m = match(key, "GET www/api/v1/likes/([^/]+)/count")) != null) {
            return ok(num(story(m.group(1)), "zanCount") + listIn(likes, m.group(1)).size());
        }
        if ((m = match(key, "(GET|DELETE) www/api/v1/likes/([^/]+)")) != null) {
            if (m.group(1).equals("GET")) {
                return ok(user != null && listIn(likes, m.group(2)).contains(str(user, "uuid")) ? 1 : 0);
            }
            String uuid = str(needUser(user), "uuid");
            listIn(likes, m.group(2)).remove(uuid);
            listIn(myLikes, uuid).remove(m.group(2));
            return ok("ok");
        }
        String viewer = user != null ? str(user, "uuid") : r.param("userId");
        if (match(key, "GET www/api/v1/comments") != null) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : visibleComments(viewer)) {
                if (str(c, "itemId").equals(r.param("itemId")) && !c.has("parentId")) {
                    list.add(0, commentOut(c, viewer));
                }
            }
            return ok(paged(list, r.intParam("page", 0), r.intParam("size", PAGE_SIZE)));
        }
        if ((m = match(key, "GET www/api/v1/comments/([^/]+)/replies")) != null) {
            return ok(toArray(replies(comment(m.group(1)), viewer)));
        }
        if ((m = match(key, "POST www/api/v1/comments(/([^/]+)/replies)?")) != null) {
            needUser(user);
            String content = r.param("content").trim();
            if (content.isEmpty()) {
                throw new Fail(400, "評論內容不能為空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("uuid", UUID.randomUUID().toString());
            if (m.group(2) != null) {
                JsonObject parent = comment(m.group(2));
                c.addProperty("itemId", str(parent, "itemId"));
                c.addProperty("parentId", str(parent, "uuid"));
                c.addProperty("replyNickname", str(parent, "nickname"));
            } else {
                c.addProperty("itemId", str(story(r.param("itemId")), "id"));
            }
            c.addProperty("userId", str(user, "uuid"));
            c.addProperty("nickname", str(user, "nickname"));
            c.addProperty("content", content);
            c.addProperty("created", System.currentTimeMillis());
            comments.add(c);
            return ok(new JsonObject());
        }
        if ((m = match(key, "DELETE www/api/v1/comments/([^/]+)")) != null) {
            JsonObject c = comment(m.group(1));
            if (!str(c, "userId").equals(str(needUser(user), "uuid"))) {
                throw new Fail(403, "只能刪除自己的評論");
            }
            comments.removeIf(other -> other == c || str(other, "parentId").equals(str(c, "uuid")));
            return ok(new JsonObject());
        }
        if ((m = match(key, "(POST|DELETE) www/api/v1/comments/([^/]+)/likes")) != null) {
            comment(m.group(2));
            List<String> likers = listIn(commentLikes, m.group(2));
            String uuid = str(needUser(user), "uuid");
            likers.remove(uuid);
            if (m.group(1).equals("POST")) {
                likers.add(uuid);
                return ok(new JsonObject());
            }
            return ok("ok");
        }
        if (match(key, "GET www/api/v1/reports/options") != null) {
            return ok(seed.get("reportOptions"));
        }
        if (match(key, "POST www/api/v1/reports") != null) {
            comment(r.param("commentUuid"));
            record("report", r, needUser(user));
            return ok(new JsonObject());
        }
        if (match(key, "POST www/api/v1/feedbacks") != null) {
            if (r.param("content").trim().isEmpty()) {
                throw new Fail(400, "請輸入反饋內容");
            }
            record("feedback", r, user);
            return ok(new JsonObject());
        }
        if (match(key, "POST www/api/v1/device-infos") != null) {
            record("deviceInfo", r, user);
            return ok("ok");
        }
        return null;
    }

    /** Accounts, tokens, profile, avatars, bindings, score, bans and messages on the user host. */
    private Object routeUser(Req r, String key) throws Fail {
        Matcher m;
        JsonObject user = user(r);
        if (match(key, "POST ucs/api/v1/oauth/token") != null) {
            if (r.param("grant_type").equals("refresh_token")) {
                String uuid = refreshTokens.remove(r.param("refresh_token"));
                if (uuid == null || userById(uuid) == null) {
                    throw new Fail(401, "登錄已過期，請重新登錄");
                }
                return ok(tokens(uuid));
            }
            String account = r.param("username");
            for (JsonObject u : users) {
                boolean named = !account.isEmpty() && (account.equals(str(u, "username"))
                        || account.equals(str(u, "email")) || account.equals(str(u, "mobile")));
                if (named && !str(u, "password").isEmpty() && str(u, "password").equals(r.param("password"))) {
                    return ok(tokens(str(u, "uuid")));
                }
            }
            throw new Fail(400, "賬號或密碼錯誤");
        }
        if (match(key, "POST ucs/api/v1/oauth/third") != null) {
            JsonObject third = JsonParser.parseString(r.body).getAsJsonObject();
            String identity = str(third, "source") + ":" + str(third, "uuid");
            for (JsonObject u : users) {
                if (u.has("thirdIds") && u.getAsJsonArray("thirdIds").contains(new JsonPrimitive(identity))) {
                    return ok(tokens(str(u, "uuid")));
                }
            }
            JsonObject u = new JsonObject();
            u.addProperty("uuid", UUID.randomUUID().toString());
            u.addProperty("username", identity.toLowerCase(Locale.ROOT));
            u.addProperty("nickname", str(third, "nickname"));
            u.addProperty("email", str(third, "email"));
            u.add("thirdIds", new JsonArray());
            u.getAsJsonArray("thirdIds").add(identity);
            users.add(u);
            return ok(tokens(str(u, "uuid")));
        }
        if (match(key, "POST ucs/api/v1/password-resets") != null) {
            for (JsonObject u : users) {
                if (!r.param("email").isEmpty() && r.param("email").equalsIgnoreCase(str(u, "email"))) {
                    record("passwordReset", r, u);
                    return ok(new JsonObject());
                }
            }
            throw new Fail(404, "該郵箱未註冊");
        }
        if ((m = match(key, "GET ucs/api/v1/avatars/([^/]+)")) != null) {
            byte[] avatar = avatars.get(m.group(1));
            return avatar != null ? new Raw(avatar, "image/jpeg") : media("avatar-" + m.group(1) + ".png");
        }
        needUser(user);
        String uuid = str(user, "uuid");
        if (match(key, "GET ucs/api/v1/users/me") != null) {
            JsonObject profile = user.deepCopy();
            profile.remove("password");
            profile.remove("thirdIds");
            return ok(profile);
        }
        if (match(key, "PUT ucs/api/v1/users/me") != null) {
            JsonObject info = JsonParser.parseString(r.body).getAsJsonObject();
            if (info.has("nickname") && str(info, "nickname").trim().isEmpty()) {
                throw new Fail(400, "請輸入暱稱");
            }
            for (String field : new String[]{"nickname", "lastName", "firstName", "mobile", "email", "gender"}) {
                if (info.has(field)) {
                    user.add(field, info.get(field));
                }
            }
            user.addProperty("fullName", str(user, "lastName") + str(user, "firstName"));
            return ok(new JsonObject());
        }
        if (match(key, "PUT ucs/api/v1/users/me/password") != null) {
            if (!str(user, "password").equals(r.param("oldPassword"))) {
                throw new Fail(400, "舊密碼錯誤");
            }
            if (r.param("newPassword").length() < 6) {
                throw new Fail(400, "新密碼不能少於6位");
            }
            user.addProperty("password", r.param("newPassword"));
            logout(uuid);
            return ok(new JsonObject());
        }
        if (match(key, "DELETE ucs/api/v1/users/me") != null) {
            users.remove(user);
            logout(uuid);
            return ok(1);
        }
        if (match(key, "POST ucs/api/v1/avatars") != null) {
            byte[] file = multipartFile(r);
            if (file == null || file.length == 0) {
                throw new Fail(400, "頭像上傳失敗");
            }
            avatars.put(uuid, file);
            return ok(new JsonObject());
        }
        if (match(key, "POST ucs/api/v1/third-binds") != null) {
            JsonObject third = JsonParser.parseString(r.body).getAsJsonObject();
            if (!user.has("thirdIds")) {
                user.add("thirdIds", new JsonArray());
            }
            JsonPrimitive identity = new JsonPrimitive(str(third, "source") + ":" + str(third, "uuid"));
            for (JsonObject u : users) {
                if (u != user && u.has("thirdIds") && u.getAsJsonArray("thirdIds").contains(identity)) {
                    throw new Fail(400, "該賬號已綁定其他用戶");
                }
            }
            if (!user.getAsJsonArray("thirdIds").contains(identity)) {
                user.getAsJsonArray("thirdIds").add(identity);
            }
            return ok(new JsonObject());
        }
        if (match(key, "GET ucs/api/v1/third-binds") != null) {
            JsonArray binds = new JsonArray();
            if (user.has("thirdIds")) {
                for (JsonElement id : user.getAsJsonArray("thirdIds")) {
                    JsonObject bind = new JsonObject();
                    bind.addProperty("type", id.getAsString().substring(0, id.getAsString().indexOf(':')));
                    binds.add(bind);
                }
            }
            return ok(binds);
        }
        if (match(key, "POST ucs/api/v1/score-infos") != null) {
            record("scoreInfo", r, user);
            user.addProperty("score", num(user, "score") + 1);
            return ok("ok");
        }
        if (match(key, "POST ucs/api/v1/ignores") != null) {
            JsonObject banned = userById(r.param("ignoreUserId"));
            if (banned == null || banned == user) {
                throw new Fail(400, "封鎖失敗");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("ignoreUserId", str(banned, "uuid"));
            bean.addProperty("ignoreUserNickname", str(banned, "nickname"));
            bean.addProperty("ignoreUserAvatar", base + "/ucs/api/v1/avatars/" + str(banned, "uuid"));
            if (!ignores.containsKey(uuid)) {
                ignores.put(uuid, new LinkedHashMap<>());
            }
            ignores.get(uuid).put(str(banned, "uuid"), bean);
            return ok(bean);
        }
        if (match(key, "GET ucs/api/v1/ignores") != null) {
            return ok(ignores.containsKey(uuid) ? GSON.toJsonTree(ignores.get(uuid).values()) : new JsonArray());
        }
        if ((m = match(key, "DELETE ucs/api/v1/ignores/([^/]+)")) != null) {
            if (ignores.containsKey(uuid)) {
                ignores.get(uuid).remove(m.group(1));
            }
            return ok(new JsonObject());
        }
        if (match(key, "GET ucs/api/v1/messages") != null) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("messages")) {
                if (str(e.getAsJsonObject(), "toUser").equals(uuid)) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
            return ok(toArray(pageOf(mine, r.intParam("page", 0), r.intParam("size", PAGE_SIZE))));
        }
        return null;
    }

    /** Keyword, tag, day and related-story searches, newest first, in the app's page shape. */
    private Object routeSearch(Req r, String key) {
        String channel = r.param("channelId");
        String word = r.param("keyword").trim().toLowerCase(Locale.ROOT);
        Predicate<JsonObject> inChannel = s -> channel.isEmpty() || str(s, "channelId").equals(channel);
        List<JsonObject> found;
        if (match(key, "GET search/api/v1/search") != null) {
            found = find(inChannel.and(s -> num(s, "contentType") != 6 && (word.isEmpty() || (str(s, "title") + " "
                    + str(s, "summary") + " " + str(s, "content") + " " + String.join(" ", keywords(s))).toLowerCase(Locale.ROOT).contains(word))));
        } else if (match(key, "GET search/api/v1/search/tags") != null) {
            found = find(inChannel.and(s -> keywords(s).contains(word)));
        } else if (match(key, "GET search/api/v1/search/timeline") != null) {
            found = find(inChannel.and(s -> num(s, "contentType") != 6 && str(s, "publishTime").startsWith(r.param("date"))));
        } else if (match(key, "GET search/api/v1/search/related") != null) {
            JsonObject origin = stories.get(r.param("storyId"));
            List<String> tags = origin == null ? Collections.<String>emptyList() : keywords(origin);
            found = find(inChannel.and(s -> s != origin && num(s, "contentType") != 6
                    && (keywords(s).stream().anyMatch(tags::contains) || str(s, "columnId").equals(origin == null ? null : str(origin, "columnId")))));
            found = found.subList(0, Math.min(5, found.size()));
        } else if (match(key, "GET search/api/v1/search/hot-words") != null) {
            return seed.get("hotWords");
        } else {
            return null;
        }
        List<JsonObject> briefs = new ArrayList<>();
        for (JsonElement e : briefs(found)) {
            briefs.add(e.getAsJsonObject());
        }
        return ok(paged(briefs, r.intParam("page", 0), r.intParam("size", PAGE_SIZE)));
    }

    // ---------------------------------------------------------------- data helpers

    private static Matcher match(String key, String regex) {
        Matcher m = Pattern.compile(regex).matcher(key);
        return m.matches() ? m : null;
    }

    private static List<String> listIn(Map<String, List<String>> map, String key) {
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<>());
        }
        return map.get(key);
    }

    private JsonObject story(String id) throws Fail {
        JsonObject s = stories.get(id);
        if (s == null) {
            throw new Fail(404, "新聞不存在");
        }
        return s;
    }

    private JsonObject comment(String uuid) throws Fail {
        for (JsonObject c : comments) {
            if (str(c, "uuid").equals(uuid)) {
                return c;
            }
        }
        throw new Fail(404, "評論不存在");
    }

    /** Comments and replies in posting order, without those of users the viewer has banned. */
    private List<JsonObject> visibleComments(String viewer) {
        Map<String, JsonObject> banned = ignores.containsKey(viewer) ? ignores.get(viewer) : Collections.<String, JsonObject>emptyMap();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (!banned.containsKey(str(c, "userId"))) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(a.get("created").getAsLong(), b.get("created").getAsLong()));
        return list;
    }

    private List<JsonObject> replies(JsonObject comment, String viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : visibleComments(viewer)) {
            if (str(c, "parentId").equals(str(comment, "uuid"))) {
                list.add(commentOut(c, viewer));
            }
        }
        return list;
    }

    /** A comment as the app reads it (CommentObj), or a reply (CommentReplyWrapper / CCommentObj). */
    private JsonObject commentOut(JsonObject c, String viewer) {
        JsonObject out = new JsonObject();
        for (String field : new String[]{"uuid", "itemId", "userId", "nickname", "content", "created"}) {
            out.add(field, c.get(field));
        }
        List<String> likers = listIn(commentLikes, str(c, "uuid"));
        int count = num(c, "likeCount") + likers.size();
        int flag = likers.contains(viewer) ? 1 : 0;
        if (c.has("parentId")) {
            out.add("replyNickname", c.get("replyNickname"));
            out.addProperty("replyLikeCount", count);
            out.addProperty("replyLikedFlag", flag);
            out.addProperty("replyedNumber", 0);
        } else {
            List<JsonObject> replies = replies(c, viewer);
            out.addProperty("commentLikeCount", count);
            out.addProperty("commentLikedFlag", flag);
            out.addProperty("commentReplyCount", replies.size());
            out.add("commentReplyWrappers", toArray(replies));
        }
        return out;
    }

    private JsonObject userById(String uuid) {
        for (JsonObject u : users) {
            if (str(u, "uuid").equals(uuid)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject user(Req r) {
        if (r.auth == null || !r.auth.startsWith("Bearer ")) {
            return null;
        }
        String uuid = accessTokens.get(r.auth.substring(7));
        return uuid == null ? null : userById(uuid);
    }

    private static JsonObject needUser(JsonObject user) throws Fail {
        if (user == null) {
            throw new Fail(401, "請先登錄");
        }
        return user;
    }

    private JsonObject tokens(String uuid) {
        JsonObject login = new JsonObject();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, uuid);
        refreshTokens.put(refresh, uuid);
        login.addProperty("access_token", access);
        login.addProperty("refresh_token", refresh);
        login.addProperty("token_type", "bearer");
        login.addProperty("expires_in", 7200);
        return login;
    }

    private void logout(String uuid) {
        accessTokens.values().removeIf(uuid::equals);
        refreshTokens.values().removeIf(uuid::equals);
    }

    private static List<String> keywords(JsonObject s) {
        List<String> words = new ArrayList<>();
        if (s.has("keywords") && s.get("keywords").isJsonArray()) {
            for (JsonElement e : s.getAsJsonArray("keywords")) {
                words.add(e.getAsString().toLowerCase(Locale.ROOT));
            }
        }
        return words;
    }

    private static String cover(JsonObject s) {
        JsonArray thumbnails = s.getAsJsonArray("thumbnails");
        return thumbnails == null || thumbnails.size() == 0 ? "" : str(thumbnails.get(0).getAsJsonObject(), "url");
    }

    /** Stories that pass the test, newest first. */
    private List<JsonObject> find(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : stories.values()) {
            if (test.test(s)) {
                found.add(s);
            }
        }
        found.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
        return found;
    }

    /** A list is given in seed.lists (blocks and story ids), or else it is the column's stories. */
    private List<JsonObject> listStories(String id) throws Fail {
        JsonObject list = seed.getAsJsonObject("lists").getAsJsonObject(id);
        if (list == null || !list.has("stories")) {
            return find(s -> str(s, "columnId").equals(id) && num(s, "contentType") != 6);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray("stories")) {
            items.add(story(e.getAsString()));
        }
        return items;
    }

    private JsonObject storyList(String id) throws Fail {
        JsonObject list = seed.getAsJsonObject("lists").getAsJsonObject(id);
        JsonArray blocks = new JsonArray();
        if (list != null && list.has("blocks")) {
            for (JsonElement e : list.getAsJsonArray("blocks")) {
                JsonObject block = new JsonObject();
                block.add("orderTag", e.getAsJsonObject().get("orderTag"));
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement storyId : e.getAsJsonObject().getAsJsonArray("stories")) {
                    items.add(story(storyId.getAsString()));
                }
                block.add("stories", briefs(items));
                blocks.add(block);
            }
        }
        JsonObject out = new JsonObject();
        out.add("blocks", blocks);
        out.add("stories", briefs(pageOf(listStories(id), 0, PAGE_SIZE)));
        return out;
    }

    /** Stories as lists show them: without body text and pictures. */
    private static JsonArray briefs(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject s : items) {
            JsonObject brief = s.deepCopy();
            brief.remove("content");
            brief.remove("images");
            out.add(brief);
        }
        return out;
    }

    private static List<JsonObject> pageOf(List<JsonObject> all, int page, int size) {
        int from = Math.max(0, page) * Math.max(1, size);
        return from >= all.size() ? Collections.<JsonObject>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /** Spring-style page: content, totalElements, totalPages, number, size. */
    private static JsonObject paged(List<JsonObject> all, int page, int size) {
        JsonObject out = new JsonObject();
        out.add("content", toArray(pageOf(all, page, size)));
        out.addProperty("totalElements", all.size());
        out.addProperty("totalPages", (all.size() + size - 1) / Math.max(1, size));
        out.addProperty("number", page);
        out.addProperty("size", size);
        return out;
    }

    /**
     * Live room messages between two times (UTC text or epoch ms): the seed's, whose ages count back from the time of
     * the request (the room is always live), and the comments posted on the live story.
     */
    private JsonArray liveMessages(String liveId, String from, String to) {
        long start = time(from, Long.MIN_VALUE);
        long end = time(to, Long.MAX_VALUE);
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        JsonArray room = seed.getAsJsonObject("liveMessages").getAsJsonArray(liveId);
        if (room != null) {
            for (JsonElement e : room) {
                JsonObject message = e.getAsJsonObject().deepCopy();
                long created = now - 1000L * num(message, "secondsAgo");
                message.remove("secondsAgo");
                message.addProperty("created", created);
                if (created >= start && created <= end) {
                    found.add(message);
                }
            }
        }
        for (JsonObject c : comments) {
            long created = c.get("created").getAsLong();
            if (str(c, "itemId").equals(liveId) && !c.has("parentId") && created >= start && created <= end) {
                JsonObject message = new JsonObject();
                for (String field : new String[]{"uuid", "userId", "nickname", "content"}) {
                    message.addProperty(field, str(c, field));
                }
                message.addProperty("created", created);
                found.add(message);
            }
        }
        found.sort((a, b) -> Long.compare(a.get("created").getAsLong(), b.get("created").getAsLong()));
        return toArray(found);
    }

    private static long time(String text, long unset) {
        if (text.matches("\\d{10,}")) {
            return Long.parseLong(text);
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return unset;
    }

    private static byte[] multipartFile(Req r) {
        int mark = r.contentType.indexOf("boundary=");
        if (mark < 0) {
            return null;
        }
        byte[] body = r.bytes;
        byte[] end = ("\r\n--" + r.contentType.substring(mark + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("filename=");
        int from = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int to = from < 0 ? -1 : text.indexOf(new String(end, StandardCharsets.ISO_8859_1), from + 4);
        if (to < 0) {
            return null;
        }
        byte[] file = new byte[to - from - 4];
        System.arraycopy(body, from + 4, file, 0, file.length);
        return file;
    }

    // ---------------------------------------------------------------- pages and media

    private Raw page(String path) {
        JsonObject pages = seed.getAsJsonObject("pages");
        String title = pages.has(path) ? pages.get(path).getAsString() : path;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + title + "</p></body></html>";
        return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** Media is made on request: pictures in a colour taken from the name, silence, an empty stream. */
    private static Raw media(String name) {
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            boolean tall = name.startsWith("launch");
            boolean square = name.startsWith("icon") || name.startsWith("avatar");
            BufferedImage image = new BufferedImage(square ? 96 : tall ? 270 : 320, square ? 96 : tall ? 480 : 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(Color.WHITE);
            g.fillOval(image.getWidth() / 3, image.getHeight() / 3, image.getWidth() / 3, image.getHeight() / 3);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return new Raw(out.toByteArray(), name.endsWith(".png") ? "image/png" : "image/jpeg");
        }
        if (name.endsWith(".wav")) {
            int samples = 4000; // half a second of 8 kHz 8-bit mono silence
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int[] header = {0x46464952, 36 + samples, 0x45564157, 0x20746d66, 16, 0x00010001, 8000, 8000, 0x00080001, 0x61746164, samples};
            for (int word : header) {
                for (int b = 0; b < 4; b++) {
                    out.write(word >>> (8 * b));
                }
            }
            for (int i = 0; i < samples; i++) {
                out.write(0x80);
            }
            return new Raw(out.toByteArray(), "audio/wav");
        }
        if (name.endsWith(".m3u8")) {
            return new Raw("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8),
                    "application/vnd.apple.mpegurl");
        }
        return new Raw(new byte[0], name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
    }
}
