package app.state

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Outcome of one My List change: type is "add" or "remove". isStatusIntent marks a change made by
 * setting the status directly rather than by an add or remove call.
 */
data class MyListUpdate(
    val contentId: String,
    val type: String,
    val isSuccess: Boolean,
    val errorInfo: ErrorInfo?,
    val isStatusIntent: Boolean = false,
)
