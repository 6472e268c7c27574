package app.network;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.AppUtils;
import app.common.CommonUtils;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Requests built by PartnerApi and ApiClient reach the server at the app.baseUrl setting. */
@RunWith(RobolectricTestRunner.class)
public class RequestReachesServerTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        // pom.xml sets app.baseUrl to a free port on this machine
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(Endpoints.INSTANCE.getBaseUrl()).port());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new Prefs.Builder().setContext(activity).setUseDefaultSharedPreference(true).build();
        AppUtils.basicAuthHeader = "Basic test-credentials";
        CommonUtils.androidVersion = "2.1";
        Prefs.putString("LOGIN_HEADER_JWTTOKEN", "token-1");
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void partnerApiSendsHeadersAndParametersAndHandsBackTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"FLAG\":true,\"JWT_REFRESH_TOKEN\":\"token-2\"}"));
        server.enqueue(new MockResponse().setBody("{\"FLAG\":false}"));
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(String result, int statusCode, String tag) {
                answers.add(statusCode + " " + tag + " " + result);
            }

            @Override
            public void onError(String result, int statusCode, String tag) {
                answers.add("error " + tag);
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("is_notification", "1");

        PartnerApi.instance.postRequest(Endpoints.INSTANCE.getSettingsUrl(), params, 8, "setting", callback);
        RecordedRequest post = server.takeRequest(5, SECONDS);
        assertEquals("POST /white_label_partner/ws/v3/settings?android_version=2.1", post.getMethod() + " " + post.getPath());
        assertEquals("Basic test-credentials", post.getHeader("Authorization"));
        assertEquals("Bearer token-1", post.getHeader("JWTToken"));
        assertEquals("is_notification=1", post.getBody().readUtf8());
        awaitAnswers(1);
        assertEquals("8 setting {\"FLAG\":true,\"JWT_REFRESH_TOKEN\":\"token-2\"}", answers.get(0));

        // the token refreshed by that answer is the one the next request carries
        PartnerApi.instance.getRequest(Endpoints.INSTANCE.getProfileDetailsUrl(), 3, "profile", callback);
        RecordedRequest get = server.takeRequest(5, SECONDS);
        assertEquals("GET /white_label_partner/ws/v3/profile_details?android_version=2.1&partner_id_white_label=pnui",
                get.getMethod() + " " + get.getPath());
        assertEquals("Bearer token-2", get.getHeader("JWTToken"));
        awaitAnswers(2);
        assertEquals("3 profile {\"FLAG\":false}", answers.get(1));
    }

    @Test
    public void apiClientHandsTheAnswerOrTheFailureToItsListener() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"bt_customer_id\":\"c1\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"FLAG\":true}"));
        PairChangeListener listener = new PairChangeListener() {
            @Override
            public void onItemAdded(String key, String value) {
                answers.add(value + " " + key);
            }

            @Override
            public void onItemRemoved(String key, String value) {
                answers.add("failed " + value);
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", "42");

        ApiClient.postRequest(activity, Endpoints.createCustomerUrl, params, "customer", listener);
        RecordedRequest post = server.takeRequest(5, SECONDS);
        assertEquals("POST /white_label_partner/ws/v3/createCustomer?android_version=2.1", post.getMethod() + " " + post.getPath());
        assertEquals("Basic test-credentials", post.getHeader("Authorization"));
        assertEquals("Bearer token-1", post.getHeader("JWTToken"));
        assertEquals("user_id=42", post.getBody().readUtf8());
        awaitAnswers(1);
        assertEquals("customer {\"bt_customer_id\":\"c1\"}", answers.get(0));

        ApiClient.getRequest(activity, Endpoints.INSTANCE.getLogoutUrl(), "logout", listener);
        RecordedRequest get = server.takeRequest(5, SECONDS);
        assertEquals("GET /white_label_partner/ws/v3/logout?android_version=2.1&partner_id_white_label=pnui",
                get.getMethod() + " " + get.getPath());
        assertEquals("Basic test-credentials", get.getHeader("Authorization"));
        awaitAnswers(2);
        assertEquals("failed logout", answers.get(1));

        File photo = new File(activity.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        HashMap<String, File> files = new HashMap<>();
        files.put("profile_image", photo);
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("first_name", "Ann");
        ApiClient.uploadMultipart(activity, Endpoints.INSTANCE.getEditProfileUrl(), files, fields, "edit", listener);
        RecordedRequest upload = server.takeRequest(5, SECONDS);
        String body = upload.getBody().readUtf8();
        assertEquals("Bearer token-1", upload.getHeader("JWTToken"));
        assertTrue(body.contains("name=\"first_name\"") && body.contains("Ann")
                && body.contains("name=\"profile_image\"; filename=\"photo.jpg\""));
        awaitAnswers(3);
        assertEquals("edit {\"FLAG\":true}", answers.get(2));
    }

    private void awaitAnswers(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
