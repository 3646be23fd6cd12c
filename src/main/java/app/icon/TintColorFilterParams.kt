/*
 * Environment2 implementation whose only member is a fixed string form.
 */
package app.icon

class TintColorFilterParams : Environment2 {
    override fun toString(): String = "TintColorFilterParams(colorProvider=null))"
}
