package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for com.google.firebase.remoteconfig.RemoteConfigComponent of Firebase Remote Config
 * (firebase-config), which is not served: the component that FirebaseApp hands out and that keeps
 * one FirebaseRemoteConfig per namespace. Only the member the tree calls (get, which
 * RemoteConfigInitializer and app.config2.ConfigValues call with the default "firebase" namespace).
 */
public class RemoteConfigComponent {
    /** The namespace of the app's own parameters. */
    public static final String DEFAULT_NAMESPACE = "firebase";

    private final Map<String, FirebaseRemoteConfig> frcNamespaceInstances = new HashMap<>();

    public RemoteConfigComponent() {
    }

    /**
     * The instance of the given namespace, made on the first call; later calls return the same one.
     */
    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig instance = frcNamespaceInstances.get(namespace);
        if (instance == null) {
            // Each instance starts with no active values and loads nothing, unlike the SDK's,
            // which reads back the last activated config stored on the device.
            instance = new FirebaseRemoteConfig();
            frcNamespaceInstances.put(namespace, instance);
        }
        return instance;
    }
}
