/*
 * Runnable that PairingListener posts once the lock is ready. It starts the first key write by
 * handing the master-key request's context, lock and caller callback, plus the fetched keys, to
 * LinkaMerchantlock.pairLock.
 */
package com.pritazo.linkaapikit.module.model;

import com.pritazo.linkaapikit.module.widget.LockPairingController;

class DelayedPairing implements Runnable {
    final LockPairingController controller;
    final PairingListener listener;

    DelayedPairing(PairingListener listener, LockPairingController controller) {
        this.listener = listener;
        this.controller = controller;
    }

    @Override
    public void run() {
        final GenMasterKeyCallback parent = listener.owner;
        LinkaMerchantlock.pairLock(parent.context, controller, parent.linka, parent.callback, listener.key);
    }
}
