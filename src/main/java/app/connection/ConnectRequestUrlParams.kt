/*
 * Holds the values for a connect request URL. The secondary constructor reads them from a
 * ChatContext, URL-encodes the text fields and turns the flags into numbers.
 */
package app.connection

import app.chat.ChatContext
import app.core2.Either
import app.core2.urlEncode

internal data class ConnectRequestUrlParams(
    val osVersion: String,
    val sdkVersion: String,
    val appId: String,
    val appVersion: String?,
    val extensionUserAgent: String?,
    val additionalData: String?,
    val tokenOrKey: Either<Pair<String, String?>, String>,
    val active: Int,
    val expiringSession: Int?,
    val useLocalCache: Int?
) {
    companion object {
        /**
         * Recomputed on each read. The comma-joined list is later URL-encoded as one value, so the
         * commas are encoded too.
         */
        private val featureKeys get() =
            listOf(
                "premium_feature_list",
                "file_upload_size_limit",
                "application_attributes",
                "emoji_hash",
                "notifications"
            ).joinToString(",")
    }

    /**
     * A blank encoded session key becomes null. isActive gives 1 or 0, while a set config or a
     * true useLocalCache gives 1 and otherwise null.
     */
    constructor(
        context: ChatContext,
        tokenOrKey: Either<Pair<String, String?>, String>
    ) : this(
        context.osVersion,
        context.sdkVersion,
        context.appId,
        context.sessionKey?.urlEncode()?.takeIf { it.isNotBlank() },
        context.buildUserAgent().urlEncode(),
        featureKeys.urlEncode(),
        when (tokenOrKey) {
            is Either.Left -> {
                val( accessToken, sessionToken ) = tokenOrKey.value
                Either.Left(accessToken.urlEncode() to sessionToken?.urlEncode())
            }
            is Either.Right -> {
                // The Right value is passed on without URL-encoding, unlike both Left tokens.
                Either.Right(tokenOrKey.value)
            }
        },
        if (context.isActive) 1 else 0,
        if (context.config != null) 1 else null,
        if (context.useLocalCache == true) 1 else null
    )
}
