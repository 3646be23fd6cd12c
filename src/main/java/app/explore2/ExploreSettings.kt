package app.explore2

import config.ConfigEntry
import config.ConfigGroup
import config.ConfigItem
import config.ConfigNode
import config.ConfigSource
import config.keyPath

class ExploreSettings(
  parent: ConfigGroup,
) : ConfigNode by parent.createChildScope("Explore") {

  /**
   * Holds -1 until a time is stored. Long is passed as the boxed Java type, as Boolean is below.
   */
  val lastProductGridInteraction = ConfigItem(
    key = "_last_product_grid_interaction",
    displayInfo = ConfigEntry.DisplayInfo(
      name = "Last product grid interaction",
      description = "The time since epoch that the product tile was last interacted with",
      group = keyPath(this)
    ),
    defaultValue = -1L,
    type = Long::class.javaObjectType,
    source = ConfigSource(this)
  ).also { register(it) }

  val shouldUseNewProductGrid = ConfigItem(
    key = "should_use_new_product_grid",
    displayInfo = ConfigEntry.DisplayInfo(
      name = "Should use the new product grid",
      description = "Flag used to enable and disable the new product grid logic",
      group = keyPath(this)
    ),
    defaultValue = false,
    type = Boolean::class.javaObjectType,
    source = ConfigSource(this)
  ).also { register(it) }
}
