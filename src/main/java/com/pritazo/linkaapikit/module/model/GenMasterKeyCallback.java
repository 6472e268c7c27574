/*
 * Handles the server's answer to a master-key request, made when the lock has no usable registered
 * key. A good answer is copied into a fresh access key that holds only the master and origin keys.
 * A LockPairingController is then started for the lock with a PairingListener, which later drives
 * the key writes. A rejected answer reports 600 and a transport error reports -1.
 */
package com.pritazo.linkaapikit.module.model;

import android.content.Context;

import com.pritazo.linkaapikit.module.api.LinkaAPIServiceResponse;
import com.pritazo.linkaapikit.module.api.LinkaMerchantAPIServiceImpl;
import com.pritazo.linkaapikit.module.api.ResponseCallback;
import com.pritazo.linkaapikit.module.widget.LockPairingController;
import com.pritazo.linkaapikit.module.widget.LocksController;

import retrofit2.Response;

final class GenMasterKeyCallback extends ResponseCallback<LinkaAPIServiceResponse.GenMasterKeyResponse> {
    final Context context;
    final Linka linka;
    final LinkaMerchantlock.AccessKeyCallback callback;

    GenMasterKeyCallback(Context context, Linka linka, LinkaMerchantlock.AccessKeyCallback callback) {
        this.context = context;
        this.linka = linka;
        this.callback = callback;
    }

    @Override
    public void onResponse(Response<LinkaAPIServiceResponse.GenMasterKeyResponse> response) {
        if (LinkaMerchantAPIServiceImpl.check(response, false, context)) {
            // Admin and user keys stay empty here; only the key that registration later rebuilds
            // from server data carries them.
            final LinkaMerchantlock.LinkaMerchantlockAccessKey key = new LinkaMerchantlock.LinkaMerchantlockAccessKey();
            LinkaAPIServiceResponse.GenMasterKeyResponse.Data data = response.body().data;
            key.masterKey = data.access_key_master;
            key.masterKey2 = data.access_key_master_2;
            key.originKey = data.access_key_origin;
            key.originKeyV2 = data.access_key_origin_v2;

            final LocksController la = LocksController.getInstance();
            // The controller uses the shared BLE service proxy from the LocksController singleton.
            // The PairingListener keeps this callback so later steps can reach its context, lock
            // and caller callback.
            final LockPairingController controller = new LockPairingController(context, linka, la.lockBLEServiceProxy, new PairingListener(this, key));
            controller.initialize(true);
        } else {
            callback.onObtain(null, false, true, 600);
        }
    }

    @Override
    public void onError(int statusCode, String message) {
        callback.onObtain(null, false, true, -1);
    }
}
