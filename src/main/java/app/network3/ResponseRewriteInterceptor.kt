/*
 * For non-2xx responses, writes the request URL path into the parsed error body's apiEndpoint and
 * replaces the body with the re-serialized JSON. A single error is tried first, then an error
 * list, where only the first entry gets the path. Any failure is swallowed and the original
 * response returned.
 */
package app.network3

import app.error.ApiError
import app.error.ApiErrorList
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 실패 응답의 에러 본문에 요청 경로를 채워 넣는 인터셉터
 */
@Instrumented
class ResponseRewriteInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        if (!response.isSuccessful) {
            try {
                val url = request.url.toUrl()
                val path = url.path ?: ""
                // peekBody copies at most 51,200 bytes without consuming the original body, which
                // stays readable when no rewrite happens.
                val peekedBody = response.peekBody(50 * 1024L)
                val bodyStr = peekedBody.string()
                if (bodyStr.isNotEmpty()) {
                    // 단일 에러인 경우
                    val apiError = JsonParser.fromJson(bodyStr, ApiError::class.java)
                    val error = apiError?.error
                    val newBodyStr: String? = if (apiError != null && error != null) {
                        error.apiEndpoint = path
                        JsonParser.toJson(apiError)
                    } else {
                        // 에러 목록인 경우
                        JsonParser.fromJson(bodyStr, ApiErrorList::class.java)?.let { apiErrorList ->
                            var json = ""
                            val errors = apiErrorList.errors
                            if (errors != null && errors.isNotEmpty()) {
                                errors[0].apiEndpoint = path
                                json = JsonParser.toJson(apiErrorList)
                            }
                            // An empty list yields an empty string, which the check below treats
                            // like null, so the response is left unchanged.
                            json
                        }
                    }
                    if (!newBodyStr.isNullOrEmpty()) {
                        val body = newBodyStr.toResponseBody(peekedBody.contentType())
                        // The original body is closed before being replaced so its resources are
                        // released.
                        response.body?.close()
                        response = response.newBuilder().body(body).build()
                    }
                }
            } catch (e: Exception) {
            }
        }
        return response
    }
}
