// Stand-in for com.androidnetworking.common.Priority of Fast Android Networking
// (com.amitshekhar.android:android-networking), which no registry here serves.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
