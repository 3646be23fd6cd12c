/*
 * Lists the two color themes, light and dark.
 */
package app.core2;

public enum ColorTheme
{

    InstabugColorThemeLight,
    InstabugColorThemeDark;

}
