package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;

/**
 * Read of the low half (16 bytes, encrypted) of the lock's current password, as raw bytes.
 */
public class FeatureReadPassLow extends FeatureRx {
    public static final String FEATURE_NAME = "FeatureReadCharsL";

    public FeatureReadPassLow(Node node) {
        super(FEATURE_NAME, node);
    }
}
