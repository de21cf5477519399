/*
 * Models the feedback submission outcome as a sealed set: loading, submitted, or failed with an
 * ErrorInfo. The two singletons compare by identity, while FailedState compares and hashes by its
 * errorInfo, so two failures carrying equal errors count as equal.
 */
package app.feedback

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class FeedbackState {
    object LoadingState : FeedbackState()
    object SubmittedState : FeedbackState()

    class FailedState(val errorInfo: ErrorInfo) : FeedbackState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FailedState) return false

            if (errorInfo != other.errorInfo) return false

            return true
        }

        override fun hashCode(): Int {
            return errorInfo.hashCode()
        }

        override fun toString(): String {
            return "SubmissionFailed(errorInfo=$errorInfo)"
        }
    }
}
