/*
 * Defines a settings node named "Explore", delegating node behaviour to DelegatingConfigNode under
 * the given parent. It registers two items with the node as each property is initialised: a Long
 * timestamp and a Boolean flag.
 */
package app.explore2

import config.ConfigContext
import config.ConfigGroup
import config.ConfigItem
import config.ConfigNode
import config.DefaultConfigItem
import config.DelegatingConfigNode
import config.keyPath

class ExploreSettings(
  parent: ConfigGroup,
) : ConfigNode by DelegatingConfigNode(parent, "Explore") {

  /**
   * The default -1L is negative, so it stays distinct from any real epoch time; javaObjectType
   * gives the boxed java.lang.Long class.
   */
  val lastProductGridInteraction = DefaultConfigItem(
    key = "_last_product_grid_interaction",
    displayInfo = ConfigItem.DisplayInfo(
      title = "Last product grid interaction",
      description = "The time since epoch that the product tile was last interacted with",
      path = keyPath()
    ),
    defaultValue = -1L,
    type = Long::class.javaObjectType,
    context = ConfigContext(this)
  ).also { register(it) }

  val shouldUseNewProductGrid = DefaultConfigItem(
    key = "should_use_new_product_grid",
    displayInfo = ConfigItem.DisplayInfo(
      title = "Should use the new product grid",
      description = "Flag used to enable and disable the new product grid logic",
      path = keyPath()
    ),
    defaultValue = false,
    type = Boolean::class.javaObjectType,
    context = ConfigContext(this)
  ).also { register(it) }
}
