/*
 * Stand-in for the Linka merchant API, the server behind the lock kit's LinkaMerchantAPIServiceImpl,
 * which can't be reached here. A plain program on the JDK's HTTP server, listening on 127.0.0.1; the
 * kit's setting linka.merchant.baseUrl points at baseUrl(). It keeps merchants (API key and secret),
 * the access tokens it issues them, and locks (MAC address as serial number, the number printed on
 * the lock, its factory key). A merchant bonds a lock, has master keys generated for it, writes them
 * into the lock (the kit does that over Bluetooth) and registers them; from then on fetch_lock hands
 * that merchant the lock's admin keys. Errors and activities the kit reports are printed to its log.
 *
 * Answers: 504 for a missing or unknown token (and for a refused sign-in), 506 for an unknown lock,
 * 507 for a lock no merchant has bonded, 516 for a lock another merchant has, 600 for an unknown lock
 * number, 400 for master keys other than the ones generated.
 *
 * In-process: LinkaMerchantServer.start(0) (any free port), addMerchant, addLock, then baseUrl() and
 * stop(). On its own: java -cp target/classes:<gson jar> linka.LinkaMerchantServer 8091
 */
package linka;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkaMerchantServer {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Lock {
        final String serial;
        final int number;
        final String originKey;
        String owner;
        String masterKey;
        String masterKey2;
        String pendingMasterKey;
        String pendingMasterKey2;
        int remoteUnlocks;

        Lock(String serial, int number, String originKey) {
            this.serial = serial;
            this.number = number;
            this.originKey = originKey;
        }
    }

    private final HttpServer http;
    private final Map<String, String> secrets = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Lock> locks = new HashMap<>();

    private LinkaMerchantServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static LinkaMerchantServer start(int port) throws IOException {
        return new LinkaMerchantServer(port);
    }

    public static void main(String[] args) throws IOException {
        LinkaMerchantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Linka merchant API stand-in at " + server.baseUrl());
    }

    /** What linka.merchant.baseUrl must be set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A merchant account, as the app's string resources name it. */
    public synchronized void addMerchant(String apiKey, String secret) {
        secrets.put(apiKey, secret);
    }

    /** A lock as it leaves the factory: bonded to no merchant, with no master keys. */
    public synchronized void addLock(String macAddress, int lockNumber, String originKey) {
        locks.put(macAddress, new Lock(macAddress, lockNumber, originKey));
    }

    public synchronized int remoteUnlocks(String macAddress) {
        return locks.get(macAddress).remoteUnlocks;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String endpoint = exchange.getRequestURI().getPath().substring(1);
            Map<String, Object> body = readBody(exchange);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            Object[] answer;
            synchronized (this) {
                answer = answer(endpoint, body, token);
            }
            reply(exchange, (Integer) answer[0], answer[1]);
        } catch (RuntimeException e) {
            reply(exchange, 400, message(String.valueOf(e.getMessage())));
        }
    }

    /** {status, JSON body} */
    private Object[] answer(String endpoint, Map<String, Object> body, String token) {
        if (endpoint.equals("access_token")) {
            String apiKey = (String) body.get("api_key");
            if (apiKey == null || !secrets.containsKey(apiKey) || !secrets.get(apiKey).equals(body.get("secret"))) {
                return new Object[]{504, message("Unknown merchant")};
            }
            String issued = randomHex(16);
            tokens.put(issued, apiKey);
            return new Object[]{200, data(Map.of("access_token", issued))};
        }
        String merchant = token == null ? null : tokens.get(token);
        if (merchant == null) {
            return new Object[]{504, message("Invalid access token")};
        }
        switch (endpoint) {
            case "merchant_errors":
            case "merchant_activities":
                System.out.println("linka merchant API: " + endpoint + " " + GSON.toJson(body));
                return new Object[]{200, data(Map.of())};
            case "fetch_lock_by_number":
                Lock numbered = null;
                for (Lock lock : locks.values()) {
                    if (String.valueOf(lock.number).equals(body.get("lock_number"))) {
                        numbered = lock;
                    }
                }
                if (numbered == null) {
                    return new Object[]{600, message("Lock number does not exist")};
                }
                return fetch(numbered, merchant);
            default:
                break;
        }
        Lock lock = locks.get(String.valueOf(body.get("lock_serial_no")));
        if (lock == null) {
            return new Object[]{506, message("Unable to find lock")};
        }
        if (endpoint.equals("fetch_lock")) {
            return fetch(lock, merchant);
        }
        if (lock.owner != null && !lock.owner.equals(merchant)) {
            return new Object[]{516, message("Lock owned by another merchant")};
        }
        if (endpoint.equals("bond_lock")) {
            lock.owner = merchant;
            return new Object[]{200, data(lockData(lock))};
        }
        if (lock.owner == null) {
            return new Object[]{507, message("Lock is not bonded")};
        }
        switch (endpoint) {
            case "gen_master_key":
                lock.pendingMasterKey = randomHex(16);
                lock.pendingMasterKey2 = randomHex(16);
                Map<String, Object> keys = new LinkedHashMap<>();
                keys.put("access_key_master", lock.pendingMasterKey);
                keys.put("access_key_master_2", lock.pendingMasterKey2);
                keys.put("access_key_origin", lock.originKey);
                return new Object[]{200, data(keys)};
            case "register_new_lock_keys":
                if (lock.pendingMasterKey == null || !lock.pendingMasterKey.equals(body.get("access_key_master"))
                        || !lock.pendingMasterKey2.equals(body.get("access_key_master_2"))) {
                    return new Object[]{400, message("These keys were not generated for this lock")};
                }
                lock.masterKey = lock.pendingMasterKey;
                lock.masterKey2 = lock.pendingMasterKey2;
                lock.pendingMasterKey = null;
                lock.pendingMasterKey2 = null;
                return new Object[]{200, data(lockData(lock))};
            case "sdk_remote_unlock":
                lock.remoteUnlocks++;
                return new Object[]{200, data(Map.of())};
            default:
                return new Object[]{404, message("No endpoint " + endpoint)};
        }
    }

    private Object[] fetch(Lock lock, String merchant) {
        if (lock.owner == null) {
            return new Object[]{507, message("Lock is not bonded")};
        }
        if (!lock.owner.equals(merchant)) {
            return new Object[]{516, message("Lock owned by another merchant")};
        }
        return new Object[]{200, data(lockData(lock))};
    }

    /** The lock's admin keys go only with registered keys (this server revokes none): the master keys of slots 0 and 1. */
    private static Map<String, Object> lockData(Lock lock) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lock_serial_no", lock.serial);
        data.put("is_key_registered", lock.masterKey != null);
        data.put("is_key_revoked", false);
        if (lock.masterKey != null) {
            data.put("access_key_admin", lock.masterKey);
            data.put("access_key_admin_2", lock.masterKey2);
        }
        return data;
    }

    private static Map<String, Object> data(Map<String, Object> data) {
        return Map.of("data", data);
    }

    private static Map<String, Object> message(String text) {
        return Map.of("message", text);
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** A form-encoded or JSON body as a map of its fields. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> readBody(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, Object> fields = new LinkedHashMap<>();
        if (type != null && type.startsWith("application/json")) {
            Map<String, Object> json = GSON.fromJson(text, Map.class);
            if (json != null) {
                fields.putAll(json);
            }
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                fields.put(name, value);
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
