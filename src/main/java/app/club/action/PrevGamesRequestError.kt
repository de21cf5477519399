/*
 * Result action that holds error info, the club action to retry, and a content id.
 */
package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class PrevGamesRequestError(
    override val errorInfo: ErrorInfo,
    override val action: ClubAction, //retry exception request
    val contentId: String,
) : ResultAction()
