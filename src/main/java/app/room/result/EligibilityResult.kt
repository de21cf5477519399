/*
 * Eligibility outcome: Empty holds nothing, Success a boolean, Error an ErrorInfo.
 */
package app.room.result

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class EligibilityResult {
    object Empty : EligibilityResult()
    data class Success(val isEligible: Boolean) : EligibilityResult()
    data class Error(val error: ErrorInfo) : EligibilityResult()
}
