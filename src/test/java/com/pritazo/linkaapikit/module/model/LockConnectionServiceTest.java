package com.pritazo.linkaapikit.module.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.buoywaterclub.R;
import com.pritazo.linkaapikit.module.api.LinkaAPIServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.AppApiProtocol;
import linka.LinkaLockStandIn;
import linka.LinkaMerchantServer;

/**
 * LockConnectionService against the merchant API stand-in and a lock stand-in on Robolectric's
 * Bluetooth. The lock leaves the factory with no master keys: the kit bonds it to the merchant,
 * has master keys generated, writes them into the lock and registers them before it can operate it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockConnectionServiceTest {

    private static final String MAC = "C4:7F:0E:12:34:56";
    /**
     * The only lock number the merchant knows. The 999 in the unknown-number test is not
     * registered.
     */
    private static final int LOCK_NUMBER = 4711;
    /**
     * Given to the merchant and to the lock alike. On the lock it signs only master-key writes.
     */
    private static final String FACTORY_KEY = "0F1E2D3C4B5A69788796A5B4C3D2E1F0";

    private LinkaMerchantServer merchant;
    private Application app;
    /**
     * JUnit makes a new test instance for each test, so calls starts empty every time.
     */
    private final Recorder callbacks = new Recorder();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        merchant = LinkaMerchantServer.start(0);
        merchant.addMerchant(app.getString(R.string.linka_merchant_api_key), app.getString(R.string.linka_merchant_api_secret));
        merchant.addLock(MAC, LOCK_NUMBER, FACTORY_KEY);
        // Set before initialize and cleared in tearDown, so the kit's API calls go to this test's
        // server.
        System.setProperty(LinkaAPIServiceConfig.BASE_URL_PROPERTY, merchant.baseUrl());
        LinkaAPIServiceConfig.initialize(app);
        LinkaAPIServiceConfig.setAPIProtocol(new AppApiProtocol(app));

        // Location permission, GPS, the BLE feature and an enabled adapter are all turned on, so
        // the unlock test can expect none of the matching error callbacks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        merchant.stop();
        System.clearProperty(LinkaAPIServiceConfig.BASE_URL_PROPERTY);
    }

    @Test
    public void unlocksALockedLock() throws Exception {
        LinkaLockStandIn lock = new LinkaLockStandIn(MAC, FACTORY_KEY, true);
        // Switched on before the service exists, so a scan can find the lock's advertisement.
        lock.switchOn(app);
        LockConnectionService service = new LockConnectionService(app, callbacks, callbacks);
        // The lock and merchant hold the uppercase form. The test expects the lowercase one to
        // find them too.
        service.setLinkaMacAddress(MAC.toLowerCase());

        // doUnlock returns true once the request is accepted. The outcome arrives later through
        // callbacks.
        assertTrue(service.doUnlock());
        runUntil("onUnlock");

        assertTrue(callbacks.calls.contains("onBatteryPercent 81"));
        // Status arrives several times, on connect and at each motor step, so battery calls are
        // dropped before the order check.
        callbacks.calls.removeIf(call -> call.startsWith("onBatteryPercent"));
        assertEquals(Arrays.asList("onPairingSuccess", "onScanFound", "onConnected", "onUnlockStarted", "onUnlock"), callbacks.calls);
        assertFalse(lock.isLocked());
        // Zero refusals means every frame the kit signed, master-key writes included, passed the
        // lock's HMAC check.
        assertEquals(0, lock.refusedCommands());
        assertEquals(1, merchant.remoteUnlocks(MAC));
    }

    @Test
    public void locksAnUnlockedLock() throws Exception {
        LinkaLockStandIn lock = new LinkaLockStandIn(MAC, FACTORY_KEY, false);
        lock.switchOn(app);
        LockConnectionService service = new LockConnectionService(app, callbacks, callbacks);
        service.setLinkaMacAddress(MAC);

        assertTrue(service.doLock());
        runUntil("onLock");

        // Only the lock's start and end are checked here. The full order is covered by the unlock
        // test.
        assertTrue(callbacks.calls.contains("onLockStarted"));
        assertTrue(lock.isLocked());
        assertEquals(0, lock.refusedCommands());
    }

    @Test
    public void anInvalidMacAddressIsRefused() {
        LockConnectionService service = new LockConnectionService(app, callbacks, callbacks);
        // Five octets instead of six. doUnlock refuses at once, so no looper run is needed and
        // onInvalidMac is the only call.
        service.setLinkaMacAddress("C4:7F:0E:12:34");

        assertFalse(service.doUnlock());
        assertEquals(Arrays.asList("onInvalidMac"), callbacks.calls);
    }

    @Test
    public void anUnknownLockNumberIsReported() throws Exception {
        LockConnectionService service = new LockConnectionService(app, callbacks, callbacks);
        service.setLinkaLockNumber("999");

        // The lock number is accepted locally. The merchant's answer that 999 is unknown comes
        // back through errorMacAddress with the server's message.
        assertTrue(service.doUnlock());
        runUntil("errorMacAddress Lock number does not exist");
    }

    /**
     * Runs the main looper until the call arrives. Answers of the merchant API come from OkHttp's
     * threads; when none has come for a while, the clock moves on to the next delayed task.
     */
    private void runUntil(String call) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A wall-clock limit of 30 s. When it runs out, the assertion message lists the calls seen
        // so far.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!callbacks.calls.contains(call)) {
            assertTrue("waiting for " + call + ", got " + callbacks.calls, System.currentTimeMillis() < deadline);
            // Runs every task already due on the main looper, including callbacks that OkHttp
            // threads have posted.
            looper.idle();
            // While the looper has nothing due, up to 1.5 s of real time is given for an HTTP
            // answer to arrive, checked every 5 ms.
            long quietUntil = System.currentTimeMillis() + 1500;
            while (!callbacks.calls.contains(call) && looper.isIdle() && System.currentTimeMillis() < quietUntil) {
                Thread.sleep(5);
            }
            if (!callbacks.calls.contains(call) && looper.isIdle()) {
                // Nothing came and nothing is due, so the paused clock jumps to the next delayed
                // task. For example, the lock's motor finishes 800 ms after a command, which idle
                // alone never reaches.
                looper.runToNextTask();
            }
        }
    }

    /**
     * Each callback appends its name, with any argument after a space, so tests can compare the
     * whole sequence as a list of strings.
     */
    private static final class Recorder implements LockConnectionService.SuccessCallbacks, LockConnectionService.ErrorCallbacks {
        final List<String> calls = new ArrayList<>();

        @Override public void onPairingSuccess() { calls.add("onPairingSuccess"); }
        @Override public void onScanFound() { calls.add("onScanFound"); }
        @Override public void onBatteryPercent(int percentage) { calls.add("onBatteryPercent " + percentage); }
        @Override public void onConnected() { calls.add("onConnected"); }
        @Override public void onLockStarted() { calls.add("onLockStarted"); }
        @Override public void onUnlockStarted() { calls.add("onUnlockStarted"); }
        @Override public void onQueryLocked() { calls.add("onQueryLocked"); }
        @Override public void onQueryUnlocked() { calls.add("onQueryUnlocked"); }
        @Override public void onLock() { calls.add("onLock"); }
        @Override public void onUnlock() { calls.add("onUnlock"); }
        @Override public void pairTimeout() { calls.add("pairTimeout"); }
        @Override public void errorConnectionTimeout() { calls.add("errorConnectionTimeout"); }
        @Override public void errorMacAddress(String errorCode) { calls.add("errorMacAddress " + errorCode); }
        @Override public void errorEmptymacAddress() { calls.add("errorEmptymacAddress"); }
        @Override public void onInvalidMac() { calls.add("onInvalidMac"); }
        @Override public void onScanTimeout() { calls.add("onScanTimeout"); }
        @Override public void errorAppNotInForeground() { calls.add("errorAppNotInForeground"); }
        @Override public void errorBluetoothOff() { calls.add("errorBluetoothOff"); }
        @Override public void errorLocationOff() { calls.add("errorLocationOff"); }
        @Override public void errorInvalidAccessToken() { calls.add("errorInvalidAccessToken"); }
        @Override public void errorGpsOff() { calls.add("errorGpsOff"); }
        @Override public void errorUnexpectedDisconnect() { calls.add("errorUnexpectedDisconnect"); }
        @Override public void errorInternetOff() { calls.add("errorInternetOff"); }
        @Override public void errorLockJam() { calls.add("errorLockJam"); }
        @Override public void errorLockStall() { calls.add("errorLockStall"); }
        @Override public void errorLockBlock() { calls.add("errorLockBlock"); }
        @Override public void errorLockingTimeout() { calls.add("errorLockingTimeout"); }
        @Override public void errorUnlockingTimeout() { calls.add("errorUnlockingTimeout"); }
    }
}
