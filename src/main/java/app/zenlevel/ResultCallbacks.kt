package app.zenlevel

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Runs action with the payload when this is a Success, and gives this Result back so a failure
 * branch can follow.
 */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

/**
 * Runs action with the error info when this is an Error, and gives this Result back.
 */
inline fun <T> Result<T>.onFailure(action: (ErrorInfo) -> Unit): Result<T> {
    if (this is Result.Error) action(errorInfo)
    return this
}
