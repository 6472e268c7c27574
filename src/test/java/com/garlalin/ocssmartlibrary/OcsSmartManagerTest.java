/*
 * Robolectric tests drive OcsSmartManager against OcsLockStandIn devices that answer the shadowed
 * Bluetooth GATT connections, covering scanning, sending licence frames, cancelling, firmware
 * upload and licence parsing. setUp sets the BLE key and the UUID system properties, grants
 * permissions, enables the adapter and GPS provider, and only then builds a fresh manager. Results
 * arrive asynchronously in the shared replies and errors lists, which are filled by
 * processCallback and by every scanInto callback. Each test advances the main looper with runUntil
 * until the expected entry appears. A device must be made reachable by lock or attach before the
 * manager connects to its MAC.
 */
package com.garlalin.ocssmartlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.BlueSTSDKAdvertiseInfo;
import com.garlalin.ocssmartlibrary.ble.STM32WB.fwUpgrade.FwUpgradeService;
import com.garlalin.ocssmartlibrary.callbacks.ProcessCallback;
import com.garlalin.ocssmartlibrary.datamodel.Event;
import com.garlalin.ocssmartlibrary.exceptions.LicenseException;
import com.garlalin.ocssmartlibrary.license.ExtendedLicense;
import com.garlalin.ocssmartlibrary.license.License;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ocs.OcsLockStandIn;

@RunWith(RobolectricTestRunner.class)
public class OcsSmartManagerTest {

    private Context context;
    private OcsSmartManager manager;
    /**
     * Messages handed to processCallback.onSuccess, in arrival order; tests decode them by index
     * with Event.getEventFromFrame.
     */
    private final List<String> replies = new ArrayList<>();
    /**
     * Shared by processCallback and every scanInto callback, so one assertion on it covers scan
     * failures and send failures alike.
     */
    private final List<OcsSmartManager.OcsSmartManagerError> errors = new ArrayList<>();
    private final ProcessCallback processCallback = new ProcessCallback() {
        @Override
        public void onSuccess(String message) {
            replies.add(message);
        }

        @Override
        public void onError(OcsSmartManager.OcsSmartManagerError error) {
            errors.add(error);
        }
    };

    /**
     * Runs before every test, so a property that a test clears, such as ocs.ble.key, is set again
     * for the next test.
     */
    @Before
    public void setUp() {
        // settings of this test installation (the lock stand-in is provisioned with the same)
        System.setProperty("ocs.ble.key", "00112233445566778899AABBCCDDEEFF");
        System.setProperty("ocs.ble.service", "0000aa00-0000-1000-8000-00805f9b34fb");
        System.setProperty("ocs.ble.rx", "0000aa01-0000-1000-8000-00805f9b34fb");
        System.setProperty("ocs.ble.tx", "0000aa02-0000-1000-8000-00805f9b34fb");
        System.setProperty("ocs.ble.passHigh", "0000aa03-0000-1000-8000-00805f9b34fb");
        System.setProperty("ocs.ble.passLow", "0000aa04-0000-1000-8000-00805f9b34fb");
        // The permissions, the enabled adapter and the GPS provider are all in place before the
        // manager is constructed.
        context = RuntimeEnvironment.getApplication();
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        manager = new OcsSmartManager(context);
    }

    /**
     * Cancelling stops any scan or connection a test left open. The OTA service property is
     * cleared here because only the firmware upload test sets it.
     */
    @After
    public void tearDown() {
        manager.cancelAllProcesses();
        System.clearProperty("ocs.ota.service");
    }

    /**
     * The factory licence has one free slot. Of the three advertised locks, only 101 is both FREE
     * and OPEN, so it is the single one reported. Lock 202 is closed and 303 is dedicated, so both
     * are dropped without an error. The scan duration is 5 and the looper is allowed up to 10
     * seconds to reach onCompletion.
     */
    @Test
    public void userScanReportsOnlyTheLocksTheLicenceLists() throws Exception {
        License licence = License.getFactoryDefault(); // one free slot: any open free lock
        OcsLockStandIn openFree = lock("00:11:22:33:44:01", 101, OcsLockStandIn.FREE, OcsLockStandIn.OPEN);
        OcsLockStandIn closedFree = lock("00:11:22:33:44:02", 202, OcsLockStandIn.FREE, OcsLockStandIn.CLOSED);
        OcsLockStandIn dedicated = lock("00:11:22:33:44:03", 303, OcsLockStandIn.DEDICATED, OcsLockStandIn.OPEN);

        List<OcsLock> found = new ArrayList<>();
        boolean[] completed = {false};
        manager.startScan(licence, 5, scanInto(found, completed));
        advertise(openFree, closedFree, dedicated);
        runUntil(() -> completed[0], 10);

        assertEquals(1, found.size());
        assertEquals(101, found.get(0).getLockNumber());
        assertTrue(errors.isEmpty());
    }

