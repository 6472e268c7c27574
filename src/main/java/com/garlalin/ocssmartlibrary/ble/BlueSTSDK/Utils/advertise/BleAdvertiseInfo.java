package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;

/**
 * 蓝牙广播包信息
 */
public interface BleAdvertiseInfo {

	/**
	 * 获取广播包名称
	 */
	String getName();

	/**
	 * 获取broadcast power
	 */
	byte getTxPower();

	/**
	 * 获取设备类型
	 */
	Node.Type getBoardType();

	/**
	 * 获取蓝牙固件版本
	 */
	byte[] getWStackVersion();

	/**
	 * 获取应用固件版本
	 */
	byte[] getFwAppVersion();

	/**
	 * 获取门锁编号
	 */
	byte[] getLockNum();

	/**
	 * 获取门锁组编号
	 */
	byte getLockGroup();

	/**
	 * 获取门锁状态
	 */
	byte getLockStatus();

	/**
	 * 获取电池电量
	 */
	byte getBatLevel();

	/**
	 * 获取门锁配置
	 */
	byte getConfigMode();
}
