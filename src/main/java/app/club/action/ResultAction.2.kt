package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Sealed, so subtypes stay in this package and module; each pairs errorInfo with a ClubAction.
 */
sealed class ResultAction : ScreenEventState() {
    abstract val errorInfo: ErrorInfo
    abstract val action: ClubAction
}
