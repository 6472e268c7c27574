/*
 * Stand-in for the Linka lock kit's LockController, which no registry serves: the connection to one
 * paired lock. It connects through the kit's Bluetooth proxy, waits for the lock's context packet
 * (the connection's nonce), then sends the queued commands signed with the lock's admin key from
 * the merchant API (Linka.getAccess_key_admin_2, the key of slot 1), and hands every packet the lock
 * notifies to the listeners LockConnectionService sets.
 */
package com.pritazo.linkaapikit.module.widget;

import android.content.Context;

import com.pritazo.linkaapikit.module.Lock.BLE.LockBLEServiceProxy;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.KeyConverter;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockContextPacket;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockInfoPacket;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockSettingPacket;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockStatusPacket;
import com.pritazo.linkaapikit.module.api.SettingConfiguration;
import com.pritazo.linkaapikit.module.model.Linka;

import java.util.ArrayDeque;
import java.util.Iterator;

public class LockController implements LockBLEServiceProxy.Listener {

    public interface OnRefreshListener {
        void onRefresh(LockController lockController);

        void onRefreshSettings(LockController lockController);
    }

    public interface LinkaBLEConnectionManager {
        void onConnect(LockController lockController);

        void onLostConnection(LockController lockController);

        void onReadRSSI(LockController lockController, int rssi);

        void onSettled(LockController lockController);
    }

    public interface LinkaBLECommunicationManager {
        void onFetchLockBatteryCriticallyLowWarning(LockController controller, LockStatusPacket packet);

        void onFetchLockBatteryLowWarning(LockController controller, LockStatusPacket packet);

        void onFetchLockContextPacket(LockController controller, LockContextPacket packet);

        void onFetchLockInfoPacket(LockController controller, LockInfoPacket packet);

        void onFetchLockSettingsPacket(LockController controller, LockSettingPacket packet);

        void onFetchLockStatusPacket(LockController controller, LockStatusPacket packet);

        void onFetchLockTamperWarning(LockController controller, LockStatusPacket packet);

        void onFetchLockingBlockedError();
    }

    /** The slot that master key 2 goes to when LinkaMerchantlock pairs a lock; its admin key is admin key 2. */
    static final int ADMIN_KEY_2_SLOT = 1;

    static final int SETTING_AUDIO = 1;
    static final int SETTING_GPS_OFF_BATTERY = 2;
    static final int SETTING_NETWORK_CODE = 3;
    static final int SETTING_LOOP_CONTROL = 4;
    static final int SETTING_STATE_PING = 5;
    static final int SETTING_LOCKED_PING = 6;
    static final int SETTING_UNLOCKED_PING = 7;
    static final int SETTING_GPS_MODE = 8;
    static final int SETTING_GNSS_FILTER = 9;
    static final int SETTING_THEFT_DURATION = 10;
    static final int SETTING_THEFT_INTERVAL = 11;
    static final int SETTING_PERIOD_A_INTERVAL = 12;
    static final int SETTING_PERIOD_B_INTERVAL = 13;
    static final int SETTING_PERIOD_A_START = 14;
    static final int SETTING_PERIOD_B_START = 15;
    static final int SETTING_ASSIST_NOW = 16;
    static final int SETTING_LOCK_SLEEP = 17;
    static final int SETTING_UNLOCKED_DISCONNECTED_SLEEP = 18;
    static final int SETTING_SLEEP_BATTERY = 19;
    static final int SETTING_DISCONNECTED_LOCK = 20;
    static final int SETTING_UNLOCKED_BUMP_THRESHOLD = 21;
    static final int SETTING_FULL_GPS = 22;
    static final int SETTING_MODEM_TYPE = 23;
    static final int SETTING_GNSS_MODE = 24;
    static final int SETTING_LOCK_BATTERY = 25;
    static final int SETTING_UNLOCK_BATTERY = 26;
    static final int SETTING_IP_ADDR = 27;
    static final int SETTING_VOLUME = 28;
    static final int SETTING_LEO_SPEED = 29;
    static final int SETTING_REMOTE_COMMANDS = 30;
    static final int SETTING_AUTOLOCK = 31;

