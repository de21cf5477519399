/*
 * Supplies the production OAuth settings. Its authorization endpoint and client id differ from the
 * dev config, while the login page, origins, redirect, scope and service name match it.
 */
package oauth

class ProdOAuthConfig: OAuthConfig {
    override val authorizationUrl: String = "https://mauth.shop.example/oauth2/auth"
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
        get() = "YOUR_CLIENT_ID"
    override val scope: String
        get() = "offline openid play core-shared pay"
    override val serviceName: String
        get() = "play-app"
}
