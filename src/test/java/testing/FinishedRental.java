package testing;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user signed in to the backend stand-in (its JWT stored where the app reads it) who has
 * rented City Bike 101 and ended the rental in the North Dock dropzone.
 */
public final class FinishedRental {
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final String jwt;
    public final String bookingId;
    /** finish_booking's answer as the app gets it, and its RESULT (the receipt). */
    public final String finishResponse;
    public final JsonObject receipt;

    private FinishedRental(String jwt, String finishResponse) {
        this.jwt = jwt;
        this.finishResponse = finishResponse;
        this.receipt = new Gson().fromJson(finishResponse, JsonObject.class).getAsJsonObject("RESULT");
        this.bookingId = receipt.get("payment_id").getAsString();
    }

    public static FinishedRental create() {
        new Prefs.Builder().setContext(RuntimeEnvironment.getApplication())
                .setMode(android.content.Context.MODE_PRIVATE)
                .setPrefsName(RuntimeEnvironment.getApplication().getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        BackendServer server = TestBackend.get();
        String mobile = "555" + (1_000_000 + new Random().nextInt(8_999_999));
        post("secure_mobile_singup", "", "mobile_number", mobile, "device_phone_id", "receipts-test");
        JsonObject login = post("mobile_verify_otp", "", "mobile_number", mobile, "otp", server.lastCode(mobile));
        String jwt = login.get("JWT_REFRESH_TOKEN").getAsString();
        String card = post("createCard", jwt, "nounce", "fake-valid-nonce-" + mobile)
                .getAsJsonObject("bt_card_details").get("token_id").getAsString();
        String booking = post("object_book", jwt, "object_id", "1", "card_token", card).get("BOOKING_ID").getAsString();
        String finish = call("finish_booking", jwt, "payment_id", booking, "latitude", "40.0050", "longitude", "-75.0030");
        Prefs.putString("LOGIN_HEADER_JWTTOKEN", jwt);
        return new FinishedRental(jwt, finish);
    }

    private static JsonObject post(String endpoint, String jwt, String... pairs) {
        JsonObject out = new Gson().fromJson(call(endpoint, jwt, pairs), JsonObject.class);
        assertTrue(endpoint + ": " + out, out.get("FLAG").getAsBoolean());
        return out;
    }

    private static String call(String endpoint, String jwt, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        Request request = new Request.Builder().url(TestBackend.get().baseUrl() + endpoint)
                .header("JWTToken", "Bearer " + jwt).post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper (where the app's request callbacks land) until the condition holds, for up to 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
