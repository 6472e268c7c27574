/*
 * Continues pairing after the server registers the new master keys. If a key is returned, it
 * records the first key in the controller's new slot and writes the second key to the lock,
 * handing off to SetEncryptionKeyCallback. If no key is returned, it shuts the controller down and
 * reports 604.
 */
package com.pritazo.linkaapikit.module.model;

import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.KeyConverter;

class ObtainCallback implements LinkaMerchantlock.AccessKeyCallback {
    final EncryptionKeyCallback owner;

    ObtainCallback(EncryptionKeyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onObtain(LinkaMerchantlock.LinkaMerchantlockAccessKey key, boolean s, boolean d, int e) {
        if (key == null) {
            owner.controller.deinitialize(null);
            owner.callback.onObtain(null, false, true, 604);
        } else {
            // Both slot numbers are read before the new slot is recorded. The old slot is passed
            // to SetEncryptionKeyCallback, which records the second key there.
            int oldSlot = owner.controller.lockControllerBundle.keySlots.getOldSlot();
            int newSlot = owner.controller.lockControllerBundle.keySlots.getNewSlot();
            owner.controller.lockControllerBundle.setSlotKey(KeyConverter.toBytes(owner.encKey), newSlot, KeyConverter.PrivilegeLevel.PRIV_ADMIN);

            final boolean rc = owner.controller.doAction_SetEncryptionKey(KeyConverter.toBytes(owner.encKey2), new SetEncryptionKeyCallback(this, oldSlot, key, s));
            // A false return from starting the second write ends pairing with 606.
            if (rc == false) {
                owner.controller.deinitialize(null);
                owner.callback.onObtain(null, false, true, 606);
            }
        }
    }
}
