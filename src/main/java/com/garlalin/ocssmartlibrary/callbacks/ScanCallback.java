package com.garlalin.ocssmartlibrary.callbacks;

import com.garlalin.ocssmartlibrary.OcsLock;
import com.garlalin.ocssmartlibrary.OcsSmartManager;

/**
 * This interface will be used while creating lock during scanning BLE devices
 */

public interface ScanCallback {

    /**
     * Called once per lock found; onCompletion marks the end of the scan.
     */
    void onSearchResult(OcsLock lock);

    void onError(OcsSmartManager.OcsSmartManagerError error);

    void onCompletion();
}
