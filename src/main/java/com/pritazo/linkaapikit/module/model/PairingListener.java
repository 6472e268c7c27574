/*
 * Called when the pairing controller is ready for the lock. It waits 1500 ms before starting the
 * key writes through DelayedPairing, and it keeps the fetched master keys and the
 * GenMasterKeyCallback that created it.
 */
package com.pritazo.linkaapikit.module.model;

import android.os.Handler;

import com.pritazo.linkaapikit.module.widget.LockPairingController;

class PairingListener implements LockPairingController.ReadyListener {
    final LinkaMerchantlock.LinkaMerchantlockAccessKey key;
    final GenMasterKeyCallback owner;

    PairingListener(GenMasterKeyCallback owner, LinkaMerchantlock.LinkaMerchantlockAccessKey key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onReady(final LockPairingController controller) {
        // The no-argument Handler posts to the Looper of the thread that calls onReady.
        final Handler h = new Handler();
        h.postDelayed(new DelayedPairing(this, controller), 1500);
    }
}
