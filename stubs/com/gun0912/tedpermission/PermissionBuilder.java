// Stand-in for TedPermission (io.github.ParkSangGwon:tedpermission), whose core no registry here
// serves. Only the members the app calls. check() answers at once when every permission is already
// granted; otherwise TedPermissionActivity asks Android for the missing ones and hands the result
// to the listener.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionBuilder<T extends PermissionBuilder> {

    private PermissionListener listener;
    private String[] permissions;
    private CharSequence deniedMessage;

    public T setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }

    /** Shown in a dialog before onPermissionDenied when the user refuses. */
    public T setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return (T) this;
    }

    public void check() {
        Context context = TedPermissionProvider.context;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            TedPermissionActivity.start(context, missing.toArray(new String[0]), deniedMessage, listener);
        }
    }
}
