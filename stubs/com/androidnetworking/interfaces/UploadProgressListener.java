// Stand-in for com.androidnetworking.interfaces.UploadProgressListener of Fast Android
// Networking (com.amitshekhar.android:android-networking), which no registry here serves.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {

    void onProgress(long bytesUploaded, long totalBytes);
}
