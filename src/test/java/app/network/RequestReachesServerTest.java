/*
 * Sends real requests through PartnerApi and ApiClient to the test backend and checks what comes
 * back. Both clients report through collectors that append one string per answer to answers, with
 * "failed:" marking an error. The ApiCallback writes status, tag and body; the PairChangeListener
 * writes value and key. answer and awaitAnswers wait until enough entries exist, draining the main
 * looper, then parse the JSON that follows a prefix. The first test signs up by phone, verifies
 * the code, uploads a profile edit and reads the profile back; the second checks how each client
 * reports an unknown endpoint.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.AppUtils;
import backend.BackendServer;
import testing.TestBackend;
import testing.cards.TestUser;

/** Requests built by PartnerApi and ApiClient reach the backend stand-in at the app.baseUrl setting. */
@RunWith(RobolectricTestRunner.class)
public class RequestReachesServerTest {

    private static final String MOBILE = "+12155550177";

    private final List<String> answers = new ArrayList<>();
    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(String result, int statusCode, String tag) {
            // Entries read "status tag body", which the prefixes passed to answer, such as "2 otp
            // ", must match.
            answers.add(statusCode + " " + tag + " " + result);
        }

        @Override
        public void onError(String result, int statusCode, String tag) {
            answers.add(statusCode + " " + tag + " failed: " + result);
        }
    };
    private final PairChangeListener listener = new PairChangeListener() {
        @Override
        public void onItemAdded(String key, String value) {
            // Entries read "value key"; the prefixes "verify " and "edit " below show the tag
            // arriving as value and the JSON body as key.
            answers.add(value + " " + key);
        }

        @Override
        public void onItemRemoved(String key, String value) {
            // Errors read "value failed: key"; the second test expects "missing failed: HTTP 404"
            // from here.
            answers.add(value + " failed: " + key);
        }
    };
    private BackendServer backend;
    private Activity activity;

    @Before
    public void setUp() {
        // Each test gets the backend, a started plain Activity to serve as ApiClient's context,
        // and the test user's preferences.
        backend = TestBackend.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestUser.preferences();
    }

    @Test
    public void signsInByPhoneAndEditsTheProfileThroughBothClients() throws Exception {
        HashMap<String, Object> signup = new HashMap<>();
        signup.put("mobile_number", MOBILE);
        signup.put("device_phone_id", "test-device");
        // Request code 2 and tag otp come back through the callback, which makes the expected
        // prefix "2 otp ".
        PartnerApi.instance.postRequest(Endpoints.INSTANCE.getSecureMobileSignupUrl(), signup, 2, "otp", callback);
        JSONObject sent = answer(0, "2 otp ");
        assertTrue(sent.getBoolean("FLAG"));
        // the answer's refreshed token is the one the next requests send
        assertEquals(sent.getString("JWT_REFRESH_TOKEN"), Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""));

        HashMap<String, Object> verify = new HashMap<>();
        verify.put("mobile_number", MOBILE);
        // The verification code is taken from the backend's record for this number.
        verify.put("otp", backend.lastCode(MOBILE));
        ApiClient.postRequest(activity, Endpoints.INSTANCE.getMobileVerifyOtpUrl(), verify, "verify", listener);
        assertTrue(answer(1, "verify ").getBoolean("FLAG"));

        File photo = new File(activity.getCacheDir(), "photo.jpg");
        // Three bytes are enough for the multipart upload; only the stored image path, which must
        // contain /uploads/, is checked later.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        HashMap<String, File> files = new HashMap<>();
        files.put("profile_image", photo);
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("first_name", "Ann");
        ApiClient.uploadMultipart(activity, Endpoints.INSTANCE.getEditProfileUrl(), files, fields, "edit", listener);
        assertTrue(answer(2, "edit ").getBoolean("FLAG"));

        // profile_details answers only a JWTToken header of a signed-in session
        PartnerApi.instance.getRequest(Endpoints.INSTANCE.getProfileDetailsUrl(), 3, "profile", callback);
        // The first USER_DETAILS entry must carry both the signup number and the first name set by
        // the edit.
        JSONObject user = answer(3, "3 profile ").getJSONArray("USER_DETAILS").getJSONObject(0);
        assertEquals(MOBILE + " Ann", user.getString("mobile_number") + " " + user.getString("first_name"));
        assertTrue(user.getString("profile_image").contains("/uploads/"));
    }

    @Test
    public void aFailedRequestReachesTheCallerAsAnError() throws Exception {
        // An unknown path on the base URL fails, and PartnerApi must report the app's generic
        // error message rather than the server's text.
        PartnerApi.instance.getRequest(Endpoints.INSTANCE.getBaseUrl() + "no_such_endpoint", 5, "missing", callback);
        awaitAnswers(1);
        assertEquals("5 missing failed: " + AppUtils.instance.getGenericErrorMessage(), answers.get(0));

        ApiClient.getRequest(activity, Endpoints.INSTANCE.getBaseUrl() + "no_such_endpoint", "missing", listener);
        awaitAnswers(2);
        // ApiClient passes the HTTP status through instead, so its message starts with "HTTP 404";
        // the entry itself serves as the assertion message.
        assertTrue(answers.get(1), answers.get(1).startsWith("missing failed: HTTP 404"));
    }

    /** The index-th answer, which must start with prefix; the rest is the server's JSON. */
    private JSONObject answer(int index, String prefix) throws Exception {
        // If the entry never arrives, get throws an IndexOutOfBoundsException before the prefix is
        // checked.
        awaitAnswers(index + 1);
        String answer = answers.get(index);
        assertTrue(answer, answer.startsWith(prefix + "{"));
        // Parsing starts at the "{" checked above, so only the body is read: "verify {...}" with
        // prefix "verify " yields "{...}".
        return new JSONObject(answer.substring(prefix.length()));
    }

    private void awaitAnswers(int count) throws InterruptedException {
        // Gives up after 10 seconds without failing; the caller then fails on the missing or
        // mismatched entry.
        long end = System.currentTimeMillis() + 10000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Callbacks posted to the main thread only run when its looper is drained, so each 10
            // ms pass drains it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
