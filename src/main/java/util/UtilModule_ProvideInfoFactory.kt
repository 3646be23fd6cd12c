/*
 * Gets the app information by calling the given module's provider, as a static function.
 */
package util

import app.info.AppInformation
import utilities.UtilitiesModule

/** The app's build information, read from the component's lifecycle module. */
object UtilModule_ProvideInfoFactory {
    @JvmStatic
    fun provideInfo(module: UtilitiesModule): AppInformation = module.provideAppInformation()
}
