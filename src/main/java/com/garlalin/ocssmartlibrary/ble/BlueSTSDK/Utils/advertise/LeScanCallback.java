package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Manager;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;

import java.util.List;

/**
 * Implementation on Scan Callback
 * 
 * <p> Until Android LOLLIPOP, just call the {@code  LeScanCallback} inside the app
 */
public class LeScanCallback implements BluetoothAdapter.LeScanCallback{

	private Manager manager;
	private List<AdvertiseFilter> filters;

    /**
     * An implemantation on {@code  LeScanCallback} ,a call back will be called when a Bluetooth LE device is found.
     *
     * @param manager Scan manager
     * @param filters Advertise filter must be used for parsing the BLE advertise information
     */
	public LeScanCallback( Manager manager, List<AdvertiseFilter> filters){
		this.manager = manager;
		this.filters = filters;
	}


	/**
	 * Filters are tried in list order and the first non-null result wins, so earlier filters take
	 * precedence.
	 */
	private BleAdvertiseInfo findAdvertiseInfo( byte[] scanRecord ){
		for( AdvertiseFilter filter : filters ){
			BleAdvertiseInfo info = filter.filter(scanRecord);
			if(info != null) {
				return info;
			}
		}
		return null;
	}
	
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// Records that no filter accepts are dropped. A new Node is built on every accepted
		// callback.
		BleAdvertiseInfo bleAdvertise = findAdvertiseInfo(scanRecord);
		if(bleAdvertise==null){
			return;
		}
		Node node =new Node(device,rssi,bleAdvertise);
		manager.addNode(node);
	}
}
