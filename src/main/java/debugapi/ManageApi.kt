/*
 * Declares the Retrofit endpoint for the UAT list and the JSON format its responses are parsed
 * with. The format starts from the app's shared configuration. It then adds a contextual
 * serializer for Instant, so Instant fields resolved contextually can decode.
 */
package debugapi

import app.network.JsonConfigure
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import network.serializers.InstantSerializer
import retrofit2.http.GET
import uat.model.Environments

/**
 * The staff-only service behind the debug tools: it lists the UAT environments the app can be
 * pointed at. Only staff builds are let through, so a call that succeeds also tells the build is
 * a staff one.
 */
interface ManageApi {
    @GET("manage/uat-environments")
    suspend fun getEnvironments(): Environments

    companion object {
        /**
         * The environments carry Instant fields, which the app's shared JSON format has no
         * serializer for, so this service's client gets its own format.
         */
        @JvmField
        val json: Json = Json { JsonConfigure(SerializersModule { contextual(Instant::class, InstantSerializer) })(this) }
    }
}
