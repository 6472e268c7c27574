/*
 * Coordinates the lock-facing operations: BLE scanning, connect-and-send of command frames, and
 * firmware updates. It does this through one ScanUtilsBle, one ConnecSend and the shared
 * FwUpdateManager singleton. Each public entry point first checks that no scan, connection or
 * update is already running, and refuses otherwise by reporting an OcsSmartManagerError through
 * the caller's callback. Scans, connections and updates are mutually exclusive, so a new operation
 * can only start after the current one finishes or after cancelAllProcesses.
 */
package com.garlalin.ocssmartlibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.BlueSTSDKAdvertiseInfo;
import com.garlalin.ocssmartlibrary.callbacks.ProcessCallback;
import com.garlalin.ocssmartlibrary.callbacks.ScanCallback;
import com.garlalin.ocssmartlibrary.datamodel.Parser;
import com.garlalin.ocssmartlibrary.license.License;
import com.garlalin.ocssmartlibrary.ocsSmartManager.ConnecSend;
import com.garlalin.ocssmartlibrary.ocsSmartManager.FwUpdateManager;
import com.garlalin.ocssmartlibrary.ocsSmartManager.ScanUtilsBle;

public class OcsSmartManager {


    public enum ScanType{ USER, MAINTENANCE, CONFIGURE_OCS, FW_UPDATE }

    public enum OcsSmartManagerError{ AGGRESSIVE_SCAN, BLUETOOTH_OR_LOCATION_DISABLED, ALREADY_SCANNING,
        ALREADY_CONNECTING_OR_UPDATING, SEND_NACK, RECONNECT_ERROR, ADMIN_PRIVILEGES_NEEDED, FW_UPDATE,
        FW_FILES_FORMAT, FW_PATH, FW_MAGIC_KEY, FW_ANTI_ROLLBACK}


    private Context context;
    /**
     * ScanUtilsBle object, used to realize the BLE scans.
     */
    private ScanUtilsBle scanUtils;
    private ConnecSend connectSend;
    private FwUpdateManager fwUpdateManager;
    private boolean hasAdminPrivileges;



    /**
     * A null context throws IllegalArgumentException before any helper is created.
     */
    public OcsSmartManager(Context context) { //Constructor
        if(context != null) {
            this.context = context;
        }else{
            throw new IllegalArgumentException("Context in OcsBleManager cannot be null");
        }
        //Creating objects...
        scanUtils = new ScanUtilsBle(this.context, Parser.getParser());
        connectSend = new ConnecSend(context);
        // The context must be set before getFwUpManInstance is called, because the instance is
        // fetched straight after it.
        FwUpdateManager.setContext(this.context); //Own singelton
        fwUpdateManager = FwUpdateManager.getFwUpManInstance();
        // Set to true here and not changed anywhere in this class, so the admin checks below pass
        // for every instance.
        hasAdminPrivileges = true;
    }

    /**
     * Starts only when the scanner, the updater and the connector are all idle. Any busy
     * component, including an active connection, is reported as ALREADY_SCANNING, and the report
     * is skipped when the callback is null.
     */
    private void startScanIfIdle(String frame, int timeToScanInSeconds, ScanCallback callBack, int desiredRSSI, ScanType scanType) {
        if(!scanUtils.isScanning() && !fwUpdateManager.isUpdating() && !connectSend.isConnecting()){
            scanUtils.startScan(frame, timeToScanInSeconds, callBack, desiredRSSI, scanType);
        }else{
            if(callBack != null){ // We exit the scanning and give notice for already scanning error
                callBack.onError(OcsSmartManagerError.ALREADY_SCANNING);
            }
        }
    }

    /**
     * Stopping the scan is unconditional, while the connection and the firmware update are
     * finished only when they are active.
     */
    public void cancelAllProcesses() {
        scanUtils.stopScan();
        if(connectSend.isConnecting()){
            connectSend.finishCurrentConnection();
        }
        if(fwUpdateManager.isUpdating()) {
            fwUpdateManager.finishCurrentFwUpdate();
        }
    }


    public void clearScanDetectedDevicesList() {
        scanUtils.clearNodeList();
    }


    /**
     * The frame is dereferenced, so it must be non-null. An active scan does not block this call,
     * but an active connection or firmware update does.
     */
    public void connectAndSend(OcsLock lock, int maxTimeSendAttemptMs, int maxNumberOfSendAttempts, String frame, ProcessCallback callBack) {
        if(!connectSend.isConnecting() && !fwUpdateManager.isUpdating()){
            String parsedFrame = frame;
            // Exactly one literal frame, compared ignoring case, is sent as given. Every other
            // frame gets a date-time command appended by the parser.
            if(!frame.equalsIgnoreCase("0102030405060708090A0B0C0D0E0F")){ //If frame can receive the dateTimeCommand then we add it
                parsedFrame = Parser.getParser().addDateTimeCommandToFrame(frame);
            }
            connectSend.ConnectAndSend(lock.getNode(), maxTimeSendAttemptMs, maxNumberOfSendAttempts,
                    parsedFrame, callBack);
        }else{
            if(callBack != null){ // We exit and give notice with the already scanning error
                callBack.onError(OcsSmartManagerError.ALREADY_SCANNING);
            }
        }
    }

