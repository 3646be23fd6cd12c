package com.rudderstack.android.sdk.core;

import android.content.Context;

/**
 * Stands in for com.rudderstack.android.sdk.core.RudderClient of the RudderStack Android SDK
 * (com.rudderstack.android.sdk:core), which is not served. Only the member the tree calls
 * (getInstance, through tracking.RudderClientFactory). As in the SDK, there is one client per
 * process: the first call makes it with the given write key and later calls return that client.
 * The stand-in sends nothing anywhere.
 */
public class RudderClient {
    private static RudderClient instance;

    private final Context context;
    private final String writeKey;

    private RudderClient(Context context, String writeKey) {
        this.context = context;
        this.writeKey = writeKey;
    }

    /** The process's client, made with this context's application context and key on the first call. */
    public static synchronized RudderClient getInstance(Context context, String writeKey) {
        if (instance == null) {
            instance = new RudderClient(context.getApplicationContext(), writeKey);
        }
        return instance;
    }
}
