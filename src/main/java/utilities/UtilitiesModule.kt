/*
 * Supplies a new AppInformation on each call.
 */
package utilities

import app.info.AppInformation

/** What the app knows about its own build. */
class UtilitiesModule {
    fun provideAppInformation(): AppInformation = AppInformation()
}
