/*
 * Stand-in for the app's backend server (Url.URL, ".../sqscn/", and ".../xqwl/api/uploadImg"), which
 * can't be had. It serves every endpoint the app calls as form POSTs on 127.0.0.1, answering from
 * state kept in memory and seeded from stubs/data/seed.json (relative to the working directory).
 * The SMS gateway and the payment providers are stand-ins too: codes are printed to stdout, and
 * payment parameters are answered but no order ever becomes paid.
 *
 * Start: java -cp <classes and jars> com.beltetix.backend.BackendServer [port, default 8080]
 * This file holds the server, the routing and the state; the endpoints are in Accounts (accounts,
 * addresses, favourites, coupons), Catalog (home, categories, goods, comments, messages) and
 * Orders (cart, orders, payment, courier).
 */
package com.beltetix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.JMException;
import javax.management.MBeanInfo;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class BackendServer {
    static final String SEED = "stubs/data/seed.json";
    /** Fields of the seed whose numbers are minutes before now. */
    static final String[] TIME_FIELDS = {"addtime", "paytime", "taketime", "predicdeliverytime", "successtime", "commenttime"};
    /** The one placeholder image (32x32, grey) served for every image path. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAJ0lEQVR42u3NMQ0AAAwDoPr3WC9VsWMJGCA9FoFAIBAIBAKBQPAlGHpfXJeAREnAAAAAAElFTkSuQmCC");

    /** A request: its form parameters and the address the client used (for image URLs). */
    static final class Req {
        final Map<String, String> params;
        final String base;

        Req(Map<String, String> params, String base) {
            this.params = params;
            this.base = base;
        }

        /** The parameter, or "" when it is missing. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The absolute URL of an image of the stand-in. */
        String img(String name) {
            return name.isEmpty() || name.startsWith("http") ? name : base + "/sqscn/img/" + name;
        }
    }

    private final HttpServer http;
    /** Set when this is a handle on a stand-in started on the same port by another class loader. */
    private final ObjectName shared;
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    JsonObject state;

    private BackendServer(HttpServer http, ObjectName shared) {
        this.http = http;
        this.shared = shared;
        if (http != null) {
            Accounts.routes(this);
            Catalog.routes(this);
            Orders.routes(this);
            reset();
        }
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port 0: any free port). If a stand-in already runs on the
     * port in this JVM, started by another class loader (another Robolectric sandbox), answers a
     * handle on that one.
     */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer server = new BackendServer(http, null);
            http.createContext("/", server::handle);
            http.start();
            ManagementFactory.getPlatformMBeanServer().registerMBean(server.control(), name(server.port()));
            return server;
        } catch (BindException e) {
            if (port != 0 && ManagementFactory.getPlatformMBeanServer().isRegistered(name(port))) {
                return new BackendServer(null, name(port));
            }
            throw new IllegalStateException(e);
        } catch (IOException | JMException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.port() + "/sqscn/");
    }

    public int port() {
        return http != null ? http.getAddress().getPort() : Integer.parseInt(shared.getKeyProperty("port"));
    }

    public void stop() {
        if (http == null) {
            call("stop");
            return;
        }
        try {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(name(port()));
        } catch (JMException e) {
            // not registered
        }
        http.stop(0);
    }

    private static ObjectName name(int port) {
        try {
            return new ObjectName("com.beltetix.backend:type=BackendServer,port=" + port);
        } catch (MalformedObjectNameException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a handle from another class loader calls: reset, codeSentTo, stop (JDK types only). */
    private DynamicMBean control() {
        return new DynamicMBean() {
            @Override
            public Object invoke(String action, Object[] params, String[] signature) {
                if (action.equals("reset")) {
                    reset();
                } else if (action.equals("stop")) {
                    stop();
                } else {
                    return codeSentTo((String) params[0]);
                }
                return null;
            }

            @Override
            public MBeanInfo getMBeanInfo() {
                return new MBeanInfo(BackendServer.class.getName(), "backend stand-in", null, null, null, null);
            }

            @Override
            public Object getAttribute(String attribute) throws AttributeNotFoundException {
                throw new AttributeNotFoundException(attribute);
            }

            @Override
            public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
                throw new AttributeNotFoundException(attribute.getName());
            }

            @Override
            public AttributeList getAttributes(String[] attributes) {
                return new AttributeList();
            }

            @Override
            public AttributeList setAttributes(AttributeList attributes) {
                return new AttributeList();
            }
        };
    }

    private Object call(String action, String... args) {
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(shared, action, args,
                    args.length == 0 ? new String[0] : new String[]{String.class.getName()});
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the state anew from the seed. */
    public synchronized void reset() {
        if (http == null) {
            call("reset");
            return;
        }
        try {
            state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        codes.clear();
        uploads.clear();
        for (Map.Entry<String, JsonElement> table : state.entrySet()) {
            if (!table.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                for (String field : TIME_FIELDS) {
                    JsonElement v = row.getAsJsonObject().get(field);
                    if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                        row.getAsJsonObject().addProperty(field, minutesAgo(v.getAsLong()));
                    }
                }
            }
        }
        for (JsonObject order : all("orders")) {
            Orders.price(this, order);
        }
    }

    /** The last SMS code the stand-in "sent" to the phone. */
    public synchronized String codeSentTo(String phone) {
        return http == null ? (String) call("codeSentTo", phone) : codes.get(phone);
    }

    /** Issues a new 6-digit SMS code for the phone; the SMS gateway stand-in prints it. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": code " + code);
        return code;
    }

    /** Whether the code is the one last sent to the phone; a matching code is used up. */
    boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    void on(String path, Function<Req, JsonObject> route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/sqscn/img/")) {
                byte[] upload;
                synchronized (this) {
                    upload = uploads.get(path.substring("/sqscn/img/".length()));
                }
                reply(ex, 200, "image/png", upload != null ? upload : PNG);
            } else if (path.equals("/xqwl/api/uploadImg")) {
                reply(ex, 200, upload(ex.getRequestHeaders().getFirst("Content-Type"), body, base));
            } else if (path.startsWith("/sqscn/") && routes.containsKey(path.substring(7))) {
                Map<String, String> params = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), params);
                }
                JsonObject answer;
                synchronized (this) {
                    answer = routes.get(path.substring(7)).apply(new Req(params, base));
                }
                reply(ex, 200, answer);
            } else {
                reply(ex, 404, fail("404", "no such endpoint: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, fail("500", "server error: " + e));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, int status, JsonObject json) throws IOException {
        reply(ex, status, "application/json;charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** xqwl/api/uploadImg: keeps every multipart file part (file0, file1, ...) and answers their names. */
    private JsonObject upload(String type, byte[] body, String base) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return obj("success", false, "message", "multipart body expected");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray names = new JsonArray();
        JsonArray urls = new JsonArray();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.contains("filename=")) {
                continue;
            }
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            synchronized (this) {
                String name = "upload-" + (uploads.size() + 1) + ".png";
                uploads.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
                names.add(name);
                urls.add(base + "/sqscn/img/" + name);
            }
        }
        return obj("success", names.size() > 0, "message", names.size() > 0 ? "上传成功" : "没有文件", "data", names, "urls", urls);
    }

    // ---------------------------------------------------------------- state helpers

    /** The rows of a table (live). */
    List<JsonObject> all(String table) {
        List<JsonObject> rows = new ArrayList<>();
        if (!state.has(table)) {
            state.add(table, new JsonArray());
        }
        for (JsonElement e : state.getAsJsonArray(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return all(table).stream().filter(test).collect(Collectors.toList());
    }

    List<JsonObject> where(String table, String key, String value) {
        return where(table, r -> s(r, key).equals(value));
    }

    JsonObject first(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    JsonObject byId(String table, String id) {
        return id.isEmpty() ? null : first(table, "id", id);
    }

    /** Adds the row with the next free id and answers it. */
    JsonObject insert(String table, JsonObject row) {
        long max = 0;
        for (JsonObject r : all(table)) {
            max = Math.max(max, Long.parseLong(s(r, "id")));
        }
        row.addProperty("id", String.valueOf(max + 1));
        state.getAsJsonArray(table).add(row);
        return row;
    }

    boolean delete(String table, JsonObject row) {
        return row != null && state.getAsJsonArray(table).remove(row);
    }

    JsonObject setting() {
        return state.getAsJsonObject("settings");
    }

    // ---------------------------------------------------------------- value helpers

    static String s(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static int n(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A JSON object from key/value pairs (String, Number, Boolean, JsonElement, List or null values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object item : (List<?>) v) {
                a.add(json(item));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject ok(String message, Object... kv) {
        JsonObject o = obj("result", "000", "message", message);
        JsonObject rest = obj(kv);
        for (Map.Entry<String, JsonElement> e : rest.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static JsonObject fail(String code, String message, Object... kv) {
        JsonObject o = ok(message, kv);
        o.addProperty("result", code);
        return o;
    }

    /** Page (1-based, as the app sends it) of a list. */
    static <T> List<T> page(List<T> list, String page, int size) {
        int p = Math.max(1, (int) num(page));
        int from = Math.min(list.size(), (p - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** A JSON array parsed from a form value such as bodyData ([] when it is not one). */
    static List<JsonObject> rows(String json) {
        List<JsonObject> rows = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                rows.add(e.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            // not a JSON array of objects: no rows
        }
        return rows;
    }

    static String now() {
        return minutesAgo(0);
    }

    static String minutesAgo(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() - minutes * 60000));
    }
}
