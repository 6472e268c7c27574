/*
 * Runs BLE discovery for locks through the shared Manager, filters each discovered node by the
 * requested scan type and reports matches to the ScanCallback. Scan starts are rate-limited by a
 * sliding window kept in static fields, so every instance shares it: more than 5 starts within 30
 * seconds are refused with AGGRESSIVE_SCAN. startScan must come before reStartScan, because it
 * sets the manager, the callback and the scan type.
 */
package com.garlalin.ocssmartlibrary.ocsSmartManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;

import com.garlalin.ocssmartlibrary.OcsLock;
import com.garlalin.ocssmartlibrary.OcsSmartManager;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Manager;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.AdvertiseFilter;
import com.garlalin.ocssmartlibrary.callbacks.ScanCallback;
import com.garlalin.ocssmartlibrary.datamodel.Parser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanUtilsBle{
    private static int aggressiveWindowMs = 30000;      // <-  aggressive time window
    private static int aggressiveMaxCount = 5;         //    <- aggressive capacity
    private static long lastEventTime = 0;
    private static long lastCheckTime = 0;
    private static Integer scanCount = 0;
    private static boolean aggressiveStarted = false;
    private static long aggressiveStartTime = 0;
    private static int resetCount = 0;
    private static boolean scanning = false;
    private Context context = null;
    private ScanCallback callback;
    private Manager manager;
    private OcsSmartManager.ScanType scanType;
    private String userId;
    /**
     * Keys are indexes, values are start times in elapsedRealtime milliseconds;
     * pruneEventsAndCount renumbers the keys 0 to n-1.
     */
    private static Map<Integer, Long> eventMap = new HashMap<>();
    private static int discoveryTimeout = 10000;
    private Parser parser;

    public ScanUtilsBle(Context context, Parser parser) {
        this.context = context;
        this.parser = parser;
    }

    /**
     * Records the current time, drops entries that are 30 seconds old or older, and counts the
     * rest. For example, the sixth start within 10 seconds gives a count of 6, which is above 5,
     * so that entry is removed again and true is returned.
     */
    public static boolean checkAgressiveScan()
    {
        lastEventTime = SystemClock.elapsedRealtime();
        if(!aggressiveStarted){
            aggressiveStarted = true;
            aggressiveStartTime = lastEventTime;
        }
        // The key is the count from the last prune, plus one for each successful start since then.
        eventMap.put(scanCount, lastEventTime);
        scanCount = pruneEventsAndCount();

        //  Check for Agressive Scan
        if(lastEventTime-aggressiveStartTime<=aggressiveWindowMs){
            if(scanCount > aggressiveMaxCount){
                // Removes the entry just added, so a refused attempt does not count against later
                // ones.
                Integer val = findKeyByValue(eventMap, lastEventTime);
                if(val != null)
                    eventMap.remove(val);
                return true;
            }
        }else{
            // If a full window has passed since the last accepted check, the history is replaced
            // by this single event (resetCount is 0); otherwise only the window start moves
            // forward.
            if (lastEventTime - lastCheckTime >= aggressiveWindowMs) {
                aggressiveStartTime = lastEventTime;
                scanCount = resetCount;
                eventMap.clear();
                eventMap.put(scanCount, lastEventTime);
            } else {
                aggressiveStartTime = lastEventTime;
            }
        }
        // Not reached when an attempt is refused, so refused attempts do not move lastCheckTime.
        lastCheckTime = lastEventTime;

        return false;
    }

    public static Integer getLastEventsCount()
    {
        // The clock is refreshed so pruning measures age from now.
        lastEventTime = SystemClock.elapsedRealtime();
        pruneEventsAndCount();

        if(eventMap != null)
            return eventMap.size();
        else
            return 0;
    }

    public static void inCrementScanCount(){
        // Called only after a scan has actually started, so failed starts add nothing to the key.
        scanCount = scanCount + 1;
    }


    protected List<AdvertiseFilter> buildAdvertiseFilter(){
        return Manager.buildDefaultAdvertiseList();
    }

    /**
     * Only the GPS provider is checked; an exception counts as disabled.
     */
    public boolean checkAcessLocation(){
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            gps_enabled = false;
            ex.printStackTrace();
        }
        return gps_enabled;
    }

    public void clearNodeList()
    {
        if (manager != null)
            manager.removeNodes();
    }

    public boolean isScanning()
    {
        return scanning;
    }

    /**
     * Unlike startScan, a disabled location here returns false without calling the callback.
     */
    public boolean reStartScan()
    {
        if ((manager == null)) {
            return false;
        }

        if(!checkAcessLocation()){
            return false;
        }
        if (checkAgressiveScan()) {
            callback.onError(OcsSmartManager.OcsSmartManagerError.AGGRESSIVE_SCAN);
            return false;
        }

        manager.addListener(managerListener);
        if (manager.restartScanning()) {
            setScanning(true);
            inCrementScanCount();
            return true;
        } else
            return false;
    }

    @SuppressLint("MissingPermission")
    public void startScan(String userId, int scanTime, ScanCallback callback, int scanType, OcsSmartManager.ScanType mscanType) {
        if (callback == null || mscanType == null) {
            throw new IllegalArgumentException("Callbacks cannot be null");
        }

        this.callback = callback;
        this.userId = userId;
        this.scanType = mscanType;

        if(!checkAcessLocation()){
            this.callback.onError(OcsSmartManager.OcsSmartManagerError.BLUETOOTH_OR_LOCATION_DISABLED);
            return;
        }

        if (checkAgressiveScan()) {
            this.callback.onError(OcsSmartManager.OcsSmartManagerError.AGGRESSIVE_SCAN);
            return;
        }

        manager = Manager.getSharedInstance();
        manager.addListener(managerListener);
        // The timeout is given in seconds; for example, 10 becomes 10000 ms.
        discoveryTimeout = scanTime * 1000;

        // Old nodes are removed so locks found earlier are reported again.
        clearNodeList();
        boolean result = manager.startDiscovery(discoveryTimeout, buildAdvertiseFilter(), scanType);

        if (!result) {
            // Removes the listener and resets discovery before the error is reported.
            stopScan();
            this.callback.onError(OcsSmartManager.OcsSmartManagerError.BLUETOOTH_OR_LOCATION_DISABLED);
        }
        else {
            setScanning(true);
            inCrementScanCount();
        }
    }

    public void stopScan()
    {
        if (manager != null) {
            manager.removeListener(managerListener);
            manager.resetDiscovery();
        }
        setScanning(false);
    }

    private void setScanning(boolean mScanning)
    {
        scanning = mScanning;
    }
    /**
     * Check the state of the discovery.
     */
    private Manager.ManagerListener managerListener = new Manager.ManagerListener() {
        @Override
        public void onDiscoveryChange(Manager m, boolean enabled) {
            // When discovery stops, whether by timeout or by request, the listener detaches itself
            // and reports completion.
            if (!enabled){  //scan stopped
                m.resetDiscovery();
                m.removeListener(this);
                callback.onCompletion();
                setScanning(false);
            }
        }

        @Override
        public void onNodeDiscovered(Manager m, Node node) {
            // Nodes that give no lock are ignored.
            OcsLock ocsLock = OcsLock.getOcsLockFromNode(node);
            if(ocsLock != null) {
                switch (scanType) {

                    case USER:
                        // USER needs a user-app board, a non-zero lock number and access granted
                        // by the parser for userId.
                        if (node.getAdvertiseInfo().getBoardType() == Node.Type.USER_APP &&
                                ocsLock.getLockNumber() != 0 &&
                                parser.hasAccessToOcsLock(userId, ocsLock)) {
                            callback.onSearchResult(ocsLock);
                        }

                        break;
                    case MAINTENANCE:
                        callback.onSearchResult(ocsLock);
                        break;

                    case CONFIGURE_OCS:
                        // Only boards that advertise config mode 1 are reported.
                        if (node.getAdvertiseInfo().getConfigMode() == 1) {
                            callback.onSearchResult(ocsLock);
                        }
                        break;

                    case FW_UPDATE:
                        // Either an OTA board or a board in config mode 1 is reported.
                        if (node.getAdvertiseInfo().getBoardType() == Node.Type.OTA ||
                                node.getAdvertiseInfo().getConfigMode() == 1) {
                            callback.onSearchResult(ocsLock);
                        }
                        break;
                    default:
                        break;
                }
            }

        }

    };

    /**
     * Works on a copy and removes entries that are at least a window old, then rebuilds the map
     * with keys 0 to n-1. Example: times 0, 10000 and 35000 with now 35000 keep 2 entries, because
     * 35000 - 0 reaches 30000.
     */
    private static Integer pruneEventsAndCount(){
        if(eventMap == null){
            return 0;
        }

        if(eventMap.size() == 0 ){
            return  0;
        }
        Map<Integer,Long> tMap = new HashMap<>(eventMap);

        try {
            for (Long t: eventMap.values()) {
                if(lastEventTime - t >= aggressiveWindowMs){
                    Integer val = findKeyByValue(tMap, t);
                    if(val != null){
                        tMap.remove(val);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

        eventMap.clear();
        Integer c = 0;
        for (Long t: tMap.values()) {
            {
                eventMap.put(c, t);
                c++;
            }
        }
        return eventMap.size();
    }

    /**
     * Linear scan that returns the first matching key in iteration order, or null when nothing
     * matches.
     */
    private static <K, V> K findKeyByValue(Map<K, V> map, V targetValue) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(targetValue)) {
                return entry.getKey();
            }
        }
        return null;
    }

}
