/*
 * Gson fills both fields by reflection. Outside code can only read the URL, while expiredAt is
 * used only by equals, hashCode and toString.
 */
package app.webview2

import com.google.gson.annotations.SerializedName

class WebViewInfo {
    @SerializedName("webviewUrl")
    var webviewUrl: String? = null
        private set

    @SerializedName("expiredAt")
    private var expiredAt: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewInfo) return false
        if (webviewUrl != other.webviewUrl) return false
        if (expiredAt != other.expiredAt) return false
        return true
    }

    override fun hashCode(): Int {
        // For a null URL, Kotlin's nullable hashCode gives 0, the same fallback used for
        // expiredAt.
        var result = webviewUrl.hashCode()
        result = 31 * result + (expiredAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebViewInfo(" +
                "webviewUrl=" + webviewUrl + ", " +
                "expiredAt=" + expiredAt + ")"
    }
}
