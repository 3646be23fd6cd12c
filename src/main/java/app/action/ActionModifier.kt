package app.action

import m4.o_2

/**
 * Only overrides toString, so printing shows the wrapped action.
 */
class ActionModifier(val action: Action) : o_2.b_2 {

  override fun toString(): String = "ActionModifier(action=$action)"
}
