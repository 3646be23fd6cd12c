/*
 * Marks that no authenticated identity exists while configuring a widget.
 */
package nz.alrevia.feature.widget.configure

class WidgetNotLoggedInException : Exception()
