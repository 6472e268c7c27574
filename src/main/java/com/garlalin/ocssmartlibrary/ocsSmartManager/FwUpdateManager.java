package com.garlalin.ocssmartlibrary.ocsSmartManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garlalin.ocssmartlibrary.OcsSmartManager.OcsSmartManagerError;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.ble.STM32WB.fwUpgrade.FwUpgradeService;
import com.garlalin.ocssmartlibrary.callbacks.ProcessCallback;

import java.util.Observable;
import java.util.Observer;

/**
 * Runs one firmware update at a time: checks the files, hands them to {@link FwServiceControl}
 * and reports its result (FW_UPDATE_VALIDATE, or FW_UPDATE on an upload error) to the callback.
 */
public class FwUpdateManager implements Observer {

    /**
     * Android refuses more than 5 scan starts in 30 s; an update needs scans left for the lock's
     * restarts, so it is refused when more than this many scans ran in the window.
     */
    public static final int MIN_REQUIERED_FOR_SCAN = 3;
    public static final String FW_UPDATE_VALIDATE = "FW_UPDATE_VALIDATE";

    private static FwUpdateManager instance;
    private static Context context;

    private boolean updating = false;
    private ProcessCallback callback;

    private FwUpdateManager() {
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static FwUpdateManager getFwUpManInstance() {
        if (instance == null)
            instance = new FwUpdateManager();
        return instance;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void connectAndUpdateFirmware(Uri fwImage, Uri keyImage, Node node, ProcessCallback processCallback) {
        OcsSmartManagerError error = FwUpdateUtils.setFiles(context, fwImage, keyImage);
        if (error != null) {
            if (processCallback != null)
                processCallback.onError(error);
            return;
        }
        updating = true;
        callback = processCallback;
        FwServiceControl.setConnectionObserver();
        FwServiceControl.setFwServiceControl(node, context);
        FwServiceControl.getSharedInstance().StartUploadProcess();
    }

    public void finishCurrentFwUpdate() {
        context.stopService(new Intent(context, FwUpgradeService.class));
        endUpdate();
    }

    public int getUpdatePercent() {
        return FwServiceControl.getSharedInstance().getRemainingProgressInPercent();
    }

    @Override
    public void update(Observable o, Object result) {
        if (!updating)
            return;
        ProcessCallback cb = callback;
        endUpdate();
        if (cb == null)
            return;
        if (FW_UPDATE_VALIDATE.equals(result))
            cb.onSuccess(FW_UPDATE_VALIDATE);
        else
            cb.onError(OcsSmartManagerError.FW_UPDATE);
    }

    private void endUpdate() {
        updating = false;
        callback = null;
        FwServiceControl.getSharedInstance().removeObservers();
    }
}