    /** Milliseconds LockConnectionService waits after a finished lock or unlock before it disconnects. */
    public static long PostLockDelaySeconds = 0;

    /** Every status the lock sent, one a line. */
    public String lockLog = "";
    public SettingConfiguration settingConfiguration;

    private final Context context;
    private final Linka linka;
    private final LockBLEServiceProxy proxy;
    private final LockControllerBundle lockControllerBundle = new LockControllerBundle();
    /** Commands waiting for the connection: quick ones go once it is up, the rest once it has settled. */
    private final ArrayDeque<LockAction> pendingActions = new ArrayDeque<>();
    private LockBLEServiceProxy.Connection connection;
    private byte[] nonce;
    private int quickCommandToken = -1;
    private byte[] quickCommandNonce;

    private OnRefreshListener onRefreshListener;
    private LinkaBLEConnectionManager connectionManager;
    private LinkaBLECommunicationManager communicationManager;

    public LockController(Context context, Linka linka, SettingConfiguration settingConfiguration, LockBLEServiceProxy proxy) {
        this.context = context;
        this.linka = linka;
        this.settingConfiguration = settingConfiguration;
        this.proxy = proxy;
        lockControllerBundle.setSlotKey(KeyConverter.toBytes(linka.getAccess_key_admin_2()), ADMIN_KEY_2_SLOT,
                KeyConverter.PrivilegeLevel.PRIV_ADMIN);
    }

    public Linka getLinka() {
        return linka;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setConnectionManager(LinkaBLEConnectionManager manager) {
        connectionManager = manager;
    }

    public void setCommunicationManager(LinkaBLECommunicationManager manager) {
        communicationManager = manager;
    }

    public void doConnectDevice() {
        if (connection == null) {
            connection = proxy.connect(context, linka.lock_mac_address, this);
        }
    }

    public void doDisconnectDevice() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        nonce = null;
        linka.isConnected = false;
    }

    /** Drops the listeners and whatever was still queued; the controller is not used again. */
    public void deinitialize() {
        onRefreshListener = null;
        connectionManager = null;
        communicationManager = null;
        pendingActions.clear();
        doDisconnectDevice();
    }

    /** Drops the setting writes not yet sent. */
    public void emptyEncryptedSettingsQueue() {
        Iterator<LockAction> actions = pendingActions.iterator();
        while (actions.hasNext()) {
            if (actions.next().command == LockAction.WRITE_SETTING) {
                actions.remove();
            }
        }
    }

    public void doLock() {
        send(new LockAction(LockAction.LOCK, new byte[0]));
    }

    public void doUnlock() {
        send(new LockAction(LockAction.UNLOCK, new byte[0]));
    }

    /** A scan has begun: the next advertised quick-command token may be used once. */
    public void doQuickCommandScanning() {
        quickCommandToken = -1;
    }

    public void doQuickCommandLock(int token) {
        sendQuickCommand(LockAction.QUICK_LOCK, token);
    }

    public void doQuickCommandUnlock(int token) {
        sendQuickCommand(LockAction.QUICK_UNLOCK, token);
    }

    public void doSetUnlockedBumpThreshold(int value) {
        writeSetting(SETTING_UNLOCKED_BUMP_THRESHOLD, value);
    }

    public void doWriteLockSleep(int value) {
        writeSetting(SETTING_LOCK_SLEEP, value);
    }

    public void doWriteUnlockedDisconnectedSleep(int value) {
        writeSetting(SETTING_UNLOCKED_DISCONNECTED_SLEEP, value);
    }

    public void doWriteAudioSetting(int value) {
        writeSetting(SETTING_AUDIO, value);
    }

    public void doWriteGpsOffBattery(int value) {
        writeSetting(SETTING_GPS_OFF_BATTERY, value);
    }

