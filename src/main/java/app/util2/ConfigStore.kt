package app.util2

import auth.AuthToken
import auth.TokenStorage

class ConfigStore : TokenStorage {
    /**
     * Starts as a default AuthToken; save replaces the whole value.
     */
    private var config: AuthToken = AuthToken()

    override fun save(value: AuthToken) {
        this.config = value
    }
}
