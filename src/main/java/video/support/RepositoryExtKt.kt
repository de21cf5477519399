/*
 * Converts Retrofit calls and their failures into the app's Result, with ErrorInfo as the error
 * payload. safeApiCall and safeApiDelayCall run a call on a given dispatcher under a timeout and
 * pass any exception to toErrorResult, which logs it and maps network, timeout and HTTP failures
 * to codes. HTTP failures, and failed responses given to toResult, go through toErrorInfo. It
 * reads the error body and tries two JSON shapes, then falls back to a code chosen by the status
 * checks.
 */
package video.support

import app.error.ApiError
import app.error.ApiErrorList
import app.error.joinErrorMessages
import app.util.isClientError
import app.util.isServerError
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException
import retrofit2.Response
import app.zenlevel.Result
import java.io.IOException

/**
 * A successful response is returned unchanged, and a failed one is wrapped in HttpException so
 * that toErrorInfo's body parsing applies to it.
 */
fun toResult(response: Response<Unit>): Result<Response<Unit>> = if (response.isSuccessful) {
    Result.Success(response)
} else {
    Result.Error(toErrorInfo(HttpException(response)))
}

// Преобразование HttpException в ошибку
internal fun toErrorInfo(error: HttpException): ErrorInfo {
    val code = error.code().toString()
    val message = error.message()
    var additionalDescription: String

    // If reading the body throws IOException, the error is logged and the description stays empty.
    // That skips all parsing and ends at the AN-APP-UNK result at the bottom.
    try {
        additionalDescription = "${error.response()?.errorBody()?.string()}"
    } catch (e: IOException) {
        ErrorLogger.log(e)
        additionalDescription = ""
    }

    if (additionalDescription.isNotEmpty()) {

        try {

            // The first shape is a body with a single error object, whose code and detail become
            // the ErrorInfo code and message.
            val apiErrorResponse = JsonParser.fromJson(additionalDescription, ApiError::class.java)

            val errorData = apiErrorResponse?.error

            if (errorData != null) {

                // The HTTP status code goes into httpErrorCode and the status message into
                // httpErrorMessage.
                return ErrorInfo(
                    code = errorData.code,
                    errorMessage = errorData.detail,
                    httpErrorCode = code,
                    httpErrorMessage = message,
                    apiEndpoint = errorData.apiEndpoint,
                    additionalInfo = errorData.additionalInfo
                )

            } else {

                // The second shape is a body with an errors list. The first entry supplies code,
                // endpoint, extra info and status, while the message joins the messages of all
                // entries. An empty list is treated like a missing one.
                val apiErrorListResponse =
                    JsonParser.fromJson(additionalDescription, ApiErrorList::class.java)

                val apiErrorListData = apiErrorListResponse?.errors

                if (apiErrorListData != null && apiErrorListData.isNotEmpty()) {

                    return ErrorInfo(
                        code = apiErrorListData[0].code,
                        errorMessage = apiErrorListResponse.joinErrorMessages(),
                        httpErrorCode = code,
                        httpErrorMessage = message,
                        apiEndpoint = apiErrorListData[0].apiEndpoint,
                        additionalInfo = apiErrorListData[0].additionalInfo,
                        status = apiErrorListData[0].status
                    )

                } else {

                    // code was built from an Int, so toInt cannot fail here. The status checks
                    // pick AN-NET-CLIENT, AN-SRV-INT or AN-SRV-RES, each with the HTTP status
                    // message.
                    return when {

                        code.toInt().isClientError() -> ErrorInfo(
                            code = "AN-NET-CLIENT",
                            errorMessage = message
                        )

                        code.toInt().isServerError() -> ErrorInfo(
                            code = "AN-SRV-INT",
                            errorMessage = message
                        )

                        else -> ErrorInfo(
                            code = "AN-SRV-RES",
                            errorMessage = message
                        )
                    }

                }

            }

        } catch (e: JsonParseException) {

            // A body that fails JSON parsing gets the same status-based fallback as a body that
            // parses but has neither field.
            return when {

                code.toInt().isClientError() -> ErrorInfo(
                        code = "AN-NET-CLIENT",
                        errorMessage = message
                    )

                code.toInt().isServerError() -> ErrorInfo(
                        code = "AN-SRV-INT",
                        errorMessage = message
                    )

                else -> ErrorInfo(
                    code = "AN-SRV-RES",
                    errorMessage = message
                )

            }

        }

    }

    return ErrorInfo(
        code = "AN-APP-UNK",
        errorMessage = "Unknown error."
    )

}

// Создание ошибки из конкретного исключения
internal fun toErrorResult(ex: Exception): Result.Error {
    // Every exception is logged before it is mapped, including those that become AN-APP-UNK with
    // the exception kept as cause.
    ErrorLogger.log(ex)
    return Result.Error(
        when (ex) {
            is IOException -> ErrorInfo(
                code = "AN-NET-OFF",
                errorMessage = "Network error."
            )

            is TimeoutCancellationException -> ErrorInfo(
                code = "AN-NET-RTO",
                errorMessage = "Network timeout."
            )

            is HttpException -> toErrorInfo(ex)

            else -> ErrorInfo(
                code = "AN-APP-UNK",
                errorMessage = "Unknown error.",
                cause = ex
            )
        }
    )
}

// Обработка загрузки данных с API в корутине, устойчивой к различным ошибкам
internal suspend fun <T : Any> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T
) = safeApiDelayCall(dispatcher, 0L, apiCall)

// Обработка загрузки данных с API в корутине с задержкой, устойчивой к различным ошибкам
internal suspend fun <T : Any> safeApiDelayCall(
    dispatcher: CoroutineDispatcher,
    delayTime: Long,
    apiCall: suspend () -> T
): Result<T> {
    return withContext(dispatcher) {
        try {
            // Only a positive delay waits, so safeApiCall's 0 skips it. An exception during the
            // wait returns an error result without calling the API.
            if (delayTime > 0) delay(delayTime)
        } catch (ex: Exception) {
            return@withContext toErrorResult(ex)
        }

        try {
            // The call gets 10000 ms. Running over throws TimeoutCancellationException, which
            // toErrorResult turns into AN-NET-RTO.
            withTimeout(10000L) {
                Result.Success(apiCall.invoke())
            }
        } catch (ex: Exception) {
            toErrorResult(ex)
        }
    }
}
