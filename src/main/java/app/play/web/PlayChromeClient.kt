package app.play.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.webbridge.PlayDesignInterface

/**
 * WebView의 크롬 브라우저 기능을 처리하기 위한 WebChromeClient
 *
 * 페이지 타이틀 변경을 처리합니다.
 */
class PlayChromeClient(
    private val playDesignInterface: PlayDesignInterface,
) : WebChromeClient() {

    override fun onReceivedTitle(
        view: WebView?,
        title: String?,
    ) {
        playDesignInterface.onTitleReceived(title)
    }
}
