/*
 * Drives one lock request (lock, unlock or state query) over Bluetooth LE from the call to the
 * final disconnect, and reports each step through the two callback interfaces. start() checks
 * location, foreground state, permission and Bluetooth, then pairs through the merchant API by
 * lock number or MAC address. A successful pairing stores the LockController, loads its settings
 * and starts a scan. The first matching advertisement connects, attaches listeners and writes
 * pending settings, and lock status packets then send the command, retry jams and raise the final
 * success or error. Flags such as pairingInProgress, controlAction, command, query, canLock and
 * canunlock are shared by all these steps, and Handler timeouts on pairing, scanning and
 * connecting end a stuck session.
 */
package com.pritazo.linkaapikit.module.model;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.pritazo.linkaapikit.module.Lock.BLE.BluetoothLEDevice;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockContextPacket;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockInfoPacket;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockSettingPacket;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockStatusPacket;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.util.TransitionReasonFormatter;
import com.pritazo.linkaapikit.module.api.LinkaAPIServiceConfig;
import com.pritazo.linkaapikit.module.api.LinkaMerchantAPIServiceImpl;
import com.pritazo.linkaapikit.module.api.LinkaMerchantAPIServiceResponse;
import com.pritazo.linkaapikit.module.api.ResponseCallback;
import com.pritazo.linkaapikit.module.api.SettingConfiguration;
import com.pritazo.linkaapikit.module.helpers.BLEHelpers;
import com.pritazo.linkaapikit.module.helpers.LogHelper;
import com.pritazo.linkaapikit.module.widget.LockController;
import com.pritazo.linkaapikit.module.widget.LocksController;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * One instance serves one request at a time. pairingInProgress stays true from a successful
 * start() until onDisconnect, a timeout or a pairing error clears it, and doLock, doUnlock and
 * query refuse to begin while it is set. The Handler fields use the no-argument constructor, so
 * the instance must be created on a thread with a Looper, and every timeout task runs on that
 * thread.
 */
public class LockConnectionService {

    /**
     * Audio mode codes as plain int constants, from OFF at 0 to ON at 3, rather than an enum.
     */
    public class AUDIO {
        public static final int OFF          = 0;
        public static final int SIREN_ONLY   = 1;
        public static final int TONES_ONLY   = 2;
        public static final int ON           = 3;
    }

    /**
     * Failure notifications. start() raises them when a precondition fails, before any connection.
     * The pairing callbacks raise them for server error codes, the timeout tasks raise them on
     * expiry, and the status-packet handler raises them for jams, stalls, blocked locks and lock
     * or unlock timeouts.
     */
    public interface ErrorCallbacks {
        void pairTimeout();

        void errorConnectionTimeout();

        void errorMacAddress(String errorCode);

        void errorEmptymacAddress();

        void onInvalidMac();

        void onScanTimeout();

        void errorAppNotInForeground();

        void errorBluetoothOff();

        void errorLocationOff();

        void errorInvalidAccessToken();

        void errorGpsOff();

        void errorUnexpectedDisconnect();

        void errorInternetOff();

        void errorLockJam();

        void errorLockStall();

        void errorLockBlock();

        void errorLockingTimeout();

        void errorUnlockingTimeout();
    }

    /**
     * Progress notifications, in the order a normal session raises them: onPairingSuccess,
     * onScanFound, onConnected once the lock settles, onLockStarted or onUnlockStarted, then
     * onLock or onUnlock. onQueryLocked and onQueryUnlocked answer query(). onBatteryPercent comes
     * with each status packet whose voltage is non-zero.
     */
    public interface SuccessCallbacks {
        void onPairingSuccess();

        void onScanFound();

        void onBatteryPercent(int percentage);

        void onConnected();

        void onLockStarted();

        void onUnlockStarted();

        void onQueryLocked();

        void onQueryUnlocked();

        void onLock();

        void onUnlock();
    }

    String logTag = "LockConnectionService";
    ErrorCallbacks errorCallbacks;
    SuccessCallbacks successCallbacks;
    Context context;

    // loop control and motor speed values that need a delay after locking
    private int loopModeA = 8;
    private int loopModeB = 7;
    private int motorSpeedA = 101;
    private int motorSpeedB = 99;
    /**
     * Set by start() once a pairing request is sent. It is cleared by onDisconnect, the pair and
     * scan timeouts and a failed pairing reply. The pairing success callbacks act only while it is
     * still true, so a reply that arrives after PAIR_TIMEOUT is dropped.
     */
    private boolean pairingInProgress = false;
    /**
     * Sleep and audio values to write on the next connection, with -1 meaning nothing to write.
     * applySettings fills them from the configuration only while they are still -1, so a value
     * given earlier through the setters wins. initLockController resets each one to -1 after
     * writing it.
     */
    public int write_setting_unlocked_sleep= -1;
    public int write_setting_locked_sleep= -1;
    public int write_setting_audio= -1;


    /**
     * Settings copied from the SettingConfiguration by applySettings and written to the lock by
     * initLockController. A value of -1 marks a setting with nothing to write, and each one goes
     * back to -1 once written, so a later connection does not write it again.
     */
    int pendingFullGps = -1;
    int pendingUnlockBattery = -1;
    int pendingIpAddr = -1;
    int pendingLockBattery = -1;
    int pendingModemType = -1;
    int pendingVolume = -1;
    int pendingGpsOffBattery = -1;
    int pendingPeriodAInterval = -1;
    int pendingSleepBattery = -1;
    int pendingPeriodBInterval = -1;
    int pendingPeriodAStart = -1;
    int pendingPeriodBStart = -1;
    int pendingAssistNow = -1;
    int pendingNetworkCode = -1;
    int pendingRemoteCommands = -1;
    int pendingAutolock = -1;
    /**
     * These fields also start at -1, so they count as unset until applySettings fills them.
     */
    int pendingDisconnectedLock = -1;
    int pendingUnlockedBumpThreshold = -1;
    int pendingLeoSpeed = -1;
    int pendingLoopControl = -1;
    int pendingGpsMode = -1;
    int pendingGnssFilter = -1;
    int pendingTheftDuration = -1;
    int pendingTheftInterval = -1;
    int pendingUnlockedPing = -1;
    int pendingLockedPing = -1;
    int pendingStatePing = -1;

    /**
     * Both values are milliseconds, since they are passed to Handler.postDelayed. The connection
     * timeout fires 20 s after connectLock starts connecting, and the pair timeout fires 15 s
     * after a pairing request is sent.
     */
    public static final long CONNECTION_TIMEOUT = 20000;
    public static final long PAIR_TIMEOUT = 15000;

    /**
     * Set by applySettings when the loop control or motor speed matches one of the values above.
     * It decides whether LockController.PostLockDelaySeconds becomes 4000 or 0.
     */
    private boolean needsPostLockDelay = false;
    private boolean appInForeground = false;

    /**
     * Also milliseconds. It is public and not final, so changing it moves both the scan timeout
     * and the delay before scanRetryTask stops a scan that has already sent its quick command.
     */
    public static long SCAN_TIMEOUT = 15000;
    /**
     * Marks that a command has been started. The stall branch of the status handler reports
     * errorLockStall only while this is true, and clears it when it does.
     */
    boolean actionPending = false;

