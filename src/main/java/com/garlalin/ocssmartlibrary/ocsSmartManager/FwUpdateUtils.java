package com.garlalin.ocssmartlibrary.ocsSmartManager;

import android.content.Context;
import android.net.Uri;

import com.garlalin.ocssmartlibrary.OcsSmartManager.OcsSmartManagerError;
import com.garlalin.ocssmartlibrary.license.Constants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The firmware files of the running update. A file whose name starts with the stack prefix
 * ("BLE_Stack") is the wireless stack image, any other the application image; both are .bin
 * images that must fit the flash area the upload erases for them.
 */
public abstract class FwUpdateUtils {

    static final long APP_AREA_BYTES = 73728L;
    static final long STACK_AREA_BYTES = 188416L;

    private static Uri appFwFile;
    private static Uri stackFwFile;
    private static long appFwFileLength;
    private static long stackFwFileLength;

    /**
     * Takes the given files (either may be null) for the next upload, or returns why they cannot be
     * used: FW_PATH when none can be read, FW_FILES_FORMAT for a wrong name, size or two images of
     * one kind.
     */
    static OcsSmartManagerError setFiles(Context context, Uri first, Uri second) {
        appFwFile = null;
        stackFwFile = null;
        appFwFileLength = 0;
        stackFwFileLength = 0;
        if (first == null && second == null)
            return OcsSmartManagerError.FW_PATH;
        for (Uri file : new Uri[]{first, second}) {
            if (file == null)
                continue;
            long length = readLength(context, file);
            if (length < 0)
                return OcsSmartManagerError.FW_PATH;
            String name = file.getLastPathSegment() == null ? "" : file.getLastPathSegment();
            boolean isStack = name.startsWith(Constants.DEFAULT_STACK_FW_NAME_PREFIX);
            if (!name.toLowerCase().endsWith(".bin") || length == 0
                    || length > (isStack ? STACK_AREA_BYTES : APP_AREA_BYTES)
                    || (isStack ? stackFwFile : appFwFile) != null)
                return OcsSmartManagerError.FW_FILES_FORMAT;
            if (isStack) {
                stackFwFile = file;
                stackFwFileLength = length;
            } else {
                appFwFile = file;
                appFwFileLength = length;
            }
        }
        return null;
    }

    static byte[] readFile(Context context, Uri file) {
        try (InputStream in = context.getContentResolver().openInputStream(file)) {
            if (in == null)
                return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private static long readLength(Context context, Uri file) {
        byte[] content = readFile(context, file);
        return content == null ? -1 : content.length;
    }

    public static boolean hasFwApp() {
        return appFwFile != null;
    }

    public static boolean hasFwStack() {
        return stackFwFile != null;
    }

    public static Uri getAppFwFile() {
        return appFwFile;
    }

    public static Uri getStackFwFile() {
        return stackFwFile;
    }

    public static long getAppFwFileLength() {
        return appFwFileLength;
    }

    public static long getStackFwFileLength() {
        return stackFwFileLength;
    }
}
