/*
 * Holds the outcome of a cast token request: token data, a nullable status flag that defaults to
 * false, and an optional error.
 */
package cast.status

import app.model.SsoOutputData
import com.telvilia.mobile.video.core.errors.ErrorInfo

data class CastTokenStatus(
    val tokenInfo: SsoOutputData? = null,
    val status: Boolean? = false,
    val error: ErrorInfo? = null
)
