package com.pritazo.linkaapikit.module.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One lock as the kit knows it, stored in linka_table (LinkaRoomDatabase). The columns are the ones
 * LinkaRoomDatabase_Impl creates and LinkaDaoImpl binds and reads; the lock's MAC address is the key.
 */
@Entity(tableName = "linka_table", indices = {@Index("lock_mac_address")})
public class Linka {

    /**
     * The DAO of the process-wide database, set when the kit is initialised
     * (LinkaAPIServiceConfig.initialize).
     */
    public static LinkaDao mlinkaDao;

    public long id;
    public boolean isConnected;
    public String lock_address;
    @PrimaryKey
    @NonNull
    public String lock_mac_address = "";
    public String lock_name;
    public String fw_version;
    public int pac;
    public long actuations;
    public boolean isLocked;
    public boolean isLocking;
    public boolean isUnlocking;
    public boolean isUnlocked;
    /** -1 until the lock has reported its battery; LinkaMerchantActivity sends -1 as "". */
    public int batteryPercent = -1;
    public int lockState;
    public int authState;
    public boolean isRecorded;
    public String latitude;
    public String longitude;
    public int rssi;
    public long tamperStatus;
    public double temperature;
    public String timestamp_locked;
    public String timestamp_unlocked;
    public boolean settings_audible_locking_unlocking;
    public boolean settings_tamper_siren;
    public boolean settings_auto_unlocking;
    public boolean settings_passcode_is_set;
    public String api_user_id;
    private String access_key_admin_2;
    private String v2_access_key_admin_2;
    public boolean awaitsForAutoUnlocking;
    public boolean canRecordStall;
    public boolean canRecordBatteryLow;
    public boolean canRecordBatteryCriticallyLow;
    public int timesTryLockUnlockJam;

    public static Linka makeLinka(String address, String macAddress, String name) {
        Linka linka = new Linka();
        linka.lock_address = address;
        linka.lock_mac_address = macAddress;
        linka.lock_name = name;
        return linka;
    }

    public long getId() {
        return id;
    }

    public String getAccess_key_admin_2() {
        return access_key_admin_2;
    }

    public void setAccess_key_admin_2(String access_key_admin_2) {
        this.access_key_admin_2 = access_key_admin_2;
    }

    public String getV2_access_key_admin_2() {
        return v2_access_key_admin_2;
    }

    public void setV2_access_key_admin_2(String v2_access_key_admin_2) {
        this.v2_access_key_admin_2 = v2_access_key_admin_2;
    }
}
