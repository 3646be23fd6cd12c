package app.config2

import config.ConfigSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import qh.j_2

class ConfigValues : ConfigSource {
  private val lazyConfigs: Lazy<StateFlow<Map<String, String>>>

  init {
    // The map is built on first configFlow call and then only snapshotted, never refreshed.
    lazyConfigs = lazy {
      nf.e_2.c().b(j_2::class.java).a("firebase").b()
        .mapValues { it.value.b() }
        .let { MutableStateFlow(it) }
    }
  }

  override fun configFlow(): StateFlow<Map<String, String>> {
    return lazyConfigs.value
  }
}
