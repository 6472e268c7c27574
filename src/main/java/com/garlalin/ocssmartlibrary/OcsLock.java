/*
 * Turns a scanned BLE node's advertisement data into an immutable snapshot of one lock, keeping
 * its number, type, open/closed status and battery level. getOcsLockFromNode is the only way to
 * build one: it decodes the advertisement fields, clamps them into the ranges the constants define
 * and returns null on any decoding failure. The node is kept so that the RSSI, tag, start-press
 * flag and board mode are read live from it rather than from the snapshot.
 */
package com.garlalin.ocssmartlibrary;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.util.Comparator;

public class OcsLock {
    private Node node;
    private int battLevel;
    private int lockNumber;
    private int lockStatus;
    private int lockType;
    public static final int FREE_LOCK = 1;
    public static final int DEDICATED_LOCK = 2;
    /**
     * Status codes follow the raw advertised byte: 1 means closed, and every other value is
     * treated as open.
     */
    public static final int OPEN_STATUS = 2;
    public static final int CLOSE_STATUS = 1;

    /**
     * Any type other than FREE_LOCK or DEDICATED_LOCK falls back to FREE_LOCK, and any status
     * other than open or closed falls back to OPEN_STATUS. fwVersion is accepted but not stored.
     */
    private OcsLock(int lockNumber, int lockType, int lockStatus, int battLevel, String fwVersion, Node node){
        this.lockNumber = lockNumber;
        this.lockType = lockType;
        this.lockStatus = lockStatus;
        this.battLevel = battLevel;
        this.node = node;
        if(this.lockType != FREE_LOCK && this.lockType != DEDICATED_LOCK){
            this.lockType = FREE_LOCK;
        }
        if(this.lockStatus != OPEN_STATUS && this.lockStatus != CLOSE_STATUS){
            this.lockStatus = OPEN_STATUS;
        }
    }

    /**
     * The sign of the difference orders locks by ascending number, so lock 5 against lock 12 gives
     * -7 and lock 5 sorts first.
     */
    private static int compareLockNumbers(OcsLock lock, OcsLock lock1){
        return lock.getLockNumber() - lock1.getLockNumber();
    }

    public static Comparator<OcsLock> ocsLockComparator = (lock, lock1) -> compareLockNumbers(lock,lock1);

    /**
     * Any exception from the advertise info, such as a short byte array, is caught and turned into
     * a null return, so callers must check for null.
     */
    public static OcsLock getOcsLockFromNode(Node node){
        try {
            String fwVersion;

            byte[] rawByteLockNum = node.getAdvertiseInfo().getLockNum();

            int lockNumber = BinaryHelper.from3BytesToInt(rawByteLockNum[0],
                    rawByteLockNum[1], rawByteLockNum[2]);

            int lockGroup = BinaryHelper.from1ByteToInt(node.getAdvertiseInfo().getLockGroup());
            int lockType = DEDICATED_LOCK;
            // Only group value 2 marks a dedicated lock, and every other group, including 0 or 1,
            // becomes a free lock.
            if(lockGroup != DEDICATED_LOCK){
                lockType = FREE_LOCK;
            }

            int rawLockStatus = BinaryHelper.from1ByteToInt(node.getAdvertiseInfo().getLockStatus());
            int lockStatus = OPEN_STATUS;
            if(rawLockStatus == CLOSE_STATUS){
                lockStatus = CLOSE_STATUS;
            }

            int rawBattLevel = BinaryHelper.from1ByteToInt(node.getAdvertiseInfo().getBatLevel());
            // Clamps the battery into 0..100, so a raw value of 150 is stored as 100.
            if(rawBattLevel > 100)
                rawBattLevel = 100;
            if (rawBattLevel < 0)
                rawBattLevel = 0;
            int battLevel = rawBattLevel;

            // The three firmware bytes become a dotted string such as "1.4.0", but it only goes to
            // the constructor.
            fwVersion = BinaryHelper.from1ByteToInt(node.getAdvertiseInfo().getFwAppVersion()[0]) + "." +
                    BinaryHelper.from1ByteToInt(node.getAdvertiseInfo().getFwAppVersion()[1]) + "." +
                    BinaryHelper.from1ByteToInt(node.getAdvertiseInfo().getFwAppVersion()[2]);

            return new OcsLock(lockNumber,lockType,lockStatus,battLevel,fwVersion, node);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the node's current advertise info, so the result can change after this object is
     * built.
     */
    public boolean hasStartBeenPressed() {
        return this.node.getAdvertiseInfo().getConfigMode() == 1;
    }

    public boolean isInUserMode(){
        return this.node.getAdvertiseInfo().getBoardType() == Node.Type.USER_APP;
    }

    public int getBattLevel() {
        return battLevel;
    }

    public int getLockNumber() {
        return lockNumber;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public int getLockType() {
        return lockType;
    }

    public int getRSSI() {
        return node.getLastRssi();
    }

    public String getTag() {
        return this.node.getTag();
    }

    Node getNode(){
        return node;
    }


}
