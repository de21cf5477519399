package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Pairs the error of a failed request with the ClubAction that retries it.
 * Sealed, so subtypes stay in this package and module; each pairs errorInfo with a ClubAction.
 */
sealed class ResultAction : ScreenEventState() {
    abstract val errorInfo: ErrorInfo
    abstract val action: ClubAction
}
