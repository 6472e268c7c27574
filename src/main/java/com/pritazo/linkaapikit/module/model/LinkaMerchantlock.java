/*
 * Entry point for getting a lock's access keys from the merchant API and, when none are
 * registered, creating new ones and writing them to the lock. createAccessKey and bondLock return
 * registered keys directly. Otherwise genMasterKey starts a chain of callback classes that opens a
 * pairing controller, calls pairLock, writes two master keys to the lock, registers them with the
 * server and reports the result. Results and failures reach the caller through onObtain, and every
 * onObtain call here passes done as true. The static timedOut, pairingInProgress and
 * pairingGeneration fields are shared by all pairings in the process, and the 24-second timeout
 * and a late lock answer use them to agree on which one reports.
 */
package com.pritazo.linkaapikit.module.model;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.KeyConverter;
import com.pritazo.linkaapikit.module.api.LinkaAPIServiceConfig;
import com.pritazo.linkaapikit.module.api.LinkaMerchantAPIServiceImpl;
import com.pritazo.linkaapikit.module.api.LinkaMerchantlockAPIServiceResponse;
import com.pritazo.linkaapikit.module.api.ResponseCallback;
import com.pritazo.linkaapikit.module.api.SettingConfiguration;
import com.pritazo.linkaapikit.module.widget.LockPairingController;

import retrofit2.Response;

public class LinkaMerchantlock {

    static String TAG = "LinkaMerchantlock";

    /**
     * Reports one outcome: the key or null, whether it succeeded, a done flag, and either 0 or an
     * HTTP or pairing error code, for example 601 on a pairing timeout.
     */
    public interface AccessKeyCallback {
        void onObtain(LinkaMerchantlockAccessKey key, boolean success, boolean done, int errorCode);
    }

    public interface LockByNumberCallback {
        void onObtain(Linka linka, LinkaMerchantlockAccessKey lockAccessKey, boolean success, boolean done, int errorCode);
    }

    /**
     * Holds every key string for one lock. The fields start as empty strings rather than null, so
     * readers get an empty string for any key the server left out.
     */
    public static class LinkaMerchantlockAccessKey {
        String masterKey = "";
        String masterKey2 = "";
        String originKey = "";
        String originKeyV2 = "";
        String adminKey = "";
        String userKey = "";
        String adminKey2 = "";
        String userKey2 = "";
        String v2AdminKey = "";
        String v2UserKey = "";
        String v2AdminKey2 = "";
        String v2UserKey2 = "";
        public SettingConfiguration settingConfiguration;

        /**
         * Copies only the non-null admin, user and v2 keys and the setting configuration from the
         * server data. Master and origin keys stay empty, and settingConfiguration stays null when
         * it is absent.
         */
        public static LinkaMerchantlockAccessKey makeLinkaMerchantlockAccessKey(LinkaMerchantlockAPIServiceResponse.Data data) {
            LinkaMerchantlockAccessKey key = new LinkaMerchantlockAccessKey();

            if (data.access_key_admin != null) {
                key.adminKey = data.access_key_admin;
            }
            if (data.access_key_user != null) {
                key.userKey = data.access_key_user;
            }
            if (data.access_key_admin_2 != null) {
                key.adminKey2 = data.access_key_admin_2;
            }
            if (data.access_key_user_2 != null) {
                key.userKey2 = data.access_key_user_2;
            }
            if (data.v2_access_key_admin != null) {
                key.v2AdminKey = data.v2_access_key_admin;
            }
            if (data.v2_access_key_user != null) {
                key.v2UserKey = data.v2_access_key_user;
            }
            if (data.v2_access_key_admin_2 != null) {
                key.v2AdminKey2 = data.v2_access_key_admin_2;
            }
            if (data.v2_access_key_user_2 != null) {
                key.v2UserKey2 = data.v2_access_key_user_2;
            }
            if (data.setting_configuration != null){
                key.settingConfiguration=data.setting_configuration;
            }
            return key;
        }

        public String getAdminKey_2(){
            return adminKey2;
        }
        public String getV2_AdminKey_2(){
            return v2AdminKey2;
        }
    }

