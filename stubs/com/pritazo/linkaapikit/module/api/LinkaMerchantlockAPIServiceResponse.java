/*
 * Stand-in for the Linka lock kit's LinkaMerchantlockAPIServiceResponse, which no registry serves:
 * the merchant API's answer about one lock (fetch_lock, fetch_lock_by_number, bond_lock,
 * register_new_lock_keys), read by LinkaMerchantlock.
 */
package com.pritazo.linkaapikit.module.api;

public class LinkaMerchantlockAPIServiceResponse {

    public Data data;

    public static class Data {
        /** The lock's MAC address, "AA:BB:CC:DD:EE:FF". */
        public String lock_serial_no;
        public boolean is_key_registered;
        public boolean is_key_revoked;
        public String access_key_admin;
        public String access_key_user;
        public String access_key_admin_2;
        public String access_key_user_2;
        public String v2_access_key_admin;
        public String v2_access_key_user;
        public String v2_access_key_admin_2;
        public String v2_access_key_user_2;
        public SettingConfiguration setting_configuration;
    }
}
