/*
 * Uploads a firmware image to a node, one upload per service at a time. The static helper parks
 * the node and starts the service with the file and image data; onStartCommand reads the file,
 * opens its own connection and, once connected, sends the start control write. From there sendFrom
 * keeps exactly one write in flight: each write's completion callback reports progress and queues
 * the next 20-byte chunk, until the finish command. Every outcome goes through stopUpload, which
 * clears the running flag so late callbacks do nothing, and then the service stops itself.
 */
package com.garlalin.ocssmartlibrary.ble.STM32WB.fwUpgrade;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Feature;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Features.Field;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Node;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.ConnectionOption;
import com.garlalin.ocssmartlibrary.ble.BlueSTSDK.Utils.FeatureCoordinate;
import com.garlalin.ocssmartlibrary.utils.BinaryHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads one firmware image to the lock over the STM32WB OTA characteristics and reports progress,
 * end or error as local broadcasts (see {@link #getServiceActionFilter()}).
 * <p>
 * Upload: a control write [image kind (1 wireless stack, 2 application), number of 4 KiB sectors to
 * erase], the image in 20-byte writes on the data characteristic, then the control write [0x06]
 * (file finished). The OTA UUIDs are not in the sources: they come from the settings
 * "ocs.ota.service", "ocs.ota.control" and "ocs.ota.data".
 */
public class FwUpgradeService extends Service {

    public static final String ACTION_UPLOAD_PROGRESS = "com.garlalin.ocssmartlibrary.fwUpgrade.PROGRESS";
    public static final String ACTION_UPLOAD_FINISHED = "com.garlalin.ocssmartlibrary.fwUpgrade.FINISHED";
    public static final String ACTION_UPLOAD_ERROR = "com.garlalin.ocssmartlibrary.fwUpgrade.ERROR";
    public static final String EXTRA_UPLOADED_BYTES = "uploadedBytes";
    public static final String EXTRA_TRANSFER_TIME_S = "transferTimeS";
    public static final String EXTRA_ERROR_MESSAGE = "errorMessage";

    private static final String EXTRA_FW_ID = "fwId";
    private static final String EXTRA_MEMORY = "memoryNeeded";
    private static final int CHUNK = 20;
    private static final int SECTOR = 4096;
    private static final byte FILE_FINISHED = 0x06;

    /**
     * A Node cannot travel in an Intent, so it is handed from startUploadService to onStartCommand
     * through this static field. It must be set before startService, and only the latest node is
     * kept.
     */
    private static Node uploadNode;

    private Node node;
    /**
     * Checked at the top of every callback, so events that arrive after stopUpload are dropped.
     */
    private boolean running;

    public static void startUploadService(Context context, Node node, Uri file, int fwId, long memoryNeeded) {
        uploadNode = node;
        context.startService(new Intent(context, FwUpgradeService.class).setData(file)
                .putExtra(EXTRA_FW_ID, fwId).putExtra(EXTRA_MEMORY, memoryNeeded));
    }

    public static IntentFilter getServiceActionFilter() {
        IntentFilter filter = new IntentFilter(ACTION_UPLOAD_PROGRESS);
        filter.addAction(ACTION_UPLOAD_FINISHED);
        filter.addAction(ACTION_UPLOAD_ERROR);
        return filter;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new start command first drops any upload in progress and disconnects its node.
        stopUpload();
        byte[] image = intent == null ? null : read(intent.getData());
        if (image == null || uploadNode == null) {
            fail("Firmware file can not be read");
            return START_NOT_STICKY;
        }
        // Without the extra, the image is treated as BOARD_FW.
        int fwId = intent.getIntExtra(EXTRA_FW_ID, FirmwareType.BOARD_FW);
        // BLE_FW and DOUBLE_FW_WS both select the BLE_FW kind byte; every other id selects
        // BOARD_FW.
        byte kind = (byte) (fwId == FirmwareType.BLE_FW || fwId == FirmwareType.DOUBLE_FW_WS
                ? FirmwareType.BLE_FW : FirmwareType.BOARD_FW);
        // Rounds up to whole sectors. For example, 73728 bytes gives (73728+4095)/4096 = 18
        // sectors, 5000 bytes gives 2, and a missing extra gives 0.
        long sectors = (intent.getLongExtra(EXTRA_MEMORY, 0) + SECTOR - 1) / SECTOR;
        byte[] start = {kind, BinaryHelper.fromIntTo1Byte((int) sectors)};

        running = true;
        // A fresh Node for the same device, so this connection uses the OTA feature map instead of
        // the caller node's features.
        node = new Node(uploadNode.getDevice(), uploadNode.getLastRssi(), uploadNode.getAdvertiseInfo());
        node.addNodeStateListener((n, newState, prevState) -> {
            if (!running)
                return;
            if (newState == Node.State.Connected) {
                // These features only exist if otaMapping produced entries; otherwise both are
                // null and the upload fails here.
                OtaControl control = n.getFeature(OtaControl.class);
                OtaData data = n.getFeature(OtaData.class);
                if (control == null || data == null) {
                    fail("OTA characteristics not found");
                    return;
                }
                long startTime = SystemClock.elapsedRealtime();
                // If the start write cannot be queued, the upload fails. Its completion callback
                // begins the chunk chain at offset 0, so no image byte is sent before the control
                // write completes.
                if (!control.send(start, () -> sendFrom(0, image, control, data, startTime)))
                    fail("Write refused");
            } else if (newState == Node.State.Unreachable || newState == Node.State.Dead) {
                // Only Connected, Unreachable and Dead are acted on; the other states are ignored.
                fail("Connection lost");
            }
        });
        // resetCache(true) asks for the cache to be cleared before connecting, and auto connect
        // stays off.
        node.connect(this, ConnectionOption.builder().resetCache(true).enableAutoConnect(false)
                .setFeatureMap(otaMapping()).build());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopUpload();
        super.onDestroy();
    }

    /**
     * Sends one chunk and chains the next from its completion callback. For a 45-byte image this
     * sends bytes 0–20, 20–40 and 40–45, reporting 20, 40 and 45, and then the finish command.
     */
    private void sendFrom(int offset, byte[] image, OtaControl control, OtaData data, long startTime) {
        if (!running)
            return;
        if (offset >= image.length) {
            if (!control.send(new byte[]{FILE_FINISHED}, () -> {
                float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
                // The upload is stopped and disconnected before FINISHED is broadcast, so a
                // listener never sees a live upload after the finish.
                stopUpload();
                broadcast(new Intent(ACTION_UPLOAD_FINISHED).putExtra(EXTRA_TRANSFER_TIME_S, seconds));
                stopSelf();
            }))
                fail("Write refused");
            return;
        }
        int end = Math.min(image.length, offset + CHUNK);
        boolean queued = data.send(Arrays.copyOfRange(image, offset, end), () -> {
            // The extra is the end offset of the chunk just written, i.e. the total number of
            // bytes sent so far.
            broadcast(new Intent(ACTION_UPLOAD_PROGRESS).putExtra(EXTRA_UPLOADED_BYTES, (long) end));
            sendFrom(end, image, control, data, startTime);
        });
        if (!queued)
            fail("Write refused");
    }

    /**
     * The same order as a successful finish: stop and disconnect, broadcast, then end the service.
     */
    private void fail(String message) {
        stopUpload();
        broadcast(new Intent(ACTION_UPLOAD_ERROR).putExtra(EXTRA_ERROR_MESSAGE, message));
        stopSelf();
    }

    /**
     * Can be called repeatedly; after the first call there is no node left to disconnect.
     */
    private void stopUpload() {
        running = false;
        if (node != null) {
            node.disconnect();
            node = null;
        }
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Loads the whole file into memory. It returns null for a null Uri, a null stream or any
     * exception.
     */
    private byte[] read(Uri file) {
        if (file == null)
            return null;
        try (InputStream in = getContentResolver().openInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while (in != null && (n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            return in == null ? null : out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Entries are added only when all three properties are non-empty. A malformed value makes
     * UUID.fromString throw IllegalArgumentException, which nothing here catches.
     */
    private static Map<FeatureCoordinate, Class<? extends Feature>> otaMapping() {
        Map<FeatureCoordinate, Class<? extends Feature>> map = new HashMap<>();
        String service = System.getProperty("ocs.ota.service", "");
        String control = System.getProperty("ocs.ota.control", "");
        String data = System.getProperty("ocs.ota.data", "");
        if (!service.isEmpty() && !control.isEmpty() && !data.isEmpty()) {
            map.put(new FeatureCoordinate(UUID.fromString(service), UUID.fromString(control)), OtaControl.class);
            map.put(new FeatureCoordinate(UUID.fromString(service), UUID.fromString(data)), OtaData.class);
        }
        return map;
    }

    /** A write-only OTA characteristic. */
    public abstract static class OtaChannel extends Feature {
        OtaChannel(String name, Node node) {
            super(name, node, new Field[]{});
        }

        /**
         * Returns what writeData returns. The service treats false as a refused write and relies
         * on onDone to move to the next step.
         */
        boolean send(byte[] bytes, Runnable onDone) {
            return writeData(bytes, onDone);
        }

        @Override
        protected ExtractResult extractData(long timestamp, byte[] data, int dataOffset) {
            return new ExtractResult(new Sample(timestamp, new Number[]{}, getFieldsDesc()), 0);
        }
    }

    public static class OtaControl extends OtaChannel {
        public OtaControl(Node node) {
            super("OtaControl", node);
        }
    }

    public static class OtaData extends OtaChannel {
        public OtaData(Node node) {
            super("OtaData", node);
        }
    }
}