    /**
     * Looks up the lock's keys on the server. A registered, unrevoked key is returned directly. A
     * missing, unregistered or revoked key starts master-key generation and pairing, whose outcome
     * reaches the same callback.
     */
    public static void createAccessKey(final Linka linka, final boolean registerOnError, final AccessKeyCallback callback) {
        LinkaMerchantAPIServiceImpl.fetch_lock(linka, new ResponseCallback<LinkaMerchantlockAPIServiceResponse>() {
            @Override
            public void onResponse(Response<LinkaMerchantlockAPIServiceResponse> response) {
                LinkaMerchantlockAPIServiceResponse fetchMerchantlockAPIResponse;
                if (LinkaMerchantAPIServiceImpl.check(response, false, null)) {
                    fetchMerchantlockAPIResponse = response.body();

                    if (fetchMerchantlockAPIResponse.data != null && fetchMerchantlockAPIResponse.data.setting_configuration != null) {
                        Log.e("setting_configuration", String.valueOf(fetchMerchantlockAPIResponse.data.setting_configuration.audio));
                    }
                    final LinkaMerchantlockAPIServiceResponse.Data data = fetchMerchantlockAPIResponse.data;

                    // A null data block is handled the same way as an unregistered key.
                    if (data == null || !data.is_key_registered || data.is_key_revoked) {
                        // generate access key via our API
                        LinkaMerchantlock.genMasterKey(LinkaAPIServiceConfig.getApplicationContext(), linka, callback);
                    } else {
                        final LinkaMerchantlockAccessKey key = LinkaMerchantlockAccessKey.makeLinkaMerchantlockAccessKey(data);
                        callback.onObtain(key, true, true, 0);
                    }
                } else {
                    // check rejected the response, so the HTTP status code is passed on as the
                    // error.
                    callback.onObtain(null, false, true, response.code());
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                // Status 507 from the lookup falls back to bonding the lock when registerOnError
                // is set; any other error, or 507 without the flag, is passed through unchanged.
                if (statusCode == 507) {
                    if (registerOnError)
                        LinkaMerchantlock.bondLock(linka, callback);
                    else
                        callback.onObtain(null, false, true, statusCode);
                } else {
                    callback.onObtain(null, false, true, statusCode);
                }
            }
        });
    }


    /**
     * Looks a lock up by its number. Unlike createAccessKey it never generates keys: it reports -1
     * when the key is missing, unregistered or revoked.
     */
    public static void fetch_lock_by_number(int lockNumber, final LockByNumberCallback callback) {
        LinkaMerchantAPIServiceImpl.fetch_lock_by_number(lockNumber, new ResponseCallback<LinkaMerchantlockAPIServiceResponse>() {
            @Override
            public void onError(int statusCode, String message) {
                if (statusCode == 507) {
                    callback.onObtain(null, null, false, true, statusCode);
                } else {
                    callback.onObtain(null, null, false, true, statusCode);
                }
            }

            @Override
            public void onResponse(Response<LinkaMerchantlockAPIServiceResponse> response) {
                LinkaMerchantlockAPIServiceResponse fetchLockAPIResponse;
                if (LinkaMerchantAPIServiceImpl.check(response, false, null)) {
                    fetchLockAPIResponse = response.body();
                    if (fetchLockAPIResponse.data != null && fetchLockAPIResponse.data.setting_configuration != null) {
                        Log.e("setting_configuration", String.valueOf(fetchLockAPIResponse.data.setting_configuration.audio));
                    }
                    final LinkaMerchantlockAPIServiceResponse.Data data = fetchLockAPIResponse.data;

                    if (data == null || !data.is_key_registered || data.is_key_revoked) {
                        Log.e(TAG, "error = -1");
                        callback.onObtain(null, null, false, true, -1);
                    } else {
                        final LinkaMerchantlockAccessKey key = LinkaMerchantlockAccessKey.makeLinkaMerchantlockAccessKey(data);
                        // The returned Linka is built from the lock serial number in the response.
                        Linka linka = Linka.makeLinka(response.body().data.lock_serial_no, response.body().data.lock_serial_no, "LINKA 1");
                        Log.e(TAG, "error = 0");
                        callback.onObtain(linka, key, true, true, 0);
                    }
                } else {
                    callback.onObtain(null, null, false, true, response.code());
                }
            }
        });
    }

    /**
     * Asks the server for new master keys; GenMasterKeyCallback takes over the pairing chain from
     * the server's response.
     */
    static void genMasterKey(Context context, Linka linka, AccessKeyCallback callback) {
        LinkaMerchantAPIServiceImpl.gen_master_key(linka, new GenMasterKeyCallback(context, linka, callback));
    }

    /**
     * Sends both master keys for the lock to the server. On success it returns a key rebuilt from
     * the server's data, so that key's master and origin keys are empty. Failures report the HTTP
     * or transport status code.
     */
    static void registerNewLockKeys(Context context, Linka linka, LinkaMerchantlockAccessKey key, AccessKeyCallback callback) {
        LinkaMerchantAPIServiceImpl.register_new_lock_keys(linka, key.masterKey, key.masterKey2,
                new ResponseCallback<LinkaMerchantlockAPIServiceResponse>() {
            @Override
            public void onResponse(Response<LinkaMerchantlockAPIServiceResponse> response) {
                if (LinkaMerchantAPIServiceImpl.check(response, false, context)) {
                    final LinkaMerchantlockAccessKey updatedKey = LinkaMerchantlockAccessKey.makeLinkaMerchantlockAccessKey(response.body().data);
                    callback.onObtain(updatedKey, true, true, 0);
                } else {
                    callback.onObtain(null, false, true, response.code());
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                callback.onObtain(null, false, true, statusCode);
            }
        });
    }

    /**
     * Starts writing the first master key to the lock and arms a timeout for that write. The
     * controller must be non-null, because it is used below without a check. The call must run on
     * a thread with a Looper, since the no-argument Handler binds to the current thread.
     */
    static void pairLock(Context context, final LockPairingController controller, Linka linka, AccessKeyCallback callback, LinkaMerchantlockAccessKey key) {
        String encKey = key.masterKey2;
        String encKey2 = key.masterKey;

        if (controller != null) {

            // The origin keys are set on the controller's bundle, keeping its current privilege
            // level, before any key is written.
            controller.lockControllerBundle.setOriginKeys(key.originKey, key.originKeyV2, controller.lockControllerBundle.privilegeLevel);

            // the first master key goes to slot 0
            if (controller.lockControllerBundle.keySlots.getNewSlot() == 0) {
                // Example: if getNewSlot() returns 0, masterKey is written first and masterKey2
                // second. For any other slot, masterKey2 is written first into the new slot and
                // masterKey goes into the old slot.
                encKey = key.masterKey;
                encKey2 = key.masterKey2;
            }
        }

        // These statics are shared by all pairings, so a new pairLock call takes over the flags of
        // any earlier one.
        pairingInProgress = true;
        timedOut = false;
        // Example: a first pairing gets generation 1 and a second gets 2. When the first pairing's
        // timer fires, 1 != 2, so it stays silent even though a pairing is in progress.
        final int generation = ++pairingGeneration;

        // give up with 601 if setting the key has not answered in time
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                // EncryptionKeyCallback clears pairingInProgress when the first write answers, so
                // only that write is timed. Setting timedOut makes any later answer be ignored.
                if (pairingInProgress && generation == pairingGeneration) {
                    timedOut = true;
                    controller.deinitialize(null);
                    callback.onObtain(null, false, true, 601);
                }
            }
        }, 24000);

