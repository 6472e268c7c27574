/*
 * Stand-in for the app's own backend server: the host behind app.network.Endpoints.baseUrl
 * (".../white_label_partner/ws/v3/"), which can't be reached here. A plain program on the JDK's
 * HTTP server, listening on 127.0.0.1. It takes requests as the app sends them (GET with query
 * parameters, form-encoded POST, multipart upload, the JWTToken header) and answers in the JSON the
 * app's model classes read; BackendApi holds the endpoints and their state, and the places, assets
 * and rates come from stubs/backend/backend-data.json. The partner's images that data names are the
 * files of images/ next to it, served under images/. The codes it would send by SMS or e-mail are
 * printed to its log and kept in outbox().
 *
 * In-process: BackendServer.start(0) (any free port), then baseUrl() and stop().
 * On its own: java -cp target/classes:<gson jar> backend.BackendServer 8080 [data file]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** The path the app's base URL ends in; requests without it are served as well. */
    public static final String PREFIX = "/white_label_partner/ws/v3/";

    /** A message the server would have sent: channel "sms" or "email", its recipient, text and code. */
    public record Message(String channel, String to, String text, String code) {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    private static final long TOKEN_SECONDS = 30L * 24 * 3600;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final byte[] jwtKey = new byte[32];
    private final Path images;
    final BackendApi api;

    private BackendServer(int port, Path data) throws IOException {
        RANDOM.nextBytes(jwtKey);
        Map<String, Object> json;
        try (Reader in = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            json = BackendApi.map(GSON.fromJson(in, Map.class));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        images = data.toAbsolutePath().getParent().resolve("images");
        // the settings name image files; the app loads them from this server's URLs
        BackendApi.map(json.get("application_setting")).replaceAll((k, v) -> k.endsWith("_img") && !"".equals(v) ? baseUrl() + "images/" + v : v);
        api = new BackendApi(this, json);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        log("listening at " + baseUrl() + " with data " + data);
    }

    /** Starts the server on 127.0.0.1 at port (0 = any free port) with the sample data file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, defaultData());
    }

    public static BackendServer start(int port, Path data) throws IOException {
        return new BackendServer(port, data);
    }

    /** The data file: system property backend.data, else stubs/backend/backend-data.json. */
    static Path defaultData() {
        String set = System.getProperty("backend.data");
        return Paths.get(set != null ? set : "stubs/backend/backend-data.json");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What Endpoints.baseUrl must be set to, ending in a slash. */
    public String baseUrl() {
        return rootUrl() + PREFIX.substring(1);
    }

    /** The server's root, "http://127.0.0.1:port/"; e-mail links (/email_verify/<code>) use it. */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every SMS and e-mail the server has sent, oldest first. */
    public List<Message> outbox() {
        synchronized (api) {
            return new ArrayList<>(api.outbox);
        }
    }

    /** The last code sent to a phone number or e-mail address (as the app sent it), or null. */
    public String lastCode(String to) {
        String key = BackendApi.contact(to);
        List<Message> all = outbox();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).to().equals(key)) return all.get(i).code();
        }
        return null;
    }

    /** Every issue reported through report_issue, oldest first. */
    public List<Map<String, Object>> issues() {
        synchronized (api) {
            return new ArrayList<>(api.issues);
        }
    }

    /** The app version apiVersion reports as current; newer than the app's makes it prompt an update. */
    public void setCurrentAndroidVersion(String version) {
        synchronized (api) {
            api.currentVersion = version;
        }
    }

    /** Requests from an app older than this get FORCE_TO_UPDATE "1"; "" turns it off. */
    public void setMinAndroidVersion(String version) {
        synchronized (api) {
            api.minVersion = version;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Backend stand-in: set the base URL to " + server.baseUrl());
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- requests

    /** One request: its method, endpoint name, the path segments after it, parameters and files. */
    static final class Req {
        final String method;
        final String endpoint;
        final List<String> rest;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String jwt = "";

        Req(String method, String path) {
            this.method = method;
            List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
            parts.removeIf(String::isEmpty);
            endpoint = parts.isEmpty() ? "" : parts.remove(0);
            rest = parts;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
            Req r = new Req(ex.getRequestMethod(), URLDecoder.decode(path, StandardCharsets.UTF_8));
            form(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), r);
            }
            String bearer = ex.getRequestHeaders().getFirst("JWTToken");
            r.jwt = bearer == null ? "" : bearer.replaceFirst("^Bearer\\s*", "").trim();
            if (r.endpoint.equals("images") && r.rest.size() == 1 && Files.isRegularFile(images.resolve(r.rest.get(0)))) {
                send(ex, 200, "image/png", Files.readAllBytes(images.resolve(r.rest.get(0))));
                return;
            }
            Object out;
            synchronized (api) {
                out = api.call(r);
            }
            if (out instanceof BackendApi.Raw raw) {
                send(ex, raw.status(), raw.type(), raw.bytes());
            } else {
                String json = GSON.toJson(out);
                log(r.method + " " + r.endpoint + " " + r.params.keySet() + (r.files.isEmpty() ? "" : " files " + r.files.keySet()) + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static void form(String encoded, Req r) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int head = indexOf(body, blank, start);
            int next = head < 0 ? -1 : indexOf(body, delim, head);
            if (start > body.length || next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attribute(headers, "name");
            if (name != null && attribute(headers, "filename") != null) r.files.put(name, content);
            else if (name != null) r.params.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JWT (HS256, key made at start)

    String issueJwt(String sessionId) {
        long now = System.currentTimeMillis() / 1000;
        String head = b64(GSON.toJson(Map.of("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8));
        String body = b64(GSON.toJson(Map.of("sid", sessionId, "iat", now, "exp", now + TOKEN_SECONDS)).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64(hmac(head + "." + body));
    }

    /** The session id a token carries when its signature and expiry hold, else null. */
    String checkJwt(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            if (!MessageDigest.isEqual(hmac(parts[0] + "." + parts[1]), Base64.getUrlDecoder().decode(parts[2]))) return null;
            Map<String, Object> claims = BackendApi.map(GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), Map.class));
            if (((Number) claims.get("exp")).longValue() < System.currentTimeMillis() / 1000) return null;
            return (String) claims.get("sid");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---------------------------------------------------------------- receipt files

    /** A one-page PDF holding the given lines of text (Helvetica, ASCII). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
