/*
 * Stand-in for the Linka lock kit's LocksController, which no registry serves: the process-wide
 * holder of the Bluetooth proxy the controllers connect through, and of the controller of the lock
 * being worked on (set by LockConnectionService once pairing succeeds).
 */
package com.pritazo.linkaapikit.module.widget;

import com.pritazo.linkaapikit.module.Lock.BLE.LockBLEServiceProxy;

public class LocksController {

    public static LockController currentLockController;

    private static LocksController instance;

    public final LockBLEServiceProxy lockBLEServiceProxy = new LockBLEServiceProxy();

    public static synchronized LocksController getInstance() {
        if (instance == null) {
            instance = new LocksController();
        }
        return instance;
    }
}
