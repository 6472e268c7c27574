/*
 * Stand-in for the Linka lock kit's Bluetooth service proxy (LocksController.lockBLEServiceProxy),
 * which no registry serves: the GATT client both lock controllers talk through. It connects to a
 * lock by MAC address, finds the lock service, turns on notifications of the packet characteristic
 * and writes frames to the command characteristic one at a time. Its callbacks reach the listener
 * on the main thread, in the order the lock sent them.
 */
package com.pritazo.linkaapikit.module.Lock.BLE;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pritazo.linkaapikit.module.helpers.BLEHelpers;

import java.util.ArrayDeque;
import java.util.UUID;

public class LockBLEServiceProxy {

    public static final UUID SERVICE_UUID = UUID.fromString("4c4b0001-0000-1000-8000-00805f9b34fb");
    /** Written by the phone: signed command frames. */
    public static final UUID COMMAND_UUID = UUID.fromString("4c4b0002-0000-1000-8000-00805f9b34fb");
    /** Notified by the lock: status, info, setting, context and result packets. */
    public static final UUID PACKET_UUID = UUID.fromString("4c4b0003-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public interface Listener {
        /** Notifications are on: the lock sends its packets from now on. */
        void onConnected();

        /** The lock went away without close() being called. */
        void onDisconnected();

        void onPacket(byte[] packet);

        void onRssi(int rssi);
    }

    public Connection connect(Context context, String macAddress, Listener listener) {
        return new Connection(context, macAddress, listener);
    }

    public static final class Connection extends BluetoothGattCallback {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Listener listener;
        private final ArrayDeque<byte[]> writes = new ArrayDeque<>();
        private final BluetoothGatt gatt;
        private BluetoothGattCharacteristic command;
        private boolean writing;
        private boolean closed;

        Connection(Context context, String macAddress, Listener listener) {
            this.listener = listener;
            BluetoothAdapter adapter = BLEHelpers.checkBLESupportForAdapter(context);
            gatt = adapter.getRemoteDevice(macAddress).connectGatt(context, false, this);
        }

        public void write(byte[] frame) {
            handler.post(() -> {
                writes.add(frame);
                writeNext();
            });
        }

        public void readRssi() {
            gatt.readRemoteRssi();
        }

        /** Disconnects; nothing more reaches the listener. */
        public void close() {
            closed = true;
            gatt.disconnect();
            gatt.close();
        }

        private void writeNext() {
            if (closed || writing || command == null || writes.isEmpty()) {
                return;
            }
            command.setValue(writes.poll());
            writing = gatt.writeCharacteristic(command);
        }

        private void deliver(Runnable event) {
            handler.post(() -> {
                if (!closed) {
                    event.run();
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                deliver(() -> gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                deliver(listener::onDisconnected);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            deliver(() -> {
                BluetoothGattService service = gatt.getService(SERVICE_UUID);
                if (service == null) {
                    gatt.disconnect();
                    return;
                }
                command = service.getCharacteristic(COMMAND_UUID);
                BluetoothGattCharacteristic packets = service.getCharacteristic(PACKET_UUID);
                gatt.setCharacteristicNotification(packets, true);
                BluetoothGattDescriptor config = packets.getDescriptor(CLIENT_CONFIG_UUID);
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(config);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            deliver(() -> {
                listener.onConnected();
                writeNext();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            deliver(() -> {
                writing = false;
                writeNext();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] packet = characteristic.getValue().clone();
            deliver(() -> listener.onPacket(packet));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            deliver(() -> listener.onRssi(rssi));
        }
    }
}
