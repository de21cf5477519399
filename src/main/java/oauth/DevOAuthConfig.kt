/*
 * Supplies the OAuth settings for the development environment. Only the authorization endpoint and
 * client id differ from the production config; the login page, origins, redirect, scope and
 * service name are the same.
 */
package oauth

class DevOAuthConfig: OAuthConfig {
    override val authorizationUrl: String = "https://auth.shopdev.example/oauth2/auth"
    override val loginUrl: String = "https://login.shop.example/login/login.html"
    /**
     * Computed on every read, joining the three origins with single spaces into one string.
     */
    override val allowedOrigins: String
        get() = arrayOf(
            "https://www.streaming.example",
            "https://www.shop.example",
            "https://stag.streaming.example"
        ).joinToString(" ")
    override val redirectUrl: String
        get() = "com.example.mobile.streaming.oauth:/oauth2redirect"
    override val clientId: String
        get() = "YOUR_DEV_CLIENT_ID"
    override val scope: String
        get() = "offline openid play core-shared pay"
    override val serviceName: String
        get() = "play-app"
}
