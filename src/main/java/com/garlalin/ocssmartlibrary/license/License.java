package com.garlalin.ocssmartlibrary.license;

import com.garlalin.ocssmartlibrary.datamodel.Event;
import com.garlalin.ocssmartlibrary.datamodel.Parser;
import com.garlalin.ocssmartlibrary.exceptions.IncorrectFrameException;
import com.garlalin.ocssmartlibrary.exceptions.LicenseException;
import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import org.json.JSONObject;

/**
 * This class corresponds to a Restaurant License. It provides getters and setters utilities.
 * To create a new license call to {@link #getLicense(String)} method.
 */

public class License {
    private Parser parser;

    private long idLicense;
    private int accessLevel;
    private String frame;
    private int closeRetard;
    private boolean hasKeyboard;

    private String userCodeFree;
    private String userCodeDedicated;

    private int[] freeLocks;
    private int[] dedicatedLocks;

    private int userCodeLength;

    /**
     * Builds a license from its JSON representation. It is private and can't be called outside of the class.
     */
    private License(String licenseJson) throws LicenseException {
        try {
            // Any failure below, including a missing key or an access level other than 1, leaves
            // this constructor as a LicenseException of type PARSING.
            JSONObject json = new JSONObject(licenseJson);

            // Only access level 1 is accepted. Every other value is rejected.
            this.accessLevel = json.getInt("access_level");
            if(this.accessLevel!=1)
                throw new LicenseException(LicenseException.ErrorType.PARSING);
            this.idLicense = json.getLong("id_license");

            this.frame = json.getString("frame");

            // A missing close_retard reads as 0.
            if(json.has("close_retard"))
                this.closeRetard = json.getInt("close_retard");
            else
                this.closeRetard = 0;

            if(json.has("has_keyboard"))
                this.hasKeyboard = json.getBoolean("has_keyboard");
            else
                this.hasKeyboard = true; //Defaults to true when absent

            // The parser must be set before the frame is read, because both loaders below go
            // through it.
            this.parser = Parser.getParser();

            // Locks are loaded before user codes because loadUserCodesFromFrame only reads a code
            // for a lock kind that has at least one lock.
            loadLocksFromFrame();

            loadUserCodesFromFrame();

            // This runs after the user codes are loaded, so the random code takes the length read
            // from the frame and replaces the free code in it. getLicenseToStore does not write
            // this flag back, so a stored and reloaded license keeps that code.
            if(json.has("generate_random_user_code") && json.getBoolean("generate_random_user_code")) {
                String userCode = BinaryHelper.getRandomUserCode(this.userCodeLength);
                boolean isUpdated = updateUserFreeCode(userCode);
                if(!isUpdated)
                    throw new LicenseException(LicenseException.ErrorType.PARSING);
            }

        } catch (Exception e) {
            throw new LicenseException(LicenseException.ErrorType.PARSING);
        }
    }

    /**
     * Function to get the License Object for the lock's factory reset status.
     *
     * @return The License Object.
     * @throws LicenseException If license can't be created during this process.
     */
    public static License getFactoryDefault() throws LicenseException {
        try {
            // This 4-digit code only seeds the frame. The constructor replaces it with a new
            // random code because generate_random_user_code is set.
            String userCode = BinaryHelper.getRandomUserCode(4);
            String frameGen = Parser.getParser().generateUserFrame(userCode, null, 1, Constants.EMPTY_INT_ARRAY,
                    "000000");
            JSONObject licenseJsonObj = new JSONObject();
            licenseJsonObj.put("access_level", 1);
            licenseJsonObj.put("id_license", 0);
            licenseJsonObj.put("frame", frameGen);
            licenseJsonObj.put("generate_random_user_code", Boolean.TRUE);
            licenseJsonObj.put("has_keyboard", Boolean.TRUE);
            return new License(licenseJsonObj.toString());
        } catch (Exception e) {
            // Every failure here, including a PARSING error from the constructor, is reported as
            // CREATING.
            throw new LicenseException(LicenseException.ErrorType.CREATING);
        }
    }

