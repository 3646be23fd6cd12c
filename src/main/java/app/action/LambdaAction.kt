/*
 * An Action holding a labelled block; toString identifies the block by its hash code.
 */
package app.action

class LambdaAction(
  val label: String,
  val block: () -> Unit
) : Action {
  override fun toString() = "LambdaAction($label, ${block.hashCode()})"
}
