package app.play.web

/**
 * WebView 이벤트를 처리하기 위한 리스너 인터페이스
 */
interface WebViewListener {
    /**
     * 웹페이지에서 외부 앱 실행 후 콜백
     */
    fun onExternalAppLaunched() {}
    fun onPageLoaded(url: String?) {}
    fun onLoadStarted() {}
    fun onLoadFailed() {}
}
