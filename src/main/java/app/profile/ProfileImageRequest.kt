/*
 * Describes an update of the current user's profile that uploads an image file as a multipart
 * body, with an optional nickname as a text part. The target address is the user-by-id endpoint
 * with the user's id URL-encoded, and every transport flag keeps its ApiRequest default.
 */
package app.profile

import app.api.ApiRequest
import app.core2.MapUtils
import app.core2.MultipartBodyBuilder
import app.core2.urlEncode
import app.endpoint.ApiEndpoint
import app.http.RequestBody
import network2.RequestTimeoutType
import com.sendbird.android.exception.SendbirdException
import java.io.File

class ProfileImageRequest(
        private val nickname: String?,
        private val profileFile: File,
        override val currentUser: app.member.User?
) : ApiRequest {
    /**
     * Formatted once at construction, so the id in the address is whatever currentUser held at
     * that time.
     */
    private val url: String = String.format(ApiEndpoint.USERS_USERID.publicUrl(), currentUser?.id?.let { it.urlEncode() })

    override fun getHeaders(): Map<String, String>? {
        return super.getHeaders()
    }

    override fun getUrl(): String {
        return url
    }

    override fun isRetryable(): Boolean {
        return super.isRetryable()
    }

    override fun isSecure(): Boolean {
        return super.isSecure()
    }

    override fun isAuthenticated(): Boolean {
        return super.isAuthenticated()
    }

    override fun isCacheable(): Boolean {
        return super.isCacheable()
    }

    override fun getRequestOptions(): RequestTimeoutType? {
        return super.getRequestOptions()
    }

    @Throws(SendbirdException::class)
    override fun createRequestBody(): RequestBody? {
        val multipartParams = hashMapOf<String, String?>()
        // The nickname enters the text parameters through MapUtils.putIfNotEmpty, while the file
        // itself is sent under the part name profile_file.
        MapUtils.putIfNotEmpty(multipartParams, "nickname", nickname)

        return MultipartBodyBuilder.buildMultipartBody(
                profileFile, multipartParams, "profile_file"
        )
    }
}
