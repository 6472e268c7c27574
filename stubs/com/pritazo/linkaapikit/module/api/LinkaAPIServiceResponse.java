/*
 * Stand-in for the Linka lock kit's LinkaAPIServiceResponse, which no registry serves; only its
 * GenMasterKeyResponse is used: the merchant API's answer to gen_master_key, read by
 * GenMasterKeyCallback.
 */
package com.pritazo.linkaapikit.module.api;

public class LinkaAPIServiceResponse {

    public static class GenMasterKeyResponse {

        public Data data;

        public static class Data {
            /** The two new master keys, 32 hex digits each. */
            public String access_key_master;
            public String access_key_master_2;
            /** The lock's factory key, which authorises writing the master keys into it. */
            public String access_key_origin;
            public String access_key_origin_v2;
        }
    }
}
