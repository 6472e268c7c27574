package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;

/**
 * Read of the high half (16 bytes, encrypted) of the lock's current password, as raw bytes.
 */
public class FeatureReadPassHigh extends FeatureRx {
    public static final String FEATURE_NAME = "FeatureReadCharsH";

    public FeatureReadPassHigh(Node node) {
        super(FEATURE_NAME, node);
    }
}
