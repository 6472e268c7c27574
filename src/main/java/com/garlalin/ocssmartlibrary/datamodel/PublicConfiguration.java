/*
 * Decodes the blocks of a lock's configuration reply into a snapshot and can export that snapshot
 * as encrypted JSON. getPublicConfiguration is the only way to create an instance. It splits the
 * reply with Parser, takes status and battery percent from the OcsLock, and fills fields through
 * private setters according to each block's type. configDecrypted is set only from a configuration
 * page whose master code equals the license's, and it gates every public getter except
 * isConfigDecrypted. fromPublicConfigToEncryptedJSON reads the fields directly and ignores that
 * gate.
 */
package com.garlalin.ocssmartlibrary.datamodel;

import com.garlalin.ocssmartlibrary.OcsLock;
import com.garlalin.ocssmartlibrary.exceptions.EncryptionException;
import com.garlalin.ocssmartlibrary.exceptions.IncorrectFrameException;
import com.garlalin.ocssmartlibrary.license.EncryptManager;
import com.garlalin.ocssmartlibrary.license.ExtendedLicense;
import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class PublicConfiguration {
    /**
     * Taken from bytes 4 to 6 of the first block rather than from a typed block.
     */
    private int lockNumber;
    /**
     * 1 when flag 5 of the configuration page bitmap is set, otherwise 2; the JSON labels only
     * these two values.
     */
    private int lockType;
    /**
     * Copied from OcsLock.getLockStatus(); the JSON labels only 1 and 2.
     */
    private int lockStatus;
    /**
     * Read from byte 11 of block type 23; this value, not the percent, is what the JSON exports.
     */
    private int lockBatteryLevel;
    /**
     * Copied from OcsLock.getBattLevel() and never written to the JSON.
     */
    private int lockBatteryPercent;

    private LockVersions lockVersions;
    /**
     * Six digits stored one per byte and joined as decimal text.
     */
    private String masterCode;
    /**
     * Empty when the stored code starts with four 0xFF bytes.
     */
    private String userCode;
    /**
     * Only 4, 5 or 6 once a configuration page has been parsed.
     */
    private int userCodeLength;

    /**
     * Seconds since the epoch, multiplied by 1000 whenever a Date is built.
     */
    private long lockDateTimestamp;
    private int cyclesSinceManufactured;
    private int cyclesSinceLastBatteryChange;
    private AutomaticOpening automaticOpening;
    private boolean buzzerOn;
    private int led; //0: on every 2 s, 1: on every 900 ms, 2: on, 3: off
    /**
     * Seconds since the epoch; a value of 0 or less is exported as "No".
     */
    private long lockExpirationTimestamp;
    private boolean keypadBlock;
    private boolean freezeKeyboard;
    /**
     * Two bytes read right after the expiration timestamp.
     */
    private int rentTime;
    private boolean automaticClosing;

    /**
     * True only when a configuration page was parsed and its master code matches the license;
     * while false, getters return placeholders.
     */
    private boolean configDecrypted = false;


    /**
     * Instances come only from getPublicConfiguration.
     */
    private PublicConfiguration() {
    }

    /**
     * The private setters are called only from getPublicConfiguration, so an instance does not
     * change after parsing.
     */
    private void setLockVersions(LockVersions lockVersions) {
        this.lockVersions = lockVersions;
    }

    private void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    private void setLed(int led) {
        this.led = led;
    }

    private void setLockBatteryLevel(int lockBatteryLevel) {
        this.lockBatteryLevel = lockBatteryLevel;
    }

    private void setLockBatteryPercent(int lockBatteryPercent) {
        this.lockBatteryPercent = lockBatteryPercent;
    }

    private void setLockNumber(int lockNumber) {
        this.lockNumber = lockNumber;
    }

    private void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    /**
     * Parses a raw configuration reply into a new instance. Each block's type is its byte at index
     * 10, and its data starts at index 11. Unknown types are skipped, and a repeated type
     * overwrites earlier values. Every failure surfaces as IncorrectFrameException, including an
     * index error from a short block, an empty block list, or a null extendedLicense when a
     * configuration page is present.
     */
    public static PublicConfiguration getPublicConfiguration(OcsLock ocsLock, String code, ExtendedLicense extendedLicense) throws IncorrectFrameException {
        // A null lock or reply is rejected before any parsing.
        if ((ocsLock != null) && (code != null)) {
            ArrayList<byte[]> blocks = Parser.getParser().splitBlocks(code);
            
            // A null result from splitBlocks is treated as a malformed reply.
            if (blocks != null ) {
                PublicConfiguration publicConfiguration = new PublicConfiguration();
                try {
                    // Status and battery percent come from the lock object, not from the blocks.
                    publicConfiguration.setLockStatus(ocsLock.getLockStatus());
                    publicConfiguration.setLockBatteryPercent(ocsLock.getBattLevel());
                    byte[] blockZero = blocks.get(0);
                    // Offsets 4 to 6 of the first block give the lock number, whatever that
                    // block's type.
                    publicConfiguration.setLockNumber(BinaryHelper.from3BytesToInt(blockZero[4], blockZero[5], blockZero[6]));

                    for (int i = 0; i < blocks.size(); i++) {
                        byte[] block = blocks.get(i);
                        int blockType;
                        // The byte is signed, so a type of 0x80 or above becomes negative and
                        // matches no case.
                        blockType = block[10];
                        switch (blockType) {
                            case 7: { //Lock Date
                                // Bytes 11 to 14 hold the lock date in seconds.
                                publicConfiguration.setLockDateTimestamp(BinaryHelper.from4BytesToLong(block[11], block[12], block[13], block[14]));
                                break;
                            }
                            // Bytes 11 to 14 are compared with each Led constant; with no match,
                            // led keeps its previous value, which defaults to 0.
                            case 17: {
                                //LED
                                byte[] valueBytes = Arrays.copyOfRange(block, 11, 15);
                                if (Arrays.equals(valueBytes, Led.LED_OFF_VALUE)) {
                                    publicConfiguration.setLed(3);
                                } else if (Arrays.equals(valueBytes, Led.LED_ON_900_MILLIS_VALUE)) {
                                    publicConfiguration.setLed(1);
                                } else if (Arrays.equals(valueBytes, Led.LED_ON_2_SECONDS_VALUE)) {
                                    publicConfiguration.setLed(0);
                                } else if (Arrays.equals(valueBytes, Led.LED_ON_VALUE)) {
                                    publicConfiguration.setLed(2);
                                }
                                break;
                            }
                            // Bytes 11 to 14 are compared with both Buzzer constants; with no
                            // match, buzzerOn keeps its previous value, which defaults to false.
                            case 18: {
                                //con frame de buzzer
                                byte[] valueBytes = Arrays.copyOfRange(block, 11, 15);
                                if (Arrays.equals(valueBytes, Buzzer.BUZZER_ON_VALUE)) {
                                    publicConfiguration.setBuzzerOn(true);
                                } else if (Arrays.equals(valueBytes, Buzzer.BUZZER_OFF_VALUE)) {
                                    publicConfiguration.setBuzzerOn(false);
                                }
                                break;
                            }
                            case 21: {
                                //cycles
                                publicConfiguration.setCyclesSinceManufactured(BinaryHelper.from3BytesToInt(block[11], block[12], block[13]));
                                publicConfiguration.setCyclesSinceLastBatteryChange(BinaryHelper.from3BytesToInt(block[14], block[15], block[16]));
                                break;
                            }
                            // Configuration page: bytes 13 to 18 hold the master code and byte 27
                            // selects the user code length. The user code, flag byte, expiration
                            // and rent time follow at offsets that shift with that length. The
                            // page is rejected unless all six master code bytes are below 10.
                            case 22: {
                                //config page
                                if ((BinaryHelper.from1ByteToInt(block[13]) < 10) &&
                                        (BinaryHelper.from1ByteToInt(block[14]) < 10) &&
                                        (BinaryHelper.from1ByteToInt(block[15]) < 10) &&
                                        (BinaryHelper.from1ByteToInt(block[16]) < 10) &&
                                        (BinaryHelper.from1ByteToInt(block[17]) < 10) &&
                                        (BinaryHelper.from1ByteToInt(block[18]) < 10)
                                ) {
                                    // The bytes are already known to be 0-9, so 1,2,3,4,5,6
                                    // becomes "123456".
                                    String masterCode = "" + block[13] + block[14] + block[15] + block[16] + block[17] + block[18];
                                    publicConfiguration.setMasterCode(masterCode);

                                    // Matching the license's master code is the only thing that
                                    // sets configDecrypted.
                                    String defaultMasterCode = extendedLicense.getMasterCode();

                                    if (masterCode.equals(defaultMasterCode)) {
                                        publicConfiguration.setConfigDecrypted(true);
                                    } else {
                                        publicConfiguration.setConfigDecrypted(false);
                                    }

                                    byte uCodeLength = 0;
                                    // Byte 27 maps 65 to 4, 81 to 5 and 97 to 6; any other value
                                    // rejects the page.
                                    switch (block[27]) {
                                        case 65:
                                            uCodeLength = 4;
                                            break;
                                        case 81:
                                            uCodeLength = 5;
                                            break;
                                        case 97:
                                            uCodeLength = 6;
                                            break;
                                        default:
                                            throw new IncorrectFrameException();
                                    }

                                    publicConfiguration.setUserCodeLength(uCodeLength);

                                    // The user code occupies bytes 28 up to 28 + length, so a
                                    // 4-digit code spans 28 to 31.
                                    byte[] userCodeBytes = Arrays.copyOfRange(block, 28, 28 + uCodeLength);

                                    // Only the first four bytes are tested, whatever the length,
                                    // to detect an unset code.
                                    if ((userCodeBytes[0] == (byte) 0xFF) &&
                                            (userCodeBytes[1] == (byte) 0xFF) &&
                                            (userCodeBytes[2] == (byte) 0xFF) &&
                                            (userCodeBytes[3] == (byte) 0xFF)) {
                                        publicConfiguration.setUserCode("");
                                    } else {
                                        //digits are stored one per byte, anything else is kept as hex
                                        if (BinaryHelper.from1ByteToInt(userCodeBytes[0]) < 10) {
                                            // Only the first byte chooses the format; each byte is
                                            // then appended as its decimal value, so 1,2,3,4 gives
                                            // "1234".
                                            StringBuilder codeBuilder = new StringBuilder();
                                            for (byte userCodeByte : userCodeBytes) {
                                                codeBuilder.append(BinaryHelper.from1ByteToInt(userCodeByte));
                                            }
                                            publicConfiguration.setUserCode(codeBuilder.toString());
                                        } else {
                                            publicConfiguration.setUserCode(BinaryHelper.fromBytesToHex(userCodeBytes));
                                        }
                                    }



                                    // The flag byte sits right after the user code: at 32 for a
                                    // 4-digit code, at 34 for a 6-digit one.
                                    byte bitMap = block[28 + uCodeLength];
                                    // Only flags 4 to 7 are used, in order: keypad block, lock
                                    // type, automatic closing and keyboard freeze.
                                    boolean[] bits = BinaryHelper.getBooleanBitMapFromByte(bitMap);
                                    publicConfiguration.setKeypadBlock(bits[4]);
                                    if (bits[5]) {
                                        publicConfiguration.setLockType(1);
                                    } else {
                                        publicConfiguration.setLockType(2);
                                    }
                                    publicConfiguration.setAutomaticClosing(bits[6]);
                                    publicConfiguration.setFreezeKeyboard(bits[7]);

                                    // Byte 29 + length is not read. The expiration seconds occupy
                                    // 30 + length to 33 + length, which is 34 to 37 for a 4-digit
                                    // code.
                                    publicConfiguration.setLockExpirationTimestamp(BinaryHelper.from4BytesToLong(block[30 + uCodeLength], block[31 + uCodeLength], block[32 + uCodeLength], block[33 + uCodeLength]));
                                    // Rent time takes the next two bytes, 38 and 39 for a 4-digit
                                    // code.
                                    publicConfiguration.setRentTime(BinaryHelper.from2BytesToInt(block[34 + uCodeLength], block[35 + uCodeLength]));
                                } else {
                                    throw new IncorrectFrameException();
                                }
                                break;
                            }
                            case 23: { //Battery
                                publicConfiguration.setLockBatteryLevel(BinaryHelper.from1ByteToInt(block[11]));
                                break;
                            }
                            case 25: { //Lock versions
                                // Everything from byte 11 to the end of the block goes to
                                // LockVersions.
                                publicConfiguration.setLockVersions(new LockVersions(Arrays.copyOfRange(block, 11, block.length)));
                                break;
                            }
                            case 13: { //Automatic opening
                                // Flags 0-2 of byte 11 are packed into a byte, and the schedule is
                                // read only when that byte equals 1; otherwise automaticOpening
                                // stays null.
                                boolean[] bits1 = BinaryHelper.getBooleanBitMapFromByte(block[11]);
                                byte open = BinaryHelper.getByteFromBits(false, false, false, false, false, bits1[0], bits1[1], bits1[2]);
                                if (open == 1) {
                                    // The other five flags of byte 11 form the hour.
                                    int hours = BinaryHelper.from1ByteToInt(BinaryHelper.getByteFromBits(false, false, false, bits1[3], bits1[4], bits1[5], bits1[6], bits1[7]));

                                    boolean bits2[] = BinaryHelper.getBooleanBitMapFromByte(block[12]);
                                    // All eight flags of byte 12 are repacked in order to form the
                                    // minutes.
                                    int minutes = BinaryHelper.from1ByteToInt(BinaryHelper.getByteFromBits(bits2[0], bits2[1], bits2[2], bits2[3], bits2[4], bits2[5], bits2[6], bits2[7]));

                                    // Byte 21 supplies the seven day flags 1 to 7; its flag 0 and
                                    // bytes 13 to 20 are not read.
                                    boolean bits3[] = BinaryHelper.getBooleanBitMapFromByte(block[21]);


                                    AutomaticOpening automaticOpening = new AutomaticOpening(hours, minutes, bits3[1], bits3[2], bits3[3], bits3[4], bits3[5], bits3[6], bits3[7]);

                                    publicConfiguration.setAutomaticOpening(automaticOpening);
                                }
                                break;
                            }
                        }
                    }
                    return publicConfiguration;
                } catch (Exception e) {
                    throw new IncorrectFrameException();
                }
            } else {
                throw new IncorrectFrameException();
            }
        } else {
            throw new IncorrectFrameException();
        }
    }

    private void setRentTime(int rentTime) {
        this.rentTime = rentTime;
    }

    private void setLockType(int lockType) {
        this.lockType = lockType;
    }

    private void setUserCodeLength(int userCodeLength) {
        this.userCodeLength = userCodeLength;
    }

    /**
     * Serializes the fields as JSON text with Spanish labels and encrypts it with EncryptManager.
     * It reads fields directly, so it runs whether or not configDecrypted is set. Any failure
     * becomes EncryptionException.
     */
    public byte[] fromPublicConfigToEncryptedJSON() throws EncryptionException {
        try {
            JSONObject jsonObjectBuilder = new JSONObject();

            // Missing versions are exported as empty strings.
            String fwVersion = (lockVersions == null) ? "" : lockVersions.getFwVersion();
            String hwVersion = (lockVersions == null) ? "" : lockVersions.getHwVersion();
            String bootVersion = (lockVersions == null) ? "" : lockVersions.getBootVersion();


            String masterCode = (this.masterCode == null) ? "" : this.masterCode;
            String userCode = (this.userCode == null) ? "" : this.userCode;
            // Values other than 1 and 2, including the default 0, export as an empty label.
            String lockType = "";
            switch (this.lockType) {
                case 1:
                    lockType = "Libre";
                    break;
                case 2:
                    lockType = "Dedicada";
                    break;
            }

            String lockStatus = "";
            switch (this.lockStatus) {
                case 1:
                    lockStatus = "Cerrada";
                    break;
                case 2:
                    lockStatus = "Abierta";
                    break;
            }


            // led defaults to 0, so a reply without a recognised LED block is exported as every 2
            // s.
            String ledText = "";
            switch (this.led) {
                case 0:
                    ledText = "Encendido cada 2 seg";
                    break;
                case 1:
                    ledText = "Encendido cada 900 ms";
                    break;
                case 2:
                    ledText = "Encendido";
                    break;
                case 3:
                    ledText = "Apagado";
                    break;
            }

            String automaticOpeningText;


            // Gives, for example, "A las " + time + " los Lun. Vie." for a Monday and Friday
            // schedule; the day labels are always appended in Monday-to-Sunday order.
            if (this.automaticOpening != null) {
                automaticOpeningText = "A las " + this.automaticOpening.getTimeFormatted() + " los";

                if (this.automaticOpening.isMon()) {
                    automaticOpeningText = automaticOpeningText + " Lun.";
                }
                if (this.automaticOpening.isTue()) {
                    automaticOpeningText = automaticOpeningText + " Mar.";
                }
                if (this.automaticOpening.isWed()) {
                    automaticOpeningText = automaticOpeningText + " Mie.";
                }
                if (this.automaticOpening.isThu()) {
                    automaticOpeningText = automaticOpeningText + " Jue.";
                }
                if (this.automaticOpening.isFri()) {
                    automaticOpeningText = automaticOpeningText + " Vie.";
                }
                if (this.automaticOpening.isSat()) {
                    automaticOpeningText = automaticOpeningText + " Sab.";
                }
                if (this.automaticOpening.isSun()) {
                    automaticOpeningText = automaticOpeningText + " Dom.";
                }

            } else {
                automaticOpeningText = "No";
            }

            String buzzerOnText = (this.buzzerOn) ? "Si" : "No";

            String keypadBlockText = (this.keypadBlock) ? "Si" : "No";

            String freezeKeyboardText = (this.freezeKeyboard) ? "Si" : "No";

            String automaticClosigText = (this.automaticClosing) ? "Si" : "No";

            // Short date and time in the default locale, fixed to UTC so the result does not
            // depend on the device time zone.
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The timestamp is in seconds, hence the multiplication by 1000; an unparsed lock date
            // of 0 prints the epoch.
            String lockDate = dateFormat.format(new Date(this.lockDateTimestamp * 1000));
            String lockExpTimeDate;

            if (this.lockExpirationTimestamp > 0) {
                lockExpTimeDate = dateFormat.format(new Date(this.lockExpirationTimestamp * 1000));
            } else {
                lockExpTimeDate = "No";
            }



            // lockBatteryPercent and configDecrypted are not exported.
            jsonObjectBuilder.put("lockNumber", this.lockNumber);
            jsonObjectBuilder.put("lockType", lockType);
            jsonObjectBuilder.put("lockStatus", lockStatus);
            jsonObjectBuilder.put("lockBatteryLevel", this.lockBatteryLevel);
            jsonObjectBuilder.put("lockFwVersion", fwVersion);
            jsonObjectBuilder.put("lockHwVersion", hwVersion);
            jsonObjectBuilder.put("lockBootVersion", bootVersion);
            jsonObjectBuilder.put("masterCode", masterCode);
            jsonObjectBuilder.put("userCode", userCode);
            jsonObjectBuilder.put("userCodeLength", this.userCodeLength);
            jsonObjectBuilder.put("lockDate", lockDate);
            jsonObjectBuilder.put("cyclesSinceManufactured", this.cyclesSinceManufactured);
            jsonObjectBuilder.put("cyclesSinceLastBatteryChange", this.cyclesSinceLastBatteryChange);
            jsonObjectBuilder.put("buzzer", buzzerOnText);
            jsonObjectBuilder.put("automaticOpening", automaticOpeningText);
            jsonObjectBuilder.put("led", ledText);
            jsonObjectBuilder.put("dedicatedExpirationTime", lockExpTimeDate);
            jsonObjectBuilder.put("keypadBlock", keypadBlockText);
            jsonObjectBuilder.put("rentTime", this.rentTime);
            jsonObjectBuilder.put("automaticClosing", automaticClosigText);
            jsonObjectBuilder.put("freeze_keyboard", freezeKeyboardText);

            String data = jsonObjectBuilder.toString();

            return EncryptManager.encryptToBytes(data);
        } catch (Exception e) {
            throw new EncryptionException();
        }

    }

    /**
     * Each public getter below returns a placeholder while configDecrypted is false: null for
     * objects and dates, -1 for numbers, an empty string for codes and false for flags.
     */
    public AutomaticOpening getAutomaticOpening() {
        if (!this.configDecrypted) {
            return null;
        }
        return automaticOpening;
    }

    public int getCyclesSinceLastBatteryChange() {
        if (!this.configDecrypted) {
            return -1;
        }
        return cyclesSinceLastBatteryChange;
    }

    public int getCyclesSinceManufactured() {
        if (!this.configDecrypted) {
            return -1;
        }
        return cyclesSinceManufactured;
    }

    public int getLed() {
        if (!this.configDecrypted) {
            return -1;
        }
        return led;
    }

    public int getLockBatteryLevel() {
        if (!this.configDecrypted) {
            return -1;
        }
        return lockBatteryLevel;
    }

    /**
     * Still -1 when not decrypted, although this value comes from the lock object and not from the
     * blocks.
     */
    public int getLockBatteryPercent() {
        if (!this.configDecrypted) {
            return -1;
        }
        return lockBatteryPercent;
    }

    /**
     * Builds a new Date from the seconds value on each call.
     */
    public Date getLockDate() {
        if (!this.configDecrypted) {
            return null;
        }
        return new Date(lockDateTimestamp * 1000);
    }

    public long getLockDateTimestamp() {
        if (!this.configDecrypted) {
            return -1;
        }
        return lockDateTimestamp;
    }

    /**
     * When decrypted but no expiration was parsed, this returns the epoch rather than null.
     */
    public Date getLockExpirationTimeDate() {
        if (!this.configDecrypted) {
            return null;
        }
        return new Date(lockExpirationTimestamp * 1000);
    }

    public long getLockExpirationTimestamp() {
        if (!this.configDecrypted) {
            return -1;
        }
        return lockExpirationTimestamp;
    }

    public int getLockNumber() {
        if (!this.configDecrypted) {
            return -1;
        }
        return lockNumber;
    }

    public int getLockStatus() {
        if (!this.configDecrypted) {
            return -1;
        }
        return lockStatus;
    }

    public int getLockType() {
        if (!this.configDecrypted) {
            return -1;
        }
        return lockType;
    }

    public LockVersions getLockVersions() {
        if (!this.configDecrypted) {
            return null;
        }
        return lockVersions;
    }

    /**
     * Returns an empty string, not null, when not decrypted.
     */
    public String getMasterCode() {
        if (!this.configDecrypted) {
            return "";
        }
        return masterCode;
    }

    public int getRentTime() {
        if (!this.configDecrypted) {
            return -1;
        }
        return rentTime;
    }

    public String getUserCode() {
        if (!this.configDecrypted) {
            return "";
        }
        return userCode;
    }

    public int getUserCodeLength() {
        if (!this.configDecrypted) {
            return -1;
        }
        return userCodeLength;
    }

    public boolean hasAutomaticClosing() {
        if (!this.configDecrypted) {
            return false;
        }
        return automaticClosing;
    }

    public boolean hasFreezeKeyboard() {
        if (!this.configDecrypted) {
            return false;
        }
        return freezeKeyboard;
    }

    public boolean hasKeypadBlock() {
        if (!this.configDecrypted) {
            return false;
        }
        return keypadBlock;
    }

    public boolean isBuzzerOn() {
        if (!this.configDecrypted) {
            return false;
        }
        return buzzerOn;
    }

    /**
     * The only getter not gated by the flag.
     */
    public boolean isConfigDecrypted() {
        return configDecrypted;
    }

    private void setMasterCode(String masterCode) {
        this.masterCode = masterCode;
    }

    private void setLockDateTimestamp(long lockDateTimestamp) {
        this.lockDateTimestamp = lockDateTimestamp;
    }

    private void setFreezeKeyboard(boolean freezeKeyboard) {
        this.freezeKeyboard = freezeKeyboard;
    }

    private void setKeypadBlock(boolean keypadBlock) {
        this.keypadBlock = keypadBlock;
    }

    private void setConfigDecrypted(boolean configDecrypted) {
        this.configDecrypted = configDecrypted;
    }

    private void setCyclesSinceLastBatteryChange(int cyclesSinceLastBatteryChange) {
        this.cyclesSinceLastBatteryChange = cyclesSinceLastBatteryChange;
    }

    private void setCyclesSinceManufactured(int cyclesSinceManufactured) {
        this.cyclesSinceManufactured = cyclesSinceManufactured;
    }

    private void setAutomaticOpening(AutomaticOpening automaticOpening) {
        this.automaticOpening = automaticOpening;
    }

    private void setBuzzerOn(boolean buzzerOn) {
        this.buzzerOn = buzzerOn;
    }

    private void setLockExpirationTimestamp(long lockExpirationTimestamp) {
        this.lockExpirationTimestamp = lockExpirationTimestamp;
    }

    private void setAutomaticClosing(boolean automaticClosing) {
        this.automaticClosing = automaticClosing;
    }

}
