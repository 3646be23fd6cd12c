/*
 * Supplies the default Json instance as the lazy initializer for json.
 */
package session.okhttp

import kotlinx.serialization.json.Json

internal object DefaultJsonLambda: () -> Json {
    override fun invoke(): Json = Json
}
