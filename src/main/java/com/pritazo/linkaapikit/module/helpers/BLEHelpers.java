package com.pritazo.linkaapikit.module.helpers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class BLEHelpers {

    /**
     * The device's Bluetooth adapter when it supports Bluetooth LE, else null. The adapter may
     * still be switched off; callers check isEnabled().
     */
    public static BluetoothAdapter checkBLESupportForAdapter(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return null;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }
}
