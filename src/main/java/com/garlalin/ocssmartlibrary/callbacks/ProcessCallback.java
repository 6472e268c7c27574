/*
 * Reports an operation's outcome as either a success message or an OcsSmartManager error value.
 */
package com.garlalin.ocssmartlibrary.callbacks;

import com.garlalin.ocssmartlibrary.OcsSmartManager;

public interface ProcessCallback {

    void onSuccess(String message);

    void onError(OcsSmartManager.OcsSmartManagerError error);
}