    /**
     * This function validates and generates {@link License} object from String license param.
     *
     * @param licenseEncrypted Encrypted license.
     * @return The parsed license.
     * @throws LicenseException If the license can't be parsed.
     */
    public static License getLicense(String licenseEncrypted) throws LicenseException {
        try {
            // Decryption and parsing failures both surface as PARSING, so callers cannot tell them
            // apart.
            String licenseJson = EncryptManager.decrypt(licenseEncrypted);
            return new License(licenseJson);
        } catch (Exception e) {
            throw new LicenseException(LicenseException.ErrorType.PARSING);
        }
    }

    /**
     * Same as the String variant, for an encrypted license held as bytes.
     */
    public static License getLicense(byte[] licenseEncrypted) throws LicenseException {
        try {
            String licenseJson = EncryptManager.decryptBytes(licenseEncrypted);
            return new License(licenseJson);
        } catch (Exception e) {
            throw new LicenseException(LicenseException.ErrorType.PARSING);
        }
    }

    /**
     * Load Dedicated and Free locks from frame field.
     *
     * @throws IncorrectFrameException if frame is not correct.
     */
    private void loadLocksFromFrame() throws IncorrectFrameException {
        this.freeLocks = this.parser.getFreeLocksFromFrame(this.frame);
        this.dedicatedLocks = this.parser.getDedicatedLocksFromFrame(this.frame);
    }

    /**
     * Load the UserCodeFree and UserCodeDedicated from frame field.
     *
     * @throws IncorrectFrameException if frame is not correct.
     */
    private void loadUserCodesFromFrame() throws IncorrectFrameException {
        if(getFreeLocks()!=null && getFreeLocks().length>0){
            // Selector 1 asks for the free-lock code and 2 for the dedicated one. If either
            // returns null, selector 0 is tried instead.
            this.userCodeFree = this.parser.getUserCodeFromFrame(this.frame, (byte) 1);
            if(this.userCodeFree==null)
                this.userCodeFree = this.parser.getUserCodeFromFrame(this.frame, (byte) 0); //fallback
        }
        if(getDedicatedLocks()!=null && getDedicatedLocks().length>0) {
            this.userCodeDedicated = this.parser.getUserCodeFromFrame(this.frame, (byte) 2);
            if(this.userCodeDedicated==null)
                this.userCodeDedicated = this.parser.getUserCodeFromFrame(this.frame, (byte) 0); //fallback
        }

        // The free code sets the length when present. If neither code was found, userCodeLength
        // keeps its previous value, which is 0 on a new license.
        if(this.userCodeFree!=null)
            this.userCodeLength = this.userCodeFree.length();
        else if(this.userCodeDedicated!=null)
            this.userCodeLength = this.userCodeDedicated.length();
    }

    /**
     * Get the number of digit from the user Code.
     * @return The userCode length
     */
    public int getUserCodeLength() {
        return this.userCodeLength;
    }

    /**
     * Get the Dedicated locks from a Restaurant License
     *
     * @return A integer array with the assigned locks to the Restaurant or null in case the
     * license is not a Restaurant.
     */
    public int[] getDedicatedLocks() {
        return dedicatedLocks;
    }

    /**
     * Returns frame param from a Restaurant License. This frame contains all data relative to lock
     * as list of locks, pins, expiration date.
     *
     * @return A string object with the frame param in hexadecimal format.
     */
    public String getFrame() {
        return frame;
    }

    /**
     * Get the free locks of the Restaurant License.
     *
     * @return A integer array with the free locks of the Restaurant or null in case the license is not a Restaurant.
     */
    public int[] getFreeLocks() {
        return freeLocks;
    }


    /**
     * Get the close_retard of the Restaurant License.
     *
     * @return close_retard value
     */
    public int getHasCloseRetard() {
        return closeRetard;
    }

    /**
     * Set the close_retard of the Restaurant License.
     *
     * @param closeRetard
     */
    public void setCloseRetard(int closeRetard) {
        this.closeRetard = closeRetard;
    }

