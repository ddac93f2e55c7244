// Stand-in for the map SDK's entry point (the SDK is not in a public registry): keeps the key,
// renders nothing.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static final MapKitFactory INSTANCE = new MapKitFactory();
    private static String apiKey;

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
    }

    public static MapKitFactory getInstance() {
        return INSTANCE;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
