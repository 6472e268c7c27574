// Stand-in for com.androidnetworking.AndroidNetworking of Fast Android Networking
// (com.amitshekhar.android:android-networking), which no registry here serves.
// Only the members the app calls: initialize and download.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    /** Sets up the client that requests without their own OkHttpClient use, with a disk cache. */
    public static void initialize(Context context) {
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "cache_an"), 10 * 1024 * 1024))
                .build();
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