    /**
     * The scan is stopped before anything is advertised. advertise only reaches callbacks still
     * registered on the shadow LE scanner, so the empty callback list also explains why found
     * stays empty.
     */
    @Test
    public void stopScanEndsTheDiscovery() throws Exception {
        License licence = License.getFactoryDefault();
        OcsLockStandIn device = lock("00:11:22:33:44:04", 104, OcsLockStandIn.FREE, OcsLockStandIn.OPEN);
        List<OcsLock> found = new ArrayList<>();
        manager.startScan(licence, 5, scanInto(found, new boolean[1]));

        manager.stopScan();
        advertise(device);

        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertTrue(found.isEmpty());
        assertTrue(errors.isEmpty());
    }

    /**
     * Address 71 is never attached, so its GATT connection gets no answer and stays pending. A
     * second connectAndSend during that wait is refused with ALREADY_SCANNING. After
     * cancelAllProcesses the first GATT is closed, and a third call adds no error, so errors still
     * holds only one entry.
     */
    @Test
    public void cancelAllProcessesDropsAPendingConnection() throws Exception {
        BluetoothDevice silent = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:71");
        OcsLock lock = OcsLock.getOcsLockFromNode(new Node(silent, 0, new BlueSTSDKAdvertiseInfo()));
        String frame = License.getFactoryDefault().getFrame();

        manager.connectAndSend(lock, 5, 5, frame, processCallback);
        manager.connectAndSend(lock, 5, 5, frame, processCallback);
        assertEquals(List.of(OcsSmartManager.OcsSmartManagerError.ALREADY_SCANNING), errors);

        manager.cancelAllProcesses();
        assertTrue(shadowOf(shadowOf(silent).getBluetoothGatts().get(0)).isClosed());
        manager.connectAndSend(lock, 5, 5, frame, processCallback);
        assertEquals(1, errors.size());
    }

    /**
     * The first frame closes the free open lock 111, and the reply is a user-closing event
     * carrying the licence's free user code. processEvent then records 111 in the licence's first
     * free slot, so the next frame opens the same lock.
     */
    @Test
    public void connectAndSendClosesThenOpensTheLockWithTheUserLicence() throws Exception {
        License licence = License.getFactoryDefault();
        OcsLockStandIn device = lock("00:11:22:33:44:11", 111, OcsLockStandIn.FREE, OcsLockStandIn.OPEN);
        OcsLock lock = scanOne(licence, device);

        manager.connectAndSend(lock, 5, 5, licence.getFrame(), processCallback);
        runUntil(() -> replies.size() == 1, 10);
        Event closing = Event.getEventFromFrame(replies.get(0));
        assertEquals(Event.EV_USER_CLOSING, closing.getEventCode());
        assertEquals(111, closing.getLockNumber());
        assertEquals(licence.getUserCodeFree(), closing.getUserCode());
        assertEquals(OcsLockStandIn.CLOSED, device.getStatus());

        // the licence now holds the lock, so its next frame opens it
        assertTrue(licence.processEvent(closing));
        assertEquals(111, licence.getFreeLocks()[0]);
        manager.connectAndSend(lock, 5, 5, licence.getFrame(), processCallback);
        runUntil(() -> replies.size() == 2, 10);
        assertEquals(Event.EV_USER_OPENING, Event.getEventFromFrame(replies.get(1)).getEventCode());
        assertEquals(OcsLockStandIn.OPEN, device.getStatus());
        assertTrue(errors.isEmpty());
    }

    /**
     * No scan is run: attach already routes a connection to this MAC to the device. runUntil stops
     * on a reply or an error, so a failed send shows up when reading replies.get(0).
     */
    @Test
    public void reconnectAndSendToNodeReachesTheLockByItsMac() throws Exception {
        License licence = License.getFactoryDefault();
        OcsLockStandIn device = lock("00:11:22:33:44:21", 121, OcsLockStandIn.FREE, OcsLockStandIn.OPEN);

        manager.reconnectAndSendToNode("00:11:22:33:44:21", 5, 5, licence.getFrame(), processCallback);
        runUntil(() -> !replies.isEmpty() || !errors.isEmpty(), 10);

        assertEquals(Event.EV_USER_CLOSING, Event.getEventFromFrame(replies.get(0)).getEventCode());
        assertEquals(OcsLockStandIn.CLOSED, device.getStatus());
    }

