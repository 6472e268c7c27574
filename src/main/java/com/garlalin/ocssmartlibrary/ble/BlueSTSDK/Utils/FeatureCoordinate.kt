/*
 * Pairs a service UUID with a characteristic UUID as one comparable value.
 */
package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils

import java.util.UUID

data class  FeatureCoordinate(
    val service: UUID,
    val characteristic: UUID)
