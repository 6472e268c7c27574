/*
 * Checked exception whose only content is the message passed to its constructor.
 */
package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise;

public class InvalidBleAdvertiseFormat extends Exception {
	
	public InvalidBleAdvertiseFormat(String errorMessage){
		super(errorMessage);
	}
}
