/*
 * Stand-in for the Linka lock kit's LinkaMerchantAPIServiceImpl, which no registry serves: the
 * kit's calls to the merchant API over Retrofit, and pairing a lock by MAC address or by lock
 * number. The base URL is LinkaAPIServiceConfig's setting. Before its first call the kit signs in
 * with the merchant credentials the app hands it (LinkaAPIServiceConfig.LinkaAPIProtocol) and sends
 * the access token it gets in the Authorization header of every call; a 504 answer (token refused)
 * drops it, so the next call signs in again. Answers reach the callbacks on the main thread.
 */
package com.pritazo.linkaapikit.module.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pritazo.linkaapikit.module.model.Linka;
import com.pritazo.linkaapikit.module.model.LinkaMerchantActivity;
import com.pritazo.linkaapikit.module.model.LinkaMerchantlock;
import com.pritazo.linkaapikit.module.widget.LockController;
import com.pritazo.linkaapikit.module.widget.LocksController;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class LinkaMerchantAPIServiceImpl {

    /**
     * Pairing's outcome. callback reports a final error with isPending false and isError true;
     * progressCallback reports status 0 while the access keys are fetched and 1 once the lock is
     * being paired; successCallback hands over the controller of the paired lock.
     */
    public interface LinkaMerchantAPICallbacks {
        void callback(Linka linka, boolean isPending, boolean isError, int errorCode);

        void progressCallback(boolean isOngoing, int status);

        void successCallback(LockController lockController);
    }

    /** Body of merchant_errors, filled by LinkaMerchantActivity.saveLinkaMerchantError. */
    public static class MerchantErrors {
        public String access_token;
        public String lock_serial_no;
        public String platform;
        public String phone;
        public String app_name;
        public String app_version;
        public String latitude;
        public String longitude;
        public String uuid;
        public String os_version;
        public String fw_version;
        public String api_version;
        public String battery_percent;
        public int code;
    }

    static class AccessTokenResponse {
        Data data;

        static class Data {
            String access_token;
        }
    }

    interface MerchantAPI {
        @FormUrlEncoded
        @POST("access_token")
        Call<AccessTokenResponse> accessToken(@Field("api_key") String apiKey, @Field("secret") String secret);

        @FormUrlEncoded
        @POST("fetch_lock")
        Call<LinkaMerchantlockAPIServiceResponse> fetchLock(@Field("lock_serial_no") String serial);

        @FormUrlEncoded
        @POST("fetch_lock_by_number")
        Call<LinkaMerchantlockAPIServiceResponse> fetchLockByNumber(@Field("lock_number") int lockNumber);

        @FormUrlEncoded
        @POST("bond_lock")
        Call<LinkaMerchantlockAPIServiceResponse> bondLock(@Field("lock_serial_no") String serial);

        @FormUrlEncoded
        @POST("gen_master_key")
        Call<LinkaAPIServiceResponse.GenMasterKeyResponse> genMasterKey(@Field("lock_serial_no") String serial);

        @FormUrlEncoded
        @POST("register_new_lock_keys")
        Call<LinkaMerchantlockAPIServiceResponse> registerNewLockKeys(@Field("lock_serial_no") String serial,
                @Field("access_key_master") String masterKey, @Field("access_key_master_2") String masterKey2);

        @POST("merchant_errors")
        Call<LinkaMerchantlockAPIServiceResponse> merchantErrors(@Body MerchantErrors errors);

        @POST("merchant_activities")
        Call<LinkaMerchantlockAPIServiceResponse> merchantActivities(@Body LinkaMerchantActivity activity);

        @FormUrlEncoded
        @POST("sdk_remote_unlock")
        Call<LinkaMerchantAPIServiceResponse> sdkRemoteUnlock(@Field("lock_serial_no") String serial);
    }

    static volatile String accessToken;
    private static String serviceBaseUrl;
    private static MerchantAPI service;

    /** The token of the signed-in merchant, "" before the first sign-in. */
    public static String getAccessToken() {
        String token = accessToken;
        return token == null ? "" : token;
    }

    /**
     * True for a 2xx answer with a body. With showErrorMessage and a context, a refused answer is
     * shown to the user.
     */
    public static boolean check(Response<?> response, boolean showErrorMessage, Context context) {
        boolean ok = response != null && response.isSuccessful() && response.body() != null;
        if (!ok && showErrorMessage && context != null) {
            Toast.makeText(context, response == null ? "No answer" : "Error " + response.code(), Toast.LENGTH_SHORT).show();
        }
        return ok;
    }

    public static void fetch_lock(Linka linka, ResponseCallback<LinkaMerchantlockAPIServiceResponse> callback) {
        enqueue(api().fetchLock(linka.lock_mac_address), callback);
    }

    public static void fetch_lock_by_number(int lockNumber, ResponseCallback<LinkaMerchantlockAPIServiceResponse> callback) {
        enqueue(api().fetchLockByNumber(lockNumber), callback);
    }

    public static void bond_lock(Linka linka, ResponseCallback<LinkaMerchantlockAPIServiceResponse> callback) {
        enqueue(api().bondLock(linka.lock_mac_address), callback);
    }

    public static void gen_master_key(Linka linka, ResponseCallback<LinkaAPIServiceResponse.GenMasterKeyResponse> callback) {
        enqueue(api().genMasterKey(linka.lock_mac_address), callback);
    }

    public static void register_new_lock_keys(Linka linka, String masterKey, String masterKey2,
                                              ResponseCallback<LinkaMerchantlockAPIServiceResponse> callback) {
        enqueue(api().registerNewLockKeys(linka.lock_mac_address, masterKey, masterKey2), callback);
    }

    public static void merchant_errors(MerchantErrors errors, Callback<LinkaMerchantlockAPIServiceResponse> callback) {
        enqueue(api().merchantErrors(errors), callback);
    }

    public static void merchant_activities(LinkaMerchantActivity activity, Callback<LinkaMerchantlockAPIServiceResponse> callback) {
        enqueue(api().merchantActivities(activity), callback);
    }

    public static void sdk_remote_unlock(Linka linka, ResponseCallback<LinkaMerchantAPIServiceResponse> callback) {
        enqueue(api().sdkRemoteUnlock(linka.lock_mac_address), callback);
    }

    /** Pairs by MAC address: the lock's keys come from createAccessKey, which may provision the lock. */
    public static void tryPreparePairingUpV2(String macAddress, final LinkaMerchantAPICallbacks callbacks) {
        final Linka linka = Linka.makeLinka(macAddress, macAddress, "LINKA 1");
        callbacks.progressCallback(true, 0);
        LinkaMerchantlock.createAccessKey(linka, true, new LinkaMerchantlock.AccessKeyCallback() {
            @Override
            public void onObtain(LinkaMerchantlock.LinkaMerchantlockAccessKey key, boolean success, boolean done, int errorCode) {
                finishPairing(linka, key, success, errorCode, callbacks);
            }
        });
    }

    /** Pairs by the number printed on the lock; the merchant API gives its MAC address and keys. */
    public static void pairUpWithLockNumber(int lockNumber, final LinkaMerchantAPICallbacks callbacks) {
        callbacks.progressCallback(true, 0);
        LinkaMerchantlock.fetch_lock_by_number(lockNumber, new LinkaMerchantlock.LockByNumberCallback() {
            @Override
            public void onObtain(Linka linka, LinkaMerchantlock.LinkaMerchantlockAccessKey key, boolean success, boolean done, int errorCode) {
                finishPairing(linka, key, success, errorCode, callbacks);
            }
        });
    }

    /** The lock's admin key goes onto the Linka, which is stored, and a controller is made for it. */
    private static void finishPairing(Linka linka, LinkaMerchantlock.LinkaMerchantlockAccessKey key, boolean success,
                                      int errorCode, LinkaMerchantAPICallbacks callbacks) {
        if (!success) {
            callbacks.callback(linka, false, true, errorCode);
            return;
        }
        callbacks.progressCallback(true, 1);
        linka.setAccess_key_admin_2(key.getAdminKey_2());
        linka.setV2_access_key_admin_2(key.getV2_AdminKey_2());
        Linka.mlinkaDao.insertAll(linka);
        LockController controller = new LockController(LinkaAPIServiceConfig.getApplicationContext(), linka,
                key.settingConfiguration, LocksController.getInstance().lockBLEServiceProxy);
        callbacks.successCallback(controller);
    }

    /** Signs in first when there is no token yet; a refused sign-in is handed to the callback. */
    private static <T> void enqueue(final Call<T> call, final Callback<T> callback) {
        if (accessToken != null) {
            call.enqueue(callback);
            return;
        }
        LinkaAPIServiceConfig.LinkaAPIProtocol protocol = LinkaAPIServiceConfig.getAPIProtocol();
        api().accessToken(protocol.getMerchantAPIKey(), protocol.getMerchantAPISecret()).enqueue(new Callback<AccessTokenResponse>() {
            @Override
            public void onResponse(Call<AccessTokenResponse> tokenCall, Response<AccessTokenResponse> response) {
                if (check(response, false, null) && response.body().data != null) {
                    accessToken = response.body().data.access_token;
                    call.enqueue(callback);
                } else {
                    ResponseBody body = response.errorBody() != null ? response.errorBody() : ResponseBody.create(null, "");
                    callback.onResponse(call, Response.<T>error(response.isSuccessful() ? 504 : response.code(), body));
                }
            }

            @Override
            public void onFailure(Call<AccessTokenResponse> tokenCall, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    private static synchronized MerchantAPI api() {
        String baseUrl = LinkaAPIServiceConfig.getBaseUrl();
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = accessToken;
                        if (token != null) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        okhttp3.Response response = chain.proceed(request);
                        if (response.code() == 504) {
                            accessToken = null;
                        }
                        return response;
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(MerchantAPI.class);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }
}
