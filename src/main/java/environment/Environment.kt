/*
 * Models the servers the drawer can choose as a sealed hierarchy, so a when over them must handle
 * every kind. Remote kinds take their id from their url. The default takes the production API URL.
 */
package environment

import app.network.config.NetworkEnvironment

/**
 * A server the app can be pointed at from the debug drawer: production, a UAT environment named by
 * its key, or a custom one entered by its URL. [id] is the API URL, so two entries for the same
 * server are the same choice whatever their kind.
 */
sealed interface Environment {
    val id: String

    /** The label of the entry; a custom environment is stored and deleted under it. */
    val name: String

    /** An environment reached at a URL of its own rather than the built-in production one. */
    sealed interface Remote : Environment {
        val url: String

        override val id: String
            get() = url
    }

    /** Production, the environment the app uses until another one is chosen. */
    object Default : Environment {
        override val id: String
            get() = NetworkEnvironment.ProductionEnvironment.apiUrl

        override val name: String
            get() = "production"
    }

    /** A UAT environment, listed under its key. */
    data class Key(
        override val name: String,
        override val url: String,
    ) : Remote

    /** An environment added by its URL; the URL is also its name. */
    open class Custom(override val url: String) : Remote {
        override val name: String
            get() = url

        /**
         * Any Custom subclass counts as equal to a Custom with the same URL. Local("x") equals
         * Custom("x"), and hashCode follows url so the two hash alike.
         */
        override fun equals(other: Any?): Boolean = other is Custom && other.url == url

        override fun hashCode(): Int = url.hashCode()

        override fun toString(): String = "Custom(url=$url)"
    }

    /** A server on the developer's machine, as the emulator reaches it. */
    class Local(url: String) : Custom(url)

    /**
     * PROD is Default under another name, typed as the interface.
     */
    object Defaults {
        val PROD: Environment = Default
    }
}
