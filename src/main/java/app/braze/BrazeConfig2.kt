/*
 * Supplies every ApiConfig value as a fixed string; each property is a getter that returns the
 * same literal on each read, whatever environments the instance was built with.
 */
package app.braze

import app.config.ApiConfig
import app.model.Environment

class BrazeConfig2(
    private val apiEnv: Environment,
    private val castEnv: Environment
) : ApiConfig {
    /**
     * Getters rather than stored fields, so nothing is computed or held when the object is
     * constructed.
     */
    override val clientId: String
        get() = "YOUR_CLIENT_ID"
    override val clientSecret: String
        get() = "YOUR_CLIENT_SECRET"
    override val baseUrl: String
        get() = "YOUR_BASE_URL_ID"
    override val loginUrl: String
        get() = "YOUR_LOGIN_ID"
    override val locale: String
        get() = "sdk.iad-05.braze.com"
    override val apiKey: String
        get() = "YOUR_API_KEY"
}
