/*
 * IconProvider whose string form always reports a null icon.
 */
package app.icon

class IconImageProvider : IconProvider {
    override fun toString(): String = "IconImageProvider(icon=null)"
}
