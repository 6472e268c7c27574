/*
 * Finds BLE devices for one shared manager and keeps the list of nodes already announced.
 * startDiscovery records its timeout, filters and RSSI floor, starts an unfiltered low-latency
 * scan whose results pass through LeScanCallback with those filters, and arms a delayed stop.
 * addNode then drops weak or already-known devices before announcing new ones. A scan ends only in
 * stopDiscovery, whether by timeout, resetDiscovery or restartScanning, and that is where
 * listeners hear that discovery is off.
 */
package com.garlalin.ocssmartlibrary.ble.BlueSTSDK;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.AdvertiseFilter;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.BlueSTSDKAdvertiseFilter;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.LeScanCallback;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.ScanCallbackBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the BLE discovery: every advertisement accepted by one of the filters becomes a {@link Node};
 * each new device (at or above the wanted RSSI) is announced once to the listeners. The discovery
 * stops by itself after its timeout.
 */
@SuppressLint("MissingPermission")
public class Manager {

    public interface ManagerListener {
        void onDiscoveryChange(Manager m, boolean enabled);

        void onNodeDiscovered(Manager m, Node node);
    }

    private static Manager sharedInstance;

    /**
     * Main-looper handler that runs the timeout stop, so stopDiscovery fires on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<ManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Node> nodes = new ArrayList<>();
    /**
     * One Runnable kept for the life of the manager, so removeCallbacks in stopDiscovery cancels
     * exactly the pending timeout.
     */
    private final Runnable stopTask = this::stopDiscovery;
    private ScanCallbackBridge scanCallback;
    private BluetoothLeScanner scanner;
    private int lastTimeoutMs;
    private List<AdvertiseFilter> lastFilters;
    private int desiredRssi;

    private Manager() {
    }

    public static Manager getSharedInstance() {
        if (sharedInstance == null)
            sharedInstance = new Manager();
        return sharedInstance;
    }

    public static List<AdvertiseFilter> buildDefaultAdvertiseList() {
        List<AdvertiseFilter> filters = new ArrayList<>();
        filters.add(new BlueSTSDKAdvertiseFilter());
        return filters;
    }

    public void addListener(ManagerListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(ManagerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns false, without telling listeners, when a scan is already running, Bluetooth is
     * missing or off, no LE scanner is available, or the scan start is refused for lack of
     * permission.
     */
    public boolean startDiscovery(int timeoutMs, List<AdvertiseFilter> filters, int desiredRssi) {
        if (scanCallback != null)
            return false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null)
            return false;
        lastTimeoutMs = timeoutMs;
        lastFilters = filters;
        this.desiredRssi = desiredRssi;
        scanner = adapter.getBluetoothLeScanner();
        ScanCallbackBridge callback = new ScanCallbackBridge(new LeScanCallback(this, filters));
        try {
            scanner.startScan(null, new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback);
        } catch (SecurityException e) {
            return false;
        }
        // Set only after startScan succeeds; a non-null scanCallback is what marks a scan as
        // running for startDiscovery, resetDiscovery and stopDiscovery.
        scanCallback = callback;
        // With timeoutMs 10000 the stop runs ten seconds later unless resetDiscovery stops the
        // scan first.
        handler.postDelayed(stopTask, timeoutMs);
        for (ManagerListener l : listeners)
            l.onDiscoveryChange(this, true);
        return true;
    }

    /** Starts again the last discovery, with its timeout, filters and RSSI. */
    public boolean restartScanning() {
        if (lastFilters == null)
            return false;
        // Stops any running scan first, since startDiscovery refuses to start while scanCallback
        // is set.
        resetDiscovery();
        return startDiscovery(lastTimeoutMs, lastFilters, desiredRssi);
    }

    public void resetDiscovery() {
        if (scanCallback != null)
            stopDiscovery();
    }

    public void removeNodes() {
        nodes.clear();
    }

    public void addNode(Node node) {
        // With desiredRssi -80, a node heard at -90 is dropped and one at -70 is kept; the first
        // accepted sighting of an address wins and later ones are ignored until removeNodes clears
        // the list.
        if (node.getLastRssi() < desiredRssi)
            return;
        for (Node known : nodes) {
            if (known.getTag().equals(node.getTag()))
                return;
        }
        nodes.add(node);
        for (ManagerListener l : listeners)
            l.onNodeDiscovered(this, node);
    }

    private void stopDiscovery() {
        // The pending timeout is cancelled even when no scan is running, and listeners hear false
        // only for a scan that was actually running.
        handler.removeCallbacks(stopTask);
        if (scanCallback == null)
            return;
        try {
            scanner.stopScan(scanCallback);
        } catch (RuntimeException e) {
            // adapter turned off meanwhile: nothing left to stop
        }
        scanCallback = null;
        for (ManagerListener l : listeners)
            l.onDiscoveryChange(this, false);
    }
}
