/*
 * Immutable set of three connection settings, built only through the nested builder and read by
 * the node connection code. The builder starts with both flags false and an empty feature map, so
 * any setting not called keeps that default. The map is stored by reference in both the builder
 * and the built option, so a caller's later change to that map is seen by every option built from
 * it.
 */
package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Feature;

import java.util.Collections;
import java.util.Map;

/**
 * Parameters of a node connection: clear the GATT cache first, let Android reconnect by itself,
 * and which characteristics become which Feature classes.
 */
public class ConnectionOption {

    private final boolean resetCache;
    private final boolean enableAutoConnect;
    /**
     * Maps each characteristic coordinate to the Feature subclass created for it; this is the same
     * map object given to setFeatureMap.
     */
    private final Map<FeatureCoordinate, Class<? extends Feature>> featureMap;

    private ConnectionOption(boolean resetCache, boolean enableAutoConnect,
                             Map<FeatureCoordinate, Class<? extends Feature>> featureMap) {
        this.resetCache = resetCache;
        this.enableAutoConnect = enableAutoConnect;
        this.featureMap = featureMap;
    }

    public static ConnectionOptionBuilder builder() {
        return new ConnectionOptionBuilder();
    }

    public boolean resetCache() {
        return resetCache;
    }

    public boolean enableAutoConnect() {
        return enableAutoConnect;
    }

    public Map<FeatureCoordinate, Class<? extends Feature>> getFeatureMap() {
        return featureMap;
    }

    public static class ConnectionOptionBuilder {
        private boolean resetCache = false;
        private boolean enableAutoConnect = false;
        /**
         * Collections.emptyMap() is immutable, so an option built without setFeatureMap carries a
         * non-null map that cannot be added to.
         */
        private Map<FeatureCoordinate, Class<? extends Feature>> featureMap = Collections.emptyMap();

        public ConnectionOptionBuilder resetCache(boolean resetCache) {
            this.resetCache = resetCache;
            return this;
        }

        public ConnectionOptionBuilder enableAutoConnect(boolean enableAutoConnect) {
            this.enableAutoConnect = enableAutoConnect;
            return this;
        }

        public ConnectionOptionBuilder setFeatureMap(Map<FeatureCoordinate, Class<? extends Feature>> featureMap) {
            this.featureMap = featureMap;
            return this;
        }

        /**
         * Can be called more than once; each built option shares the builder's current map
         * reference.
         */
        public ConnectionOption build() {
            return new ConnectionOption(resetCache, enableAutoConnect, featureMap);
        }
    }
}
