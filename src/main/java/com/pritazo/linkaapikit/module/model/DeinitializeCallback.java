/*
 * Ends a successful pairing: once the lock controller has shut down, it passes the registered key
 * and the registration success flag to the caller, with done true and code 0.
 */
package com.pritazo.linkaapikit.module.model;

import com.pritazo.linkaapikit.module.widget.LockPairingController;

class DeinitializeCallback implements LockPairingController.DeinitializeListener {
    final SetEncryptionKeyCallback setKey;

    DeinitializeCallback(SetEncryptionKeyCallback setKey) {
        this.setKey = setKey;
    }

    @Override
    public void onDeinitialized() {
        setKey.obtain.owner.callback.onObtain(setKey.key, setKey.obtained, true, 0);
    }
}
