package app.security

import java.net.URI

// URL 스키마와 도메인을 검증하여 신뢰할 수 있는 URL인지 확인합니다.

/**
 * domains 메서드
 *
 * 신뢰할 수 있는 도메인 목록을 반환합니다.
 *
 * @return 도메인 문자열 목록
 */
private fun domains() = arrayListOf(
    "devportal.example",
    "videohub.example",
    "mediadelivery.example",
    "shopsite.example",
)

/**
 * dottedDomains 메서드
 *
 * 점(.)으로 시작하는 신뢰할 수 있는 도메인 목록을 반환합니다.
 *
 * @return 점(.)으로 시작하는 도메인 문자열 목록
 */
private fun dottedDomains() = arrayListOf(
    ".devportal.example",
    ".videohub.example",
    ".mediadelivery.example",
    ".shopsite.example",
)

/**
 * isTrustedUrl 메서드
 *
 * 주어진 URL이 신뢰할 수 있는 URL인지 검사합니다.
 * - URL 스키마가 HTTP 또는 HTTPS인지
 * - URL 호스트가 신뢰할 수 있는 도메인 목록에 포함되어 있는지
 *
 * @param url 검증할 URL 문자열
 * @return 신뢰할 수 있는 URL이면 `true`, 그렇지 않으면 `false`
 */
fun isTrustedUrl(url: String?): Boolean {
    // Null and empty input are rejected before any URI parsing.
    if (url.isNullOrEmpty()) return false

    try {
        // URI.create throws IllegalArgumentException on malformed input; the catch below turns
        // that into false.
        val uri = URI.create(url)
        // Relative or opaque URIs such as "mailto:x" have no host and are rejected here.
        val host = uri.host ?: return false
        val scheme = uri.scheme ?: return false

        if (scheme.isHttpScheme().not()) return false
        // When no entry of domains() matches, the dottedDomains() lookup alone decides the result.
        domains().find { host.equals(it, true) } ?: run {
            val dottedDomain = dottedDomains().find { host.endsWith(it, true) }
            return dottedDomain != null
        }
        return true
    } catch (e: Exception) {
        return false
    }
}

/**
 * isHttpScheme 확장 함수
 *
 * URL 스키마가 HTTP 또는 HTTPS인지 확인합니다.
 *
 * @return HTTP 또는 HTTPS 스키마면 `true`, 그렇지 않으면 `false`
 */
private fun String.isHttpScheme(): Boolean {
    val httpsPrefix = "https"
    val httpPrefix = "http"
    return httpsPrefix.equals(this, true) || httpPrefix.equals(this, true)
}
