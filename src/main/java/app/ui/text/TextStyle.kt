/*
 * Immutable set of optional text styling values with value-based equality over all seven fields,
 * so two styles built with the same arguments compare equal and hash alike. Note that fontStyle,
 * textDecoration and fontFamily are typed as FontWeight.
 */
package app.ui.text

import androidx.compose.ui.unit.TextUnit
import app.color.ColorProvider

class TextStyle(
    val color: ColorProvider = TextDefaults.defaultColor,
    val fontSize: TextUnit? = null,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontWeight? = null,
    val textAlign: TextAlign? = null,
    val textDecoration: FontWeight? = null,
    val fontFamily: FontWeight? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false
        // Colour is compared through ColorProvider's own equals, so style equality depends on how
        // that type defines it.
        if (color != other.color) return false
        if (fontSize != other.fontSize) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (textDecoration != other.textDecoration) return false
        if (textAlign != other.textAlign) return false
        if (fontFamily != other.fontFamily) return false
        return true
    }

    /**
     * Combines the fields in the same order that equals checks them, with textDecoration before
     * textAlign and each null counting as 0. For example, a style with only a colour hashes to
     * color.hashCode() times 31^6.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (fontSize?.hashCode() ?: 0)
        result = 31 * result + (fontWeight?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        result = 31 * result + (textDecoration?.hashCode() ?: 0)
        result = 31 * result + (textAlign?.hashCode() ?: 0)
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextStyle(color=$color, fontSize=$fontSize, fontWeight=$fontWeight, fontStyle=$fontStyle, textDecoration=$textDecoration, textAlign=$textAlign, fontFamily=$fontFamily)"
    }
}
