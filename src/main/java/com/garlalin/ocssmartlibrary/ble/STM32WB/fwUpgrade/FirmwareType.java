/*
 * Source-retained annotation holding integer firmware-type codes, which skip from 3 to 9.
 */
package com.garlalin.ocssmartlibrary.ble.STM32WB.fwUpgrade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FirmwareType {
	int BLE_FW = 1;
	int BOARD_FW = 2;
	int NO_FW = 3;
	int DOUBLE_FW_AP = 9;
	int DOUBLE_FW_WS = 10;
}
