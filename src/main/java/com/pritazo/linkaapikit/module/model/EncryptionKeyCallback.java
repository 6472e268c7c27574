/*
 * Receives the outcome of the first encryption-key write started by pairLock and carries
 * everything later pairing steps need, including both keys in write order. On success it registers
 * the master keys with the server through an ObtainCallback, which then writes the second key. On
 * failure it shuts the controller down and reports 607.
 */
package com.pritazo.linkaapikit.module.model;

import android.content.Context;

import com.pritazo.linkaapikit.module.widget.LockAction;
import com.pritazo.linkaapikit.module.widget.LockPairingController;

final class EncryptionKeyCallback implements LockAction.ResultCallback {
    final Context context;
    final Linka linka;
    final LinkaMerchantlock.LinkaMerchantlockAccessKey key;
    final LockPairingController controller;
    final LinkaMerchantlock.AccessKeyCallback callback;
    final String encKey;
    final String encKey2;

    EncryptionKeyCallback(Context context, Linka linka, LinkaMerchantlock.LinkaMerchantlockAccessKey key, LockPairingController controller, LinkaMerchantlock.AccessKeyCallback callback, String encKey, String encKey2) {
        this.context = context;
        this.linka = linka;
        this.key = key;
        this.controller = controller;
        this.callback = callback;
        this.encKey = encKey;
        this.encKey2 = encKey2;
    }

    @Override
    public void onResult(boolean success) {
        // A result that arrives after the 24-second timeout has already reported 601 is dropped,
        // so the caller never gets a second answer.
        if (LinkaMerchantlock.timedOut) return;
        // Clearing this flag keeps the pending timeout for this pairing from firing.
        LinkaMerchantlock.pairingInProgress = false;
        if (success) {
            LinkaMerchantlock.registerNewLockKeys(context, linka, key, new ObtainCallback(this));
        } else {
            controller.deinitialize(null);
            callback.onObtain(null, false, true, 607);
        }
    }
}
