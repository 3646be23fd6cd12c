/*
 * Holds action state keyed by ActionKey; entries() hands out a read-only view of the map, not a
 * copy.
 */
package app.action

import java.util.Collections

data class ActionRegistry constructor(
  private val entries: Map<ActionMap.ActionKey<*>, Any?>
) : ActionMap() {

  override fun entries(): Map<ActionMap.ActionKey<*>, Any?> = Collections.unmodifiableMap(entries)

  override fun toString(): String = entries.toString()

  constructor() : this(LinkedHashMap<ActionMap.ActionKey<*>, Any?>())
}
