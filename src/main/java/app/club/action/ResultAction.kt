package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Pairs the error of a failed request with the ClubAction that retries it.
 */
sealed class ResultAction {
    abstract val errorInfo: ErrorInfo
    abstract val action: ClubAction
}
