package com.melrivik.stubserver;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's three API base URLs and the RSS feed site, on 127.0.0.1. Responses come
 * from plain files in the data dir: each .jsonl file holds one JSON object per line, which is
 * filtered and paged by its string fields and wrapped in the endpoint's envelope.
 * Prefixes: /main/ (ApiClient.BASE_URL), /news/ (NEWS_BASE_URL), /common/ (BASE_URL_COMMON),
 * /feed/ (the RSS site, "/feed/gujarat/feed/" and so on). A file "reply-PREFIX-ENDPOINT" in the
 * data dir (e.g. "reply-news-getcategories") answers that endpoint instead: status line, then body.
 */
public class StubServer {

    private static final String[] MONTHS = {"january", "february", "march", "april", "may", "june",
            "july", "august", "september", "october", "november", "december"};

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path dataDir;
    private final List<String> recorded = new CopyOnWriteArrayList<>();

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start(int port, Path dataDir) {
        try {
            return new StubServer(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL of one prefix: url("main") is "http://127.0.0.1:PORT/main/". */
    public String url(String prefix) {
        return "http://127.0.0.1:" + port() + "/" + prefix + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Feedback and device registrations received so far, one text per request. */
    public List<String> recorded() {
        return new ArrayList<>(recorded);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("melrivik.baseUrl=" + s.url("main"));
        System.out.println("melrivik.newsBaseUrl=" + s.url("news"));
        System.out.println("melrivik.commonBaseUrl=" + s.url("common"));
        System.out.println("melrivik.feedBaseUrl=" + s.url("feed"));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            System.out.println(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> q = parseForm(query);
            String[] parts = path.split("/", 3);
            String prefix = parts.length > 1 ? parts[1] : "";
            String rest = parts.length > 2 ? parts[2] : "";
            String json = null;
            Path reply = dataDir.resolve("reply-" + prefix + "-" + rest);
            if (rest.matches("[\\w.]+") && Files.exists(reply)) {
                // A test's own answer for the endpoint: the HTTP status on the first line, then the body.
                String[] status = Files.readString(reply).split("\n", 2);
                send(ex, Integer.parseInt(status[0]), "application/json; charset=UTF-8", status[1]);
                return;
            }
            if (prefix.equals("main")) {
                json = main(rest, q);
            } else if (prefix.equals("news")) {
                json = news(rest, q);
            } else if (prefix.equals("common")) {
                json = common(rest, body);
            } else if (prefix.equals("feed") && rest.matches("[a-z]+/feed/?")) {
                Path file = dataDir.resolve("feed-" + rest.substring(0, rest.indexOf('/')) + ".xml");
                if (Files.exists(file)) {
                    send(ex, 200, "application/rss+xml; charset=UTF-8", Files.readString(file));
                    return;
                }
            }
            if (json == null) {
                send(ex, 404, "text/plain; charset=UTF-8", "Not found: " + path);
            } else {
                send(ex, 200, "application/json; charset=UTF-8", json);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private String main(String endpoint, Map<String, String> q) throws IOException {
        switch (endpoint) {
            case "latestgujarati": {
                List<String> items = new ArrayList<>();
                for (String line : lines("latestgujarati.jsonl")) {
                    if (q.containsKey("year") && !q.get("year").equals(field(line, "year"))) continue;
                    if (q.containsKey("month") && !sameMonth(q.get("month"), field(line, "month"))) continue;
                    items.add(line);
                }
                items = page(items, q.get("pageno"), q.get("size"));
                return "{\"status\":\"" + (items.isEmpty() ? "0" : "1") + "\",\"data\":" + array(items) + "}";
            }
            case "practicecategory":
                return envelope("success", "message", lines("practicecategory.jsonl"));
            case "practicecategorydetail":
                return envelope("success", "message", filter(lines("practicecategorydetail.jsonl"), "uploadid", q.get("uploadid")));
            case "questionbank": {
                List<String> items = lines("questionbank.jsonl");
                String value = q.getOrDefault("value", "all");
                if (value.matches("\\d+")) {
                    items = items.subList(0, Math.min(items.size(), Integer.parseInt(value)));
                }
                return envelope("success", "response_data", items);
            }
            case "getallwhoscategory":
                return envelope("success", "response_data", lines("whoscategory.jsonl"));
            case "getallwhosdetail":
                return envelope("success", "response_data", filter(lines("whosdetail.jsonl"), "category_id", q.get("id")));
            default:
                return null;
        }
    }

    private String news(String endpoint, Map<String, String> q) throws IOException {
        if (endpoint.equals("getcategories")) {
            return envelope("success", "response_data", lines("categories.jsonl"));
        }
        if (endpoint.equals("getlistfromcat")) {
            // A page past the end of a category that has entries is success "1" with none (the
            // app hides its list on "0"); "0" only for a category without entries.
            List<String> items = filter(lines("listfromcat.jsonl"), "categoryid", q.get("id"));
            return "{\"success\":\"" + (items.isEmpty() ? "0" : "1") + "\",\"response_data\":"
                    + array(page(items, q.get("pageno"), q.get("size"))) + "}";
        }
        if (!endpoint.equals("api.php")) {
            return null;
        }
        List<String> posts = lines("posts.jsonl");
        if (q.containsKey("get_news_detail")) {
            String post = null;
            for (String line : posts) {
                if (field(line, "nid").equals(q.get("id"))) post = line;
            }
            if (post == null) {
                return "{\"status\":\"error\",\"related\":[]}";
            }
            List<String> related = new ArrayList<>();
            for (String line : filter(posts, "cat_id", field(post, "cat_id"))) {
                if (!field(line, "nid").equals(q.get("id")) && related.size() < 3) related.add(line);
            }
            return "{\"status\":\"ok\",\"post\":" + post + ",\"related\":" + array(related) + "}";
        }
        if (q.containsKey("get_category_posts")) {
            posts = filter(posts, "cat_id", q.get("id"));
        } else if (!q.containsKey("get_recent_posts")) {
            return null;
        }
        List<String> items = page(posts, q.get("page"), q.get("count"));
        return "{\"status\":\"ok\",\"count\":" + items.size() + ",\"count_total\":" + posts.size()
                + ",\"posts\":" + array(items) + "}";
    }

    private String common(String endpoint, String body) throws IOException {
        switch (endpoint) {
            case "SendFeedback":
                record("SendFeedback " + body);
                return "{\"success\":\"1\",\"msg\":\"Thank you for your feedback\"}";
            case "device_info":
                record("device_info " + URLDecoder.decode(body, StandardCharsets.UTF_8));
                return "{\"status\":\"1\"}";
            case "versionCheckAPI":
                return "{\"success\":\"1\",\"msg\":\"ok\",\"data\":[" + read("version.json").trim() + "]}";
            case "GetAboutUs":
                return read("aboutus.json").trim();
            default:
                return null;
        }
    }

    /** Keeps what a request sent and prints it to the server's output. */
    private void record(String request) {
        recorded.add(request);
        System.out.println("  recorded: " + request);
    }

    /** {"key":"1","listKey":[...]} or {"key":"0","listKey":[]} when there are no items. */
    private static String envelope(String key, String listKey, List<String> items) {
        return "{\"" + key + "\":\"" + (items.isEmpty() ? "0" : "1") + "\",\"" + listKey + "\":" + array(items) + "}";
    }

    private static String array(List<String> items) {
        return "[" + String.join(",", items) + "]";
    }

    /** One page of items; pageNo is 1-based. Without a valid page number and size, all items. */
    private static List<String> page(List<String> items, String pageNo, String size) {
        if (pageNo == null || size == null || !pageNo.matches("\\d+") || !size.matches("\\d+")) {
            return items;
        }
        int n = Integer.parseInt(size);
        int from = Math.max(0, Integer.parseInt(pageNo) - 1) * n;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + n));
    }

    private static List<String> filter(List<String> items, String key, String value) {
        List<String> out = new ArrayList<>();
        for (String line : items) {
            if (field(line, key).equals(value)) out.add(line);
        }
        return out;
    }

    /** The string value of a top-level key in a one-line JSON object, "" when absent. */
    private static String field(String line, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(line);
        return m.find() ? m.group(1) : "";
    }

    /** The query month may be a number ("3") or a name ("March"); the data holds names. */
    private static boolean sameMonth(String query, String month) {
        String name = query.matches("\\d+") && Integer.parseInt(query) >= 1 && Integer.parseInt(query) <= 12
                ? MONTHS[Integer.parseInt(query) - 1] : query;
        return name.equalsIgnoreCase(month);
    }

    private List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) out.add(line.trim());
        }
        return out;
    }

    private String read(String name) throws IOException {
        return Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
