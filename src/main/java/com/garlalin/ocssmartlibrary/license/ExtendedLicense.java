/*
 * Turns a decrypted JSON license into access flags, a master code, a user code length and options,
 * then uses them to build lock frames through Parser and to issue new encrypted licenses through
 * EncryptManager. Instances come only from the two static getLicense factories, which decrypt
 * first and report decryption errors as PARSING. Frame methods check their inputs with
 * FrameValidator and throw a LicenseException whose ErrorType names the failed input. User frames
 * are wrapped in access_level 1 JSON before encryption, while stored and maintenance licenses are
 * written as access_level 2.
 */
package com.garlalin.ocssmartlibrary.license;

import com.garlalin.ocssmartlibrary.datamodel.AutomaticOpening;
import com.garlalin.ocssmartlibrary.datamodel.Parser;
import com.garlalin.ocssmartlibrary.exceptions.EncryptionException;
import com.garlalin.ocssmartlibrary.exceptions.LicenseException;
import com.garlalin.ocssmartlibrary.utils.BinaryHelper;
import com.garlalin.ocssmartlibrary.utils.LocalDateAndTime;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

import lombok.SneakyThrows;

public class ExtendedLicense {
    /**
     * The seven access flags are all true for an access_level 3 license and read from JSON with a
     * false default for level 2; generateLicensesAccess is also cleared when genUserLicense is 0.
     */
    private boolean configurationAccess;
    private boolean generateLicensesAccess;
    private boolean configureOcsAccess;
    private boolean updateFwAccess;
    private boolean operateMasterAccess;
    private boolean readEventsAccess;
    private boolean readConfigAccess;

    /**
     * Read once from the license JSON and not changed later, even though getLicenseToStore writes
     * a fresh timestamp as id_license in its output.
     */
    private long idLicense;
    private boolean hasKeyboard;
    /**
     * Checked with FrameValidator.isValidDedicatedType in both the constructor and the setter; it
     * sets the length of random user codes and the length each PIN must match.
     */
    private int userCodeLength;
    private String masterCode;
    /**
     * Defaults to 1 when the key is absent; a value of 0 turns generateLicensesAccess off after
     * the access flags are set.
     */
    private int genUserLicense;
    private boolean freezeKeyboard;
    /**
     * Assigned from Parser.getParser() only after the JSON checks pass, so every frame generator
     * below can rely on it being set.
     */
    private Parser parser;
    private boolean firstUseInit;
    private boolean syncDataEnable;
    private boolean syncDataAccess;


