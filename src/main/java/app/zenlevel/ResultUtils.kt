/*
 * Extension helpers that test a Result's case and return the wrapped data or ErrorInfo, or null
 * for the other case.
 */
package app.zenlevel

import com.telvilia.mobile.video.core.errors.ErrorInfo

fun <T> Result<T>.errorInfoOrNull(): ErrorInfo? = if (this is Result.Error) errorInfo else null
fun <T : Any> Result<T>.dataOrNull(): T? = if (this is Result.Success) data else null
fun <T> Result<T>.isSuccess(): Boolean = this is Result.Success
