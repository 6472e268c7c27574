/*
 * Forwards the service's local broadcasts to a listener by action: progress, finish or error. It
 * has to be registered with LocalBroadcastManager using FwUpgradeService.getServiceActionFilter(),
 * because the service sends its broadcasts only through that manager.
 */
package com.garlalin.ocssmartlibrary.ble.STM32WB.fwUpgrade.uploadFwFile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlalin.ocssmartlibrary.ble.STM32WB.fwUpgrade.FwUpgradeService;

/**
 * Turns the broadcasts of {@link FwUpgradeService} into calls of an {@link UploadFinishedListener}.
 */
public class UploadOtaFileActionReceiver extends BroadcastReceiver {

    public interface UploadFinishedListener {
        void onUploadError(String message);

        void onUploadFinished(float transferTimeS);

        void onUploadProgress(long uploadedBytes);
    }

    private final UploadFinishedListener listener;

    public UploadOtaFileActionReceiver(UploadFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Other actions are ignored. Missing extras arrive as 0, 0f or null.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (FwUpgradeService.ACTION_UPLOAD_PROGRESS.equals(action)) {
            listener.onUploadProgress(intent.getLongExtra(FwUpgradeService.EXTRA_UPLOADED_BYTES, 0));
        } else if (FwUpgradeService.ACTION_UPLOAD_FINISHED.equals(action)) {
            listener.onUploadFinished(intent.getFloatExtra(FwUpgradeService.EXTRA_TRANSFER_TIME_S, 0f));
        } else if (FwUpgradeService.ACTION_UPLOAD_ERROR.equals(action)) {
            listener.onUploadError(intent.getStringExtra(FwUpgradeService.EXTRA_ERROR_MESSAGE));
        }
    }
}