    /**
     * Fills every field from the decrypted JSON; required keys are access_level, id_license,
     * master_code and user_code_length, and all the others fall back to defaults.
     */
    private ExtendedLicense(String decryptedContent) throws LicenseException {

        try {

            JSONObject jsonObjectBuilder = new JSONObject(decryptedContent);
            // getInt throws when access_level is missing or not a number, and the outer catch
            // reports that as PARSING.
            int accessLevel = jsonObjectBuilder.getInt("access_level");

            // Only level 2, with flags read from JSON, and level 3, with all flags granted, pass;
            // the access_level 1 JSON that this class writes for user frames is rejected here.
            if (accessLevel != 2 && accessLevel != 3) {
                throw new LicenseException(LicenseException.ErrorType.PARSING);
            }

            idLicense = jsonObjectBuilder.getLong("id_license");
            masterCode = jsonObjectBuilder.getString("master_code");
            userCodeLength = jsonObjectBuilder.getInt("user_code_length");

            // Optional keys take these defaults when absent: gen_user_license 1, first_use_init
            // false, freeze_keyboard false and has_keyboard true.
            if (jsonObjectBuilder.has("gen_user_license"))
                genUserLicense = jsonObjectBuilder.getInt("gen_user_license");
            else
                genUserLicense = 1;

            if (jsonObjectBuilder.has("first_use_init"))
                firstUseInit = jsonObjectBuilder.getBoolean("first_use_init");
            else
                firstUseInit = false;

            if (jsonObjectBuilder.has("freeze_keyboard"))
                freezeKeyboard = jsonObjectBuilder.getBoolean("freeze_keyboard");
            else
                freezeKeyboard = false;

            if (jsonObjectBuilder.has("has_keyboard"))
                hasKeyboard = jsonObjectBuilder.getBoolean("has_keyboard");
            else
                hasKeyboard = true;

            // sync_data_access is read only when sync_data_enable is present and true; for
            // example, enable false with access true still leaves syncDataAccess false.
            if (jsonObjectBuilder.has("sync_data_enable")) {
                syncDataEnable = jsonObjectBuilder.getBoolean("sync_data_enable");
                if (syncDataEnable)
                    if (jsonObjectBuilder.has("sync_data_access"))
                        syncDataAccess = jsonObjectBuilder.getBoolean("sync_data_access");
                    else
                        syncDataAccess = false;
                else
                    syncDataAccess = false;
            } else {
                syncDataEnable = false;
                syncDataAccess = false;
            }

            // The master code and code length get no other check in this constructor; after
            // construction they change only through the setters, which apply the same validators.
            if (!FrameValidator.isSixDigitCode(masterCode) ||
                    !FrameValidator.isValidDedicatedType(userCodeLength)) {
                throw new LicenseException(LicenseException.ErrorType.PARSING);
            }

            parser = Parser.getParser();
            // Level 2 reads each flag separately, so a flag missing from the JSON means no access
            // to that feature.
            if (accessLevel == 2) {

                if (jsonObjectBuilder.has("configuration_access"))
                    configurationAccess = jsonObjectBuilder.getBoolean("configuration_access");
                else
                    configurationAccess = false;
                if (jsonObjectBuilder.has("generate_licenses_access"))
                    generateLicensesAccess = jsonObjectBuilder.getBoolean("generate_licenses_access");
                else
                    generateLicensesAccess = false;
                if (jsonObjectBuilder.has("configure_ocs_access"))
                    configureOcsAccess = jsonObjectBuilder.getBoolean("configure_ocs_access");
                else
                    configureOcsAccess = false;

                if (jsonObjectBuilder.has("update_fw_access"))
                    updateFwAccess = jsonObjectBuilder.getBoolean("update_fw_access");
                else
                    updateFwAccess = false;

                if (jsonObjectBuilder.has("operate_master_access"))
                    operateMasterAccess = jsonObjectBuilder.getBoolean("operate_master_access");
                else
                    operateMasterAccess = false;

                if (jsonObjectBuilder.has("read_events_access"))
                    readEventsAccess = jsonObjectBuilder.getBoolean("read_events_access");
                else
                    readEventsAccess = false;

                if (jsonObjectBuilder.has("read_config_access"))
                    readConfigAccess = jsonObjectBuilder.getBoolean("read_config_access");
                else
                    readConfigAccess = false;

            } else {
                // Level 3 grants every feature without reading any flag keys, although the
                // gen_user_license check below can still remove license generation.
                configurationAccess = true;
                generateLicensesAccess = true;
                configureOcsAccess = true;
                updateFwAccess = true;
                operateMasterAccess = true;
                readEventsAccess = true;
                readConfigAccess = true;

            }

            // Applied after both branches so it overrides them: a level 3 license with
            // gen_user_license 0 ends with generateLicensesAccess false.
            if (genUserLicense == 0)
                generateLicensesAccess = false;

        } catch (Exception e) {
            // Catching Exception also re-wraps the LicenseExceptions thrown above, so this
            // constructor only ever reports PARSING whatever the cause.
            throw new LicenseException(LicenseException.ErrorType.PARSING);
        }
    }

