package app.util2

import auth.AuthToken
import auth.TokenStorage

class ConfigStore : TokenStorage {
    /**
     * Starts as a default AuthToken; setConfig replaces the whole value.
     */
    private var config: AuthToken = AuthToken()

    override fun setConfig(value: AuthToken) {
        this.config = value
    }
}
