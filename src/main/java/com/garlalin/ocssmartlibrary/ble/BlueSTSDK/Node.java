/*
 * Manages one GATT connection to a BLE device and the features mapped onto it. connect opens the
 * link, a successful connection starts service discovery, and onServicesDiscovered builds the map
 * from Feature objects to characteristics before reporting Connected. Reads, writes and descriptor
 * writes wait in a queue: enqueue starts one only when none is current, and each completion
 * callback calls operationDone, which starts the next and then runs the finished one's onDone.
 * Read and notified values are matched back to their Feature and passed to Feature.update.
 */
package com.garlalin.ocssmartlibrary.ble.BlueSTSDK;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.ConnectionOption;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.FeatureCoordinate;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.BleAdvertiseInfo;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A BLE device found by the scan (or rebuilt from its MAC). It connects over GATT, turns the
 * characteristics named in the connection's feature map into {@link Feature}s, and runs every GATT
 * operation one at a time, as Android requires. All callbacks are handed on on the main thread.
 */
@SuppressLint("MissingPermission")
public class Node {

    /**
     * connect sets Connecting, discovery success sets Connected, a failure while connecting or
     * discovering sets Dead, a later link loss sets Unreachable, and disconnect passes through
     * Disconnecting to Idle.
     */
    public enum State { Idle, Connecting, Connected, Disconnecting, Unreachable, Dead }

    public enum Type { OTA, USER_APP, UNKNOWN }

    public interface NodeStateListener {
        void onStateChange(Node node, State newState, State prevState);
    }

    /**
     * Client Characteristic Configuration descriptor from the Bluetooth specification; writing it
     * tells the device to send notifications or indications.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final int rssi;
    private final BleAdvertiseInfo advertiseInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<NodeStateListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Filled by buildFeatures after discovery and emptied by closeGatt, so before Connected every
     * feature lookup finds nothing.
     */
    private final Map<Feature, BluetoothGattCharacteristic> features = new HashMap<>();
    private final ArrayDeque<GattOperation> operations = new ArrayDeque<>();
    private GattOperation current;
    private BluetoothGatt gatt;
    private ConnectionOption option;
    private State state = State.Idle;

    public Node(BluetoothDevice device, int rssi, BleAdvertiseInfo advertiseInfo) {
        this.device = device;
        this.rssi = rssi;
        this.advertiseInfo = advertiseInfo;
    }

