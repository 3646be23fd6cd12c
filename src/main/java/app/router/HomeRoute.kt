package app.router

import app.nav.tabs.TabRoute

/**
 * The home tab's root route: where a signed-in user starts, and where leaving login returns to.
 * Its screen shows the web page under the route's name unless the entry carries a webPath.
 */
fun homeRoute(): TabRoute = TabRoute("home")