    /**
     * Wraps a Parser frame string in access_level 1 JSON with the current time in milliseconds as
     * id_license, isFree as generate_random_user_code and this license's keyboard flag, then
     * encrypts it to bytes; any failure becomes CREATING.
     */
    private byte[] createEncryptedFrameBytes(String frame, boolean isFree) throws LicenseException {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("access_level", 1);
            jsonObject.put("id_license", Calendar.getInstance().getTimeInMillis());
            jsonObject.put("frame", frame);
            jsonObject.put("generate_random_user_code", isFree);
            jsonObject.put("has_keyboard", hasKeyboard);

            return EncryptManager.encryptToBytes(jsonObject.toString());
        } catch (Exception e) {
            throw new LicenseException(LicenseException.ErrorType.CREATING);
        }
    }

    /**
     * Builds the same JSON as createEncryptedFrameBytes but encrypts it to a String, so any change
     * to the user-license fields has to be made in both methods.
     */
    private String createEncryptedFrameString(String frame, boolean isFree) throws LicenseException {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("access_level", 1);
            jsonObject.put("id_license", Calendar.getInstance().getTimeInMillis());
            jsonObject.put("frame", frame);
            jsonObject.put("generate_random_user_code", isFree);
            jsonObject.put("has_keyboard", hasKeyboard);

            return EncryptManager.encryptToString(jsonObject.toString());
        } catch (Exception e) {
            throw new LicenseException(LicenseException.ErrorType.CREATING);
        }
    }

    /**
     * Decryption failures become PARSING here, and parse failures become PARSING inside the
     * constructor, so callers see the same type for both.
     */
    public static ExtendedLicense getLicense(String encryptedContent) throws LicenseException {
        try {
            return new ExtendedLicense(EncryptManager.decryptFromString(encryptedContent));
        } catch (EncryptionException e) {
            throw new LicenseException(LicenseException.ErrorType.PARSING);
        }
    }

    /**
     * Builds a config that is not free, using userMasterCode as the user code, so it must pass
     * isValidUserCode for userCodeLength; opening time 0, no automatic opening and auto closing
     * off are fixed, and a null rwTtl sends 0.
     */
    public String generateConfigForDedicatedLock(int lockId, String deviceCode, String userMasterCode, boolean hasKeyboard, boolean hasBuzzer,
                                                 int bluetoothMode, Date rwTtl, boolean hasLed) {

        return buildConfigFrame(lockId, deviceCode, userMasterCode, hasKeyboard, false, hasLed, 0,
                null, hasBuzzer, bluetoothMode, rwTtl, false);
    }

    /**
     * The user code is the free-profile code that BinaryHelper derives from userCodeLength, the
     * LED is forced off and no rwTtl is sent; maxOpeningTime must pass isValidMinuteOfDay or
     * RENT_TIME is thrown.
     */
    public String generateConfigForFreeLock(int lockId, String deviceCode, boolean hasKeyboard, int maxOpeningTime,
                                            AutomaticOpening automaticOpening, boolean hasBuzzer, int bluetoothMode, boolean autoClosing) {

        return buildConfigFrame(lockId, deviceCode, BinaryHelper.getUserCodeForFreeProfile(userCodeLength), hasKeyboard, true, false,
                maxOpeningTime, automaticOpening, hasBuzzer, bluetoothMode, null, autoClosing);
    }

    //******************** Read Contents **********************************

    public boolean getHasKeyboard() {
        return hasKeyboard;
    }

    /**
     * Returns the raw int, 1 by default, rather than a boolean.
     */
    public int getHasGenUserLicense() {
        return genUserLicense;
    }

    public boolean getHasFreezeKeyboard() {
        return freezeKeyboard;
    }

    public boolean getHasFirstInitUse() {
        return firstUseInit;
    }

    public boolean getHasSyncDataOptionEnable() {
        return syncDataEnable;
    }

    /**
     * False whenever sync data is not enabled, because the constructor reads access only when
     * enable is true.
     */
    public boolean getSyncDataAccess() {
        return syncDataAccess;
    }

    /*
     * Método de obtención de trama encriptada para almacenar en la app
     */
    public String getLicenseToStore() throws LicenseException {

        // Re-serializes the current state as access_level 2 with a new timestamp id, so a level 3
        // license is stored as level 2 with all seven flags true and reloads with the same rights;
        // failures here report PARSING, not CREATING.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("access_level", 2);
            jsonObject.put("id_license", Calendar.getInstance().getTimeInMillis());
            jsonObject.put("master_code", masterCode);
            jsonObject.put("user_code_length", userCodeLength);
            jsonObject.put("configuration_access", configurationAccess);
            jsonObject.put("generate_licenses_access", generateLicensesAccess);
            jsonObject.put("configure_ocs_access", configureOcsAccess);
            jsonObject.put("update_fw_access", updateFwAccess);
            jsonObject.put("operate_master_access", operateMasterAccess);
            jsonObject.put("read_events_access", readEventsAccess);
            jsonObject.put("read_config_access", readConfigAccess);
            jsonObject.put("sync_data_enable", syncDataEnable);
            jsonObject.put("sync_data_access", syncDataAccess);
            jsonObject.put("has_keyboard", hasKeyboard);
            jsonObject.put("gen_user_license", genUserLicense);
            jsonObject.put("freeze_keyboard", freezeKeyboard);
            jsonObject.put("first_use_init", firstUseInit);

            return EncryptManager.encryptToString(jsonObject.toString());
        } catch (Exception e) {
            throw new LicenseException(LicenseException.ErrorType.PARSING);
        }
    }

    /**
     * Issues a level 2 license with this license's master code, code length and options, but the
     * access flags come from the parameters, which shadow the same-named fields; sync_data_enable
     * still comes from this license, so syncDataAccess only matters when that is true.
     */
    public byte[] getEncryptedBytesMaintenanceLicense(boolean configurationAccess, boolean generateLicensesAccess, boolean configureOcsAccess,
                                                      boolean updateFwAccess, boolean operateMasterAccess, boolean readEventsAccess,
                                                      boolean readConfigAccess, boolean syncDataAccess) throws LicenseException {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("access_level", 2);
            jsonObject.put("id_license", Calendar.getInstance().getTimeInMillis());
            jsonObject.put("master_code", masterCode);
            jsonObject.put("user_code_length", userCodeLength);
            jsonObject.put("configuration_access", configurationAccess);
            jsonObject.put("generate_licenses_access", generateLicensesAccess);
            jsonObject.put("configure_ocs_access", configureOcsAccess);
            jsonObject.put("update_fw_access", updateFwAccess);
            jsonObject.put("operate_master_access", operateMasterAccess);
            jsonObject.put("read_events_access", readEventsAccess);
            jsonObject.put("read_config_access", readConfigAccess);
            jsonObject.put("sync_data_enable", syncDataEnable);
            jsonObject.put("sync_data_access", syncDataAccess);
            jsonObject.put("has_keyboard", hasKeyboard);
            jsonObject.put("gen_user_license", genUserLicense);
            jsonObject.put("freeze_keyboard", freezeKeyboard);
            jsonObject.put("first_use_init", firstUseInit);

            return EncryptManager.encryptToBytes(jsonObject.toString());
        } catch (Exception e) {
            throw new LicenseException(LicenseException.ErrorType.CREATING);
        }
    }

    public boolean hasConfiguration() {
        return configurationAccess;
    }

    public boolean hasGenerateLicenses() {
        return generateLicensesAccess;
    }

    public boolean hasConfigureOCS() {
        return configureOcsAccess;
    }

    public boolean hasUpdateFW() {
        return updateFwAccess;
    }

    public boolean hasOperateMaster() {
        return operateMasterAccess;
    }

    public boolean hasReadEvents() {
        return readEventsAccess;
    }

    public boolean hasReadConfig() {
        return readConfigAccess;
    }


    public String getMasterCode() {
        return masterCode;
    }

    @SneakyThrows
    public void setMasterCode(String masterCode) {
        if (!FrameValidator.isSixDigitCode(masterCode))
            throw new LicenseException(LicenseException.ErrorType.MASTER_CODE);

        this.masterCode = masterCode;
    }

    public int getUserCodeLength() {
        return userCodeLength;
    }

    /**
     * A new length applies to later PIN checks, random user codes and config frames; an invalid
     * length leaves the old one in place.
     */
    public void setUserCodeLength(int userCodeLength) throws LicenseException {
        if (!FrameValidator.isValidDedicatedType(userCodeLength)) {
            throw new LicenseException(LicenseException.ErrorType.USER_CODE_LENGTH);
        }

        this.userCodeLength = userCodeLength;
    }

    public long getIdLicense() {
        return idLicense;
    }


    //******************** End Read Contents **********************************

    @SneakyThrows
    public static ExtendedLicense getLicense(byte[] encryptedBytes) {
        // Byte-array twin of the String factory; @SneakyThrows lets its checked PARSING exception
        // leave without a throws clause.
        try {
            return new ExtendedLicense(EncryptManager.decryptFromBytes(encryptedBytes));
        } catch (EncryptionException e) {
            throw new LicenseException(LicenseException.ErrorType.PARSING);
        }
    }


    /**
     * Parser builds the master, event-log request and config request frames from masterCode alone,
     * with no further validation here.
     */
    public String generateMasterFrame() {

        return parser.generateMasterFrame(masterCode);
    }

    public String generateReadEventsRequestFrame() {
        return parser.generateEventLogRequestFrame(masterCode);
    }

    public String generateReadConfigRequestFrame() {

        return parser.generateConfigurationRequestFrame(masterCode);
    }

    /**
     * A free-lock user frame carries a random user code of userCodeLength digits, no PIN, the
     * given opening level and the empty FREE_LOCKS list; a level failing isValidLevel throws
     * FREE_LOCKS before anything is built.
     */
    public String getUserFrameFreeLocksString(int openingLevel) throws LicenseException {
        if (!FrameValidator.isValidLevel(openingLevel)) {
            throw new LicenseException(LicenseException.ErrorType.FREE_LOCKS);
        }

        if (!FrameValidator.isSixDigitCode(masterCode)) {
            throw new LicenseException(LicenseException.ErrorType.MASTER_CODE);
        }

        String string = parser.generateUserFrame(BinaryHelper.getRandomUserCode(userCodeLength), null, openingLevel, Constants.FREE_LOCKS, masterCode);

        return createEncryptedFrameString(string, true);
    }

    /**
     * Bytes counterpart of getUserFrameFreeLocksString, encrypted with createEncryptedFrameBytes
     * and flagged to generate a random user code.
     */
    public byte[] getUserFrameFreeLocksBytes(int openingLevel) throws LicenseException {
        if (!FrameValidator.isValidLevel(openingLevel)) {
            throw new LicenseException(LicenseException.ErrorType.FREE_LOCKS);
        }

        String s = parser.generateUserFrame(BinaryHelper.getRandomUserCode(userCodeLength), null, openingLevel, Constants.FREE_LOCKS, masterCode);

        return createEncryptedFrameBytes(s, true);
    }


    @SneakyThrows
    public String getUserFrameDedicatedLocksString(int locksId[], String pin) {
        // Checks run in order: every lock id, then the count, then the PIN, so input with both a
        // bad id and a bad PIN reports LOCK_NUMBER.
        for (int aLock : locksId) {
            if (!FrameValidator.isValidId24(aLock)) {
                throw new LicenseException(LicenseException.ErrorType.LOCK_NUMBER);
            }
        }

        if (!FrameValidator.isValidLocksCount(locksId)) {
            throw new LicenseException(LicenseException.ErrorType.DEDICATED_LOCKS);
        }

        if (!FrameValidator.isValidUserCode(pin, userCodeLength)) {
            throw new LicenseException(LicenseException.ErrorType.USER_CODE);
        }

        // Dedicated frames carry no random code, the caller's PIN, level 0 and the listed lock
        // ids, and are encrypted with generate_random_user_code false.
        return createEncryptedFrameString(parser.generateUserFrame(null, pin, 0, locksId, masterCode), false);
    }


    public byte[] getUserFrameDedicatedLocksBytes(int[] locksId, String pin) throws LicenseException {
        for (int aLocksId : locksId) if (!FrameValidator.isValidId24(aLocksId)) {
            throw new LicenseException(LicenseException.ErrorType.LOCK_NUMBER);
        }
        if (!FrameValidator.isValidLocksCount(locksId)) {
            throw new LicenseException(LicenseException.ErrorType.DEDICATED_LOCKS);
        }

        if (!FrameValidator.isValidUserCode(pin, userCodeLength)) {
            throw new LicenseException(LicenseException.ErrorType.USER_CODE);
        }

        String s = parser.generateUserFrame(null, pin, 0, locksId, masterCode);

        return createEncryptedFrameBytes(s, false);
    }

    /**
     * Validates the lock id, device code, user code and maxOpeningTime in that order, each failure
     * with its own ErrorType; a bad device code reports MASTER_CODE.
     */
    @SneakyThrows
    private String buildConfigFrame(int lockId, String deviceCode, String userCode, boolean hasKeyboard, boolean isFreeConfig, boolean hasLed, int maxOpeningTime, AutomaticOpening automaticOpening, boolean hasBuzzer, int bluetoothMode, Date rwTtl, boolean autoClosing) {

        // Stays 0 when rwTtl is null, which is the case for every free-lock config built above.
        long rwTtlValue = 0;

        if (!FrameValidator.isValidId24(lockId))
            throw new LicenseException(LicenseException.ErrorType.LOCK_NUMBER);

        if (!FrameValidator.isSixDigitCode(deviceCode))
            throw new LicenseException(LicenseException.ErrorType.MASTER_CODE);

        if (!FrameValidator.isValidUserCode(userCode, userCodeLength))
            throw new LicenseException(LicenseException.ErrorType.USER_CODE);

        if (!FrameValidator.isValidMinuteOfDay(maxOpeningTime))
            throw new LicenseException(LicenseException.ErrorType.RENT_TIME);


        if (rwTtl != null)
            rwTtlValue = LocalDateAndTime.getTimestampFromDate(rwTtl);

        // The license's own masterCode travels beside the caller's deviceCode; the literal
        // arguments 4, true and false are passed to Parser as they stand.
        return parser.generateConfigFrame(lockId, masterCode, deviceCode, userCodeLength, userCode, hasKeyboard, isFreeConfig,
                hasLed, 4, maxOpeningTime, automaticOpening, hasBuzzer, bluetoothMode, true,
                false, rwTtlValue, autoClosing);

    }


}
