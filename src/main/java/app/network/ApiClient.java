package app.network;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.common.AppUtils;
import app.common.CommonUtils;

import app.prefs.Prefs;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import k2.g_2;

import og.z_2;

public class ApiClient {
    /**
     * Last body received by any request, shared by all requests; each success callback hands this
     * value to its listener.
     */
    private static String lastResponse = "";


    static String getLastResponse() {
        return lastResponse;
    }

    /**
     * url and listener must be non-null. response_id is passed back to the listener so one
     * listener can tell its requests apart.
     */
    public static void getRequest(final Activity activity,
                                  final String url, final String response_id,
                                  final PairChangeListener listener) {

        initSecurity(activity);

        String finalUrl;
        // The separator depends on whether a query string exists: "a/b?x=1" becomes
        // "a/b?x=1&android_version=...", and "a/b" becomes "a/b?android_version=...".
        if (url.contains("?")) {
            finalUrl = url + "&android_version=" + CommonUtils.androidVersion + "&partner_id_white_label=pnui";
        } else {
            finalUrl = url + "?android_version=" + CommonUtils.androidVersion + "&partner_id_white_label=pnui";
        }
        AppUtils.logTokenDebug("WS_PARAM_GET_", finalUrl, false);

        // Three 60-second timeouts; postRequest uses two minutes instead.
        z_2 client = new z_2().C()
                .e(60, TimeUnit.SECONDS)
                .L(60, TimeUnit.SECONDS)
                .X(60, TimeUnit.SECONDS).c();

        ee.b_2.a(finalUrl)
                .q(client).p("Authorization", AppUtils.basicAuthHeader)
                .p("JWTToken", "Bearer " + Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
                .s().T().f(hf.a_2.a())
                .c(ue.a_2.a()).a(new se.d_2<String>() {
            @Override
            public void d(String pojo) {
                // Concatenating with "" turns a null body into the text "null" rather than a null
                // value.
                lastResponse = "" + pojo;
                AppUtils.instance.saveRefreshedToken(pojo, response_id);
                AppUtils.logTokenDebug("WS_RESP_GET_", response_id + " : " + getLastResponse(), false);
            }

            @Override
            public void c(ve.b_2 d) {
            }

            @Override
            public void onError(Throwable anError) {
                anError.printStackTrace();
                try {
                    // Errors thrown by the listener here are only logged.
                    listener.onItemRemoved(anError.getLocalizedMessage(), response_id);
                    AppUtils.logTokenDebug("WS_ERR_GET_", response_id + " : " + anError.getLocalizedMessage(), false);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b() {
                try {
                    // A listener exception on success is reported back through onItemRemoved with
                    // that exception's message, so the same listener sees it as a failure.
                    listener.onItemAdded(getLastResponse(), response_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onItemRemoved(e.getLocalizedMessage(), response_id);
                }
            }
        });
    }

    public static void postRequest(final Activity activity,
                                   final String url, HashMap<String, Object> mapBody,
                                   final String response_id, final PairChangeListener listener) {

        // mapBody must be non-null; its contents are passed to the debug log before the request is
        // sent.
        AppUtils.logTokenDebug("WS_PARAM_", (response_id + " : url : " + url + "  : " + mapBody.toString()), false);

        initSecurity(activity);

        // Two-minute timeouts, longer than the 60 seconds used for GET and multipart.
        z_2 client = new z_2().C()
                .e(2, TimeUnit.MINUTES)
                .L(2, TimeUnit.MINUTES)
                .X(2, TimeUnit.MINUTES)
                .c();

        ((ee.a_2.c_2) ((ee.a_2.c_2) ee.b_2.b(url).w(client).t("android_version", CommonUtils.androidVersion)
                .v("Authorization", AppUtils.basicAuthHeader)
                .v("JWTToken", "Bearer " + Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
                .s(mapBody)).x(h2.e_2.MEDIUM))
                .z()
                .T()
                .f(hf.a_2.a())
                .c(ue.a_2.a()).a(new se.d_2<String>() {
            @Override
            public void d(String response) {
                lastResponse = "" + response;
                AppUtils.logTokenDebug("WS_RESP_", response_id + " : " + getLastResponse(), false);
                AppUtils.instance.saveRefreshedToken(response, response_id);
            }

            @Override
            public void c(ve.b_2 d) {
            }

            @Override
            public void onError(Throwable anError) {
                try {
                    AppUtils.logTokenDebug("WS_ERROR_", (url + " Error : " + anError.getLocalizedMessage()), false);
                    anError.printStackTrace();
                    listener.onItemRemoved(anError.getLocalizedMessage(), response_id);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b() {
                try {
                    listener.onItemAdded(getLastResponse(), response_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onItemRemoved(e.getLocalizedMessage(), response_id);
                }
            }
        });
    }

    public static void uploadMultipart(final Activity activity, final String url,
                                       HashMap<String, File> mapFile, HashMap<String, Object> mapBody,
                                       final String response_id, final PairChangeListener listener) {

        initSecurity(activity);

        z_2 client = new z_2().C()
                .e(60, TimeUnit.SECONDS)
                .L(60, TimeUnit.SECONDS)
                .X(60, TimeUnit.SECONDS)
                .c();

        ((ee.a_2) ((ee.a_2.b_2) ((ee.a_2.b_2) ((ee.a_2.b_2) ee.b_2.c(url).A(client)
                .o("Authorization", AppUtils.basicAuthHeader)
                .o("JWTToken", "Bearer " + Prefs.getString("LOGIN_HEADER_JWTTOKEN", "")))
                .p(mapFile).u(mapBody)).B(h2.e_2.HIGH))
                .z()
                .P(new g_2() {
                    @Override
                    public void a(long bytesRead, long contentLength) {
                        // do anything with progress
                    }
                })).T()
                .f(hf.a_2.a())
                .c(ue.a_2.a()).a(new se.d_2<String>() {
            @Override
            public void d(String pojo) {
                // Stores the body for b(), which hands it to onItemAdded.
                lastResponse = "" + pojo;
                AppUtils.instance.saveRefreshedToken(pojo, response_id);
            }

            @Override
            public void c(ve.b_2 d) {
            }

            @Override
            public void onError(Throwable anError) {
                anError.printStackTrace();
                // Unlike the other error paths, a listener exception here is not caught.
                listener.onItemRemoved(anError.getLocalizedMessage(), response_id); //Call back for failure
            }

            @Override
            public void b() {
                try {
                    listener.onItemAdded(getLastResponse(), response_id); //Call back for success
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onItemRemoved(e.getLocalizedMessage(), response_id);
                }
            }
        });
    }

    /**
     * Checks that TLSv1.2 is available and runs the Google Play services check.
     * Failures are only logged so requests still go ahead.
     *
     * @param activity activity in which initSecurity will called
     */
    private static void initSecurity(Activity activity) {
        // A null activity skips both checks.
        if (activity != null) {
            try {
                // Only probes availability; the returned context is discarded.
                SSLContext.getInstance("TLSv1.2");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                f7.a_2.a(activity.getApplicationContext());
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        }
    }
}
