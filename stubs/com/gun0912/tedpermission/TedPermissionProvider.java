// Stand-in for TedPermission (io.github.ParkSangGwon:tedpermission), whose core no registry here
// serves. Like the library's own provider (declared in AndroidManifest.xml), it keeps the
// application context, since TedPermission.create() takes none. Robolectric does not create
// manifest providers: a test that reaches check() calls
// Robolectric.setupContentProvider(TedPermissionProvider.class) first, as the app's start would.
package com.gun0912.tedpermission;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class TedPermissionProvider extends ContentProvider {

    static Context context;

    @Override
    public boolean onCreate() {
        context = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
