package com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.advertise;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

/**
 * Implementation on Scan Callback
 * 
 * <br>
 * Support Android version : {@link android.os.Build.VERSION_CODES#LOLLIPOP LOLLIPOP} and above only.
 * <p> In LOLLIPOP, it will call the {@code  ScanCallback} , after the scan result is
 * converted to {@link android.bluetooth.BluetoothAdapter.LeScanCallback LeScanCallback}.
 */
public class ScanCallbackBridge extends ScanCallback {

	private BluetoothAdapter.LeScanCallback callback;

    /**
     * An implemantation on {@code  ScanCallback} ,a call back on device scan result.
     *
     * @param callback Callback must be used for parsing the scan result
     */
	public ScanCallbackBridge(BluetoothAdapter.LeScanCallback callback){
		this.callback = callback;
	}

	/**
	 * Converts each result to the older LeScanCallback form so that one parsing path serves both
	 * scan APIs. Results without a scan record are skipped because parsing needs the raw bytes.
	 */
	@Override
	public void onScanResult(int callbackType, ScanResult scanResult) {
		super.onScanResult(callbackType, scanResult);
		ScanRecord scanRecord = scanResult.getScanRecord();
		if(scanRecord!=null){
			callback.onLeScan(scanResult.getDevice(), scanResult.getRssi(),
					scanRecord.getBytes());
		}
	}	

}
