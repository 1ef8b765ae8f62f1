// Stands in for the app's own backend (ApiService api/..., SJRetrofit Public/...) and WeChat's sns/oauth2/access_token, on loopback.
package towndev.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本地后台: 数据来自 dataDir/data.json, 媒体来自 dataDir/media; 用户、验证码、收藏、发布等只存在内存里。
 * 数据里的 "{base}" 在返回时换成本服务的地址。
 */
public class Backend {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] PROFILE = {"mobile", "nickname", "avatar", "gender", "email", "bio", "auth_wechat"};
    private static final long CODE_TTL = 10 * 60 * 1000;

    private final Path dir;
    private final JsonObject data;
    private final HttpServer server;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> codes = new HashMap<>();          // mobile -> {code, expiry}
    private final Map<String, JsonObject> users = new HashMap<>();        // mobile -> user
    private final Map<String, String> tokens = new HashMap<>();           // token -> mobile
    private final Map<String, Set<String>> collects = new HashMap<>();    // mobile -> news ids, oldest first
    private final List<JsonObject> hotchats = new ArrayList<>();
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private record Part(String name, String file, byte[] body) {}

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    private Backend(int port, Path dataDir) throws IOException {
        dir = dataDir != null ? dataDir : Paths.get("stubs", "towndev", "backend");
        data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Starts on loopback; port 0 takes any free port, dataDir null the folder stubs/towndev/backend.
     */
    public static Backend start(int port, Path dataDir) throws IOException {
        Backend backend = new Backend(port, dataDir);
        backend.server.start();
        System.out.println("[backend] listening on " + backend.getBaseUrl());
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** e.g. http://127.0.0.1:8080/ */
    public String getBaseUrl() {
        return base + "/";
    }

    /** Points the app's settings (api.baseUrl, analysis.baseUrl, wechat.baseUrl) at this server. */
    public void setAppProperties() {
        System.setProperty("api.baseUrl", getBaseUrl() + "index.php/");
        System.setProperty("analysis.baseUrl", getBaseUrl() + "Api/");
        System.setProperty("wechat.baseUrl", getBaseUrl());
    }

    /** java towndev.backend.Backend [port [dataDir]] */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("[backend] -Dapi.baseUrl=" + backend.getBaseUrl() + "index.php/ -Danalysis.baseUrl="
                + backend.getBaseUrl() + "Api/ -Dwechat.baseUrl=" + backend.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code;
        try {
            code = route(ex);
        } catch (Fail f) {
            code = f.code;
            send(ex, code, "application/json; charset=utf-8", info(f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            send(ex, code, "application/json; charset=utf-8", info("服务器错误"));
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
    }

    private int route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            Path media = dir.resolve("media").resolve(fileName(path));
            if (!Files.isRegularFile(media)) throw new Fail(404, "文件不存在");
            return file(ex, Files.readAllBytes(media), path);
        }
        if (path.startsWith("/uploads/")) {
            byte[] body = uploads.get(fileName(path));
            if (body == null) throw new Fail(404, "文件不存在");
            return file(ex, body, path);
        }
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        List<Part> files = new ArrayList<>();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            for (Part part : multipart(body, type)) {
                if (part.file() == null) p.put(part.name(), new String(part.body(), StandardCharsets.UTF_8));
                else files.add(part);
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
        }

        switch (ex.getRequestMethod() + " " + path.toLowerCase(Locale.ROOT)) {
            case "GET /index.php/api/weather":
                return json(ex, data.get("weather"));
            case "GET /index.php/api/banner": {
                JsonElement list = data.getAsJsonObject("banners").get(String.valueOf(p.get("cat_id")));
                JsonObject reply = new JsonObject();
                reply.addProperty("status", list != null && list.getAsJsonArray().size() > 0 ? 1 : 0);
                reply.add("data", list != null ? list : new JsonArray());
                return json(ex, reply);
            }
            case "GET /index.php/api/newscategory":
                return json(ex, data.get("categories"));
            case "GET /index.php/api/newstmp": {
                JsonArray list = new JsonArray();
                for (JsonElement item : data.getAsJsonArray("news")) {
                    if (str(item, "newscat_id").equals(p.get("newscat_id"))) list.add(item);
                }
                return json(ex, page(list, p.get("p"), p.get("listRows")));
            }
            case "GET /index.php/api/news":
                if (!"notnews".equals(p.get("type"))) throw new Fail(404, "没有此接口");
                return json(ex, page(data.getAsJsonArray("notices"), p.get("p"), p.get("listRows")));
            case "GET /index.php/api/news/other/ad":
                return json(ex, photoAd(newsId(p.get("new_id"))));
            case "GET /index.php/api/shop": {
                String url = data.get("shop").getAsString();
                if (!"true".equals(p.get("not_login"))) {
                    user(ex);
                    url += "?token=" + ex.getRequestHeaders().getFirst("token");
                }
                return send(ex, 200, "text/plain; charset=utf-8", url);
            }
            case "POST /index.php/api/member/code": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号码有误");
                String sms = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, new String[]{sms, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
                System.out.println("[backend] SMS code for " + mobile + ": " + sms);
                return json(ex, status(1, "验证码已发送"));
            }
            case "POST /index.php/api/member/login": {
                String mobile = p.getOrDefault("mobile", "");
                String[] sms = codes.get(mobile);
                if (sms == null || !sms[0].equals(p.get("code")) || Long.parseLong(sms[1]) < System.currentTimeMillis()) {
                    throw new Fail(400, "验证码错误");
                }
                codes.remove(mobile);
                users.computeIfAbsent(mobile, this::newUser);
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, mobile);
                JsonObject reply = new JsonObject();
                reply.addProperty("token", token);
                return json(ex, reply);
            }
            case "POST /index.php/api/hotchat": {
                String mobile = user(ex);
                if (p.getOrDefault("content", "").trim().isEmpty()) throw new Fail(400, "请填写内容");
                JsonObject post = new JsonObject();
                post.addProperty("id", hotchats.size() + 1);
                post.addProperty("mobile", mobile);
                post.addProperty("is_anonymous", p.getOrDefault("is_anonymous", "1"));
                post.addProperty("content", p.get("content"));
                JsonArray images = new JsonArray();
                for (Part part : files) {
                    if (part.name().equals("image[]")) images.add(upload(part));
                }
                post.add("image", images);
                post.addProperty("create_time", System.currentTimeMillis() / 1000);
                hotchats.add(post);
                return json(ex, status("1", "发布成功"));
            }
            case "POST /index.php/api/member/bindwechat": {
                JsonObject user = users.get(user(ex));
                String openid = p.getOrDefault("openid", "");
                String unionid = p.getOrDefault("unionid", "");
                if (openid.isEmpty() || unionid.isEmpty()) throw new Fail(400, "微信授权信息有误");
                for (JsonObject other : users.values()) {
                    if (other != user && unionid.equals(str(other, "unionid"))) return json(ex, status("0", "该微信已绑定其他账号"));
                }
                user.addProperty("openid", openid);
                user.addProperty("unionid", unionid);
                user.addProperty("auth_wechat", 1);
                return json(ex, status("1", "绑定成功"));
            }
            case "GET /index.php/api/appadvervideo": {
                JsonArray list = data.getAsJsonArray("splash").deepCopy();
                for (JsonElement ad : list) {
                    String address = str(ad, "address");
                    if (address.startsWith("{base}/media/")) {
                        ad.getAsJsonObject().addProperty("size", String.valueOf(Files.size(dir.resolve("media").resolve(fileName(address)))));
                    }
                }
                return json(ex, list);
            }
            case "GET /index.php/api/newscollect": {
                List<String> ids = new ArrayList<>(collects.getOrDefault(user(ex), Set.of()));
                JsonArray list = new JsonArray();
                for (int i = ids.size() - 1; i >= 0; i--) {
                    JsonElement news = findNews(ids.get(i));
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(news, "id"));
                    item.addProperty("news_id", ids.get(i));
                    item.addProperty("title", str(news, "title"));
                    item.addProperty("cover", str(news, "cover").split(",")[0]);
                    item.addProperty("create_time", str(news, "create_time"));
                    list.add(item);
                }
                return json(ex, page(list, p.get("p"), null));
            }
            case "POST /index.php/api/newscollect/checkcollect":
                return json(ex, status(collects.getOrDefault(user(ex), Set.of()).contains(newsId(p.get("news_id"))) ? "1" : "0", ""));
            case "POST /index.php/api/newscollect/collect": {
                Set<String> ids = collects.computeIfAbsent(user(ex), k -> new LinkedHashSet<>());
                String id = newsId(p.get("news_id"));
                if (findNews(id) == null) throw new Fail(404, "资讯不存在");
                if (ids.remove(id)) return json(ex, status("0", "已取消收藏"));
                ids.add(id);
                return json(ex, status("1", "收藏成功"));
            }
            case "GET /index.php/api/appshare":
                return json(ex, data.get("share"));
            case "POST /index.php/api/member/getprofile": {
                JsonObject user = users.get(user(ex));
                JsonObject reply = new JsonObject();
                for (String key : PROFILE) reply.add(key, user.get(key));
                return json(ex, reply);
            }
            case "POST /index.php/api/member/updateprofile": {
                JsonObject user = users.get(user(ex));
                boolean changed = false;
                for (String key : new String[]{"nickname", "gender", "email", "bio"}) {
                    String value = p.get(key);
                    if (value == null) continue;
                    if (key.equals("gender")) {
                        if (!value.matches("[012]")) throw new Fail(400, "性别有误");
                        user.addProperty(key, Integer.parseInt(value));
                    } else {
                        user.addProperty(key, value);
                    }
                    changed = true;
                }
                for (Part part : files) {
                    if (part.name().equals("avatar")) {
                        user.addProperty("avatar", upload(part));
                        changed = true;
                    }
                }
                if (!changed) throw new Fail(400, "没有可修改的内容");
                return json(ex, status(1, "修改成功"));
            }
            case "GET /api/public/checkupdate": {
                JsonObject version = data.getAsJsonObject("version");
                int versionCode;
                try {
                    versionCode = Integer.parseInt(p.getOrDefault("versionCode", ""));
                } catch (NumberFormatException e) {
                    throw new Fail(400, "版本号有误");
                }
                if (versionCode >= version.get("versionCode").getAsInt()) return json(ex, status("0", ""));
                JsonObject reply = status("1", str(version, "info"));
                reply.add("downurls", version.get("downurls"));
                return json(ex, reply);
            }
            case "POST /api/public/pushlogin": {
                if (p.getOrDefault("device_id", "").isEmpty()) throw new Fail(400, "缺少设备号");
                devices.put(p.get("device_id"), p);
                return json(ex, status(1, "ok"));
            }
            // Only the code parameter is read: appid, secret and grant_type, which WeChat's
            // endpoint requires, are ignored, and any non-empty code is accepted. The reply also
            // lacks the refresh_token and scope fields that WeChat returns.
            case "GET /sns/oauth2/access_token": {
                String code = p.getOrDefault("code", "");
                // An empty or missing code gives HTTP 400 with only an info field, whereas WeChat
                // reports errors through errcode and errmsg fields.
                if (code.isEmpty()) throw new Fail(400, "invalid code");
                JsonObject reply = new JsonObject();
                // derived() makes each value a name-based UUID of "kind:code", written as 32 hex
                // digits without hyphens. The same code therefore always yields the same
                // access_token, openid and unionid, and can be exchanged again and again. WeChat's
                // code, by contrast, works only once.
                reply.addProperty("access_token", derived("access_token", code));
                reply.addProperty("expires_in", 7200);
                reply.addProperty("openid", derived("openid", code));
                reply.addProperty("unionid", derived("unionid", code));
                return json(ex, reply);
            }
            default:
                throw new Fail(404, "没有此接口");
        }
    }

    /** The signed-in user's mobile, from the "token" header. */
    private String user(HttpExchange ex) {
        String mobile = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
        if (mobile == null) throw new Fail(401, "登录已过期，请重新登录");
        return mobile;
    }

    private JsonObject newUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("gender", 0);
        user.addProperty("email", "");
        user.addProperty("bio", "");
        user.addProperty("auth_wechat", 0);
        return user;
    }

    /** An ad for the news id if one names it, else one that names none. */
    private JsonElement photoAd(String newsId) {
        JsonElement any = null;
        for (JsonElement ad : data.getAsJsonArray("photoAds")) {
            if (str(ad, "news_id").equals(newsId)) return ad;
            if (any == null && str(ad, "news_id").isEmpty()) any = ad;
        }
        if (any == null) throw new Fail(404, "没有广告");
        return any;
    }

    private JsonElement findNews(String id) {
        for (String list : new String[]{"news", "notices"}) {
            for (JsonElement item : data.getAsJsonArray(list)) {
                if (id.equals(str(item, "id"))) return item;
            }
        }
        return null;
    }

    /** The plain news id: the app may send "null" or append a query. */
    private static String newsId(String id) {
        return id == null ? "" : id.split("[?&]")[0];
    }

    /** Page p (from 1) of listRows rows, [] past the end. */
    private static JsonArray page(JsonArray list, String p, String listRows) {
        int page, rows;
        try {
            page = p == null ? 1 : Integer.parseInt(p);
            rows = listRows == null ? 10 : Integer.parseInt(listRows);
        } catch (NumberFormatException e) {
            throw new Fail(400, "分页参数有误");
        }
        if (page < 1 || rows < 1) throw new Fail(400, "分页参数有误");
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(list.size(), page * rows); i++) out.add(list.get(i));
        return out;
    }

    private String upload(Part part) {
        String name = UUID.randomUUID().toString().replace("-", "");
        int dot = part.file().lastIndexOf('.');
        if (dot >= 0 && part.file().substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) name += part.file().substring(dot);
        uploads.put(name, part.body());
        return "{base}/uploads/" + name;
    }

    private static String derived(String kind, String code) {
        return UUID.nameUUIDFromBytes((kind + ":" + code).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** {"status":"1","info":...}: callers that read status with getString. */
    private static JsonObject status(String status, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("info", info);
        return o;
    }

    private static JsonObject status(int status, String info) {
        JsonObject o = status(String.valueOf(status), info);
        o.addProperty("status", status);
        return o;
    }

    private static String info(String info) {
        JsonObject o = new JsonObject();
        o.addProperty("info", info);
        return GSON.toJson(o);
    }

    private static String fileName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.startsWith(".")) throw new Fail(404, "文件不存在");
        return name;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static List<Part> multipart(byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) throw new Fail(400, "表单格式有误");
        byte[] boundary = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            parts.add(new Part(attribute(headers, "name"), attribute(headers, "filename"), Arrays.copyOfRange(body, head + 4, next - 2)));
            at = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("(?<![A-Za-z])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private int json(HttpExchange ex, JsonElement body) throws IOException {
        return send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static int file(HttpExchange ex, byte[] body, String path) throws IOException {
        String name = path.toLowerCase(Locale.ROOT);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".gif") ? "image/gif" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return write(ex, 200, type, body);
    }

    private int send(HttpExchange ex, int code, String type, String text) throws IOException {
        return write(ex, code, type, text.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static int write(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        return code;
    }
}
