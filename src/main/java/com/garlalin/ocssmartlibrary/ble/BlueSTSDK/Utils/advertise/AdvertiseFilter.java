package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise;

/**
 * 广播过滤条件接口
 */
public interface AdvertiseFilter {

	/**
	 * 自定义过滤条件接口
	 */
	BleAdvertiseInfo filter( byte[] scanRecord );
}
