// Stand-in for TedPermission (io.github.ParkSangGwon:tedpermission), whose core no registry here
// serves. A transparent activity (declared in AndroidManifest.xml) that makes Android's own
// permission request and hands the result to the waiting PermissionListener. When something is
// refused and a denied message was set, the message is shown first.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class TedPermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_DENIED_MESSAGE = "denied_message";
    private static final int REQUEST_CODE = 10;
    private static final Deque<PermissionListener> listeners = new ArrayDeque<>();

    static void start(Context context, String[] permissions, CharSequence deniedMessage, PermissionListener listener) {
        listeners.push(listener);
        context.startActivity(new Intent(context, TedPermissionActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_DENIED_MESSAGE, deniedMessage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        CharSequence deniedMessage = getIntent().getCharSequenceExtra(EXTRA_DENIED_MESSAGE);
        if (denied.isEmpty() || TextUtils.isEmpty(deniedMessage)) {
            finishWith(denied);
        } else {
            // This dialog has only an OK button, which hands the refusal on; TedPermission's own
            // denied dialog also offers a button that opens the app's settings.
            new AlertDialog.Builder(this)
                    .setMessage(deniedMessage)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.ok, (dialog, which) -> finishWith(denied))
                    .show();
        }
    }

    private void finishWith(List<String> denied) {
        finish();
        overridePendingTransition(0, 0);
        PermissionListener listener = listeners.poll();
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
