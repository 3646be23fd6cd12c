// Stands in for com.google.firebase.remoteconfig.ktx.remoteConfigSettings of Firebase Remote Config
// KTX (firebase-config-ktx), which is not served. Only the member the tree calls: it runs the block
// on a settings builder and builds the settings.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
