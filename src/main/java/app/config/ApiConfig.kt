/*
 * Lists the client credentials, base and login URLs, locale and API key that a configuration must
 * provide.
 */
package app.config

interface ApiConfig {

    val clientId: String

    val clientSecret: String

    val baseUrl: String

    val loginUrl: String

    val locale: String

    val apiKey: String
}
