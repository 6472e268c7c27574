/*
 * Stand-in for the Linka lock kit's LockPairingController, which no registry serves: a short
 * connection to a lock for writing master keys into it (LinkaMerchantlock's provisioning). It is
 * ready once the lock has sent the connection's context (nonce and key slots); each key write
 * goes to the next slot, first keySlots' new slot, then its old one, and is answered by the lock.
 */
package com.pritazo.linkaapikit.module.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pritazo.linkaapikit.module.Lock.BLE.LockBLEServiceProxy;
import com.pritazo.linkaapikit.module.Lock.FirmwareAPI.Comms.LockContextPacket;
import com.pritazo.linkaapikit.module.model.Linka;

public class LockPairingController implements LockBLEServiceProxy.Listener {

    public interface ReadyListener {
        void onReady(LockPairingController controller);
    }

    public interface DeinitializeListener {
        void onDeinitialized();
    }

    public final LockControllerBundle lockControllerBundle = new LockControllerBundle();

    private final Context context;
    private final Linka linka;
    private final LockBLEServiceProxy proxy;
    private final ReadyListener readyListener;
    private LockBLEServiceProxy.Connection connection;
    private byte[] nonce;
    private int nextKeySlot;
    private LockAction.ResultCallback pendingResult;

    public LockPairingController(Context context, Linka linka, LockBLEServiceProxy proxy, ReadyListener readyListener) {
        this.context = context;
        this.linka = linka;
        this.proxy = proxy;
        this.readyListener = readyListener;
    }

    /** connect: whether to connect to the lock now. */
    public void initialize(boolean connect) {
        if (connect) {
            connection = proxy.connect(context, linka.lock_mac_address, this);
        }
    }

    /** Disconnects; the listener, when given, hears of it once the connection is closed. */
    public void deinitialize(DeinitializeListener listener) {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        nonce = null;
        pendingResult = null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onDeinitialized);
        }
    }

    /** False when the lock is not ready for it; otherwise callback hears whether the lock took the key. */
    public boolean doAction_SetEncryptionKey(byte[] key, LockAction.ResultCallback callback) {
        if (connection == null || nonce == null || pendingResult != null || key.length != 16) {
            return false;
        }
        byte[] payload = new byte[17];
        payload[0] = (byte) nextKeySlot;
        System.arraycopy(key, 0, payload, 1, 16);
        pendingResult = callback;
        connection.write(lockControllerBundle.sign(new LockAction(LockAction.SET_ENCRYPTION_KEY, payload), nonce));
        return true;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        connection = null;
        nonce = null;
        LockAction.ResultCallback callback = pendingResult;
        pendingResult = null;
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public void onPacket(byte[] packet) {
        if (packet[0] == LockContextPacket.TYPE) {
            LockContextPacket context = new LockContextPacket(packet);
            nonce = context.getNonce();
            lockControllerBundle.keySlots.update(context);
            nextKeySlot = lockControllerBundle.keySlots.getNewSlot();
            readyListener.onReady(this);
        } else if (packet[0] == LockAction.RESULT_TYPE && packet[1] == LockAction.SET_ENCRYPTION_KEY && pendingResult != null) {
            boolean success = packet[2] == LockAction.RESULT_OK;
            if (success) {
                nextKeySlot = nextKeySlot == lockControllerBundle.keySlots.getNewSlot()
                        ? lockControllerBundle.keySlots.getOldSlot() : lockControllerBundle.keySlots.getNewSlot();
            }
            LockAction.ResultCallback callback = pendingResult;
            pendingResult = null;
            callback.onResult(success);
        }
    }

    @Override
    public void onRssi(int rssi) {
    }
}
