/*
 * Contract exposing a padding value and a text size, both as ints.
 */
package ui.prompt;

public interface ScreenModel {

    int getPadding();

    int getTextSize();
}
