package app.config2

import config.ConfigSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent

class ConfigValues : ConfigSource {
  private val lazyConfigs: Lazy<StateFlow<Map<String, String>>>

  init {
    // The map is built on first metadata read and then only snapshotted, never refreshed.
    lazyConfigs = lazy {
      FirebaseApp.getInstance().get(RemoteConfigComponent::class.java)["firebase"].all
        .mapValues { it.value.asString() }
        .let { MutableStateFlow(it) }
    }
  }

  override val metadata: StateFlow<Map<String, String>>
    get() = lazyConfigs.value
}