    /**
     * Checks run in this order: admin privileges, then idle connector and updater, then recent
     * scan activity. Each check reports its own error.
     */
    public void connectAndUpdateFirmware(Uri fwImage, Uri keyImage, OcsLock lock, ProcessCallback callBack) {
        if(hasAdminPrivileges) { //Admin privileges needed to update the FW of a lock
            if(!fwUpdateManager.isUpdating() && !connectSend.isConnecting()) {
                // When ScanUtilsBle has recorded more scan events than
                // FwUpdateManager.MIN_REQUIERED_FOR_SCAN, the update is refused with
                // AGGRESSIVE_SCAN.
                if (!(ScanUtilsBle.getLastEventsCount() > FwUpdateManager.MIN_REQUIERED_FOR_SCAN)) {
                    fwUpdateManager.connectAndUpdateFirmware(fwImage, keyImage, lock.getNode(), callBack);
                } else if(callBack != null){
                    callBack.onError(OcsSmartManagerError.AGGRESSIVE_SCAN);
                }
            }else {
                if(callBack != null){ // We exit the scanning and give notice for already connecting/updating error
                    callBack.onError(OcsSmartManagerError.ALREADY_CONNECTING_OR_UPDATING);
                }
            }
        }else if(callBack != null){ // We exit the scanning and give notice for no admin privileges
            callBack.onError(OcsSmartManagerError.ADMIN_PRIVILEGES_NEEDED);
        }
    }

    public String getSdkVersion() {
        return "1.1.14";
    }

    public int getUpdatePercent() {
        return fwUpdateManager.getUpdatePercent();
    }

    /*
    Function for reconnection to node using the MAC
     */
    public void reconnectAndSendToNode(String previousMac, int maxTimeSendAttemptMs, int maxNumberOfSendAttempts, String frame, ProcessCallback callBack) {
        // Builds a placeholder node from the MAC alone, with RSSI 0 and a fresh advertise info, so
        // the lock has to be decoded from that empty advertisement.
        BluetoothDevice bDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(previousMac);
        Node nodeTemp = new Node(bDevice,0,new BlueSTSDKAdvertiseInfo());
        OcsLock lock = OcsLock.getOcsLockFromNode(nodeTemp);
        if(lock != null) {
            this.connectAndSend(lock, maxTimeSendAttemptMs, maxNumberOfSendAttempts, frame, callBack);
        } else {
            // Unlike the other methods, the callback is used here without a null check, so a null
            // callback throws when the lock cannot be built.
            callBack.onError(OcsSmartManagerError.RECONNECT_ERROR);
        }
    }

    public void restartScan() {
        this.scanUtils.reStartScan();
    }


    public void startScan(License license, int timeToScanInSeconds, ScanCallback callBack) {
        // A user scan filters with the license frame and defaults the minimum RSSI to -120.
        startScanIfIdle(license.getFrame(), timeToScanInSeconds, callBack, -120, ScanType.USER);
    }

    public void startScanMaintenance(int timeToScanInSeconds, ScanCallback callBack, ScanType scanType) {
        if(hasAdminPrivileges) {  //Admin privileges needed to be able to scan with this mode
            // A maintenance scan passes an empty frame and the caller's scan type, so the
            // filtering depends on scanType.
            startScanIfIdle("", timeToScanInSeconds, callBack, -120, scanType);
        }else if(callBack != null){ // We exit the scanning and give notice for no admin privileges
            callBack.onError(OcsSmartManagerError.ADMIN_PRIVILEGES_NEEDED);
        }
    }


    public void stopScan() {
        scanUtils.stopScan();
    }


    public void startScan(License license, int timeToScanInSeconds, ScanCallback callBack, int desiredRSSI) {
        startScanIfIdle(license.getFrame(), timeToScanInSeconds, callBack, desiredRSSI, ScanType.USER);
    }

    /**
     * Same as the other maintenance overload, except that the caller chooses the RSSI threshold
     * instead of -120.
     */
    public void startScanMaintenance(int timeToScanInSeconds, ScanCallback callBack, ScanType scanType, int desiredRSSI) {
        if(hasAdminPrivileges){  //Admin privileges needed to be able to scan with this mode
            startScanIfIdle("", timeToScanInSeconds, callBack, desiredRSSI, scanType);
        }else if(callBack != null){ // We exit the scanning and give notice for no admin privileges
            callBack.onError(OcsSmartManagerError.ADMIN_PRIVILEGES_NEEDED);
        }
    }
}
