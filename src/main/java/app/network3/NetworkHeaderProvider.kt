package app.network3

/**
 * 네트워크 헤더용 입력 프로바이더.
 */
interface NetworkHeaderProvider {
    /**
     * Returned entries are merged over currentHeaders, replacing same-named ones.
     */
    fun provideHeaders(currentHeaders: Map<String, String>): Map<String, String>
}
