/*
 * A debug action item with an on/off flag that both the debug UI and the router may set.
 */
package prototype

import app.ui2.ActionItem

/**
 * A debug tool that, while enabled, ends the session as soon as the app returns from the
 * background, so the re-authentication flow can be tried at once; the router turns it off again
 * once the login screen has been pushed.
 */
interface PrototypeMode : ActionItem {
    var isEnabled: Boolean
}
