/*
 * Builds an ActionRegistry from ActionArg pairs in argument order; a repeated key keeps its first
 * position but takes the last value.
 */
package app.action

object ActionFactory {

  @JvmStatic
  fun buildActions(vararg args: ActionMap.ActionArg<*>): ActionRegistry {
    return ActionRegistry(
      linkedMapOf<ActionMap.ActionKey<*>, Any>(
        *args.map { arg ->
          Pair<ActionMap.ActionKey<*>, Any>(arg.key, arg.value)
        }
          .toTypedArray()
      )
    )
  }
}
