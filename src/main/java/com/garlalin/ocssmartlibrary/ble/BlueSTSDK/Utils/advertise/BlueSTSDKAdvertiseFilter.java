package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise;

import android.util.SparseArray;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;

import java.util.Arrays;

/**
 * Bluetooth advertisement data filtering.
 * Format of data commonly used for advertisement data:
 * <pre>
 *     +-Name: OCS_OTA or OCS_L         [ Flag define for device and application type]
 *     +-Manufacturer defined data: [ Parse manufacturer defined data]
 *     | +-Company ID 0x09EE (optional) [ Check if this advertisement data from other vendor or not]
 *     | +-Wireless stack version     [ Bluetooth firmware version ]
 *     | +-Firmware application version [ Application firmware version ]
 *     | +-Lock number                [ Lock equipment serial number ]
 *     | +-Lock group num             [ Lock group number ]
 *     | +-Lock status                [ Current lock status ]
 *     | +-Battery level              [ Current rest battery level ]
 *     | +-Config mode                [ Lock configuration ]
 * </pre>
 */
public class BlueSTSDKAdvertiseFilter implements AdvertiseFilter{

  public static final String DEVICE_NAME = "OCS_L";
  public static final String DEVICE_NAME_OTA = "OCS_OTA";

  public static final byte[] COMPANY_ID = {(byte)0x09, (byte)0xEE};

  /**
   * Masking gives the unsigned value, so codes of 0x80 and above are not negative. Any code other
   * than 0x11 or 0x12 maps to UNKNOWN.
   */
  static Node.Type parseBoardType( byte type) {
    int wType = 0xFF& type;
    switch (wType){
      case 0x11:
        return Node.Type.OTA;
      case 0x12:
        return Node.Type.USER_APP;
      default:
        return Node.Type.UNKNOWN;
    }
  }

  /**
   * Returns null unless the name is exactly OCS_OTA or OCS_L and manufacturer data is present and
   * long enough. OTA records carry no lock fields.
   */
  @Override
  public BlueSTSDKAdvertiseInfo filter(byte[] scanRecord) {

    // field split
    SparseArray<byte[]> adValues = AdvertiseParser.split(scanRecord);

    // PA level
    byte paLevel = 0;
    // Only the first byte of the TX power entry is used. Without that entry the power stays 0.
    byte[] paData = adValues.get(10) ;
    if(paData != null)
    	paLevel = paData[0];

    // device name filtering
    byte[] rawName = adValues.get(9);
    if(rawName ==null )
    	return (null);
    // The whole name entry must match, so a single extra byte gets the record rejected.
    String ocsName = new String(rawName);
    byte btId;
    // The name selects the board type code for parseBoardType: the OTA name gives 0x11 and the
    // application name gives 0x12.
    if(ocsName.equals(DEVICE_NAME_OTA))
    	btId = (byte) 0x11;
    else if(ocsName.equals(DEVICE_NAME))
    	btId = (byte) 0x12;
    else
    	return null;

    // manufacturer defined data
    byte[] rawManufacturer = adValues.get(-1);

    if( rawManufacturer != null ) {
      	Node.Type nodeType = parseBoardType(btId);
      	if( nodeType == Node.Type.UNKNOWN )
      		return null;
      	if(rawManufacturer.length < 2)
      		return null;

      // offset from company byte
      byte wStackVer[];
      byte fwVer[];
      // Stays three zero bytes for OTA records, since lock fields are read only in application
      // mode.
      byte lockNum[] = new byte[3];
      byte devStatus =0;
      byte batLevel=0;
      // Stays 0 when the optional trailing config byte is missing.
      byte pinLvl = 0;
      byte LockStatus =0;
      int diff = 0;
      // The company ID 0x09EE appears low byte first (0xEE, 0x09). When it is present, every later
      // field shifts by 2 and at least 14 bytes are needed instead of 13.
      if(rawManufacturer[0] == COMPANY_ID[1] && rawManufacturer[1]==COMPANY_ID[0]){
        diff = 2;
      }

      // without the company id the config byte is mandatory, with it the config byte is optional
      if(rawManufacturer.length <= (diff == 0 ? 12 : 11 + diff))
        return null;

      // wireless stack version from 1st 3 bytes
      wStackVer = Arrays.copyOfRange( rawManufacturer, 0+diff, 3 +diff );

      // firmware version from next 3 bytes
      fwVer = Arrays.copyOfRange( rawManufacturer, 3+diff, 6+diff );

      // lock details are only present in application mode
      if(btId ==0x12 ) {
        // Example with the company ID: lock number at bytes 8-10, group at 11, status at 12,
        // battery at 13, config at 14.
        lockNum = Arrays.copyOfRange(rawManufacturer, 6+diff, 9+diff);
        devStatus = rawManufacturer[9+diff];
        LockStatus = rawManufacturer[10+diff];
        batLevel = rawManufacturer[11+diff];
        if (rawManufacturer.length > 12 + diff)
          pinLvl = rawManufacturer[12 + diff];
      }

      // The byte read as devStatus is stored as the lock group, and pinLvl is stored as the config
      // mode.
      BlueSTSDKAdvertiseInfo info = new BlueSTSDKAdvertiseInfo(ocsName, paLevel, nodeType, wStackVer,fwVer,lockNum,devStatus,LockStatus,batLevel,pinLvl);
      return (info);
    }
    else
    	return null;
  }

}
