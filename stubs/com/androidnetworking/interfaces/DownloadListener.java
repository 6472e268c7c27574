// Stand-in for com.androidnetworking.interfaces.DownloadListener of Fast Android Networking
// (com.amitshekhar.android:android-networking), which no registry here serves.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError error);
}