    public BleAdvertiseInfo getAdvertiseInfo() {
        return advertiseInfo;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getLastRssi() {
        return rssi;
    }

    public String getTag() {
        return device.getAddress();
    }

    public void addNodeStateListener(NodeStateListener listener) {
        if (listener != null && !stateListeners.contains(listener))
            stateListeners.add(listener);
    }

    public void removeNodeStateListener(NodeStateListener listener) {
        stateListeners.remove(listener);
    }

    public void connect(Context context, ConnectionOption option) {
        this.option = option;
        // Closing any earlier connection first empties the queue and features; callbacks of the
        // old gatt are then ignored by the g != gatt checks below.
        closeGatt();
        updateState(State.Connecting);
        // TRANSPORT_LE asks for an LE link even on dual-mode devices; a null result means the
        // connection could not be started, so the node is Dead at once.
        gatt = device.connectGatt(context, option.enableAutoConnect(), gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null)
            updateState(State.Dead);
    }

    public void disconnect() {
        if (gatt == null)
            return;
        // The gatt is closed here without waiting for the disconnect callback; since gatt is then
        // null, that callback fails the g != gatt check and cannot turn Idle into Unreachable.
        updateState(State.Disconnecting);
        closeGatt();
        updateState(State.Idle);
    }

    /** The feature of exactly this class, or null when the node has none. */
    public <T extends Feature> T getFeature(Class<T> type) {
        for (Feature f : features.keySet()) {
            if (f.getClass() == type)
                return type.cast(f);
        }
        return null;
    }

    public boolean enableNotification(Feature feature) {
        return setNotification(feature, true);
    }

    public boolean disableNotification(Feature feature) {
        return setNotification(feature, false);
    }

    /**
     * True means the read was queued, not that it succeeded; the value arrives later through
     * onCharacteristicRead and the feature's listeners.
     */
    public boolean readFeature(Feature feature) {
        BluetoothGattCharacteristic c = features.get(feature);
        if (c == null || (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0)
            return false;
        enqueue(new GattOperation(null) {
            @Override
            boolean start() {
                return gatt.readCharacteristic(c);
            }
        });
        return true;
    }

    /**
     * Used by Feature.writeData; WRITE_TYPE_DEFAULT asks for a response, which brings the
     * onCharacteristicWrite callback that advances the queue.
     */
    boolean writeFeatureData(Feature feature, byte[] data, Runnable onDone) {
        BluetoothGattCharacteristic c = features.get(feature);
        if (c == null)
            return false;
        enqueue(new GattOperation(onDone) {
            @Override
            boolean start() {
                c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                c.setValue(data);
                return gatt.writeCharacteristic(c);
            }
        });
        return true;
    }

    /**
     * Enables local delivery first, then queues the CCCD write that tells the device; a
     * characteristic without a CCCD gets only the local step and still returns true.
     */
    private boolean setNotification(Feature feature, boolean enable) {
        BluetoothGattCharacteristic c = features.get(feature);
        if (c == null || gatt == null || !gatt.setCharacteristicNotification(c, enable))
            return false;
        BluetoothGattDescriptor cccd = c.getDescriptor(CCCD);
        if (cccd == null)
            return true;
        byte[] value = !enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        enqueue(new GattOperation(null) {
            @Override
            boolean start() {
                cccd.setValue(value);
                return gatt.writeDescriptor(cccd);
            }
        });
        return true;
    }

    private void enqueue(GattOperation operation) {
        operations.add(operation);
        if (current == null)
            nextOperation();
    }

    private void nextOperation() {
        current = null;
        // Operations whose start returns false are dropped and the next is tried, so one refused
        // request does not stall the queue.
        while (gatt != null && !operations.isEmpty()) {
            GattOperation op = operations.poll();
            if (op.start()) {
                current = op;
                return;
            }
        }
    }

    private void operationDone() {
        GattOperation done = current;
        // The next operation starts before onDone runs, so an onDone that queues another write
        // either starts it at once or places it behind those already waiting.
        nextOperation();
        if (done != null && done.onDone != null)
            done.onDone.run();
    }

    private void updateState(State newState) {
        State prev = state;
        if (prev == newState)
            return;
        state = newState;
        for (NodeStateListener l : stateListeners)
            l.onStateChange(this, newState, prev);
    }

    private void closeGatt() {
        // Queued operations are dropped along with their onDone callbacks, which then never run.
        operations.clear();
        current = null;
        features.clear();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * A characteristic becomes a feature only when its service and characteristic UUID pair is in
     * the connection's feature map; the feature is built through its public constructor taking a
     * Node, and a class without one is skipped after its stack trace is printed.
     */
    private void buildFeatures(BluetoothGatt g) {
        features.clear();
        for (BluetoothGattService service : g.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                Class<? extends Feature> type = option.getFeatureMap()
                        .get(new FeatureCoordinate(service.getUuid(), c.getUuid()));
                if (type == null)
                    continue;
                try {
                    features.put(type.getConstructor(Node.class).newInstance(this), c);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Calls BluetoothGatt.refresh, which is not public API, by reflection to clear Android's
     * cached service table before discovery; any failure is ignored.
     */
    private void refreshCache(BluetoothGatt g) {
        try {
            g.getClass().getMethod("refresh").invoke(g);
        } catch (Throwable e) {
            // not available on this platform: the services are discovered anyway
        }
    }

    private Feature featureOf(BluetoothGattCharacteristic c) {
        for (Map.Entry<Feature, BluetoothGattCharacteristic> e : features.entrySet()) {
            // Matches the same characteristic object first, otherwise the same characteristic UUID
            // inside the same service UUID; null when no feature is mapped.
            if (e.getValue() == c || (e.getValue().getUuid().equals(c.getUuid())
                    && e.getValue().getService().getUuid().equals(c.getService().getUuid())))
                return e.getKey();
        }
        return null;
    }

    private void onValue(BluetoothGattCharacteristic c, byte[] value) {
        Feature f = featureOf(c);
        if (f != null && value != null)
            f.update(SystemClock.elapsedRealtime(), value);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // GATT callbacks arrive on a binder thread; posting to the main handler keeps all
            // state changes on one thread, and the gatt check drops events of a replaced or closed
            // connection.
            handler.post(() -> {
                if (g != gatt)
                    return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (option.resetCache())
                        refreshCache(g);
                    if (!g.discoverServices())
                        updateState(State.Dead);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A drop with an error status while still Connecting means the connection
                    // never came up, so Dead; any other drop, such as one after Connected, is
                    // Unreachable.
                    State lost = state == State.Connecting && status != BluetoothGatt.GATT_SUCCESS
                            ? State.Dead : State.Unreachable;
                    // Closing before notifying means listeners already see a node with no gatt,
                    // queue or features.
                    closeGatt();
                    updateState(lost);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt)
                    return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    closeGatt();
                    updateState(State.Dead);
                    return;
                }
                // Features exist before Connected is reported, so listeners can call getFeature in
                // onStateChange.
                buildFeatures(g);
                updateState(State.Connected);
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS)
                    onValue(c, value);
                // The queue advances even on a failed read, whose value is not passed on.
                operationDone();
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Older platforms call only this form, so it forwards the characteristic's stored
            // value; the version check keeps API 33 and later, which deliver the byte-array form,
            // from handling one value twice.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                onCharacteristicRead(g, c, c.getValue(), status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            handler.post(() -> onValue(c, value));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                onCharacteristicChanged(g, c, c.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Write status is ignored: on success or failure the queue moves on and onDone runs.
            handler.post(Node.this::operationDone);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            handler.post(Node.this::operationDone);
        }
    };

    /**
     * start returns whether Android accepted the request; onDone runs once the matching completion
     * callback has been handled.
     */
    private abstract static class GattOperation {
        final Runnable onDone;

        GattOperation(Runnable onDone) {
            this.onDone = onDone;
        }

        abstract boolean start();
    }
}
