/*
 * Holds app-wide objects that are built only when some caller first reads their get-style
 * property, and then reused.
 */
package app.bradavan

import api.Api
import api.ApiImpl
import com.instabug.commons.diagnostics.configurations.c as CrashDiagnosticsParser
import com.instabug.commons.diagnostics.configurations.a as DiagnosticsSetting

object ServiceLocator {

    /**
     * Public, so callers can check isInitialized without forcing ApiImpl to be built.
     */
    val apiLazy = lazy<Api> { ApiImpl() }
    val getApi get() = apiLazy.value

    private val storeLazy = lazy<DiagnosticsSetting> { DiagnosticsSetting() }
    val getStore get() = storeLazy.value

    private val cacheLazy = lazy<CrashDiagnosticsParser> { CrashDiagnosticsParser() }
    val getParser get() = cacheLazy.value

    /**
     * Unlike the lazy values, each call builds a new BradaVanProvider.
     */
    val providerC: () -> BradaVanProvider = { BradaVanProvider() }

}
