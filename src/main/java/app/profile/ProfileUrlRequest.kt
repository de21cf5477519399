/*
 * Describes an update of the current user's profile sent as a JSON body holding the nickname,
 * profile URL and preferred languages. It targets the same user-by-id address as the image upload,
 * built the same way. It keeps every ApiRequest default for headers, retry, security,
 * authentication, caching and timeouts.
 */
package app.profile

import app.api.ApiRequest
import app.core2.addAnyProperty
import app.core2.toRequestBody
import app.core2.urlEncode
import app.endpoint.ApiEndpoint
import app.http.RequestBody
import network2.RequestTimeoutType
import com.sendbird.android.shadow.com.google.gson.JsonObject

class ProfileUrlRequest(
        val nickname: String?,
        val profileUrl: String?,
        val preferredLanguages: List<String>?,
        override val currentUser: app.member.User?
) : ApiRequest {
    /**
     * Computed once at construction from the URL-encoded id of currentUser.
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

    override fun createRequestBody(): RequestBody? {
        return JsonObject().run {
            // Each field goes through addAnyProperty, so that helper decides how a null value is
            // written.
            addAnyProperty("nickname", nickname)
            addAnyProperty("profile_url", profileUrl)
            addAnyProperty("preferred_languages", preferredLanguages)
            toRequestBody()
        }
    }
}