    /**
     * Returns keyboard state of the lock
     *
     * @return Keyboard state of the lock
     */
    public boolean getHasKeyboard() {
        return hasKeyboard;
    }

    /**
     * Returns the id of the license.
     *
     * @return id of the license as  long integer.
     */
    public long getIdLicense() {
        return idLicense;
    }

    /**
     * Serialises the current state, including a frame changed by events or by a new user code.
     * generate_random_user_code is not written.
     */
    public String getLicenseToStore() throws LicenseException {
        try {
            JSONObject licenseJsonObj = new JSONObject();
            licenseJsonObj.put("access_level", this.accessLevel);
            licenseJsonObj.put("id_license", this.idLicense);
            licenseJsonObj.put("frame", this.frame);
            licenseJsonObj.put("close_retard", this.closeRetard);
            licenseJsonObj.put("has_keyboard", this.hasKeyboard);
            return EncryptManager.encrypt(licenseJsonObj.toString());
        } catch (Exception e) {
            throw new LicenseException(LicenseException.ErrorType.PARSING);
        }
    }

    public String getUserCodeDedicated() {
        return userCodeDedicated;
    }

    public String getUserCodeFree() {
        return userCodeFree;
    }

    /**
     * Function to know if a Restaurant License is assigned to more than one lock.
     *
     * @return A boolean. True means the license is assigned to more than one lock. False only one.
     */
    public boolean isMultiLicense() {
        // True only when both kinds are present. One free and one dedicated lock gives true, while
        // three free locks and no dedicated lock gives false.
        return (freeLocks != null && freeLocks.length > 0
                && dedicatedLocks != null && dedicatedLocks.length > 0);
    }

    /**
     * Function to update the frame param after a close timeout for free locks, and reload the locks
     * from the updated frame. Errors are ignored.
     * @param TIMEOUT_CODE_BY_DEFAULT_OFF  timeout for a free lock.
     */
    public void processCloseRetardReleaseEvent(int TIMEOUT_CODE_BY_DEFAULT_OFF) {
        try {
            // The frame is replaced before the locks are reloaded. If the reload fails, the new
            // frame stays while freeLocks and dedicatedLocks keep their earlier values.
            this.frame = this.parser.releaseFreeLocksCloseTimeoutOfFrame(this.frame, this.freeLocks, this.dedicatedLocks, TIMEOUT_CODE_BY_DEFAULT_OFF);
            loadLocksFromFrame();
        } catch (Exception e) {
            return ;
        }
    }

    /**
     * Process and update frame license with new OCS event.
     * @param receivedEvent  OCS event.
     * @return True if the event is correctly processed or false if not.
     */
    public boolean processEvent(Event receivedEvent) {
        // Events that are not successful leave the frame untouched and still return true.
        if(receivedEvent.isSuccessEvent()){
            // The new frame is kept even when reloading the locks from it fails and false is
            // returned.
            this.frame = this.parser.updateLocksOfFrame(this.frame, this.freeLocks, this.dedicatedLocks, receivedEvent);
            try {
                loadLocksFromFrame();
            } catch (IncorrectFrameException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Function for update the frame param. Replace the last userCode for new's one into fingerprint of locks.
     * @param userCode New User Code to update frame.
     * @return True if the user code is valid and had been updated correctly to frame field of License or false if something of previous things not happens.
     */
    public boolean updateUserFreeCode(String userCode) {
        // The code must have exactly userCodeLength characters, all digits or all 'F'.
        if(!FrameValidator.isValidUserCode(userCode,this.userCodeLength)) return false;
        try {
            // The frame and userCodeFree change only after the parser accepts the code. On
            // IncorrectFrameException neither is modified.
            this.frame = this.parser.updateUserCodeIntoFrame(this.frame, userCode);
            this.userCodeFree = userCode;
            return true;
        } catch (IncorrectFrameException e) {
            return false;
        }
    }
}