    public void doWriteNetworkCode(int value) {
        writeSetting(SETTING_NETWORK_CODE, value);
    }

    public void doWriteLoopControl(int value) {
        writeSetting(SETTING_LOOP_CONTROL, value);
    }

    public void doWriteStatePing(int value) {
        writeSetting(SETTING_STATE_PING, value);
    }

    public void doWriteLockedPing(int value) {
        writeSetting(SETTING_LOCKED_PING, value);
    }

    public void doWriteUnlockedPing(int value) {
        writeSetting(SETTING_UNLOCKED_PING, value);
    }

    public void doWriteGpsMode(int value) {
        writeSetting(SETTING_GPS_MODE, value);
    }

    public void doWriteGnssFilter(int value) {
        writeSetting(SETTING_GNSS_FILTER, value);
    }

    public void doWriteTheftDuration(int value) {
        writeSetting(SETTING_THEFT_DURATION, value);
    }

    public void doWriteTheftInterval(int value) {
        writeSetting(SETTING_THEFT_INTERVAL, value);
    }

    public void doWritePeriodAInterval(int value) {
        writeSetting(SETTING_PERIOD_A_INTERVAL, value);
    }

    public void doWritePeriodBInterval(int value) {
        writeSetting(SETTING_PERIOD_B_INTERVAL, value);
    }

    public void doWritePeriodAStart(int value) {
        writeSetting(SETTING_PERIOD_A_START, value);
    }

    public void doWritePeriodBStart(int value) {
        writeSetting(SETTING_PERIOD_B_START, value);
    }

    public void doWriteAssistNow(int value) {
        writeSetting(SETTING_ASSIST_NOW, value);
    }

    public void doWriteSleepBattery(int value) {
        writeSetting(SETTING_SLEEP_BATTERY, value);
    }

    public void doWriteDisconnectedLock(int value) {
        writeSetting(SETTING_DISCONNECTED_LOCK, value);
    }

    public void doWriteFullGps(int value) {
        writeSetting(SETTING_FULL_GPS, value);
    }

    public void doWriteModemType(int value) {
        writeSetting(SETTING_MODEM_TYPE, value);
    }

    public void doWriteGnssMode(int value) {
        writeSetting(SETTING_GNSS_MODE, value);
    }

    public void doWriteLockBattery(int value) {
        writeSetting(SETTING_LOCK_BATTERY, value);
    }

    public void doWriteUnlockBattery(int value) {
        writeSetting(SETTING_UNLOCK_BATTERY, value);
    }

    public void doWriteIpAddr(int value) {
        writeSetting(SETTING_IP_ADDR, value);
    }

    public void doWriteVolume(int value) {
        writeSetting(SETTING_VOLUME, value);
    }

    public void doWriteLeoSpeed(int value) {
        writeSetting(SETTING_LEO_SPEED, value);
    }

    public void doWriteRemoteCommands(int value) {
        writeSetting(SETTING_REMOTE_COMMANDS, value);
    }

    public void doWriteAutolock(int value) {
        writeSetting(SETTING_AUTOLOCK, value);
    }

    private void writeSetting(int index, int value) {
        send(LockAction.writeSetting(index, value));
    }

    private void send(LockAction action) {
        if (connection != null && nonce != null) {
            connection.write(lockControllerBundle.sign(action, nonce));
        } else {
            pendingActions.add(action);
        }
    }

    /** Signed with the token in place of the nonce, so it can go before the connection settles. */
    private void sendQuickCommand(byte command, int token) {
        if (token == quickCommandToken) {
            return;
        }
        quickCommandToken = token;
        quickCommandNonce = new byte[]{0, 0, (byte) (token >> 8), (byte) token};
        LockAction action = new LockAction(command, new byte[0]);
        if (connection != null && linka.isConnected) {
            connection.write(lockControllerBundle.sign(action, quickCommandNonce));
        } else {
            pendingActions.addFirst(action);
        }
    }

