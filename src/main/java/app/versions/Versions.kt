package app.versions

/**
 * Revisions of the parts deployed to an environment, as shown in the debug drawer.
 */
data class Versions(
    val frontend: String,
    val backend: String,
    val ixdaria: String,
    val other: String,
)