    private BluetoothAdapter bluetoothAdapter;
    private LockController lockController;
    /**
     * Counts jam retries in the status-packet handler. It is reset to 0 by onDisconnect,
     * tryAgainLock and the debug-log and upgrade entry points.
     */
    int retryCount = 0;
    /**
     * Holds the requested action: "lock", "unlock" or empty. Status packets and advertisements
     * compare against these exact strings, so with an empty value no command is sent and only
     * query answers or errors are reported.
     */
    public String controlAction = "";
    /**
     * True from start() until a lock or unlock succeeds, the lock reports a blocked error, or the
     * session disconnects. onSettled arms canLock and canunlock only while it is set, and a
     * completed lock or unlock is reported only while it is set.
     */
    public boolean command = false;
    /**
     * Set by query(). The next Locked or Unlocked status is reported through onQueryLocked or
     * onQueryUnlocked, which clears it, unless a lock or unlock branch matches that packet first.
     */
    public boolean query = false;
    /**
     * False when a scan starts. handleScanResult sets it after its first run, so connecting and
     * sending the quick command happen only once per scan.
     */
    public boolean scanFound = false;
    /**
     * Armed by onSettled after the connection settles and cleared by lockNow or unlockNow, so the
     * status handler sends the lock or unlock command once rather than on every packet.
     */
    public boolean canLock = false;
    public boolean canunlock = false;
    /**
     * Lets the scan handler report onLockStarted or onUnlockStarted from an advertisement only
     * once per scan. startScanning sets it and the first such report clears it.
     */
    public boolean canNotifyQuickCommand = false;
    /**
     * Set once an advertisement shows the quick command has started. While it is set,
     * onFetchLockingBlockedError skips errorLockBlock.
     */
    boolean quickCommandSent = false;
    /**
     * The scan callback matches this address with equals, so it is kept in upper case like the
     * addresses Android reports. The lock-number path clears it, and the pairing success callback
     * then fills it from the paired Linka.
     */
    public String LinkaMacAddress = "";
    /**
     * When non-empty, start() pairs by this number and ignores LinkaMacAddress.
     */
    public String LinkaLockNumber = "";
    /**
     * connected, locked and rssi are updated by the connection listeners attached in
     * initLockController.
     */
    private boolean connected;
    private boolean locked;

    /**
     * The last packets received from the lock. lastStatusPacket also serves as the previous packet
     * the status handler compares against to spot a new reason-2 transition.
     */
    private LockInfoPacket infoPacket;
    private LockContextPacket contextPacket;
    private LockStatusPacket lastStatusPacket;

    private int rssi;
    /**
     * Result of the last validmac call.
     */
    boolean macValid;
    /**
     * Text of the last server pairing error passed to errorMacAddress.
     */
    String lockErrorMessage;


    private List<BluetoothLEDevice> scannedDevices = new ArrayList<BluetoothLEDevice>();
    private List<Linka> linkas = new ArrayList<Linka>();
    /**
     * scanTimeoutHandler ends a scan that never finds the lock. scanRetryHandler stops a scan
     * SCAN_TIMEOUT after the quick command was sent from an advertisement.
     */
    private Handler scanTimeoutHandler = new Handler();
    private Handler scanRetryHandler = new Handler();

    /**
     * Runs when no matching advertisement arrives within SCAN_TIMEOUT. stopScanning(false) records
     * the lock as out of range, reports onScanTimeout and clears pairingInProgress, and
     * onDisconnect then tears down the paired controller.
     */
    private Runnable scanTimeoutTask = new Runnable() {

        @Override
        public void run() {
            stopScanning(false);
            onDisconnect();
        }
    };

    /**
     * Stops the scan without an error, because passing true skips the out-of-range record and
     * onScanTimeout.
     */
    private Runnable scanRetryTask = new Runnable() {

        @Override
        public void run() {
            stopScanning(true);
        }
    };

    private Handler connectionTimeoutHandler = new Handler();
    /**
     * Fires CONNECTION_TIMEOUT after connectLock unless something removes it first: a Locking or
     * Unlocking status, a success, a lost connection or onDisconnect. It records
     * StatusCodes.batteryLow for the lock, disconnects, then reports errorConnectionTimeout.
     */
    private Runnable connectionTimeoutTask = new Runnable() {

        @Override
        public void run() {
            if (lockController != null) {
                Linka linka = lockController.getLinka();
                LinkaMerchantActivity.saveLinkaMerchantError(linka, LinkaMerchantActivity.StatusCodes.batteryLow);
            }

            onDisconnect();
            errorCallbacks.errorConnectionTimeout();
        }
    };

