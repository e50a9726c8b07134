// Stand-in for the app's backend: the HTTP server (JSON API, image upload, BOS-style object store, IP lookup, behaviour collector, placeholder media).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int)} (0 = any free port) or run main with [port] [data folder]. API paths answer form POSTs with
 * {"code":"0","msg":...,"data":...}; paths under /media/, /upload/ and /share/vlog/ in answers are made absolute from the Host header.
 */
public final class StandInServer {
    static final int SAMPLE_RATE = 8000;
    static final String COLLECTOR = "/primus/userbehavior/v1/bus/click", COLLECTOR_COUNT = "/primus/userbehavior/v1/bus/count";
    private static final String[] LOCAL_PREFIXES = {"/media/", "/upload/", "/share/vlog/"};

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Backend backend;

    private StandInServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
    }

    public static StandInServer start(int port) {
        return start(port, null);
    }

    /** dataDir, when given, keeps state.json and uploaded files across restarts; otherwise everything lives in memory. */
    public static StandInServer start(int port, File dataDir) {
        try {
            File seed = new File(System.getProperty("standin.seed", "stubs/server/seed.json"));
            if (!seed.isFile()) {
                throw new FileNotFoundException(seed.getAbsolutePath() + " (set -Dstandin.seed=...)");
            }
            String host = System.getProperty("standin.bind", "127.0.0.1");
            StandInServer s = new StandInServer(HttpServer.create(new InetSocketAddress(host, port), 0), new Backend(seed, dataDir));
            s.http.createContext("/", s::handle);
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last captcha sent to this phone (what the SMS would carry); null if none is pending. */
    public String captchaFor(String countryCode, String mobile) {
        return backend.captchaFor(countryCode, mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = args.length > 1 ? new File(args[1]) : null;
        StandInServer s = start(port, dataDir);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stand-in backend on http://127.0.0.1:" + s.port() + (dataDir == null ? "" : ", data in " + dataDir));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        // The raw target, since "//vlog/detail" (a base URL with a trailing slash) would parse as a host name.
        String method = ex.getRequestMethod(), target = ex.getRequestURI().toString();
        String path = (target.contains("?") ? target.substring(0, target.indexOf('?')) : target).replaceAll("/{2,}", "/");
        int status = 500;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : null, params);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String host = ex.getRequestHeaders().getFirst("Host"), base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            if (backend.has(path)) {
                JsonObject env = backend.call(path, new Backend.Req(params, files, ex.getRequestHeaders().getFirst("token"), base));
                status = sendJson(ex, 200, absolute(env.deepCopy(), base));
                path += " -> " + env.get("code").getAsString();
            } else if (path.equals("/service/getIpInfo.php")) {
                status = sendJson(ex, 200, backend.ipInfo(params.get("ip"), ex.getRemoteAddress().getAddress().getHostAddress()));
            } else if (path.equals(COLLECTOR) && "POST".equals(method)) {
                try {
                    status = sendJson(ex, 200, backend.collect(body));
                } catch (Backend.ApiError e) {
                    status = sendJson(ex, 400, Backend.obj("code", String.valueOf(e.code), "msg", e.getMessage()));
                }
            } else if (path.equals(COLLECTOR_COUNT)) {
                status = sendJson(ex, 200, backend.collectorStats());
            } else if ("PUT".equals(method)) {
                status = putObject(ex, path, body);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                status = get(ex, path, params, base);
            } else {
                status = sendJson(ex, 404, Backend.obj("code", "404", "msg", "no such path " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Backend.obj("code", "500", "msg", String.valueOf(e)));
        } finally {
            System.out.println("[stand-in] " + method + " " + path + " " + status);
            ex.close();
        }
    }

    /** Serves generated placeholder media, uploaded images, share pages and stored BOS objects. */
    private int get(HttpExchange ex, String path, Map<String, String> params, String base) throws IOException {
        String[] p = path.split("/");
        String name = p[p.length - 1], stem = name.replaceAll("\\.[^.]*$", "");
        try {
            if (path.matches("/media/img/[\\w.-]+\\.png")) {
                return send(ex, 200, "image/png", png(stem, size(params.get("w")), size(params.get("h"))));
            } else if (path.matches("/media/music/\\d+\\.wav")) {
                return send(ex, 200, "audio/wav", wav(backend.songDuration(stem)));
            } else if (path.matches("/media/font/\\d+\\.ttf")) {
                return send(ex, 200, "font/ttf", fontFile(backend.fontName(stem)));
            } else if (path.matches("/media/vlog/\\d+\\.mp4")) {
                // The body is a line of text sent as video/mp4, so a player expecting real MP4
                // data cannot decode it.
                return send(ex, 200, "video/mp4", ("stand-in video placeholder for vlog " + stem).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Backend.ApiError e) {
            return send(ex, 404, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
        if (path.matches("/share/vlog/\\d+")) {
            Map<String, String> q = new HashMap<>();
            q.put("vlogId", name);
            Backend.Req req = new Backend.Req(q, new HashMap<>(), null, base);
            JsonObject detail = absolute(backend.call("/vlog/detail", req), base).getAsJsonObject();
            if (!"0".equals(detail.get("code").getAsString())) {
                return send(ex, 404, "text/plain; charset=utf-8", detail.get("msg").getAsString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject v = detail.getAsJsonObject("data").getAsJsonObject("vlog");
            JsonObject play = absolute(backend.call("/vlog/playUrl", req), base).getAsJsonObject().getAsJsonObject("data");
            String title = esc(v.get("title").getAsString());
            String html = "<!doctype html><meta charset=utf-8><title>" + title + "</title><h1>" + title + "</h1><video controls src=\""
                    + esc(play.get("url").getAsString()) + "\" poster=\"" + esc(v.getAsJsonObject("cover").get("url").getAsString()) + "\"></video>";
            return send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        String key = path.startsWith("/upload/") ? path.substring(1) : "bos" + objectKey(path);
        byte[] data = key.contains("..") ? null : backend.blob(key);
        if (data == null) {
            return sendJson(ex, 404, Backend.obj("code", "NoSuchKey", "message", "no object " + path, "requestId", UUID.randomUUID().toString()));
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5Hex(data) + "\"");
        return send(ex, 200, mime(name), data);
    }

    /** BOS putObject: PUT /v1/<bucket>/<key> (the SDK's path style) or /<bucket>/<key>; answers 200 with the ETag. */
    private int putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        String key = objectKey(path);
        String requestId = UUID.randomUUID().toString(), md5 = ex.getRequestHeaders().getFirst("Content-MD5");
        ex.getResponseHeaders().set("x-bce-request-id", requestId);
        if (!key.matches("/[^/]+/.+") || key.contains("..")) {
            return sendJson(ex, 400, Backend.obj("code", "InvalidObjectName", "message", "need /<bucket>/<key>", "requestId", requestId));
        }
        if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(md5Bytes(body)))) {
            return sendJson(ex, 400, Backend.obj("code", "BadDigest", "message", "Content-MD5 does not match", "requestId", requestId));
        }
        backend.putBlob("bos" + key, body);
        ex.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
        return send(ex, 200, "application/octet-stream", new byte[0]);
    }

    private static String objectKey(String path) {
        return path.startsWith("/v1/") ? path.substring(3) : path;
    }

    // ---- placeholder media

    static byte[] png(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, y < h / 5 ? rgb | 0x202020 : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static long wavSize(int seconds) {
        return 44 + (long) SAMPLE_RATE * Math.max(1, Math.min(seconds, 600));
    }

    /** 8 kHz 8-bit mono WAV of the song's length (at most 10 minutes): a 440 Hz tone whose loudness swells every 3 s. */
    static byte[] wav(int seconds) {
        byte[] b = new byte[(int) wavSize(seconds)];
        int data = b.length - 44;
        String header = "RIFF....WAVEfmt ....";
        System.arraycopy(header.getBytes(StandardCharsets.US_ASCII), 0, b, 0, 20);
        le(b, 4, 36 + data, 4);
        le(b, 16, 16, 4);
        le(b, 20, 1, 2);
        le(b, 22, 1, 2);
        le(b, 24, SAMPLE_RATE, 4);
        le(b, 28, SAMPLE_RATE, 4);
        le(b, 32, 1, 2);
        le(b, 34, 8, 2);
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, b, 36, 4);
        le(b, 40, data, 4);
        for (int i = 0; i < data; i++) {
            double t = (double) i / SAMPLE_RATE;
            double loudness = 20 + 100 * Math.abs(Math.sin(Math.PI * t / 3));
            b[44 + i] = (byte) (128 + (int) Math.round(loudness * Math.sin(2 * Math.PI * 440 * t)));
        }
        return b;
    }

    /** Plain placeholder bytes standing in for a font file (not a real typeface). */
    static byte[] fontFile(String name) {
        return ("stand-in font placeholder: " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private static void le(byte[] b, int at, int value, int n) {
        for (int i = 0; i < n; i++) {
            b[at + i] = (byte) (value >>> (8 * i));
        }
    }

    private static int size(String v) {
        try {
            return v == null ? 120 : Math.max(1, Math.min(1024, Integer.parseInt(v)));
        } catch (NumberFormatException e) {
            return 120;
        }
    }

    private static String mime(String name) {
        String ext = name.replaceAll("^.*\\.", "").toLowerCase();
        switch (ext) {
            case "png":
            case "gif":
            case "webp":
                return "image/" + ext;
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    // ---- request parsing and replies

    private static void parseForm(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | IOException ignored) {
                // a malformed pair is skipped
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            return;
        }
        String boundary = "--" + b.group(1), s = new String(body, StandardCharsets.ISO_8859_1);
        for (int i = s.indexOf(boundary); i >= 0; ) {
            int start = s.indexOf("\r\n\r\n", i), end = start < 0 ? -1 : s.indexOf("\r\n" + boundary, start);
            if (end < 0) {
                break;
            }
            String head = s.substring(i + boundary.length(), start);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            byte[] content = s.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            if (name.find() && head.contains("filename=")) {
                files.put(name.group(1), content);
            } else if (name.find(0)) {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            i = end + 2;
        }
    }

    /** Turns this server's own paths (/media/..., /upload/..., /share/vlog/...) into absolute URLs on the caller's base. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            for (String prefix : LOCAL_PREFIXES) {
                if (e.getAsString().startsWith(prefix)) {
                    return new JsonPrimitive(base + e.getAsString());
                }
            }
        }
        return e;
    }

    private static int sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        return send(ex, status, "application/json; charset=utf-8", Backend.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            ex.getResponseBody().write(body);
        }
        return status;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] md5Bytes(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte x : md5Bytes(data)) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
