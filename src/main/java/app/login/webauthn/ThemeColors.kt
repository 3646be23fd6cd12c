/*
 * State colours derived from slider colours. Container uses the focus colour, border uses the
 * primary colour, and hover, content, focus and pressed all share HOVER_FALLBACK.
 */
package app.login.webauthn

import app.theme.SliderColors

class ThemeColors(sliderColors: SliderColors) : SliderColors.StateColors {
    private val containerColor = sliderColors.focusColor
    private val borderColor = sliderColors.colorSet.primary.color
    /**
     * Every value is captured once at construction, so each getter returns the same value on every
     * call.
     */
    private val hoverColor = HOVER_FALLBACK
    private val contentColor = hoverColor
    private val focusColor = hoverColor
    private val pressedColor = hoverColor

    override fun containerValue() = containerColor

    override fun borderValue() = borderColor

    override fun contentValue() = contentColor

    override fun hoverValue() = hoverColor

    override fun focusValue() = focusColor

    override fun pressedValue() = pressedColor
}
