/*
 * Carries an Action inside a GlanceModifier.b_2 element.
 */
package app.action

import androidx.glance.GlanceModifier

class ActionModifier(val action: Action) : GlanceModifier.b_2 {

  override fun toString(): String = "ActionModifier(action=$action)"
}