        // The callback keeps both keys in write order so that ObtainCallback and
        // SetEncryptionKeyCallback can write and record the second one.
        controller.doAction_SetEncryptionKey(KeyConverter.toBytes(encKey), new EncryptionKeyCallback(context, linka, key, controller, callback, encKey, encKey2));
    }

    /**
     * Bonds the lock on the server. Like createAccessKey, it returns a registered key or falls
     * back to master-key generation, but a transport error reports -1 instead of the status code.
     */
    static void bondLock(Linka linka, AccessKeyCallback callback) {
        LinkaMerchantAPIServiceImpl.bond_lock(linka, new ResponseCallback<LinkaMerchantlockAPIServiceResponse>() {
            @Override
            public void onResponse(Response<LinkaMerchantlockAPIServiceResponse> response) {
                if (LinkaMerchantAPIServiceImpl.check(response, false, null)) {
                    final LinkaMerchantlockAPIServiceResponse bondLockAPIResponse = response.body();
                    if (bondLockAPIResponse == null || bondLockAPIResponse.data == null || !bondLockAPIResponse.data.is_key_registered || bondLockAPIResponse.data.is_key_revoked) {
                        // generate access key via our API
                        LinkaMerchantlock.genMasterKey(LinkaAPIServiceConfig.getApplicationContext(), linka, callback);
                    } else {
                        final LinkaMerchantlockAccessKey key = LinkaMerchantlockAccessKey.makeLinkaMerchantlockAccessKey(bondLockAPIResponse.data);
                        callback.onObtain(key, true, true, 0);
                    }
                } else {
                    callback.onObtain(null, false, true, response.code());
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                callback.onObtain(null, false, true, -1);
            }
        });
    }

    /**
     * Process-wide pairing state: pairingInProgress is true from pairLock until the first key
     * write answers, and timedOut is set once the 24000 ms timer reports 601.
     */
    static boolean timedOut = false, pairingInProgress = false;

    /**
     * Incremented by each pairLock call so that a timer acts only for the pairing that armed it.
     */
    private static int pairingGeneration = 0;
}
