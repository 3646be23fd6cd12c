/*
 * Registers four concrete classes as polymorphic subclasses of the identity response base type, so
 * a serialization format configured with this module can write and read a base-typed value by
 * recording and resolving its concrete class.
 */
package app.webauthn.storage

import app.auth.model.AccountRestricted
import app.auth.model.IdentityAuthenticated as Identity
import app.auth.model.IdentityAnonymous
import app.auth.model.IdentityResponse as IdentityCheckResponse
import app.auth.model.IdentityMFARequired as IdentityMfaRequired
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

val WebAuthnSerializersModule = SerializersModule {
    polymorphic(IdentityCheckResponse::class) {
        subclass(Identity::class, Identity.serializer())
        subclass(IdentityAnonymous::class, IdentityAnonymous.serializer())
        subclass(AccountRestricted::class, AccountRestricted.serializer())
        subclass(IdentityMfaRequired::class, IdentityMfaRequired.serializer())
    }
}
