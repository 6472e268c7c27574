package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Feature;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;

/**
 * Notifications of the lock's 18-byte response chunks. Each sample holds the bytes as they came,
 * one value per byte.
 */
public class FeatureRx extends Feature {
    public static final String FEATURE_NAME = "FeatureRx";

    public FeatureRx(Node node) {
        this(FEATURE_NAME, node);
    }

    protected FeatureRx(String name, Node node) {
        super(name, node, new Field[]{});
    }

    @Override
    protected ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
        Number[] values = new Number[data.length - dataOffset];
        for (int i = 0; i < values.length; i++)
            values[i] = data[dataOffset + i];
        return new ExtractResult(new Sample(timestamp, values, getFieldsDesc()), values.length);
    }
}
