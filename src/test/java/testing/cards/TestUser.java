package testing.cards;

import android.content.Context;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import testing.TestBackend;

/**
 * A user of the backend stand-in for the cards, membership and history tests: signed in with a
 * phone number and the code the stand-in sent to it, and stored in the preferences as the app's
 * sign-in stores it. Setup the tests need before the screen (saved cards, finished rentals) and
 * checks of what the backend holds go straight to the stand-in with the user's JWT.
 */
public final class TestUser {
    private static final AtomicInteger NUMBERS = new AtomicInteger((int) (System.nanoTime() % 100_000));

    public final String id;
    public final String jwt;

    public TestUser(String id, String jwt) {
        this.id = id;
        this.jwt = jwt;
    }

    public static TestUser signIn() {
        return signIn("555" + String.format("%07d", NUMBERS.incrementAndGet()), "robolectric");
    }

    /** Signs the number in from the device (signing in on another device ends this one's session) and stores it in the app. */
    public static TestUser signIn(String mobile, String device) {
        BackendServer server = TestBackend.get();
        JsonObject sent = send(null, "secure_mobile_singup", "mobile_number", mobile, "device_phone_id", device);
        JsonObject login = send(sent.get("JWT_REFRESH_TOKEN").getAsString(), "mobile_verify_otp",
                "mobile_number", mobile, "otp", server.lastCode(mobile));
        String jwt = login.get("JWT_REFRESH_TOKEN").getAsString();
        String id = login.getAsJsonArray("LOGIN_DETAILS").get(0).getAsJsonObject().get("id").getAsString();
        TestUser user = new TestUser(id, jwt);
        user.useInApp();
        return user;
    }

    /** Makes this user the app's signed-in user, as the sign-in screens store it. */
    public void useInApp() {
        preferences();
        Prefs.putString("LOGIN_HEADER_JWTTOKEN", jwt);
        Prefs.putString("userId", id);
        Prefs.putString("customer_id", "");
        Prefs.putBoolean("IsLoggedIn", true);
    }

    /** The app's preferences, set up as the application does at start. */
    public static void preferences() {
        Context app = RuntimeEnvironment.getApplication();
        new Prefs.Builder().setContext(app).setMode(Context.MODE_PRIVATE).setPrefsName(app.getPackageName())
                .setUseDefaultSharedPreference(true).build();
    }

    /** A card saved at the stand-in from a payment nonce; returns its token. */
    public String addCard(String nonce) {
        return post("createCard", "nounce", nonce, "countryName", "US")
                .getAsJsonObject("bt_card_details").get("token_id").getAsString();
    }

    /** The cards the stand-in holds for this user. */
    public JsonArray cards() {
        return post("creditCardList").getAsJsonArray("bt_card_details");
    }

    public JsonObject post(String endpoint, String... keysAndValues) {
        return send(jwt, endpoint, keysAndValues);
    }

    public JsonObject get(String endpoint) {
        return get(jwt, endpoint);
    }

    /** A GET of the endpoint with the given JWT. */
    public static JsonObject get(String jwt, String endpoint) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + endpoint).openConnection();
            c.setRequestProperty("JWTToken", "Bearer " + jwt);
            return read(c);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String uniqueNonce(String kind) {
        return "fake-valid-" + kind + "-nonce-" + NUMBERS.incrementAndGet();
    }

    /** A form POST of the keys and values to the endpoint, with the JWT when there is one. */
    public static JsonObject send(String jwt, String endpoint, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(keysAndValues[i], StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + endpoint).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (jwt != null) c.setRequestProperty("JWTToken", "Bearer " + jwt);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return read(c);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
