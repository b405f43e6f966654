/*
 * Stand-in for the FarmerSelect backend, which cannot be had: a plain HTTP server (JDK com.sun.net.httpserver)
 * on 127.0.0.1 with a free port. It answers the endpoints of the app's jobs from a small catalogue
 * (catalogue.json beside this file) and from what the app sent before, kept in memory. Replies use the app's
 * envelope (bean/FqxdResponse: Status/status, Message, ResponseCode, Data as a JSON string, DataList).
 * An endpoint that needs a login answers ResponseCode -1 to a request without a known Agent-AppAuth key.
 * It serves the catalogue's pictures itself (/img/<name>.png, a plain square of one colour each; with ?text= the
 * QR code of that text), and answers their URLs at its own address.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class BackendServer {

    /** One request as a handler sees it. */
    public static class Req {
        public String path;
        public Map<String, String> query = new HashMap<>();
        public JSONObject body = new JSONObject();
        /** the logged-in user's phone, or null */
        public String phone;
    }

    interface Handler {
        String handle(Req req);
    }

    private final HttpServer server;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> login = new HashMap<>();
    final Random random = new Random();
    /** the catalogue */
    public final JSONObject data;
    /** phone -> the SMS code last "sent" to it */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** auth key -> phone */
    public final Map<String, String> keys = new ConcurrentHashMap<>();
    /** "path body" of each request received, in order */
    public final List<String> received = new CopyOnWriteArrayList<>();

    public static BackendServer start() throws IOException {
        return new BackendServer();
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try (InputStream in = BackendServer.class.getResourceAsStream("catalogue.json")) {
            // 目录里的图片地址（/img/...）指向本替身自己
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"/img/", "\"" + url() + "/img/"));
        }
        routes();
        server.createContext("/", this::serve);
        server.createContext("/img/", this::picture);
        server.start();
    }

    /** the base URL the app's requests are pointed at */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** the URL of the QR code of a text, served by picture() */
    String code(String text) {
        return url() + "/img/code.png?text=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    public void stop() {
        server.stop(0);
    }

    private void routes() {
        Shell.register(this);
        Account.register(this);
        Mall.register(this);
        Orders.register(this);
        Me.register(this);
    }

    /** an endpoint anyone may call */
    void open(String path, Handler handler) {
        open.put(path, handler);
    }

    /** an endpoint that needs a login: without a known Agent-AppAuth key it answers ResponseCode -1 */
    void login(String path, Handler handler) {
        login.put(path, handler);
    }

    /** the catalogue's account for a phone, created on its first login */
    public JSONObject user(String phone) {
        JSONObject users = data.getJSONObject("users");
        JSONObject user = users.getJSONObject(phone);
        if (user == null) {
            user = data.getJSONObject("newUser").clone();
            user.put("Id", users.size() + 1);
            user.put("Phone", phone);
            users.put(phone, user);
        }
        return user;
    }

    /** the cart of a user: a list of {CommodityID, SkuID, Num} */
    public JSONArray cart(String phone) {
        JSONObject carts = data.getJSONObject("carts");
        if (!carts.containsKey(phone)) {
            carts.put(phone, new JSONArray());
        }
        return carts.getJSONArray(phone);
    }

    /** one page of a list: PageIndex counts from 1, a missing PageSize means 10 */
    static JSONArray page(List<?> list, int index, int size) {
        size = size > 0 ? size : 10;
        int from = Math.min(list.size(), Math.max(0, index - 1) * size);
        return new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + size))));
    }

    /** one page of a list, by the request body's PageIndex and PageSize */
    static JSONArray page(List<?> list, JSONObject body) {
        return page(list, body.getIntValue("PageIndex"), body.getIntValue("PageSize"));
    }

    static String ok(Object value) {
        return envelope(true, "操作成功", 0, value);
    }

    static String fail(String message) {
        return envelope(false, message, 1, null);
    }

    static String envelope(boolean status, String message, int code, Object value) {
        JSONObject reply = new JSONObject();
        reply.put("Status", status);
        reply.put("status", status ? "success" : "fail");
        reply.put("Message", message);
        reply.put("ResponseCode", code);
        if (value instanceof JSONArray || value instanceof List) {
            reply.put("DataList", JSON.toJSONString(value));
            reply.put("Data", JSON.toJSONString(value));
        } else if (value instanceof JSONObject || value instanceof Map) {
            reply.put("Data", JSON.toJSONString(value));
        } else if (value != null) {
            reply.put("Data", String.valueOf(value));
        }
        return reply.toJSONString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Req req = new Req();
        String path = exchange.getRequestURI().getPath();
        req.path = path.startsWith("/") ? path.substring(1) : path;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.trim().startsWith("{")) {
            req.body = JSON.parseObject(body);
        }
        received.add(req.path + (body.isEmpty() ? "" : " " + body));
        req.phone = keys.get(String.valueOf(exchange.getRequestHeaders().getFirst("Agent-AppAuth")));
        String reply;
        int status = 200;
        synchronized (this) {
            if (open.containsKey(req.path)) {
                reply = open.get(req.path).handle(req);
            } else if (login.containsKey(req.path)) {
                reply = req.phone == null ? envelope(false, "登录已失效，请重新登录", -1, null) : login.get(req.path).handle(req);
            } else {
                status = 404;
                reply = fail("接口不存在：" + req.path);
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** a picture: a square of one colour for each name, or the QR code of the text that ?text= gives */
    private void picture(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        BitMatrix code = null;
        try {
            code = query == null || !query.startsWith("text=") ? null : new QRCodeWriter().encode(query.substring(5), BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        int colour = Color.HSBtoRGB((exchange.getRequestURI().getPath().hashCode() * 0x9E3779B9 >>> 24) / 256f, 0.45f, 0.9f);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, code == null ? colour : code.get(x, y) ? 0 : 0xffffff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
