/*
 * Holds the outcome of an endpoint call as a nullable status flag that defaults to false and an
 * optional error.
 */
package cast.status

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class EndpointStatus(
    val status: Boolean? = false,
    val error: ErrorInfo? = null
)
