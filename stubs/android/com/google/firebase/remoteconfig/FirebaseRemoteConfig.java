package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of Firebase Remote Config
 * (firebase-config), which is not served. Only the members the tree calls: setConfigSettingsAsync,
 * activate and fetch (RemoteConfigInitializer) and getAll (app.config2.ConfigValues).
 * No Remote Config backend stands behind it: every fetch fails the way the SDK's does when the
 * backend can't be reached, so no fetched config ever waits to be activated, and getAll returns
 * the active values, which stay as they are.
 */
public class FirebaseRemoteConfig {
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    /**
     * Nothing ever adds to this map and the stub has no setDefaults, so getAll always returns an
     * empty map, whereas the SDK's getAll also gives default values for keys with no active value.
     */
    private final Map<String, FirebaseRemoteConfigValue> activeValues = new HashMap<>();

    FirebaseRemoteConfig() {
    }

    /** Keeps the settings; the task completes at once. */
    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Like the SDK, completes with whether a fetched config replaced the active one: never here,
     * since nothing is ever fetched.
     */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /**
     * Fails with a network error: the stand-in has no backend to fetch from. The interval is the
     * throttle the SDK would apply; without a successful fetch there is nothing cached to throttle
     * against.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forException(
                new FirebaseNetworkException("Remote Config fetch failed: no Remote Config backend stands behind this stand-in"));
    }

    /** A copy of the active parameters by key. */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(activeValues);
    }
}