    @Override
    public void onConnected() {
        linka.isConnected = true;
        if (connectionManager != null) {
            connectionManager.onConnect(this);
        }
        Iterator<LockAction> actions = pendingActions.iterator();
        while (actions.hasNext()) {
            LockAction action = actions.next();
            if (action.command == LockAction.QUICK_LOCK || action.command == LockAction.QUICK_UNLOCK) {
                connection.write(lockControllerBundle.sign(action, quickCommandNonce));
                actions.remove();
            }
        }
        connection.readRssi();
    }

    @Override
    public void onDisconnected() {
        connection = null;
        nonce = null;
        linka.isConnected = false;
        if (connectionManager != null) {
            connectionManager.onLostConnection(this);
        }
    }

    @Override
    public void onRssi(int rssi) {
        linka.rssi = rssi;
        if (connectionManager != null) {
            connectionManager.onReadRSSI(this, rssi);
        }
    }

    @Override
    public void onPacket(byte[] packet) {
        switch (packet[0]) {
            case LockContextPacket.TYPE:
                LockContextPacket contextPacket = new LockContextPacket(packet);
                nonce = contextPacket.getNonce();
                if (communicationManager != null) {
                    communicationManager.onFetchLockContextPacket(this, contextPacket);
                }
                if (connectionManager != null) {
                    connectionManager.onSettled(this);
                }
                while (connection != null && !pendingActions.isEmpty()) {
                    connection.write(lockControllerBundle.sign(pendingActions.poll(), nonce));
                }
                break;
            case LockInfoPacket.TYPE:
                LockInfoPacket infoPacket = new LockInfoPacket(packet);
                linka.fw_version = infoPacket.getFwVersion();
                if (communicationManager != null) {
                    communicationManager.onFetchLockInfoPacket(this, infoPacket);
                }
                break;
            case LockSettingPacket.TYPE:
                if (communicationManager != null) {
                    communicationManager.onFetchLockSettingsPacket(this, new LockSettingPacket(packet));
                }
                if (onRefreshListener != null) {
                    onRefreshListener.onRefreshSettings(this);
                }
                break;
            case LockStatusPacket.TYPE:
                onStatus(new LockStatusPacket(packet));
                break;
            case LockAction.RESULT_TYPE:
                boolean motorCommand = packet[1] == LockAction.LOCK || packet[1] == LockAction.UNLOCK
                        || packet[1] == LockAction.QUICK_LOCK || packet[1] == LockAction.QUICK_UNLOCK;
                if (motorCommand && packet[2] != LockAction.RESULT_OK && communicationManager != null) {
                    communicationManager.onFetchLockingBlockedError();
                }
                break;
            default:
                break;
        }
    }

    private void onStatus(LockStatusPacket packet) {
        LockStatusPacket.LockState state = packet.GetLockState();
        linka.lockState = state.value;
        linka.isLocked = state == LockStatusPacket.LockState.LOCKED;
        linka.isUnlocked = state == LockStatusPacket.LockState.UNLOCKED;
        linka.isLocking = state == LockStatusPacket.LockState.LOCKING;
        linka.isUnlocking = state == LockStatusPacket.LockState.UNLOCKING;
        if (packet.GetBatteryVoltage() != 0.0) {
            linka.batteryPercent = packet.GetBatteryPercent();
        }
        lockLog += packet + "\n";
        if (communicationManager != null) {
            communicationManager.onFetchLockStatusPacket(this, packet);
        }
        if (communicationManager != null && packet.isTamperAlert()) {
            communicationManager.onFetchLockTamperWarning(this, packet);
        }
        if (communicationManager != null && packet.isBatteryCriticallyLow()) {
            communicationManager.onFetchLockBatteryCriticallyLowWarning(this, packet);
        } else if (communicationManager != null && packet.isBatteryLow()) {
            communicationManager.onFetchLockBatteryLowWarning(this, packet);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }
}