    /**
     * The device is built directly so it can hold master code 482910 rather than the factory
     * 000000. The refusal still arrives as a reply event, not as an error, and the lock stays
     * closed.
     */
    @Test
    public void aFrameWithAnotherMasterCodeDoesNotOpenTheLock() throws Exception {
        License licence = License.getFactoryDefault(); // master code 000000
        OcsLockStandIn device = new OcsLockStandIn(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:31"),
                131, OcsLockStandIn.FREE, OcsLockStandIn.CLOSED, "482910");
        attach(device);

        manager.reconnectAndSendToNode("00:11:22:33:44:31", 5, 5, licence.getFrame(), processCallback);
        runUntil(() -> !replies.isEmpty() || !errors.isEmpty(), 10);

        assertEquals(Event.EV_NON_VALID_MASTER_CODE, Event.getEventFromFrame(replies.get(0)).getEventCode());
        assertEquals(OcsLockStandIn.CLOSED, device.getStatus());
    }

    /**
     * The key is cleared after the manager exists, while the device still has its key from setUp.
     * The send ends with a single SEND_NACK, the lock counts zero frames and stays open. Retry
     * values of 3 keep the wait short.
     */
    @Test
    public void withoutTheLockKeyNoSessionIsOpenedAndTheSendFails() throws Exception {
        License licence = License.getFactoryDefault();
        OcsLockStandIn device = lock("00:11:22:33:44:41", 141, OcsLockStandIn.FREE, OcsLockStandIn.OPEN);
        System.clearProperty("ocs.ble.key"); // the phone side has no key, the lock has one

        manager.reconnectAndSendToNode("00:11:22:33:44:41", 3, 3, licence.getFrame(), processCallback);
        runUntil(() -> !replies.isEmpty() || !errors.isEmpty(), 10);

        assertEquals(List.of(OcsSmartManager.OcsSmartManagerError.SEND_NACK), errors);
        assertEquals(0, device.getFramesReceived());
        assertEquals(OcsLockStandIn.OPEN, device.getStatus());
    }

