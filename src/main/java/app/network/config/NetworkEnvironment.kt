/*
 * Models the backend the app talks to: production with fixed URLs, or UAT and custom environments
 * built from a given apiUrl, whose portfolio URL is derived from it.
 */
package app.network.config

sealed class NetworkEnvironment(open val apiUrl: String, val portfolioUrl: String) {
    object ProductionEnvironment : NetworkEnvironment(
        apiUrl = "https://app.brokerage.example",
        portfolioUrl = "https://portfolio.brokerage.example"
    )

    /**
     * portfolioUrl is apiUrl with "/ixdaria-api" appended; equality depends on apiUrl only.
     */
    data class UatEnvironment(override val apiUrl: String) : NetworkEnvironment(
        apiUrl = apiUrl,
        portfolioUrl = "$apiUrl/ixdaria-api"
    ) {
        override fun toString(): String = "Uat(url=$apiUrl)"
    }

    /**
     * Derives its URLs the same way as UatEnvironment, but a data class equals also checks the
     * class, so it never equals a UatEnvironment with the same URL.
     */
    data class CustomEnvironment(override val apiUrl: String) : NetworkEnvironment(
        apiUrl = apiUrl,
        portfolioUrl = "$apiUrl/ixdaria-api"
    ) {
        override fun toString(): String = "Custom(url=$apiUrl)"
    }

    /**
     * Fixed for every environment rather than derived per environment.
     */
    val dataUrl = "https://data.brokerage.example"
}
