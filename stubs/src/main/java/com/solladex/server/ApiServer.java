/*
 * Every answer that goes through call is sent with HTTP status 200, whether it succeeded or threw,
 * so a failure shows only in the JSON code field; /files/ paths skip call and return the file's
 * bytes with a type chosen by extension, or an empty 404. Signed-in users live only in the
 * in-memory users map, keyed by a random token, so /user/info forgets them once the server stops;
 * banner clicks and feedback are likewise held only in memory, in public fields.
 */
package com.solladex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1
 * that does each call's work. Answers are {"code":0,"msg":"ok","data":...}, errors code 1 and a msg.
 * banners.json and version.json come from dataDir ("${base}" in them is this server's address);
 * /files/NAME serves filesDir, so that parse and download can be tried on this machine.
 */
public class ApiServer {

    private static final Pattern VIDEO = Pattern.compile(
            "<video[^>]*?\\ssrc=[\"']([^\"']+)|[\"'(=\\s](https?://[^\"'\\s<>]+?\\.mp4[^\"'\\s<>]*)");

    private final HttpServer server;
    private final String base;
    private final File dataDir;
    private final File filesDir;
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    public final Map<Integer, Integer> bannerClicks = new ConcurrentHashMap<>();
    public final List<String> feedback = new CopyOnWriteArrayList<>();

    public ApiServer(int port, File dataDir, File filesDir) throws IOException {
        this.dataDir = dataDir;
        this.filesDir = filesDir;
        base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool()); // parse may fetch a page from this server
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            File file = new File(filesDir, path.substring(7));
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            }
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JSONObject answer = new JSONObject();
        try {
            answer.put("data", call(path, query, exchange.getRequestHeaders().getFirst("token")));
            answer.put("code", 0);
            answer.put("msg", "ok");
        } catch (Exception e) {
            answer.put("code", 1);
            answer.put("msg", e.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private Object call(String path, Map<String, String> query, String token) throws IOException {
        switch (path) {
            case "/user/wxlogin":
                // a sign-in stand-in: any WeChat code signs in, one user per code
                String code = required(query, "code");
                JSONObject user = new JSONObject();
                user.put("id", "wx" + Integer.toHexString(code.hashCode()));
                user.put("token", UUID.randomUUID().toString());
                user.put("nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
                user.put("avatar", base + "files/avatar.png");
                users.put(user.getString("token"), user);
                return user;
            case "/user/info":
                JSONObject known = token == null ? null : users.get(token);
                if (known == null) {
                    throw new IllegalArgumentException("请先登录");
                }
                return known;
            case "/video/parse":
                return parse(required(query, "url"));
            case "/banner/list":
                return JSON.parseArray(data("banners.json"));
            case "/banner/click":
                bannerClicks.merge(Integer.parseInt(required(query, "id")), 1, Integer::sum);
                return null;
            case "/app/version":
                return JSON.parseObject(data("version.json"));
            case "/feedback":
                feedback.add(required(query, "content"));
                return null;
            default:
                throw new IllegalArgumentException("no such call: " + path);
        }
    }

    /** The video link of a page: the link itself when it is a video, else the first found in the page. */
    private JSONObject parse(String link) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        String type = String.valueOf(connection.getContentType());
        String videoUrl = null;
        if (type.startsWith("video/")) {
            videoUrl = link;
        } else if (connection.getResponseCode() == 200) {
            try (InputStream in = connection.getInputStream()) {
                Matcher m = VIDEO.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (m.find()) {
                    videoUrl = new URL(new URL(link), m.group(1) != null ? m.group(1) : m.group(2)).toString();
                }
            }
        }
        connection.disconnect();
        if (videoUrl == null) {
            throw new IllegalArgumentException("未找到视频");
        }
        JSONObject info = new JSONObject();
        info.put("video_url", videoUrl);
        return info;
    }

    private String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8).replace("${base}", base);
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("缺少参数 " + name);
        }
        return value;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "mp4":
                return "video/mp4";
            case "png":
                return "image/png";
            case "html":
                return "text/html; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
