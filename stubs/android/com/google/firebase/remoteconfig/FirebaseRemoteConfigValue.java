package com.google.firebase.remoteconfig;

/**
 * Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue of Firebase Remote
 * Config (firebase-config), which is not served: one parameter's value. Only the member the tree
 * calls (asString, which app.config2.ConfigValues reads).
 */
public interface FirebaseRemoteConfigValue {
    /** The value as a string. */
    String asString();
}
