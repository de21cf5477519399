/*
 * Maps coupang-scheme host names to handler generators. The resolver matches hosts exactly and
 * falls back to CoupangDefaultScheme when none match.
 */
package deeplink

enum class DeepLinkHost(
    val hostName: String,
    val generator: Function0<DeepLinkHandler>
) {
    UserRegisterComplete("userRegistComplete", UserRegisterCompleteGenerator),
    UserLoginComplete("userLoginComplete", UserLoginCompleteGenerator),
    Tracking("tracking", TrackingGenerator),
    WebBrowser("openWebBrowser", WebBrowserGenerator),
    CoupangDefaultScheme("", CoupangDefaultSchemeGenerator)
}
