/*
 * Receives the result of the second encryption-key write. On success it records the second key in
 * the slot that was old before the writes and shuts the controller down with a
 * DeinitializeCallback, which reports the registered key. On failure it shuts the controller down
 * and reports 605.
 */
package com.pritazo.linkaapikit.module.model;

import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.KeyConverter;
import com.pritazo.linkaapikit.module.widget.LockAction;

class SetEncryptionKeyCallback implements LockAction.ResultCallback {
    final ObtainCallback obtain;
    final int oldSlot;
    final LinkaMerchantlock.LinkaMerchantlockAccessKey key;
    /**
     * Carries the success flag from key registration through to the final report.
     */
    final boolean obtained;

    SetEncryptionKeyCallback(ObtainCallback obtain, int oldSlot, LinkaMerchantlock.LinkaMerchantlockAccessKey key, boolean obtained) {
        this.obtain = obtain;
        this.oldSlot = oldSlot;
        this.key = key;
        this.obtained = obtained;
    }

    @Override
    public void onResult(boolean v) {
        if (v) {
            obtain.owner.controller.lockControllerBundle.setSlotKey(KeyConverter.toBytes(obtain.owner.encKey2), oldSlot, KeyConverter.PrivilegeLevel.PRIV_ADMIN);
            obtain.owner.controller.deinitialize(new DeinitializeCallback(this));
        } else {
            obtain.owner.controller.deinitialize(null);
            obtain.owner.callback.onObtain(null, false, true, 605);
        }
    }
}
