package app.config2

import config.ConfigSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import qh.j_2

class ConfigValues : ConfigSource {
  private val lazyConfigs: Lazy<StateFlow<Map<String, String>>>

  init {
    // The map is built on first metadata read and then only snapshotted, never refreshed.
    lazyConfigs = lazy {
      nf.e_2.c().b(j_2::class.java).a("firebase").b()
        .mapValues { it.value.b() }
        .let { MutableStateFlow(it) }
    }
  }

  override val metadata: StateFlow<Map<String, String>>
    get() = lazyConfigs.value
}
