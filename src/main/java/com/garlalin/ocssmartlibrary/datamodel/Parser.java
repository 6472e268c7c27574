/*
 * Builds and parses the hex-string frames exchanged with locks over BLE. Every frame is a chain of
 * blocks, each made of a type byte, a length byte and that many payload bytes. A frame ends with
 * an 0xFE block that holds a CRC-16. The generate methods concatenate block encoders and then call
 * appendCrc. The parse and get methods locate blocks with findBlock or findBlocksByType and read
 * fixed offsets inside them. The rewrite methods walk every top-level block, rebuild the blocks of
 * one type, copy the rest verbatim, drop the old 0xFE block and reseal the frame with a fresh CRC.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.OcsLock;
import com.garlalin.ocssmartlibrary.exceptions.IncorrectFrameException;
import com.garlalin.ocssmartlibrary.utils.BinaryHelper;
import com.garlalin.ocssmartlibrary.utils.LocalDateAndTime;

import java.util.ArrayList;
import java.util.Arrays;

public class Parser {
    private static Parser instance=null;

    public static final byte DEFAULT_LOCKS_GROUP_PREFIX = (byte)0x00;
    public static final byte FREE_LOCKS_GROUP_PREFIX = (byte)0x01;
    public static final byte DEDICATED_LOCKS_GROUP_PREFIX = (byte)0x02;

    private Parser(){

    }

    public static Parser getParser(){
        if(instance!=null){
            return instance;
        }else{
            return new Parser();
        }
    }

    /**
     * Reads one event from the first type-1 block and the first type-8 block. Returns null when
     * either block is absent or too short for the offsets read below (type 1 under 6 bytes, type 8
     * under 22).
     */
    Event parseEvent(String hexBLEFrame){
        try {
            byte[] s1Arr = findBlock(hexBLEFrame, 1);
            byte[] s8Arr = findBlock(hexBLEFrame,8);
            if (s1Arr==null || s8Arr==null || s1Arr.length<6 || s8Arr.length<22) return null;
            // Type-1 layout: byte 2 is the active flag, where only the value 1 means active. Bytes
            // 3 to 5 hold the lock number.
            int lockNumber = BinaryHelper.from3BytesToInt(s1Arr[3],s1Arr[4],s1Arr[5]);
            boolean activeLock = (BinaryHelper.from1ByteToInt(s1Arr[2])==1)?true:false;
            long timestamp = BinaryHelper.from4BytesToLong(s8Arr[6],s8Arr[7],s8Arr[8],s8Arr[9]);
            int userCodeLength = BinaryHelper.from1ByteToInt(s8Arr[17]);
            // The code is right-aligned against index 17. With length 4, bytes 13..16 are taken. A
            // length above 17 gives a negative start, which throws and ends in null.
            byte[] userCodeBytes = Arrays.copyOfRange(s8Arr,17-userCodeLength,17);
            StringBuilder codeBuilder = new StringBuilder();
            // Each byte is appended as its decimal value, so bytes 01 02 03 04 give "1234".
            for (byte b:userCodeBytes) codeBuilder.append(BinaryHelper.from1ByteToInt(b));
            String userCode = codeBuilder.toString();
            int eventCode = BinaryHelper.from1ByteToInt(s8Arr[18]);
            int battery = BinaryHelper.from1ByteToInt(s8Arr[19]);

            return new Event(timestamp, userCode, userCodeLength, eventCode, battery, lockNumber,activeLock);
        }catch (Exception e){
            return null;
        }
    }

    public String addDateTimeCommandToFrame(String hexFrame){
        // The last 8 hex characters are the 0xFE type byte, its length byte 02 and the two CRC
        // bytes. Removing them lets the new data block go before a fresh trailer. A frame of 8
        // characters or fewer is kept whole.
        if(hexFrame.length()>8){
            hexFrame = hexFrame.substring(0, hexFrame.length()-8);
        }
        long currentTimestamp = LocalDateAndTime.getCurrentTimestamp();
        LockDateFrame lockDateFrame = new LockDateFrame(currentTimestamp);
        HexDataFrame dataFrame = new HexDataFrame(lockDateFrame.toHex());
        hexFrame += dataFrame.toHex();
        return appendCrc(hexFrame);
    }

    // Appends the FE02 terminator block followed by the CRC-16 of the whole frame
    private String appendCrc(String hexFrame){
        // Appending FE02 makes the CRC the payload of a regular block of type 0xFE and length 2.
        // This is why the block walkers can step over the trailer like any other block.
        hexFrame+="FE02";
        // The CRC covers every preceding byte, including the FE02 header just added. Any change to
        // earlier blocks therefore requires re-running this method.
        hexFrame += BinaryHelper.fromIntToHex2Bytes(crc16(BinaryHelper.fromHexToBytes(hexFrame)));
        return hexFrame;
    }

    /**
     * Collects events from every type-9 block. Returns null when there is no such block or when
     * any block is malformed. Otherwise it returns the list, which holds at least one event per
     * block that has records.
     */
    ArrayList<Event> parseEvents(String hexBLEFrame){
        ArrayList<Event> eventArrayList = new ArrayList<>();
        try {
            ArrayList<byte[]> s9Array = findBlocksByType(hexBLEFrame, 9);
            if (s9Array==null) return null;
            for(int i=0;i<s9Array.size();i++){
                byte[] s9Arr = s9Array.get(i);
                int lockNumber = BinaryHelper.from3BytesToInt(s9Arr[6],s9Arr[7],s9Arr[8]);
                // Bytes 6 to 8 of the block hold the lock number. Event records start at offset 16
                // and are 16 bytes each.
                byte[] s9eBytes = Arrays.copyOfRange(s9Arr, 16, s9Arr.length);
                while (s9eBytes.length>0){
                    long timestamp = BinaryHelper.from4BytesToLong(s9eBytes[0],s9eBytes[1],s9eBytes[2],s9eBytes[3]);
                    int userCodeLength = BinaryHelper.from1ByteToInt(s9eBytes[11]);
                    // Inside a record the code sits right-aligned before index 11, with its byte
                    // count at index 11. Event code is at 12 and battery at 13.
                    byte[] userCodeBytes = Arrays.copyOfRange(s9eBytes, 11-userCodeLength, 11);
                    // Here the code bytes become a hex string, not decimal digits as in
                    // parseEvent.
                    String userCode = BinaryHelper.fromBytesToHex(userCodeBytes);
                    int eventCode = BinaryHelper.from1ByteToInt(s9eBytes[12]);
                    int battery = BinaryHelper.from1ByteToInt(s9eBytes[13]);
                    Event event = new Event(timestamp, userCode, userCodeLength, eventCode, battery, lockNumber, true);
                    eventArrayList.add(event);
                    // Drops the record just read. Record data that is not a whole multiple of 16
                    // bytes makes an index or copyOfRange call throw, so the whole result becomes
                    // null.
                    s9eBytes = Arrays.copyOfRange(s9eBytes, 16, s9eBytes.length);
                }
            }
            return eventArrayList;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Splits the payload of the first type-9 block into its nested sub-blocks, each kept with its
     * own two-byte header.
     */
    ArrayList<byte[]> splitBlocks(String hexConfigFrame){
        ArrayList<byte[]> eventArrayList = new ArrayList<>();
        try {
            byte[] s9Arr = findBlock(hexConfigFrame, 9);
            if (s9Arr == null) return null;
            byte[] s9eBytes = Arrays.copyOfRange(s9Arr, 2, s9Arr.length);
            while (s9eBytes.length > 0) {
                // Sub-block size is its length byte plus 2. For example, payload 03 01 AA 05 02 BB
                // CC yields [03 01 AA] and [05 02 BB CC].
                eventArrayList.add(Arrays.copyOfRange(s9eBytes, 0, BinaryHelper.from1ByteToInt(s9eBytes[1])+2));
                s9eBytes = Arrays.copyOfRange(s9eBytes, BinaryHelper.from1ByteToInt(s9eBytes[1]) + 2, s9eBytes.length);
            }
        }catch (Exception e){
            return null;
        }
        // An empty payload yields null, not an empty list. Any caller must handle null for both
        // "absent" and "empty".
        if(eventArrayList.size()==0) return null;
        return eventArrayList;
    }

    /**
     * The inner payload is, in order: lock code, current date, session settings, mode settings,
     * two buzzer/LED blocks and automatic opening. It is wrapped in a HexDataFrame behind the user
     * code block and the three-byte 1,0,0 block, then sealed with the CRC.
     */
    public String generateConfigFrame(int androidLockCode, String userCode, String userCodeF1, int mode, String userCodeF2, boolean touch, boolean autoClose, boolean autoLowKey, int sessionFirst, int sessionSecond, AutomaticOpening automaticOpening, boolean beeper, int mode1, boolean cyclic, boolean analog,long sessionInTimestamp,boolean android_enabled) {
        String hexData = "";

        LockCodeFrame makeAndroidFrame = new LockCodeFrame(androidLockCode);
        hexData += makeAndroidFrame.toHex();

        LockDateFrame nowFrame = new LockDateFrame(LocalDateAndTime.getCurrentTimestamp());
        hexData += nowFrame.toHex();

        // Session settings are built from the per-user parameters and tagged with 5, nested inside
        // a ConfigFrame.
        SessionFrame sessionFrame = new SessionFrame(5,new ConfigFrame(userCodeF1, mode, userCodeF2, touch, autoClose, autoLowKey, sessionFirst,sessionInTimestamp, sessionSecond, android_enabled));
        hexData += sessionFrame.toHex();

        // Mode settings come from the ModeSettings.get() call at generation time, not from a
        // parameter.
        ModeFrame modeFrame = new ModeFrame(ModeSettings.get());
        hexData += modeFrame.toHex();

        BuzzerLedFrame sessionFrameB1 = new BuzzerLedFrame(beeper);
        hexData += sessionFrameB1.toHex();

        BuzzerLedFrame sessionFrameB2 = new BuzzerLedFrame(mode1);
        hexData += sessionFrameB2.toHex();

        AutomaticOpeningFrame automaticOpeningFrame = new AutomaticOpeningFrame(automaticOpening);
        hexData += automaticOpeningFrame.toHex();

        // The outer frame starts over from empty here. hexData only enters it through the
        // HexDataFrame wrapper below.
        String hexFrame = "";

        CodeStringFrame userCodeStringFrame = new CodeStringFrame(userCode);
        hexFrame += userCodeStringFrame.toHex();

        // Every generator in this class places this same 1,0,0 block directly after the user code
        // block.
        hexFrame += new ThreeByteFrame((byte)1,(byte)0,(byte)0).toHex();

        HexDataFrame hexDataFrame = new HexDataFrame(hexData);
        hexFrame += hexDataFrame.toHex();

        return appendCrc(hexFrame);
    }

    /**
     * Asks the lock for its configuration by listing eight OperationModeFrame entries, one per
     * setting read. They use the same outer layout as generateConfigFrame.
     */
    public String generateConfigurationRequestFrame(String userCode){
        String hexData = "";

        // Each entry carries only a one-byte selector, and the entries are concatenated in the
        // order written here.
        OperationModeFrame DamageState = new OperationModeFrame((byte)0x07);
        hexData += DamageState.toHex();

        OperationModeFrame ResetState = new OperationModeFrame((byte)0x0D);
        hexData += ResetState.toHex();

        OperationModeFrame AutomaticOpeningType = new OperationModeFrame((byte)0x17);
        hexData += AutomaticOpeningType.toHex();

        OperationModeFrame BTModeTimeUnit = new OperationModeFrame((byte)0x15);
        hexData += BTModeTimeUnit.toHex();

        OperationModeFrame FirstOperationMode = new OperationModeFrame((byte)0x12);
        hexData += FirstOperationMode.toHex();

        OperationModeFrame LockStateFP = new OperationModeFrame((byte)0x11);
        hexData += LockStateFP.toHex();

        OperationModeFrame LockStateUC = new OperationModeFrame((byte)0x16);
        hexData += LockStateUC.toHex();

        OperationModeFrame SecondOperationModeSTATE = new OperationModeFrame((byte)0x19);
        hexData += SecondOperationModeSTATE.toHex();

        String hexFrame = "";

        CodeStringFrame userCodeStringFrame = new CodeStringFrame(userCode);
        hexFrame += userCodeStringFrame.toHex();

        hexFrame += new ThreeByteFrame((byte)1,(byte)0,(byte)0).toHex();

        HexDataFrame hexDataFrame = new HexDataFrame(hexData);
        hexFrame += hexDataFrame.toHex();

        return appendCrc(hexFrame);
    }

    /**
     * Same layout as the configuration request, but with a single selector entry that asks for the
     * event log.
     */
    public String generateEventLogRequestFrame(String userCode){
        String hexData = "";

        OperationModeFrame pollingEventLog = new OperationModeFrame((byte)0x13);
        hexData += pollingEventLog.toHex();

        String hexFrame = "";

        CodeStringFrame userCodeStringFrame = new CodeStringFrame(userCode);
        hexFrame += userCodeStringFrame.toHex();

        hexFrame += new ThreeByteFrame((byte)1,(byte)0,(byte)0).toHex();

        HexDataFrame hexDataFrame = new HexDataFrame(hexData);
        hexFrame += hexDataFrame.toHex();

        return appendCrc(hexFrame);
    }

    /**
     * Unlike the request frames, the command and user code blocks are placed directly in the frame
     * with no HexDataFrame wrapper. Command byte 2 is used with the user code encoded a second
     * time as a UserCodeFrame.
     */
    public String generateMasterFrame(String userCode) {
        String hexData = "";
        CodeStringFrame userCodeStringFrame = new CodeStringFrame(userCode);
        hexData += userCodeStringFrame.toHex();

        hexData += new ThreeByteFrame((byte)1,(byte)0,(byte)0).toHex();

        SimpleCommandFrame commandFrame = new SimpleCommandFrame((byte)2);
        hexData += commandFrame.toHex();

        UserCodeFrame userCodeFrameF1 = new UserCodeFrame(userCode);
        hexData += userCodeFrameF1.toHex();

        return appendCrc(hexData);
    }

    /**
     * Builds a frame with command byte 1, followed by the lock set and up to two typed user codes.
     * It uses the same direct block layout as generateMasterFrame.
     */
    public String generateUserFrame(String userCodeF1, String userCodeF2, int freeLocksCount, int[] dedicatedLocks, String userCode) {
        String hexData = "";

        CodeStringFrame userCodeStringFrame = new CodeStringFrame(userCode);
        hexData += userCodeStringFrame.toHex();

        hexData += new ThreeByteFrame((byte)1,(byte)0,(byte)0).toHex();

        SimpleCommandFrame commandFrame = new SimpleCommandFrame((byte) 1);
        hexData += commandFrame.toHex();

        // The free-lock list is freeLocksCount zeros. Zero is the value updateLocksOfFrame treats
        // as an empty slot that a later event can fill.
        LockSetFrame lockSetFrame = new LockSetFrame(new int[freeLocksCount],dedicatedLocks);
        hexData += lockSetFrame.toHex();

        // A null code omits its block entirely. F1 codes are tagged type 1 and F2 codes type 2,
        // the byte that getUserCodeFromFrame later matches.
        UserCodeFrame userCodeFrameF1 = null;
        if(userCodeF1!=null){
            userCodeFrameF1 = new UserCodeFrame(userCodeF1, (byte) 1);
            hexData += userCodeFrameF1.toHex();
        }

        UserCodeFrame userCodeFrameF2 = null;
        if(userCodeF2!=null){
            userCodeFrameF2 = new UserCodeFrame(userCodeF2, (byte) 2);
            hexData += userCodeFrameF2.toHex();
        }

        return appendCrc(hexData);
    }

    /**
     * Lists the lock numbers tagged 0x84 in the first type-1 block. It returns an empty array when
     * none are tagged and throws when the block is absent or malformed.
     */
    public int[] getDedicatedLocksFromFrame(String s3Frame) throws IncorrectFrameException{
        try {
            ArrayList<Integer> dedicatedLocksArray = new ArrayList<>();
            byte[] s1Arr = findBlock(s3Frame, 1);
            if (s1Arr == null) throw new IncorrectFrameException();
            // After the two-byte header, the payload is a run of 4-byte entries: one tag byte
            // followed by a 3-byte lock number.
            byte[] s1eBytes = Arrays.copyOfRange(s1Arr, 2, s1Arr.length);
            while (s1eBytes.length > 0) {
                // For example, entries 84 00 00 07 and 04 FF FF FF give [7]. The 0x04 entry is
                // skipped.
                if (BinaryHelper.from1ByteToInt(s1eBytes[0]) == 0x84) {
                    dedicatedLocksArray.add(BinaryHelper.from3BytesToInt(s1eBytes[1],s1eBytes[2],s1eBytes[3]));
                }
                s1eBytes = Arrays.copyOfRange(s1eBytes, 4, s1eBytes.length);
            }
            int[] dedicatedLocks = new int[dedicatedLocksArray.size()];
            for (int i=0;i<dedicatedLocksArray.size();i++){
                dedicatedLocks[i] = dedicatedLocksArray.get(i);
            }
            return dedicatedLocks;
        }catch (Exception e){
            // This catch also rewraps the exception thrown above for a missing block, and any
            // index error from a trailing partial entry.
            throw new IncorrectFrameException();
        }
    }

    /**
     * Same walk as getDedicatedLocksFromFrame, keeping only entries tagged 0x04. Empty slots are
     * included in the result, so its length is the slot count.
     */
    public int[] getFreeLocksFromFrame(String s3Frame) throws IncorrectFrameException{
        try {
            ArrayList<Integer> freeLocksArray = new ArrayList<>();
            byte[] s1Arr = findBlock(s3Frame, 1);
            if (s1Arr == null) throw new IncorrectFrameException();
            byte[] s1eBytes = Arrays.copyOfRange(s1Arr, 2, s1Arr.length);
            while (s1eBytes.length > 0) {
                if (BinaryHelper.from1ByteToInt(s1eBytes[0]) == 0x04) {
                    // 16777215 is 0xFFFFFF, the all-ones 3-byte value, and it is reported as 0.
                    // For example, 04 FF FF FF then 04 00 00 05 gives [0, 5].
                    if (BinaryHelper.from3BytesToInt(s1eBytes[1],s1eBytes[2],s1eBytes[3]) == 16777215){
                        freeLocksArray.add(0);
                    }else {
                        freeLocksArray.add(BinaryHelper.from3BytesToInt(s1eBytes[1],s1eBytes[2],s1eBytes[3]));
                    }
                }
                s1eBytes = Arrays.copyOfRange(s1eBytes, 4, s1eBytes.length);
            }
            int[] freeLocks = new int[freeLocksArray.size()];
            for (int i=0;i<freeLocksArray.size();i++){
                freeLocks[i] = freeLocksArray.get(i);
            }
            return freeLocks;
        }catch (Exception e){
            throw new IncorrectFrameException();
        }
    }

    /**
     * Returns the digits of the type-7 block whose byte 5 equals userCodeType. It returns null
     * when no block matches and throws when no type-7 block exists.
     */
    public String getUserCodeFromFrame(String s3Frame, byte userCodeType) throws IncorrectFrameException {
        ArrayList<byte[]> s7FramesArr = findBlocksByType(s3Frame, 7);
        if (s7FramesArr == null){
            throw new IncorrectFrameException();
        }
        StringBuilder userCodeBuilder=null;
        for(int i=0;i<s7FramesArr.size();i++) {
            byte[] s7FrameF1Arr = s7FramesArr.get(i);
            if (s7FrameF1Arr == null) {
                throw new IncorrectFrameException();
            }
            if (s7FrameF1Arr[5] == userCodeType) {
                // From offset 12, the first byte is the digit count and each following byte is one
                // digit.
                byte[] userCodeBytes = Arrays.copyOfRange(s7FrameF1Arr, 12, s7FrameF1Arr.length);
                userCodeBuilder = new StringBuilder();
                for (int j = 1; j < userCodeBytes.length; j++) {
                    userCodeBuilder.append(BinaryHelper.from1ByteToInt(userCodeBytes[j]));
                }
                // The count must equal the number of characters produced. A byte of 10 or more
                // appends two characters, which fails this check.
                if(userCodeBuilder.length()!=BinaryHelper.from1ByteToInt(userCodeBytes[0])) throw new IncorrectFrameException();
            }
        }
        // When several blocks match, the one found last wins, because the builder is replaced on
        // each match.
        if(userCodeBuilder!=null) return userCodeBuilder.toString();
        else return null;
    }

    /**
     * Decides from the first type-1 block whether the given lock is granted. Type-1 locks are
     * checked against 0x04 entries and type-2 locks against 0x84 entries. Any other lock type, an
     * empty frame or a missing block gives false.
     */
    public boolean hasAccessToOcsLock(String s3Frame, OcsLock ocsLock){
        if(s3Frame.equalsIgnoreCase("")) return false;
        byte[] s1Arr = findBlock(s3Frame, 1);
        if (s1Arr==null) return false;
        byte[] s1eBytes = Arrays.copyOfRange(s1Arr, 2, s1Arr.length);
        while(s1eBytes.length>0){
            if(ocsLock.getLockType()==1){
                if(BinaryHelper.from1ByteToInt(s1eBytes[0]) == 0x04){
                    if(BinaryHelper.from3BytesToInt(s1eBytes[1],s1eBytes[2],s1eBytes[3]) == ocsLock.getLockNumber()){
                        return true;
                    } else if (BinaryHelper.from3BytesToInt(s1eBytes[1],s1eBytes[2],s1eBytes[3]) == 16777215 && ocsLock.getLockStatus()==2){
                        return true;
                    }
                }
            }else if(ocsLock.getLockType()==2){
                if(BinaryHelper.from1ByteToInt(s1eBytes[0]) == 0x84){
                    if(BinaryHelper.from3BytesToInt(s1eBytes[1],s1eBytes[2],s1eBytes[3]) == ocsLock.getLockNumber()){
                        return true;
                    }
                }
            }
            s1eBytes = Arrays.copyOfRange(s1eBytes, 4, s1eBytes.length);
        }
        return false;
    }

    /**
     * Rebuilds the frame with lockNumber removed from the free-lock slots. Every type-1 block is
     * replaced by a LockSetFrame built from the arrays passed in, and all other blocks except the
     * trailer are copied byte for byte.
     */
    public String releaseFreeLocksCloseTimeoutOfFrame(String configFrame, int[] freeLocks, int[] dedicatedLocks, int lockNumber) {
        byte[] configBytes = BinaryHelper.fromHexToBytes(configFrame);
        String hexFreeLockConfigFBytes = "";
        while (configBytes.length>0){
            byte type = configBytes[0];
            switch (type){
                case 0x01:
                    for(int i=0;i<freeLocks.length;i++){
                        if(freeLocks[i]==lockNumber){
                            // Only the first matching slot is cleared. The caller's array is
                            // modified in place and keeps the change after the call.
                            freeLocks[i] = 0;
                            break;
                        }
                    }
                    LockSetFrame lockSetFrameTrue = new LockSetFrame(freeLocks,dedicatedLocks);
                    hexFreeLockConfigFBytes+= lockSetFrameTrue.toHex();
                    break;
                // The old CRC block is skipped because appendCrc writes a new one at the end.
                case (byte)0xFE:
                    break;
                default:
                    hexFreeLockConfigFBytes+= BinaryHelper.fromBytesToHex(Arrays.copyOfRange(configBytes, 0, BinaryHelper.from1ByteToInt(configBytes[1]) + 2));
            }
            configBytes = Arrays.copyOfRange(configBytes, BinaryHelper.from1ByteToInt(configBytes[1])+2, configBytes.length);
        }
        String newHexFreeLockConfigFrame = appendCrc(hexFreeLockConfigFBytes);
        // If the rebuilt frame differs in length from the input, the original frame is returned
        // untouched. A changed lock set encoding therefore never alters the frame size.
        if(newHexFreeLockConfigFrame.length()!=configFrame.length()) return configFrame;
        return newHexFreeLockConfigFrame;
    }

    /**
     * Applies a lock event to the free-lock slots and reseals the frame. Dedicated-lock events,
     * and any event code other than 0x10, 0x12 or 0x97, leave the frame as it is.
     */
    public String updateLocksOfFrame(String s3Frame, int[] freeLocks, int[] dedicatedLocks, Event event) {
        if(event.getLockType()==2){ // dedicated lock
            return s3Frame;
        }

        if(event.getEventCode()!=0x10 && event.getEventCode()!=0x12 && event.getEventCode()!=0x97){
            return s3Frame;
        }

        String newConfigFrame = "";
        byte[] configFrameBytes = BinaryHelper.fromHexToBytes(s3Frame);
        int lockNumber = event.getLockNumber();
        while (configFrameBytes.length>0){
            byte type = configFrameBytes[0];
            switch (type){
                case 0x01:
                    // Codes 0x10 and 0x97 clear the first slot holding the lock. For example,
                    // slots [5, 9] with lock 5 become [0, 9].
                    if(event.getEventCode()==0x10||event.getEventCode()==0x97) {
                        for (int i = 0; i < freeLocks.length; i++) {
                            if (freeLocks[i] == lockNumber) {
                                freeLocks[i] = 0;
                                break;
                            }
                        }
                    }else if(event.getEventCode()==0x12){
                        boolean lockNumberExist = false;
                        for (int i = 0; i < freeLocks.length; i++) {
                            if (freeLocks[i] == lockNumber) {
                                lockNumberExist = true;
                                break;
                            }
                        }
                        // When no zero slot exists the lock is not added, and the rebuilt lock set
                        // matches the input.
                        if(!lockNumberExist) {
                            for (int i = 0; i < freeLocks.length; i++) {
                                if (freeLocks[i] == 0) {
                                    freeLocks[i] = lockNumber;
                                    break;
                                }
                            }
                        }
                    }
                    LockSetFrame lockSetFrameTrue = new LockSetFrame(freeLocks,dedicatedLocks);
                    newConfigFrame += lockSetFrameTrue.toHex();
                    break;
                case (byte)0xFE:
                    break;
                default:
                    newConfigFrame += BinaryHelper.fromBytesToHex(Arrays.copyOfRange(configFrameBytes, 0, BinaryHelper.from1ByteToInt(configFrameBytes[1]) + 2));
            }
            configFrameBytes = Arrays.copyOfRange(configFrameBytes, BinaryHelper.from1ByteToInt(configFrameBytes[1])+2, configFrameBytes.length);
        }
        String newHexConfigFrame = appendCrc(newConfigFrame);
        // The same length guard as releaseFreeLocksCloseTimeoutOfFrame applies here, returning the
        // input whenever the size changed.
        if(newHexConfigFrame.length()!=s3Frame.length()) return s3Frame;
        return newHexConfigFrame;
    }

    /**
     * Replaces the code in every type-7 block whose type byte is not 0x02, keeping that type byte.
     * An unsupported type, or any malformed block, ends in IncorrectFrameException. This method
     * does not check the frame length.
     */
    public String updateUserCodeIntoFrame(String s3Frame, String userCodeString) throws IncorrectFrameException {
        try {
            String newConfigFrame = "";
            byte[] configFrameBytes = BinaryHelper.fromHexToBytes(s3Frame);
            while (configFrameBytes.length > 0) {
                byte type = configFrameBytes[0];
                switch (type) {
                    case 0x07:
                        if(configFrameBytes[5] != 0x02){
                            if (UserCodeFrame.isSupportedMode(configFrameBytes[5])) {
                                UserCodeFrame userCodeFrame = new UserCodeFrame(userCodeString,configFrameBytes[5]);
                                newConfigFrame += userCodeFrame.toHex();
                                // This break leaves the switch. The verbatim copy below therefore
                                // runs only when byte 5 is 0x02.
                                break;
                            }else {
                                throw new IncorrectFrameException();
                            }
                        }
                        // code type 0x02 is kept unchanged
                        newConfigFrame += BinaryHelper.fromBytesToHex(Arrays.copyOfRange(configFrameBytes, 0, BinaryHelper.from1ByteToInt(configFrameBytes[1]) + 2));
                        break;
                    // The old trailer is dropped so that the CRC appended below covers the
                    // rewritten blocks.
                    case (byte)0xFE:
                        break;
                    default:
                        newConfigFrame += BinaryHelper.fromBytesToHex(Arrays.copyOfRange(configFrameBytes, 0, BinaryHelper.from1ByteToInt(configFrameBytes[1]) + 2));
                }
                configFrameBytes = Arrays.copyOfRange(configFrameBytes, BinaryHelper.from1ByteToInt(configFrameBytes[1]) + 2, configFrameBytes.length);
            }
            return appendCrc(newConfigFrame);
        }catch (Exception e){
            throw new IncorrectFrameException();
        }
    }

    /**
     * Returns a copy of every top-level block of the given type, headers included. Returns null
     * when none match or when the walk fails, and never returns an empty list.
     */
    private ArrayList<byte[]> findBlocksByType(String hexFrame, int blockType){
        ArrayList<byte[]> resultArray = new ArrayList<>();
        try {
            byte[] inputFBytes = BinaryHelper.fromHexToBytes(hexFrame);
            while (inputFBytes.length > 0) {
                byte type = inputFBytes[0];
                if (type == (byte) blockType) {
                    // If a block's length byte claims more bytes than remain, copyOfRange
                    // zero-pads it. The next slice then throws, and the whole result becomes null.
                    resultArray.add(Arrays.copyOfRange(inputFBytes, 0, BinaryHelper.from1ByteToInt(inputFBytes[1]) + 2));
                }
                inputFBytes = Arrays.copyOfRange(inputFBytes, BinaryHelper.from1ByteToInt(inputFBytes[1]) + 2, inputFBytes.length);
            }
        }catch (Exception e){
            return null;
        }
        if(resultArray.size()==0) return null;
        return resultArray;
    }

    /**
     * Returns the first top-level block of the given type, or null. Blocks after the first match
     * are never examined.
     */
    private byte[] findBlock(String hexFrame, int blockType){
        try {
            byte[] inputFBytes = BinaryHelper.fromHexToBytes(hexFrame);
            while (inputFBytes.length > 0) {
                byte type = inputFBytes[0];
                if (type == (byte) blockType) {
                    // A matching block that runs past the end of the data is returned zero-padded,
                    // because the method returns before any further slice can fail.
                    return Arrays.copyOfRange(inputFBytes, 0, BinaryHelper.from1ByteToInt(inputFBytes[1]) + 2);
                }
                inputFBytes = Arrays.copyOfRange(inputFBytes, BinaryHelper.from1ByteToInt(inputFBytes[1])+2, inputFBytes.length);
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }

    // CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF)
    private int crc16(byte[] bytes) {
        // The register starts at all ones for 16 bits, and there is no final XOR.
        int crc = 0xFFFF;

        for (byte bytes2 : bytes) {
            for (int i = 0; i < 8; i++) {

                // Input bits are fed most significant first, and each byte's 8 bits are read from
                // bit 7 down to bit 0.
                boolean bit = ((bytes2 >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                // The polynomial is applied when the bit shifted out of position 15 differs from
                // the input bit.
                if (c15 ^ bit)
                    crc ^= 0x1021;

            }
        }

        // The int register keeps growing above bit 15 on each shift. Only bit 15 is ever tested,
        // and this mask keeps the low 16 bits as the result.
        crc &= 0xffff;
        return crc;
    }


}