    /**
     * Taken from the API config's application context, not the constructor context, and resolved
     * while the object is built. LinkaAPIServiceConfig must therefore already hold a context at
     * that point.
     */
    LocationManager locationManager = (LocationManager) LinkaAPIServiceConfig.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);


    /**
     * Only stores the context and callbacks. The field initializers have already run, so the
     * timeout handlers and the location manager exist before any method is called. The stored
     * context is used for the permission check and the Bluetooth adapter lookup.
     */
    public LockConnectionService(Context context, SuccessCallbacks successCallbacks, ErrorCallbacks errorCallbacks) {
        this.context = context;
        this.successCallbacks = successCallbacks;
        this.errorCallbacks = errorCallbacks;

    }
    /**
     * Copies the current controller's SettingConfiguration into the pending fields for
     * initLockController to write. It reads lockController without a null check, so it must run
     * after a controller is assigned, as the pairing success callbacks ensure. A null
     * configuration leaves every pending value untouched.
     */
    public void applySettings() {
        SettingConfiguration configuration = lockController.settingConfiguration;
        if(configuration == null)
            return;


        pendingTheftDuration = configuration.theftDuration;
        pendingTheftInterval = configuration.theftInterval;
        pendingUnlockedPing=configuration.unlockedInterval;
        pendingLockedPing = configuration.lockedInterval;
        pendingStatePing = configuration.statePing;
        pendingGnssFilter= configuration.gnssFilter;
        pendingGpsMode=configuration.gnssMode;
        pendingLoopControl = configuration.loopControl;
        pendingLeoSpeed = configuration.motorSpeed;
        // A lockWithMovement of -1 becomes 0, so a bump threshold of zero is still written rather
        // than skipped.
        pendingUnlockedBumpThreshold = configuration.lockWithMovement == -1 ? 0 : configuration.lockWithMovement;
        pendingDisconnectedLock=configuration.disconnectedLock;

        pendingUnlockBattery = configuration.unlockBattery;
        pendingFullGps = configuration.fullGps;
        pendingLockBattery = configuration.lockBattery;
        pendingVolume = configuration.volume;

        pendingGnssFilter = configuration.gnssFilter;
        pendingGpsMode = configuration.gnssMode;
        pendingModemType = configuration.modemType;
        pendingGpsOffBattery = configuration.gpsOffBatteryPercent;

        pendingSleepBattery = configuration.sleepBattery;
        pendingPeriodAInterval = configuration.periodAInterval;
        pendingPeriodBInterval = configuration.periodBInterval;
        pendingPeriodAStart = configuration.periodAStart;
        pendingPeriodBStart = configuration.periodBStart;
        pendingAssistNow = configuration.assistNow;
        pendingNetworkCode = configuration.networkCode;

        // Example: loopControl 7 or motorSpeed 101 sets the flag, while loopControl 5 with
        // motorSpeed 100 leaves it false.
        needsPostLockDelay = false;
        if (pendingLoopControl == loopModeA || pendingLoopControl == loopModeB) {
            needsPostLockDelay = true;
        }
        if (pendingLeoSpeed == motorSpeedA || pendingLeoSpeed == motorSpeedB) {
            needsPostLockDelay = true;
        }
        // The value becomes the postDelayed delay before onDisconnect after a success. 4000 waits
        // four seconds, and 0 disconnects as soon as the message queue reaches the task.
        if (needsPostLockDelay)
            LockController.PostLockDelaySeconds = 4000;
        else
            LockController.PostLockDelaySeconds = 0;


        // Only values still at -1 are filled, so anything set through the setters before pairing
        // is kept.
        if(write_setting_audio==-1)
            write_setting_audio=configuration.audio;
        if(write_setting_locked_sleep==-1)
            write_setting_locked_sleep=configuration.lockedSleep;
        if(write_setting_unlocked_sleep==-1)
            write_setting_unlocked_sleep=configuration.unlockedSleep;

    }

    /**
     * Starts the controller's own quick command scan, which startScanning calls right after the
     * platform scan begins.
     */
    void startQuickCommandScanning()
    {
        lockController.doQuickCommandScanning();
    }

    /**
     * Puts the service in a neutral state for reading the lock log: no pairing, query or action,
     * retries at 0 and no pending connection timeout. It then empties lockLog, so getLockLog
     * returns only new text. Does nothing when there is no controller.
     */
    public void beginDebugLockLog()
    {
        if(lockController == null)
            return;
        pairingInProgress = false;
        query = false;
        controlAction = "";
        actionPending = true;
        retryCount = 0;
        connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);
        lockController.lockLog = "";
    }

    /**
     * True when any of the GPS, network or passive location providers is enabled. start() refuses
     * to run otherwise.
     */
    public boolean checkGps() {

        return locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )
                || locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER )
                || locationManager.isProviderEnabled( LocationManager.PASSIVE_PROVIDER );


    }

    /**
     * Below API 23 permissions are granted at install time, so only newer versions need the
     * runtime check for fine location.
     */
    public boolean checkLocation() {
        if (Build.VERSION.SDK_INT >= 23  && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * getMyMemoryState fills in this process's importance. Only IMPORTANCE_FOREGROUND counts, so
     * any other importance returns false. The result is also cached in appInForeground.
     */
    public boolean checkforeground(){
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(appProcessInfo);
        if (appProcessInfo.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            LogHelper.i("LockController", "APP IN FOREGROUND");
            appInForeground = true;
        } else {
            appInForeground = false;
            LogHelper.i("LockController", "APP NOT IN FOREGROUND");
        }

        return appInForeground;
    }
    /**
     * Returns the live controller only when its Linka reports connected. Before returning, it
     * clears the action, the query and the connection timeout, so status packets no longer trigger
     * lock, unlock or query callbacks while the caller drives the upgrade. Returns null otherwise.
     */
    public LockController doFwUpgrade()
    {

        if (lockController == null) {
            return null;
        }
        else
        {
            if (lockController.getLinka() != null && lockController.getLinka().isConnected) {
                pairingInProgress = false;
                query = false;
                controlAction = "";
                actionPending = true;
                retryCount =0;
                connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);
                return lockController;
            }

            return null;
        }


    }

    /**
     * Records the lock intent and then calls start(). The command itself is sent later by the
     * status handler, once the lock settles. Returns false at once while an earlier request is
     * still pairing.
     */
    public boolean doLock() {
        if (pairingInProgress) {
            return false;
        }
        controlAction = "lock";
        actionPending = true;
        return start();
    }
    /**
     * Same flow as doLock for unlock, except that actionPending is left as it was.
     */
    public boolean doUnlock()
    {
        if (pairingInProgress) {
            return false;
        }
        controlAction = "unlock";
        return start();
    }

    /**
     * Null when there is no controller or no paired Linka yet.
     */
    public String getFwVersion() {
        if (lockController == null) {
            return null;
        }
        if(lockController.getLinka() != null){
            return lockController.getLinka().fw_version;
        }
        return null;
    }

    /**
     * Returns an empty string, not null, when no controller exists.
     */
    public String  getLockLog()
    {
        return (lockController==null)? "" : lockController.lockLog;
    }

    public int getWrite_setting_audio() {
        return write_setting_audio;
    }

    public int getWrite_setting_locked_sleep() {
        return write_setting_locked_sleep;
    }

    public int getWrite_setting_unlocked_sleep() {
        return write_setting_unlocked_sleep;
    }

    /**
     * Ends the session. It resets the request flags and retry count and cancels the connection
     * timeout. When a controller exists, it empties the controller's encrypted settings queue,
     * disconnects, deinitializes and drops it, then stops the scan without an error. A second
     * call, such as the delayed one after a success, finds no controller and only resets the
     * flags.
     */
    public void onDisconnect()
    {

        query = false;
        command = false;


        pairingInProgress = false;
        controlAction = "";
        actionPending = true;
        retryCount = 0;
        connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);

        if (lockController == null) {
            return;
        }

        lockController.emptyEncryptedSettingsQueue();

        lockController.doDisconnectDevice();
        lockController.deinitialize();
        // With the field null, later calls such as tryAgainLock, lockNow, getFwVersion and
        // getLockLog take their no-controller path.
        lockController = null;

        stopScanning(true);

    }

    /**
     * Asks the merchant API to pair the lock with this number. The pair timeout is armed first, so
     * a reply that never comes still ends in pairTimeout. Errors map to the callbacks below, and
     * success stores the controller, applies settings and starts scanning.
     */
    public void pairUpWithLockNumber(int lock_number)
    {
        Log.e("tryPreparePairingUp","start pairing up");
        pairTimeoutHandler.postDelayed(pairTimeoutTask, PAIR_TIMEOUT);

        LinkaMerchantAPIServiceImpl.pairUpWithLockNumber(lock_number, new LinkaMerchantAPIServiceImpl.LinkaMerchantAPICallbacks() {
            @Override
            public void callback(Linka pairedLinka, boolean isPending, boolean isError, int errorCode) {
                Log.e("tryPairingUp","failure");

                // Only a final error is handled, and pending replies are ignored. Example:
                // errorCode 600 gives errorMacAddress("Lock number does not exist"), -1 gives
                // errorInternetOff, and an unlisted code such as 500 gives errorMacAddress("Error
                // 500").
                if (!isPending && isError) {
                    Log.e("tryPairingUp","failure");
                    if (errorCode == 504) {
                        errorCallbacks.errorInvalidAccessToken();
                    }
                    else if (errorCode == 506 || errorCode == 507 || errorCode == 404)
                    {
                        lockErrorMessage = "Unable to find Lock";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == 600) {
                        lockErrorMessage = "Lock number does not exist";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == 601) {
                        lockErrorMessage = "Pairing Timeout. Unable to connect to lock";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == 516) {
                        lockErrorMessage = "Lock owned by another merchant";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == 604) {
                        lockErrorMessage = "Lock is a consumer lock";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == -1) {
                        errorCallbacks.errorInternetOff();
                    }
                    else
                    {
                        errorCallbacks.errorMacAddress("Error "+errorCode);
                    }

                    Log.e("tryPairingUp","failure1");
                    // Whichever branch chose the callback, a final error cancels the pair timeout
                    // and clears pairingInProgress, so a new start() is accepted.
                    pairTimeoutHandler.removeCallbacks(pairTimeoutTask);
                    pairingInProgress = false;
                }
            }

            @Override
            public void progressCallback(boolean isOngoing, int status) {
                if (status == 0) {
                    Log.e("Pairng","registering access keys");
                }
                else if (status == 1) {
                    Log.e("Pairing","Pairing up Lock");
                }
            }

            @Override
            public void successCallback(LockController newLockController) {
                // Ignored unless pairing is still in progress, so a success after the pair timeout
                // or an error does not revive the session.
                if (pairingInProgress) {


                    // On the lock-number path start() blanked the address, so it is taken from the
                    // paired Linka here. The scan callback needs it to recognise the lock.
                    if (LinkaMacAddress.isEmpty() == true) {
                        LinkaMacAddress = newLockController.getLinka().lock_mac_address;
                    }

                    // Both references point to the same controller: initLockController later reads
                    // LocksController.currentLockController, and applySettings reads
                    // lockController.
                    LocksController.currentLockController = newLockController;
                    lockController=newLockController;
                    applySettings();

                    Log.e("Kaaarrriiim",LinkaMacAddress);



                    successCallbacks.onPairingSuccess();
                    // startScanning acts only while pairingInProgress is true, which this branch
                    // has just checked.
                    startScanning();

                    // The pair timeout is cancelled only after the scan has started, and from here
                    // the scan timeout takes over.
                    pairTimeoutHandler.removeCallbacks(pairTimeoutTask);

                }
            }
        });
    }
    /**
     * Asks for the current lock state. The answer comes from the first Locked or Unlocked status
     * after connecting, through onQueryLocked or onQueryUnlocked. Returns false while pairing.
     */
    public boolean query() {
        if (pairingInProgress) {
            return false;
        }
        query= true;
        return start();
    }

    /**
     * Upper-cased like the MAC, but start() still needs the value to parse as an int.
     */
    public void setLinkaLockNumber(String lockNumber)
    {
        LinkaLockNumber = lockNumber.toUpperCase();
    }

    /**
     * Upper-cased so it equals the address Android reports for the scanned device.
     */
    public void setLinkaMacAddress(String macAddress)
    {
        LinkaMacAddress = macAddress.toUpperCase() ;

    }

    public void setWrite_setting_audio(int audio) {
        this.write_setting_audio = audio;
    }

    public void setWrite_setting_locked_sleep(int locked_sleep) {
        this.write_setting_locked_sleep = locked_sleep;
    }

    public void setWrite_setting_unlocked_sleep(int unlocked_sleep) {
        this.write_setting_unlocked_sleep = unlocked_sleep;
    }

    /**
     * Checks preconditions in order: no pairing in progress, a location provider on, the app in
     * the foreground, fine location permission and Bluetooth on. The first failure raises its
     * error callback, clears controlAction, actionPending and query, and returns false. Otherwise
     * it starts pairing by lock number when one is set, else by MAC address, and returns true; the
     * outcome arrives later through the callbacks.
     */
    public boolean start() {

        if (pairingInProgress == true) {
            controlAction = "";
            actionPending = false;
            query = false;
            return false;
        }

        if (!checkGps()) {
            errorCallbacks.errorGpsOff();
            controlAction = "";
            actionPending = false;
            query = false;
            return false;
        }
        if (!checkforeground()) {
            errorCallbacks.errorAppNotInForeground();
            controlAction = "";
            actionPending = false;
            query = false;
            return false;
        }
        if(!checkLocation())
        {
            errorCallbacks.errorLocationOff();
            controlAction = "";
            actionPending = false;
            query = false;
            return false;
        }


        if(!isBluetoothEnabled())
        {
            errorCallbacks.errorBluetoothOff();
            controlAction = "";
            actionPending = false;
            query = false;
            return false;
        }
        // A lock number takes precedence over any MAC address. Example: "1042" parses to 1042 and
        // pairs by number, with LinkaMacAddress blanked for the server reply to fill. "10A2"
        // throws NumberFormatException, which is logged and leads to onInvalidMac.
        if (LinkaLockNumber.isEmpty() == false)
        {
            try
            {
                int test = Integer.parseInt(LinkaLockNumber);
                // The flags are set before the request, so the callbacks find pairingInProgress
                // true and nothing is armed for lock or unlock until onSettled.
                command=true;
                pairingInProgress = true;
                canLock = false;
                canunlock = false;
                LinkaMacAddress = "";
                pairUpWithLockNumber(test);
                return true;
            }
            catch(Exception e)
            {
                LogHelper.e(logTag,"Invalid Lock Number !!");
            }
            errorCallbacks.onInvalidMac();

            controlAction = "";
            actionPending = false;
            query = false;
            return false;

        }
        // Reached only when no lock number is set; an empty address cannot be scanned for.
        if(LinkaMacAddress.isEmpty()) {
            errorCallbacks.errorEmptymacAddress();
            controlAction = "";
            actionPending = false;
            query = false;

            return false;
        }

        LinkaMacAddress = LinkaMacAddress.toUpperCase();

        // validmac checks only the shape of the address; whether the lock exists is settled by the
        // server reply.
        if (validmac(LinkaMacAddress) == true ) {
            command=true;
            pairingInProgress = true;
            canLock = false;
            canunlock = false;
            // Pairing is asynchronous, so returning true here only means the request was sent.
            tryPreparePairingUp(LinkaMacAddress);
        }
        else {
        errorCallbacks.onInvalidMac();
        controlAction = "";
        actionPending = false;
        query = false;
        return false;
    }


        return true;
    }
    /**
     * Does nothing unless a pairing is in progress. It resets the per-scan flags, arms the scan
     * timeout, then starts a low-latency scan with no filters followed by the controller's quick
     * command scan. Because no ScanFilter is passed, matching on the address happens in the
     * callback.
     */
    public void startScanning() {
        if(pairingInProgress){

            Log.e("startScanning", "start_scanning");

        // If Bluetooth was turned off since start(), pairing is abandoned with errorBluetoothOff
        // and the paired controller stays assigned.
        if(isBluetoothEnabled() == false) {
            pairingInProgress = false;
            errorCallbacks.errorBluetoothOff();

            return;
        }

        if (bluetoothAdapter == null) {
            Log.e("bluetoothAdapter","null");
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        }
        Log.e("bluetoothAdapter","not null");

        Log.e("Callback",String.valueOf(leScanCallback));
        scanFound = false;
        quickCommandSent = false;
        canNotifyQuickCommand = true;

        // The timeout is armed before the scan starts, and handleScanResult removes it on the
        // first match.
        scanTimeoutHandler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT);

        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();


        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // The callback is built once and reused, because stopScan only stops the scan registered
        // with that same instance.
        initScanCallback();
        bluetoothLeScanner.startScan(null, scanSettings, scanCallback);

        startQuickCommandScanning();
        }




    }

    BluetoothAdapter.LeScanCallback leScanCallback =new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            LogHelper.e("===SCAN === Got Lock",device.getAddress());
            if (LinkaMacAddress.equals(device.getAddress()) == true) {
                handleScanResult(device, rssi, scanRecord);
            }
        }
    };


    /**
     * Sends the lock command again on the existing connection, with no new pairing or scan. When
     * the app is in the background, it records appNotInForeground for the lock and refuses with
     * errorAppNotInForeground. Otherwise it also resets the jam retry count.
     */
    public void tryAgainLock()
    {
        if(lockController == null)
            return;

        if (!checkforeground()) {
            if (lockController != null) {
                Linka linka = lockController.getLinka();
                LinkaMerchantActivity.saveLinkaMerchantError(linka, LinkaMerchantActivity.StatusCodes.appNotInForeground);
            }
            errorCallbacks.errorAppNotInForeground();
            return;
        }
        controlAction = "lock";
        canLock = false;
        retryCount = 0;
        lockController.doLock();
        actionPending = true;
        command = true;
    }

    /**
     * Same as tryAgainLock for unlock, but with no foreground check and retryCount left as it is.
     */
    public void tryAgainUnlock()
    {
        if(lockController == null)
            return;

        controlAction = "unlock";
        canunlock = false;
        lockController.doUnlock();
        actionPending = true;
        command = true;
    }
    Handler pairTimeoutHandler = new Handler();
    /**
     * Runs PAIR_TIMEOUT after a pairing request unless a reply removes it first. Clearing
     * pairingInProgress turns a late success callback into a no-op.
     */
    Runnable pairTimeoutTask = new Runnable() {
        @Override
        public void run() {
            errorCallbacks.pairTimeout();
            pairingInProgress = false;
        }
    };

    /**
     * Same flow as pairUpWithLockNumber, but the server call takes the MAC address, and
     * Linka.mlinkaDao is cleared before the request. Errors map to the same callbacks, and success
     * stores the controller, applies settings and starts scanning.
     */
    public void tryPreparePairingUp(String macAddress) {

        Log.e("tryPreparePairingUp","start pairing up");
        pairTimeoutHandler.postDelayed(pairTimeoutTask, PAIR_TIMEOUT);

        Linka.mlinkaDao.clear();
        LinkaMerchantAPIServiceImpl.tryPreparePairingUpV2(macAddress, new LinkaMerchantAPIServiceImpl.LinkaMerchantAPICallbacks() {
            @Override
            public void callback(Linka pairedLinka, boolean isPending, boolean isError, int errorCode) {
                 Log.e("tryPairingUp","failure");

                // Uses the same code-to-callback mapping as the lock-number path, and every final
                // error ends with the pair timeout cancelled and pairing cleared.
                if (!isPending && isError) {
                        Log.e("tryPairingUp","failure");
                    if (errorCode == 504) {
                        errorCallbacks.errorInvalidAccessToken();
                    }
                    else if (errorCode == 506 || errorCode == 507 || errorCode == 404)
                    {
                        lockErrorMessage = "Unable to find Lock";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == 600) {
                        lockErrorMessage = "Lock number does not exist";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == 601) {
                        lockErrorMessage = "Pairing Timeout. Unable to connect to lock";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == 516) {
                        lockErrorMessage = "Lock owned by another merchant";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == 604) {
                        lockErrorMessage = "Lock is a consumer lock";
                        errorCallbacks.errorMacAddress(lockErrorMessage);
                    }
                    else if (errorCode == -1) {
                        errorCallbacks.errorInternetOff();
                    }
                    else
                    {
                        errorCallbacks.errorMacAddress("Error "+errorCode);
                    }

                    Log.e("tryPairingUp","failure1");
                    pairTimeoutHandler.removeCallbacks(pairTimeoutTask);
                    pairingInProgress = false;
                }
            }

            @Override
            public void progressCallback(boolean isOngoing, int status) {
                if (status == 0) {
                    Log.e("Pairng","registering access keys");
                }
                else if (status == 1) {
                    Log.e("Pairing","Pairing up Lock");
                }
            }

            @Override
            public void successCallback(LockController newLockController) {
                // Guarded the same way as the lock-number path.
                if (pairingInProgress) {


                    // On the MAC path LinkaMacAddress is already set, so this check leaves it
                    // alone.
                    if (LinkaMacAddress.isEmpty() == true) {
                        LinkaMacAddress = newLockController.getLinka().lock_mac_address;
                    }

                    LocksController.currentLockController = newLockController;
                    lockController=newLockController;
                    applySettings();

                    Log.e("Kaaarrriiim",String.valueOf(lockController));



                    successCallbacks.onPairingSuccess();
                    startScanning();

                    pairTimeoutHandler.removeCallbacks(pairTimeoutTask);


                }
            }
        });

    }

    /**
     * Checks only the shape: exactly 17 characters with exactly five colons, counted from the
     * second character. "AA:BB:CC:DD:EE:FF" passes, while "AA-BB-CC-DD-EE-FF" has no colons and
     * fails. Characters other than colons are not checked, so any 17-character string with five
     * colons passes. The result is also kept in macValid.
     */
    public boolean validmac(String macAddress)
    {
        if (macAddress.length() != 17) {
            macValid = false;
            return macValid;
        }

        int x = 0;
        for (int i = 1; i < macAddress.length(); ++i) {
            char y = macAddress.charAt(i);
            if (y == ':') {
                ++x;
            }
        }

        if (x != 5) {
            macValid = false;
            return macValid;
        }

        macValid = true;
        return macValid;
    }


    ScanCallback scanCallback;
    /**
     * On API 21 and up, builds the platform scan callback once. Each result is compared by exact
     * address with LinkaMacAddress, so only the lock's own advertisements reach handleScanResult,
     * along with the RSSI and the raw scan record bytes.
     */
    private void initScanCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogHelper.d("LockConnectionService", "Init Scan Callback");
            if (scanCallback == null) {
                scanCallback = new ScanCallback() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        super.onScanResult(callbackType, result);
                        LogHelper.d("LockConnectionService", result.getDevice().getAddress());

                        if(result.getDevice().getAddress().equals(LinkaMacAddress)) {

                            handleScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                        }
                    }
                };
            }
        }
    }

    /**
     * Attaches listeners to the current controller and then writes every pending setting. It takes
     * the controller from LocksController.currentLockController, which the pairing success
     * callbacks set to the same object. connectLock calls it right after doConnectDevice.
     */
    private void initLockController() {
        Log.e("initialiseLockControler","start");
        lockController=LocksController.currentLockController;
        connected = false;

        lockController.setOnRefreshListener(new LockController.OnRefreshListener() {
            @Override
            public void onRefresh(LockController controller) {
                Log.e("onRefresh","onRefresh");
            }

            @Override
            public void onRefreshSettings(LockController lockController) {
                Log.e("onRefreshSettings","onRefreshSettings");
            }
        });



        lockController.setConnectionManager(new LockController.LinkaBLEConnectionManager() {

            @Override
            public void onConnect(LockController lockController) {
                connected = lockController.getLinka().isConnected;
                Log.e("onConnect","onConnect");
            }

            // A drop while the session is active records tamperAlert, reports
            // errorUnexpectedDisconnect and tears down. After a success or any cleanup
            // pairingInProgress is false, so a planned disconnect is not reported.
            @Override
            public void onLostConnection(LockController lockController) {

                LogHelper.e("onLostConnection","onLostConnection");

                if(pairingInProgress) {
                    LinkaMerchantActivity.saveLinkaMerchantError(lockController.getLinka(), LinkaMerchantActivity.StatusCodes.tamperAlert);
                    errorCallbacks.errorUnexpectedDisconnect();
                    onDisconnect();
                    connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);
                }

            }

            @Override
            public void onReadRSSI(LockController lockController, int rssi) {
                LockConnectionService.this.rssi = rssi;
                locked = lockController.getLinka().isLocked;
                Log.e("onReadRSSI","onReadRSSI");
            }

            // Arms canLock and canunlock only for an active command, so the next status packet can
            // send the requested lock or unlock. onConnected is reported at the same moment.
            @Override
            public void onSettled(LockController lockController) {

                LogHelper.e("onSettled","onSettled");

                if(command==false)

                    return;

                successCallbacks.onConnected();
                canLock = true;
                canunlock = true;
            }
        });

        lockController.setCommunicationManager(new LockController.LinkaBLECommunicationManager() {
            @Override
            public void onFetchLockBatteryCriticallyLowWarning(LockController controller, LockStatusPacket packet) {

                Log.e("linka","low battery");

            }

            @Override
            public void onFetchLockBatteryLowWarning(LockController controller, LockStatusPacket packet) {
                Log.e("","");
            }

            @Override
            public void onFetchLockContextPacket(LockController controller, LockContextPacket packet) {

                contextPacket = packet;
                Log.e("onFetchLockContext","onFetchLockContextPacket");
            }

            @Override
            public void onFetchLockInfoPacket(LockController controller, LockInfoPacket packet) {

                infoPacket = packet;
                Log.e("onFetchLockInfo","onFetchLockInfo");
            }

            @Override
            public void onFetchLockSettingsPacket(LockController controller, LockSettingPacket packet) {
                Log.e("FetchLockSettingsPacket","FetchLockSettingsPacket");

                if(packet.settingIndex() == 17)
                    Log.e("sleep",""+packet.value());

            }

            // Core state machine, run for every status packet. It reports battery, handles jam
            // retries, then walks one else-if chain where the first match wins: send the armed
            // unlock or lock, answer a query, report a completed unlock or lock, report a timeout,
            // report a stall, or cancel the connection timeout while the motor moves. Unlock
            // trace: onSettled arms canunlock, the next packet sends doUnlock, and a later
            // Unlocked packet with reason 3 reports onUnlock.
            @Override
            public void onFetchLockStatusPacket(LockController controller, LockStatusPacket packet) {

                LockStatusPacket oldPacket;

                // On the first packet the old packet is the new one, so a transition counts as new
                // only from the second packet on.
                if(lastStatusPacket!= null)
                {
                    oldPacket = lastStatusPacket;
                }
                else
                {
                    oldPacket = packet;
                }

                Log.e("FetchLockStatusPacket","FetchLockStatusPacket");

                lastStatusPacket = packet;
                Log.e("fetchlockstate",""+lastStatusPacket.GetLockState());

                String status = packet.GetLockState().toString();
                Log.e(controlAction,status+canLock);
                Log.e("Canlunlock",canunlock+" query "+query+" command "+ command);
                Log.e("Karim",TransitionReasonFormatter.describe(packet.mTransitionReason));

                // A zero voltage is skipped, so no battery percent is reported from a packet
                // without a reading.
                if(lastStatusPacket.GetBatteryVoltage() != 0.0)
                {
                    successCallbacks.onBatteryPercent(lastStatusPacket.GetBatteryPercent());
                }


                // transition reasons 11 and 10 report a jam: retry up to five times
                if(packet.mTransitionReason==11)
                {
                    // Example: with retryCount at 0 through 4 the lock is sent again and the count
                    // goes up, so five retries are made. At 5 the session ends with errorLockJam,
                    // and onDisconnect resets the count.
                    if(retryCount >= 5)
                    {
                        onDisconnect();

                        Log.e("jam","jam");

                        LinkaMerchantActivity.saveLinkaMerchantError(controller.getLinka(), LinkaMerchantActivity.StatusCodes.unknown);

                        errorCallbacks.errorLockJam();
                    }
                    else
                    {
                        LinkaMerchantActivity.saveLinkaMerchantActivity(controller.getLinka(), LinkaMerchantActivity.ActivityStatus.isLockJam);
                        lockController.doLock();
                        retryCount++;
                    }

                }
                else if(lastStatusPacket.mTransitionReason==10)

                {   if( retryCount >=5)
                    {
                        // After five unlock retries, the session ends with the same errorLockJam
                        // callback as the lock case.
                        canunlock =true;
                        LinkaMerchantActivity.saveLinkaMerchantError(controller.getLinka(), LinkaMerchantActivity.StatusCodes.connected);

                        errorCallbacks.errorLockJam();
                        onDisconnect();
                        retryCount=0;
                    }
                    else
                    {
                        LinkaMerchantActivity.saveLinkaMerchantActivity(controller.getLinka(), LinkaMerchantActivity.ActivityStatus.isLockJam);

                        lockController.doUnlock();
                        retryCount++;
                    }

                }

                Log.e("status",status);
                // This chain runs after the jam handling above, so a jam packet can still match
                // one of the branches below.
                if (controlAction.equals("unlock") && canunlock == true )
                {
                    unlockNow();
                    successCallbacks.onUnlockStarted();
                }


               else if (controlAction.equals("lock") && canLock == true  && !status.equals("Unlocking"))
                {
                    // The lock is not sent while the lock reports Unlocking, and canLock stays
                    // armed for a later packet.
                    lockNow();

                    successCallbacks.onLockStarted();
                }
                else if(status.equals("Unlocked") && query)
                {
                    // Query answers come only when no armed lock or unlock matched this packet.
                    // Each clears query, so a state is reported once.
                    successCallbacks.onQueryUnlocked();
                    query=false;
                }
                else if(status.equals("Locked") && query)
                {
                    successCallbacks.onQueryLocked();
                    query=false;
                }
                else if( status.equals("Unlocked") && lastStatusPacket.mTransitionReason==3 && command && controlAction.equals("unlock"))
                {

                    // A completed unlock needs the Unlocked status, transition reason 3, an active
                    // command and an unlock request. The disconnect waits PostLockDelaySeconds,
                    // either 4000 ms or 0 as set by applySettings, while the timeouts are
                    // cancelled and onUnlock is reported at once.
                    Log.e("linka_unlocked","success");

                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {

                                    onDisconnect();
                                }
                            },
                            LockController.PostLockDelaySeconds);

                    connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);
                    command=false;
                    successCallbacks.onUnlock();
                    scanRetryHandler.removeCallbacks(scanRetryTask);
                }

                else if( status.equals("Locked") && lastStatusPacket.mTransitionReason==3 && command && controlAction.equals("lock"))
                {
                    // Mirrors the unlock branch for Locked. Clearing command keeps a repeated
                    // Locked packet from reporting onLock twice.
                    Log.e("linka_locked","success");
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {

                                    onDisconnect();
                                }
                            },
                            LockController.PostLockDelaySeconds);

                    connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);
                    command=false;
                    successCallbacks.onLock();
                    scanRetryHandler.removeCallbacks(scanRetryTask);
                }

                else if (status.equals("Unlocked") && controlAction.equals("unlock") && lastStatusPacket.mTransitionReason==2 && oldPacket.mTransitionReason!=2)
                {
                    // Reason 2 counts only when the previous packet had a different reason, so a
                    // run of such packets raises errorUnlockingTimeout once. This case also needs
                    // the Unlocked status.
                    LinkaMerchantActivity.saveLinkaMerchantError(controller.getLinka(), LinkaMerchantActivity.StatusCodes.disconnected);
                    errorCallbacks.errorUnlockingTimeout();
                }
                else if (controlAction.equals("lock")  && lastStatusPacket.mTransitionReason==2 && oldPacket.mTransitionReason!=2)
                {
                    // Unlike the unlock case, the status is not checked here: any new reason-2
                    // packet during a lock request reports errorLockingTimeout.
                    LinkaMerchantActivity.saveLinkaMerchantError(controller.getLinka(), LinkaMerchantActivity.StatusCodes.renamed);
                    errorCallbacks.errorLockingTimeout();
                }
                else if (packet.toString().contains("reason Stall") && actionPending)
                {
                    // The stall is detected from the packet's text form rather than a field. It
                    // disarms both actions and clears command and actionPending, so the error is
                    // raised once.
                    Log.e("linka_locked","fail");
                    canunlock = false;
                    canLock = false;
                    command = false;
                    actionPending = false;
                    LinkaMerchantActivity.saveLinkaMerchantError(controller.getLinka(), LinkaMerchantActivity.StatusCodes.locked);
                    errorCallbacks.errorLockStall();
                }
                else if (status.equals("Unlocking") || status.equals("Locking"))
                {
                    // While the motor is moving the lock is responding, so the connection timeout
                    // is dropped.
                    connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);
                }

            }

            @Override
            public void onFetchLockTamperWarning(LockController controller, LockStatusPacket packet) {
                Log.e("","");
            }

            @Override
            public void onFetchLockingBlockedError() {
                // Clearing command keeps a later status packet from reporting success. When an
                // advertisement has already shown the quick command starting, the block is not
                // reported.
                command =false;

                if(quickCommandSent)
                {
                    return;
                }

                else
                {
                    if (lockController != null) {
                        Linka linka = lockController.getLinka();
                        LinkaMerchantActivity.saveLinkaMerchantError(linka, LinkaMerchantActivity.StatusCodes.system);
                    }
                    errorCallbacks.errorLockBlock();
                }
            }
        });

        // The pending writes follow. Each one runs only for a value other than -1 and then resets
        // it, so a later connection writes only values set again by applySettings or the setters.
        if(write_setting_locked_sleep != -1) {
            lockController.doWriteLockSleep(write_setting_locked_sleep);
            write_setting_locked_sleep= -1;
        }

        if(write_setting_unlocked_sleep != -1) {
            lockController.doWriteUnlockedDisconnectedSleep(write_setting_unlocked_sleep);
            write_setting_unlocked_sleep= -1;
        }

        if(write_setting_audio != -1) {
            lockController.doWriteAudioSetting(write_setting_audio);
            write_setting_audio= -1;
        }

        if (pendingGpsOffBattery != -1) {
            lockController.doWriteGpsOffBattery(pendingGpsOffBattery);
            pendingGpsOffBattery = -1;
        }

        if(pendingNetworkCode != -1){
            lockController.doWriteNetworkCode(pendingNetworkCode);
            pendingNetworkCode = -1;
        }
        if(pendingLoopControl != -1){
            lockController.doWriteLoopControl(pendingLoopControl);
            pendingLoopControl = -1;
        }
        if(pendingStatePing != -1){
            lockController.doWriteStatePing(pendingStatePing);
            pendingStatePing = -1;
        }
        if(pendingLockedPing != -1){
            lockController.doWriteLockedPing(pendingLockedPing);
            pendingLockedPing = -1;
        }
        if(pendingUnlockedPing != -1){
            lockController.doWriteUnlockedPing(pendingUnlockedPing);
            pendingUnlockedPing = -1;
        }
        if(pendingGpsMode != -1){
            lockController.doWriteGpsMode(pendingGpsMode);
            pendingGpsMode = -1;
        }
        if(pendingGnssFilter != -1){
            lockController.doWriteGnssFilter(pendingGnssFilter);
            pendingGnssFilter = -1;
        }
        if(pendingTheftDuration != -1){
            lockController.doWriteTheftDuration(pendingTheftDuration);
            pendingTheftDuration = -1;
        }
        if(pendingTheftInterval != -1){
            lockController.doWriteTheftInterval(pendingTheftInterval);
            pendingTheftInterval = -1;
        }

        if (pendingPeriodAInterval != -1) {
            lockController.doWritePeriodAInterval(pendingPeriodAInterval);
            pendingPeriodAInterval = -1;
        }
        if (pendingPeriodBInterval != -1) {
            lockController.doWritePeriodBInterval(pendingPeriodBInterval);
            pendingPeriodBInterval = -1;
        }
        if (pendingPeriodAStart != -1) {
            lockController.doWritePeriodAStart(pendingPeriodAStart);
            pendingPeriodAStart = -1;
        }
        if (pendingPeriodBStart != -1) {
            lockController.doWritePeriodBStart(pendingPeriodBStart);
            pendingPeriodBStart = -1;
        }
        if (pendingAssistNow != -1) {
            lockController.doWriteAssistNow(pendingAssistNow);
            pendingAssistNow = -1;
        }
        if (pendingSleepBattery != -1) {
            lockController.doWriteSleepBattery(pendingSleepBattery);
            pendingSleepBattery = -1;
        }
        if (pendingDisconnectedLock != -1) {
            lockController.doWriteDisconnectedLock(pendingDisconnectedLock);
            pendingDisconnectedLock = -1;
        }
        // The bump threshold is always written: the pending value when one is set, otherwise 0.
        if (pendingUnlockedBumpThreshold != -1) {
            lockController.doSetUnlockedBumpThreshold(pendingUnlockedBumpThreshold);
            pendingUnlockedBumpThreshold = -1;
        } else {
            lockController.doSetUnlockedBumpThreshold(0x00);
        }
        if (pendingFullGps != -1) {
            lockController.doWriteFullGps(pendingFullGps);
            pendingFullGps = -1;
        }
        if (pendingModemType != -1) {
            lockController.doWriteModemType(pendingModemType);
            pendingModemType = -1;
        }
        if (pendingGpsMode != -1) {
            lockController.doWriteGnssMode(pendingGpsMode);
            pendingGpsMode = -1;
        }

        if (pendingLockBattery != -1) {
            lockController.doWriteLockBattery(pendingLockBattery);
            pendingLockBattery = -1;
        }
        if (pendingUnlockBattery != -1) {
            lockController.doWriteUnlockBattery(pendingUnlockBattery);
            pendingUnlockBattery = -1;
        }
        if (pendingIpAddr != -1) {
            lockController.doWriteIpAddr(pendingIpAddr);
            pendingIpAddr = -1;
        }
        if (pendingVolume != -1) {
            lockController.doWriteVolume(pendingVolume);
            pendingVolume = -1;
        }
        if (pendingLeoSpeed != -1) {
            lockController.doWriteLeoSpeed(pendingLeoSpeed);
            pendingLeoSpeed = -1;
        }
        if (pendingRemoteCommands != -1) {
            lockController.doWriteRemoteCommands(pendingRemoteCommands);
            pendingRemoteCommands = -1;
        }
        if (pendingAutolock != -1) {
            lockController.doWriteAutolock(pendingAutolock);
            pendingAutolock = -1;
        }
    }

    /**
     * Arms the connection timeout before asking the controller to connect, then attaches listeners
     * and writes pending settings. It is called only from the first matching scan result.
     */
    private void connectLock()
    {
        LogHelper.e("onConnect","onConnect1");
        if(lockController == null)
            return;
        LogHelper.e("onConnect","onConnect");

        connectionTimeoutHandler.postDelayed(connectionTimeoutTask, CONNECTION_TIMEOUT);
        lockController.doConnectDevice();
        initLockController();

    }

    /**
     * For an unlock request, also sends an unlock for this Linka through the merchant API,
     * alongside the Bluetooth path. The reply goes to check, and errors are not passed to the
     * callbacks. Lock and query requests send nothing here.
     */
    private void remoteUnlockOnConnect()
    {
        LogHelper.e("remote_sdk_command","onConnect1");
        if(lockController == null)
            return;
        LogHelper.e("remote_sdk_command","onConnect");


        if(controlAction.equals("unlock")) {
            LinkaMerchantAPIServiceImpl.sdk_remote_unlock(lockController.getLinka(), new ResponseCallback<LinkaMerchantAPIServiceResponse>() {
                @Override
                public void onError(int errorCode, String errorMessage) {

            }

                @Override
                public void onResponse(Response<LinkaMerchantAPIServiceResponse> response) {
                    LinkaMerchantAPIServiceImpl.check(response, false, null);
                }
            });
        }

    }
    /**
     * Sends the token from the lock's advertisement as a quick lock or quick unlock, chosen by
     * controlAction. With no action or no controller it only logs.
     */
    void sendQuickCommand(int quickCommand)
    {

            if(lockController != null){
                LogHelper.e(logTag,"Sending Quick Command");

                if(controlAction.equals("lock")){
                    LogHelper.e(logTag,"Sending Quick Command lock");
                lockController.doQuickCommandLock(quickCommand);
                }
                else if(controlAction.equals("unlock")){
                    LogHelper.e(logTag,"Sending Quick Command unlock");
                lockController.doQuickCommandUnlock(quickCommand);
                }
                else
                    LogHelper.e(logTag,"Sending Quick Command none");

            }
            else
            {
                LogHelper.e(logTag,"Lock Controller is null??????!!!! ===============");
            }

    }


    /**
     * Runs for every advertisement from the lock's address. The first one in a scan cancels the
     * scan timeout, reports onScanFound, starts the connection and, for an unlock, the server
     * unlock. Advertisements of packet type 0xC3 carry a quick command token and a lock state: the
     * first sends the token and arms scanRetryTask, and later ones can finish the request from the
     * advertised state alone. Any other advertisement stops the scan without an error while the
     * connection carries on.
     */
    void handleScanResult(BluetoothDevice device,int rssi, byte[] scanRecord)
    {
        if(!scanFound)
        {
            scanTimeoutHandler.removeCallbacks(scanTimeoutTask);
            successCallbacks.onScanFound();
            connectLock();
            remoteUnlockOnConnect();

        }


        BluetoothLEDevice bluetoothLEDevice = new BluetoothLEDevice(device,rssi,scanRecord,false);

        if(bluetoothLEDevice.getAdvData()!= null && bluetoothLEDevice.getAdvData().getPacketType() == (byte) 0xC3)
        {
            if(!scanFound) {
                sendQuickCommand(bluetoothLEDevice.getAdvData().getQuickCommandToken());
                scanRetryHandler.postDelayed(scanRetryTask, SCAN_TIMEOUT);
            }

            // State 3 with transition reason 3 counts as a finished lock for a lock request, and
            // state 4 with reason 3 as a finished unlock. Either ends the session at once, without
            // waiting PostLockDelaySeconds.
            if (bluetoothLEDevice.getAdvData().getLockState().value == 3 && bluetoothLEDevice.getAdvData().getTransitionReason().value == 3) {


                if(controlAction.equals("lock")) {

                    onDisconnect();
                    connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);
                    this.command=false;
                    successCallbacks.onLock();
                    scanRetryHandler.removeCallbacks(scanRetryTask);

                }

            }
            else if (bluetoothLEDevice.getAdvData().getLockState().value == 4 && bluetoothLEDevice.getAdvData().getTransitionReason().value == 3) {

                if(controlAction.equals("unlock")) {

                    onDisconnect();
                    connectionTimeoutHandler.removeCallbacks(connectionTimeoutTask);
                    this.command=false;
                    successCallbacks.onUnlock();
                    scanRetryHandler.removeCallbacks(scanRetryTask);
                }


            }
            else if (bluetoothLEDevice.getAdvData().getLockState().value == 2 && controlAction.equals("unlock") && canNotifyQuickCommand) {
                    // State 2 for an unlock, or 1 for a lock, reports that the action has begun,
                    // once per scan through canNotifyQuickCommand. It also marks the quick command
                    // as sent, so a later blocked error stays silent.
                    successCallbacks.onUnlockStarted();
                    quickCommandSent = true;
                    canNotifyQuickCommand =false;


            }
            else if (bluetoothLEDevice.getAdvData().getLockState().value == 1 && controlAction.equals("lock") && canNotifyQuickCommand) {
                successCallbacks.onLockStarted();
                quickCommandSent = true;
                canNotifyQuickCommand = false;

            }

        }
        else
        {
            stopScanning(true);
        }


        // Set last, so the first-time branches above saw the old value.
        scanFound = true;

    }




    /**
     * Stops the platform scan when a callback exists. With connecting false, the failure path used
     * by the scan timeout, it also records outOfRange for the lock, reports onScanTimeout and
     * clears pairingInProgress. With connecting true it only stops scanning.
     */
    private void stopScanning(boolean connecting) {

        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner() ;


        if (bluetoothLeScanner != null && scanCallback != null ) {

            bluetoothLeScanner.stopScan(scanCallback);

        }




        // The failure path needs no controller: without one, only the record step is skipped.
        if (!connecting) {

            if (lockController != null) {
                Linka linka = lockController.getLinka();
                LinkaMerchantActivity.saveLinkaMerchantError(linka, LinkaMerchantActivity.StatusCodes.outOfRange);
            }

            errorCallbacks.onScanTimeout();
            pairingInProgress =false;

        }
    }
    /**
     * Refreshes bluetoothAdapter from BLEHelpers on every call. Returns false when no adapter
     * comes back or the adapter is off. startScanning and stopScanning use the field after this
     * refresh.
     */
    boolean isBluetoothEnabled() {
        bluetoothAdapter = BLEHelpers.checkBLESupportForAdapter(context);

        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the unlock and disarms canunlock, so the status handler does not send it again on the
     * next packet. Does nothing without a controller.
     */
    private void unlockNow()
    {
        if (lockController == null) {
            return;
        }
        controlAction = "unlock";
        lockController.doUnlock();
        canunlock = false;
    }

    /**
     * Lock counterpart of unlockNow. It also sets actionPending, so a stall reported after this
     * command raises errorLockStall.
     */
    private void lockNow() {
        if (lockController == null) {
            return;
        }

        controlAction = "lock";
        actionPending = true;
        canLock = false;
        lockController.doLock();
    }
}
