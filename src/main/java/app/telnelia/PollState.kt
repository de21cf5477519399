/*
 * Defines the UI states of a poll: idle, data obtained with its auth result and content, or failed
 * with only the content.
 */
package app.telnelia

import app.base.UiState
import app.model.Content
import app.model.PollAuthRes

sealed class PollState : UiState {
    object PollIdle : PollState()
    data class PollDataObtained(
        val pollAuthRes: PollAuthRes,
        val content: Content,
    ) : PollState()

    data class PollDataFailed(
        val content: Content,
    ) : PollState()
}
