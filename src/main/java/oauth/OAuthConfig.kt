/*
 * Declares the OAuth settings that each environment config must supply, all as plain strings.
 */
package oauth

interface OAuthConfig {
    val allowedOrigins: String
    val redirectUrl: String
    val clientId: String
    val loginUrl: String
    val authorizationUrl: String
    val scope: String
    val serviceName: String
}
