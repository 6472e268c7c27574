/*
 * Sends GET, form POST and multipart upload requests through Rx2AndroidNetworking and reports each
 * outcome to a PairChangeListener with the caller's request tag. Each call runs initSecurity,
 * builds its own OkHttpClient with fixed timeouts, and attaches the basic-auth header and a bearer
 * JWT read from Prefs. Network work runs on the IO scheduler and callbacks arrive on the main
 * thread. onNext keeps the body, copies it into the shared lastResponse and passes it to
 * AppUtils.instance.saveRefreshedToken. onComplete then gives that body to onItemAdded, while
 * onError sends the error message to onItemRemoved.
 */
package app.network;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import app.common.AppUtils;
import app.common.CommonUtils;

import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public class ApiClient {
    /**
     * One static slot shared by all three request kinds; whichever response reaches onNext last
     * overwrites it, and those writes happen on the main thread where callbacks are observed.
     */
    private static String lastResponse = "";


    static String getLastResponse() {
        return lastResponse;
    }

    /**
     * url and listener must be non-null. requestTag is passed back to the listener so one
     * listener can tell its requests apart.
     */
    public static void getRequest(final Activity activity,
                                  final String url, final String requestTag,
                                  final PairChangeListener listener) {

        // Runs before the request is built; with a null activity the security setup is skipped but
        // the request still goes out.
        initSecurity(activity);

        String finalUrl;
        // Joins the extra parameters with '&' when the URL already has a query and with '?'
        // otherwise. Example: /rides?page=2 becomes
        // /rides?page=2&android_version=...&partner_id_white_label=pnui, while /rides becomes
        // /rides?android_version=...
        if (url.contains("?")) {
            finalUrl = url + "&android_version=" + CommonUtils.androidVersion + "&partner_id_white_label=pnui";
        } else {
            finalUrl = url + "?android_version=" + CommonUtils.androidVersion + "&partner_id_white_label=pnui";
        }
        AppUtils.logTokenDebug("WS_PARAM_GET_", finalUrl, false);

        // A new client is built per call with 60-second connect, read and write timeouts; POST
        // uses two minutes instead.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS).build();

        // The JWT is read from Prefs while this request is built, so a token saved after an
        // earlier response is the one sent here.
        Rx2AndroidNetworking.get(finalUrl)
                .setOkHttpClient(client).addHeaders("Authorization", AppUtils.basicAuthHeader)
                .addHeaders("JWTToken", "Bearer " + Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
                .build().getStringObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            // Starts empty, so onComplete passes an empty string if nothing was emitted; onNext
            // replaces it with the response text.
            private String body = "";

            @Override
            public void onNext(String pojo) {
                body = "" + pojo;
                lastResponse = body;
                // Every body goes to saveRefreshedToken with its tag before the listener sees it,
                // because onItemAdded runs only later in onComplete.
                AppUtils.instance.saveRefreshedToken(pojo, requestTag);
                AppUtils.logTokenDebug("WS_RESP_GET_", requestTag + " : " + getLastResponse(), false);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable anError) {
                anError.printStackTrace();
                try {
                    // Exceptions thrown by the listener are caught and printed here, so they do
                    // not travel back into the observer chain.
                    listener.onItemRemoved(anError.getLocalizedMessage(), requestTag);
                    AppUtils.logTokenDebug("WS_ERR_GET_", requestTag + " : " + anError.getLocalizedMessage(), false);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                try {
                    // If onItemAdded throws, its message goes to onItemRemoved, so one request can
                    // reach both callbacks; an exception thrown by onItemRemoved in this catch is
                    // not caught.
                    listener.onItemAdded(body, requestTag);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onItemRemoved(e.getLocalizedMessage(), requestTag);
                }
            }
        });
    }

    /**
     * mapBody must be non-null because its toString is logged first. Its entries go out as body
     * parameters, and the version travels as a query parameter rather than being pasted into the
     * URL. The casts are needed because the inherited builder methods return the base builder
     * type.
     */
    public static void postRequest(final Activity activity,
                                   final String url, HashMap<String, Object> mapBody,
                                   final String requestTag, final PairChangeListener listener) {

        AppUtils.logTokenDebug("WS_PARAM_", (requestTag + " : url : " + url + "  : " + mapBody.toString()), false);

        initSecurity(activity);

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build();

        ((Rx2ANRequest.PostRequestBuilder) ((Rx2ANRequest.PostRequestBuilder) Rx2AndroidNetworking.post(url).setOkHttpClient(client).addQueryParameter("android_version", CommonUtils.androidVersion)
                .addHeaders("Authorization", AppUtils.basicAuthHeader)
                .addHeaders("JWTToken", "Bearer " + Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
                .addBodyParameter(mapBody)).setPriority(Priority.MEDIUM))
                .build()
                .getStringObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            private String body = "";

            @Override
            public void onNext(String response) {
                body = "" + response;
                lastResponse = body;
                AppUtils.logTokenDebug("WS_RESP_", requestTag + " : " + getLastResponse(), false);
                AppUtils.instance.saveRefreshedToken(response, requestTag);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable anError) {
                try {
                    AppUtils.logTokenDebug("WS_ERROR_", (url + " Error : " + anError.getLocalizedMessage()), false);
                    anError.printStackTrace();
                    listener.onItemRemoved(anError.getLocalizedMessage(), requestTag);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                try {
                    listener.onItemAdded(body, requestTag);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onItemRemoved(e.getLocalizedMessage(), requestTag);
                }
            }
        });
    }

    /**
     * Sends the files in mapFile and the values in mapBody as multipart parts at HIGH priority
     * with 60-second timeouts. Unlike GET and POST, it logs neither the parameters nor the
     * response.
     */
    public static void uploadMultipart(final Activity activity, final String url,
                                       HashMap<String, File> mapFile, HashMap<String, Object> mapBody,
                                       final String requestTag, final PairChangeListener listener) {

        initSecurity(activity);

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        ((Rx2ANRequest) ((Rx2ANRequest.MultiPartBuilder) ((Rx2ANRequest.MultiPartBuilder) ((Rx2ANRequest.MultiPartBuilder) Rx2AndroidNetworking.upload(url).setOkHttpClient(client)
                .addHeaders("Authorization", AppUtils.basicAuthHeader)
                .addHeaders("JWTToken", "Bearer " + Prefs.getString("LOGIN_HEADER_JWTTOKEN", "")))
                .addMultipartFile(mapFile).addMultipartParameter(mapBody)).setPriority(Priority.HIGH))
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    // Progress is reported here but ignored, so callers learn only of final
                    // success or failure.
                    @Override
                    public void onProgress(long bytesRead, long contentLength) {
                        // do anything with progress
                    }
                })).getStringObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            private String body = "";

            @Override
            public void onNext(String pojo) {
                // Stores the body for onComplete, which hands it to onItemAdded.
                body = "" + pojo;
                lastResponse = body;
                AppUtils.instance.saveRefreshedToken(pojo, requestTag);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable anError) {
                anError.printStackTrace();
                listener.onItemRemoved(anError.getLocalizedMessage(), requestTag); //Call back for failure
            }

            @Override
            public void onComplete() {
                try {
                    listener.onItemAdded(body, requestTag); //Call back for success
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onItemRemoved(e.getLocalizedMessage(), requestTag);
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
        // Both steps run only for a non-null activity, and each failure is caught on its own, so a
        // missing TLSv1.2 does not stop the provider update.
        if (activity != null) {
            try {
                // The returned context is discarded; the call only probes whether TLSv1.2 is
                // available.
                SSLContext.getInstance("TLSv1.2");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                // Passes the application context rather than the activity; a repairable or
                // unavailable Play services error is printed and the request continues.
                ProviderInstaller.installIfNeeded(activity.getApplicationContext());
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        }
    }
}
