package app.auth

import app.model.Account

/**
 * Internal helper: fetch account info and return the raw Account.
 */
internal suspend fun UmsRepositoryImpl.getAccountMe(useV2: Boolean, refresh: Boolean): Account {
    // The token is read once, before the branch, so both endpoints receive the same token.
    val token = getTokenManager().getAccessToken()
    return if (useV2) {
        getAccountApi().get().getAccountMeV2(token, refresh).data
    } else {
        getAccountApi().get().getAccountInfo(token, refresh).data
    }
}
