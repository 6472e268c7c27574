// Stand-in for the Places SDK (com.google.android.libraries.places:places), which no registry here
// serves at a usable version. The app only initializes it; no Places call follows, so it only keeps
// the context and API key it is given.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static Context context;
    private static String apiKey;

    public static void initialize(Context context, String apiKey) {
        Places.context = context.getApplicationContext();
        Places.apiKey = apiKey;
    }
}