    /**
     * Errors come in call order: the missing .bin gives FW_PATH and the 3-byte .txt gives
     * FW_FILES_FORMAT. No success reply is sent.
     */
    @Test
    public void firmwareUpdateRefusesAMissingOrMalformedFile() throws Exception {
        OcsLock lock = OcsLock.getOcsLockFromNode(new Node(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:51"), 0, new BlueSTSDKAdvertiseInfo()));
        File notAnImage = new File(context.getCacheDir(), "firmware.txt");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write(new byte[]{1, 2, 3});
        }

        manager.connectAndUpdateFirmware(Uri.fromFile(new File(context.getCacheDir(), "missing.bin")), null, lock, processCallback);
        manager.connectAndUpdateFirmware(Uri.fromFile(notAnImage), null, lock, processCallback);

        assertEquals(List.of(OcsSmartManager.OcsSmartManagerError.FW_PATH,
                OcsSmartManager.OcsSmartManagerError.FW_FILES_FORMAT), errors);
        assertTrue(replies.isEmpty());
    }

    /**
     * The OTA service and characteristic UUIDs are set only for this test; tearDown clears the
     * service one. The image bytes are i cast to byte, so they wrap every 256, for example
     * image[300] is 44. Robolectric records the started upload service without running it, so the
     * test takes that intent and runs FwUpgradeService itself.
     */
    @Test
    public void firmwareUpdateUploadsTheApplicationImageToTheLock() throws Exception {
        System.setProperty("ocs.ota.service", "0000bb00-0000-1000-8000-00805f9b34fb");
        System.setProperty("ocs.ota.control", "0000bb01-0000-1000-8000-00805f9b34fb");
        System.setProperty("ocs.ota.data", "0000bb02-0000-1000-8000-00805f9b34fb");
        OcsLockStandIn device = lock("00:11:22:33:44:61", 161, OcsLockStandIn.FREE, OcsLockStandIn.OPEN);
        OcsLock lock = OcsLock.getOcsLockFromNode(new Node(device.getDevice(), -60, new BlueSTSDKAdvertiseInfo()));
        byte[] image = new byte[1000];
        for (int i = 0; i < image.length; i++)
            image[i] = (byte) i;
        File file = new File(context.getCacheDir(), "lock_app.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }

        manager.connectAndUpdateFirmware(Uri.fromFile(file), null, lock, processCallback);
        Intent upload = shadowOf((Application) context).getNextStartedService();
        Robolectric.buildService(FwUpgradeService.class, upload).create().startCommand(0, 1);
        runUntil(() -> !replies.isEmpty() || !errors.isEmpty(), 20);

        assertEquals(List.of("FW_UPDATE_VALIDATE"), replies);
        // The device must have received exactly the file's 1000 bytes, and the manager reports 100
        // percent.
        assertTrue(java.util.Arrays.equals(image, device.getReceivedFirmware()));
        assertEquals(100, manager.getUpdatePercent());
    }

    /**
     * With ocs.license.key cleared, parsing stored text through either licence class fails, and so
     * does serialising the factory default. Each call must throw with PARSING rather than return.
     */
    @Test
    public void withoutTheLicenceKeySettingNoLicenceIsAccepted() throws Exception {
        System.clearProperty("ocs.license.key");
        String stored = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=";

        assertEquals(LicenseException.ErrorType.PARSING, licenceError(() -> License.getLicense(stored)));
        assertEquals(LicenseException.ErrorType.PARSING, licenceError(() -> ExtendedLicense.getLicense(stored)));
        assertEquals(LicenseException.ErrorType.PARSING, licenceError(() -> License.getFactoryDefault().getLicenseToStore()));
    }

    // ---- helpers

    private interface LicenceCall {
        Object run() throws LicenseException;
    }

    /**
     * Returns null when the call completes, so an assertEquals on an expected error type fails
     * with null. Only LicenseException is caught; any other exception propagates and fails the
     * test.
     */
    private static LicenseException.ErrorType licenceError(LicenceCall call) {
        try {
            call.run();
            return null;
        } catch (LicenseException e) {
            return e.getErrorType();
        }
    }

    /**
     * Uses master code 000000, which matches the factory licence, and attaches the device before
     * returning it.
     */
    private OcsLockStandIn lock(String mac, int number, int group, int status) {
        OcsLockStandIn device = new OcsLockStandIn(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
                number, group, status, "000000");
        attach(device);
        return device;
    }

    /** The Bluetooth host: a GATT connection to the device's address reaches the stand-in. */
    private void attach(OcsLockStandIn device) {
        // The interceptor runs for each GATT connection to this device. It registers every service
        // as discoverable and allows notifications on every characteristic. Then it hands the gatt
        // and its callback to device.accept so the device answers the manager's traffic.
        shadowOf(device.getDevice()).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            for (BluetoothGattService service : device.getGattServices()) {
                shadowGatt.addDiscoverableService(service);
                for (BluetoothGattCharacteristic c : service.getCharacteristics())
                    shadowGatt.allowCharacteristicNotification(c);
            }
            device.accept(gatt, shadowGatt.getGattCallback());
        });
    }

    /**
     * Each device advertises to every scan callback currently registered, at RSSI -60. If no
     * callback is registered, nothing is delivered.
     */
    private void advertise(OcsLockStandIn... devices) {
        for (ScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())
            for (OcsLockStandIn device : devices)
                device.advertiseTo(scan, -60);
    }

    /**
     * Runs a short scan (2) for one device and waits up to 5 seconds for completion. assertNull is
     * passed the error list itself, so a failure prints the errors. Returns the last lock found,
     * or null if none was found.
     */
    private OcsLock scanOne(License licence, OcsLockStandIn device) {
        List<OcsLock> found = new ArrayList<>();
        boolean[] completed = {false};
        manager.startScan(licence, 2, scanInto(found, completed));
        advertise(device);
        runUntil(() -> completed[0], 5);
        assertNull(errors.isEmpty() ? null : errors);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** A scan that keeps the locks found and the errors, and notes its end. */
    private com.garlalin.ocssmartlibrary.callbacks.ScanCallback scanInto(List<OcsLock> found, boolean[] completed) {
        return new com.garlalin.ocssmartlibrary.callbacks.ScanCallback() {
            @Override
            public void onSearchResult(OcsLock lock) {
                found.add(lock);
            }

            @Override
            public void onError(OcsSmartManager.OcsSmartManagerError error) {
                errors.add(error);
            }

            @Override
            public void onCompletion() {
                completed[0] = true;
            }
        };
    }

    /**
     * Checks done before each 100 ms idle step, for at most seconds*10 steps; for example, 10
     * seconds gives 100 steps. The final assert fails with "timed out" if the condition never
     * held.
     */
    private static void runUntil(BooleanSupplier done, int seconds) {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("timed out", done.getAsBoolean());
    }
}
