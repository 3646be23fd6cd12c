package nz.alrevia.core.session.session

import app.auth.model.IdentityResponse

/**
 * Thrown when the identity check answers with anything but an authenticated identity; the
 * response is kept for callers that need to know which.
 */
class NotLoggedInException(val response: IdentityResponse) :
    Exception("Not logged in: $response")
