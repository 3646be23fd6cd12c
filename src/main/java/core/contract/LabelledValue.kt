/*
 * Contract for any item that pairs a display label with an untyped value.
 */
package core.contract

interface LabelledValue {
  val label: String
  val value: Any
}
