/*
 * Stand-in for a Linka lock, the Bluetooth device the lock kit talks to. It lives on Robolectric's
 * Bluetooth shadows: it advertises to scans (a plain state advertisement, no quick-command token),
 * accepts the kit's GATT connection, serves the lock service (a command characteristic the phone
 * writes, a packet characteristic the lock notifies) and answers as the lock's firmware would.
 *
 * On each connection it sends a fresh nonce and the key slot written last (context), its firmware
 * version (info) and its state (status). Every command must carry the first eight bytes of
 * HMAC-SHA256 over nonce, command, slot and payload under the key the frame names: a master key it
 * holds (slot 0 or 1), or its factory key (slot 0xFF), which may only write master keys. Anything
 * else is answered "not authorised". Locking and unlocking run the motor for MOTOR_MILLIS.
 */
package linka;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LinkaLockStandIn {

    /**
     * accept builds one primary service from these UUIDs: COMMAND for frames the phone writes,
     * PACKETS for the lock's notifications. CLIENT_CONFIG is the standard Client Characteristic
     * Configuration descriptor, which the phone writes to turn notifications on.
     */
    static final UUID SERVICE = UUID.fromString("4c4b0001-0000-1000-8000-00805f9b34fb");
    static final UUID COMMAND = UUID.fromString("4c4b0002-0000-1000-8000-00805f9b34fb");
    static final UUID PACKETS = UUID.fromString("4c4b0003-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * State codes sent in advertisements and status packets. LOCKING and UNLOCKING last only while
     * the motor runs.
     */
    static final int LOCKING = 1, UNLOCKING = 2, LOCKED = 3, UNLOCKED = 4;
    static final int REASON_COMMAND = 1, REASON_COMPLETE = 3;
    /**
     * receive matches the first frame byte against these. Any other value gets RESULT_REFUSED.
     */
    static final int CMD_LOCK = 0x10, CMD_UNLOCK = 0x11, CMD_WRITE_SETTING = 0x20, CMD_SET_KEY = 0x30;
    static final int RESULT_OK = 0, RESULT_NOT_AUTHORISED = 1, RESULT_REFUSED = 2;
    /**
     * A slot number that selects the factory key instead of master slot 0 or 1.
     */
    static final int FACTORY_SLOT = 0xFF;
    static final long MOTOR_MILLIS = 800;

    /**
     * Connection notices and the motor's completion run on the main looper, so they happen only as
     * the test drives it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final String macAddress;
    private final byte[] factoryKey;
    /**
     * Two master-key slots, both null until a CMD_SET_KEY writes them. A null slot fails every
     * signature check.
     */
    private final byte[][] masterKeys = new byte[2][];
    /**
     * Starts at the factory slot, so a fresh lock's first context packet names slot 0xFF.
     */
    private int lastWrittenSlot = FACTORY_SLOT;
    private int state;
    /**
     * REASON_COMPLETE at rest. move sets REASON_COMMAND while the motor turns.
     */
    private int reason = REASON_COMPLETE;
    private int refused;

    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic packets;
    /**
     * The session nonce. It is null until the phone enables notifications and null again after a
     * disconnect. While it is null, commands fail and notifyPhone sends nothing.
     */
    private byte[] nonce;

    public LinkaLockStandIn(String macAddress, String factoryKeyHex, boolean locked) {
        this.macAddress = macAddress;
        // hex turns two characters into one byte, so a 32-character key becomes 16 bytes.
        this.factoryKey = hex(factoryKeyHex);
        this.state = locked ? LOCKED : UNLOCKED;
    }

    /** The lock starts advertising and takes connections. */
    public void switchOn(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(macAddress);
        // Routes the kit's connectGatt for this address into accept instead of a real connection.
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        // The advertisement is built once, here. Later state changes show up only in status
        // packets, not in scan results.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -58, System.nanoTime()));
    }

    public boolean isLocked() {
        return state == LOCKED;
    }

    /** Commands answered "not authorised". */
    public int refusedCommands() {
        return refused;
    }

    /** Flags, then the manufacturer data: company 0xFFFF, packet type 0xC1, state, reason, no token. */
    private byte[] advertisement() {
        return new byte[]{2, 0x01, 0x06,
                8, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xC1, (byte) state, (byte) reason, 0, 0};
    }

    /**
     * Saves the phone's callback, then puts Radio in its place, so every GATT event passes through
     * the lock before the phone sees it.
     */
    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        gatt = newGatt;
        phone = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(COMMAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The packets characteristic can only notify. Its descriptor is where the phone switches
        // those notifications on.
        packets = new BluetoothGattCharacteristic(PACKETS, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        packets.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(command);
        service.addCharacteristic(packets);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(packets);
        shadow.setGattCallback(new Radio());
        // Posted rather than called, so connectGatt returns the gatt to the kit before the
        // connection is reported.
        handler.post(() -> shadow.notifyConnection(macAddress));
    }

    /** What passes between the phone's GATT client and the lock. */
    private final class Radio extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Dropping the nonce ends the session. Frames signed for an earlier connection no
                // longer verify.
                nonce = null;
            }
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // The phone hears its descriptor write succeed before the session packets arrive.
            phone.onDescriptorWrite(g, descriptor, status);
            // The nonce must be set before the first notifyPhone, which drops packets while it is
            // null. A new one per connection means old signatures never match.
            nonce = new byte[4];
            random.nextBytes(nonce);
            notifyPhone(new byte[]{0x04, nonce[0], nonce[1], nonce[2], nonce[3], (byte) lastWrittenSlot});
            notifyPhone(new byte[]{0x02, 1, 4, 2});
            sendStatus();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            phone.onCharacteristicWrite(g, characteristic, status);
            // Only writes to the command characteristic are treated as commands. Other writes are
            // just passed on to the phone.
            if (characteristic.getUuid().equals(COMMAND)) {
                receive(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            phone.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            phone.onReadRemoteRssi(g, rssi, status);
        }
    }

    private void receive(byte[] frame) {
        // Frame layout is command, slot, payload, then an 8-byte tag. A key write is 27 bytes: 1 +
        // 1 + 17 (target slot and 16-byte key) + 8.
        int command = frame[0] & 0xFF;
        int slot = frame[1] & 0xFF;
        // The tag covers everything before it, command and slot included, with the session nonce
        // fed first in hmac.
        byte[] signed = Arrays.copyOf(frame, frame.length - 8);
        byte[] payload = Arrays.copyOfRange(frame, 2, frame.length - 8);
        // Slot 0xFF picks the factory key, slot 0 or 1 a master key (null if never written), and
        // any other slot no key.
        byte[] key = slot == FACTORY_SLOT ? factoryKey : slot < 2 ? masterKeys[slot] : null;
        boolean authentic = key != null && nonce != null
                && Arrays.equals(Arrays.copyOfRange(frame, frame.length - 8, frame.length), Arrays.copyOf(hmac(key, nonce, signed), 8));
        // The factory key may only set master keys. Any other command signed with it is counted
        // and answered like a bad tag.
        if (!authentic || (slot == FACTORY_SLOT && command != CMD_SET_KEY)) {
            refused++;
            result(command, RESULT_NOT_AUTHORISED);
            return;
        }
        switch (command) {
            case CMD_SET_KEY:
                int target = payload[0] & 0xFF;
                // Only slots 0 and 1 exist, and the payload must be the target byte plus exactly
                // 16 key bytes.
                if (target > 1 || payload.length != 17) {
                    result(command, RESULT_REFUSED);
                    return;
                }
                masterKeys[target] = Arrays.copyOfRange(payload, 1, 17);
                // Recorded so that the next connection's context packet names this slot.
                lastWrittenSlot = target;
                result(command, RESULT_OK);
                break;
            case CMD_WRITE_SETTING:
                result(command, RESULT_OK);
                // The first five payload bytes are echoed back in a packet of their own, after the
                // result.
                notifyPhone(new byte[]{0x03, payload[0], payload[1], payload[2], payload[3], payload[4]});
                break;
            case CMD_LOCK:
            case CMD_UNLOCK:
                result(command, RESULT_OK);
                // The result comes first, then the motor run. A lock command on a lock that is
                // already locked still runs the motor.
                move(command == CMD_LOCK ? LOCKING : UNLOCKING, command == CMD_LOCK ? LOCKED : UNLOCKED);
                break;
            default:
                result(command, RESULT_REFUSED);
                break;
        }
    }

    private void move(int moving, int target) {
        // Status goes out twice: at once with the moving state, then after MOTOR_MILLIS with the
        // target state and REASON_COMPLETE.
        state = moving;
        reason = REASON_COMMAND;
        sendStatus();
        // The delayed task sits on the main looper and runs only once its clock passes 800 ms.
        handler.postDelayed(() -> {
            state = target;
            reason = REASON_COMPLETE;
            sendStatus();
        }, MOTOR_MILLIS);
    }

    /** State, reason, 3.95 V, 81 %, no flags. */
    private void sendStatus() {
        notifyPhone(new byte[]{0x01, (byte) state, (byte) reason, 0x0F, 0x6E, 81, 0});
    }

    private void result(int command, int result) {
        notifyPhone(new byte[]{0x05, (byte) command, (byte) result});
    }

    private void notifyPhone(byte[] packet) {
        // Without a session no phone is listening, so packets are dropped rather than queued.
        if (nonce == null) {
            return;
        }
        packets.setValue(packet);
        // Delivers straight into the phone's callback, the way a notification from the lock
        // arrives.
        phone.onCharacteristicChanged(gatt, packets);
    }

    private static byte[] hmac(byte[] key, byte[] nonce, byte[] body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            // The nonce goes in first, then command, slot and payload, so the kit must hash in the
            // same order.
            mac.update(nonce);
            return mac.doFinal(body);
        } catch (GeneralSecurityException e) {
            // Turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hex(String text) {
        // Each pair of characters is one byte. An odd trailing character is ignored, because
        // length / 2 rounds down.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Parses as an int, then narrows to a byte: "7F" gives 127 and "80" gives -128.
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
