package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.TimeUnit;

/**
 * Stands in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler of Firebase Remote
 * Config (firebase-config), which is not served. Only the member the tree reads: the SDK's default
 * minimum interval between fetches, twelve hours.
 */
public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);

    private ConfigFetchHandler() {
    }
}
