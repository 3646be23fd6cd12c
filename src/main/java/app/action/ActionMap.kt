/*
 * Defines the typed keys and key-value arguments that make up action state maps such as
 * ActionRegistry.
 */
package app.action

sealed class ActionMap() {
  abstract fun entries(): Map<ActionKey<*>, Any?>

  /**
   * T appears only in the type, so two keys with the same name are equal whatever their T.
   */
  data class ActionKey<T : Any>(val name: String) {

    override fun toString(): String {
      return name
    }
  }

  data class ActionArg<T : Any>(val key: ActionKey<T>, val value: T) {
    /**
     * Stays consistent with the generated equals, since equal args have equal keys and values.
     */
    override fun hashCode(): Int = key.hashCode() + value.hashCode()

    override fun toString(): String {
      return "($key, $value)"
    }
  }
}
