/*
 * Holds the fields decoded from one advertisement: name, transmit power, board type, two
 * three-byte versions, a three-byte lock number and four single status bytes.
 * BlueSTSDKAdvertiseFilter builds it through the full constructor, while the no-argument
 * constructor gives an application-mode record with every value zero.
 */
package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;

/**
 * BlueSTSDK advertise information
 */
public class BlueSTSDKAdvertiseInfo implements BleAdvertiseInfo {
	private final String name;
	private final byte txPower;
	private final Node.Type boardType;
	/**
	 * Each array is allocated here with length three and filled by the constructors, so the
	 * getters always return three bytes.
	 */
	private final byte wStackVersion[] = new byte[3];
	private final byte fwAppVersion[] = new byte[3];
	private final byte lockNum[] = new byte[3];
	private final byte lockGroup;
	private final byte lockStatus;
	private final byte batLevel;
	private final byte configMode;

	public BlueSTSDKAdvertiseInfo( String name, byte txPower, Node.Type boardType, byte[] wStackVer, byte[] fwVer, byte[] lockNum,
			byte bLockGroup, byte bLockStatus, byte bBatLevel, byte bPinLevel ){
		this.name = name;
		this.txPower = txPower;
		this.lockGroup = bLockGroup;
		this.boardType = boardType;
		// Copies only indices 0 to 2: an input array shorter than three bytes throws
		// ArrayIndexOutOfBoundsException, and any extra bytes are ignored.
		for(int i =0; i <3 ; i++ ) {
			this.wStackVersion[i] = wStackVer[i];
			this.fwAppVersion[i] = fwVer[i];
			this.lockNum[i] = lockNum[i];
		}
		lockStatus = bLockStatus;
		batLevel = bBatLevel;
		configMode = bPinLevel;
	}

	public byte getBatLevel() {
	    return batLevel;
    }

    @Override
	public Node.Type getBoardType() {
		return boardType;
	}

    	@Override
	public byte getConfigMode() {
    		return configMode;
    	}

	/**
	 * Returns the internal array itself, so a caller writing into it changes this record.
	 */
	public byte[] getFwAppVersion() {
		return fwAppVersion;
	}

	public byte getLockGroup() {
		return lockGroup;
	}

	public byte[] getLockNum() {
	    return lockNum;
    }

	public byte getLockStatus() {
	    return lockStatus;
	}

	public String getName() {
		return name;
	}

	public byte getTxPower() {
		return txPower;
	}

	public byte[] getWStackVersion() {
		return wStackVersion;
	}

	public BlueSTSDKAdvertiseInfo(){
		this.name = BlueSTSDKAdvertiseFilter.DEVICE_NAME;
		this.txPower = 0;
		this.lockGroup = 0;
		// parseBoardType maps 0x12 to Node.Type.USER_APP.
		this.boardType = BlueSTSDKAdvertiseFilter.parseBoardType((byte)0x12);
		for(int i =0; i <3 ; i++ ) {
			this.wStackVersion[i] = 0;
			this.fwAppVersion[i] = 0;
			this.lockNum[i] = 0;
		}
		lockStatus = 0;
		batLevel = 0;
		configMode =0;
	}
}
