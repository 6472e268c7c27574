/*
 * Accepts a scanned node only by its advertised name, and builds the table that maps a service and
 * characteristic UUID pair to the Feature class for that characteristic. Both methods read their
 * inputs when called: the name constants and the system properties. So the settings must be in
 * place before the mapping is requested.
 */
package com.garlalin.ocssmartlibrary.utils;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Feature;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.FeatureReadPassHigh;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.FeatureReadPassLow;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.FeatureRx;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.FeatureCoordinate;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise.BlueSTSDKAdvertiseFilter;
import com.garlalin.ocssmartlibrary.ocsSmartManager.LockSendCommu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * GATT layout of an OCS lock. The UUIDs are not in the sources: they come from the settings
 * "ocs.ble.service" and "ocs.ble.rx", "ocs.ble.tx", "ocs.ble.passHigh", "ocs.ble.passLow" (one
 * characteristic each); a characteristic without a setting is left out of the map.
 */
public abstract class OcsBleConfiguration {

    public static boolean isValidOCSDeviceNode(Node node) {
        String name = node.getAdvertiseInfo().getName();
        // The constant's equals is called, so a node without a name gives false.
        return BlueSTSDKAdvertiseFilter.DEVICE_NAME.equals(name)
                || BlueSTSDKAdvertiseFilter.DEVICE_NAME_OTA.equals(name);
    }

    public static Map<FeatureCoordinate, Class<? extends Feature>> getCharacteristicMapping() {
        Map<FeatureCoordinate, Class<? extends Feature>> map = new HashMap<>();
        String service = System.getProperty("ocs.ble.service", "");
        // Without a service setting no characteristic setting is read at all.
        if (service.isEmpty())
            return map;
        // The tx characteristic maps to LockSendCommu rather than a class from the Features
        // package.
        put(map, service, "ocs.ble.rx", FeatureRx.class);
        put(map, service, "ocs.ble.tx", LockSendCommu.class);
        put(map, service, "ocs.ble.passHigh", FeatureReadPassHigh.class);
        put(map, service, "ocs.ble.passLow", FeatureReadPassLow.class);
        return map;
    }

    private static void put(Map<FeatureCoordinate, Class<? extends Feature>> map, String service,
                            String setting, Class<? extends Feature> type) {
        String characteristic = System.getProperty(setting, "");
        // UUID.fromString throws on a malformed setting and nothing here catches it, so one bad
        // value stops the whole mapping. Two settings with the same UUID keep the class put last.
        if (!characteristic.isEmpty())
            map.put(new FeatureCoordinate(UUID.fromString(service), UUID.fromString(characteristic)), type);
    }
}
