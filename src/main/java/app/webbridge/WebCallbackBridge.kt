/*
 * Receives JSON messages from page JavaScript through three callbacks and hands the parsed model
 * objects to one CallbackListener. Each callback returns at once on null, parses with a Gson
 * instance from JsonParser.createGson(), and swallows any exception, so malformed input leads to
 * no listener call.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import app.model.Clip
import app.model.MediaItem2
import app.model.VoteCallbackJs
import app.telvavan.WebViewCallback
import com.telvilia.mobile.video.commons.helpers.JsonParser
import org.json.JSONObject

// 웹 → 앱
class WebCallbackBridge(private val listener: CallbackListener) {
    /**
     * Its methods are reached from JavascriptInterface calls, which the WebView runs on its own
     * bridge thread rather than necessarily the main thread.
     */
    interface CallbackListener {
        fun onVoteSubmitted(voteCallback: VoteCallbackJs)
        fun onPlayContent(content: MediaItem2)
        fun onWebViewContent(webViewCallback: WebViewCallback)
    }

    @JavascriptInterface
    fun playCallback(json: String?) {
        if (json == null) return
        try {
            val jsonObject = JSONObject(json)
            // Only the value under the "data" key is parsed as a Clip and passed on as the
            // MediaItem2 content; a missing data key throws, and the exception is swallowed.
            val story = JsonParser.createGson().fromJson(jsonObject.getString("data"), Clip::class.java)
            listener.onPlayContent(story)
        } catch (e: Exception) { }
    }

    @JavascriptInterface
    fun voteCallback(json: String?) {
        if (json == null) return
        try {
            // Unlike playCallback, the whole payload is the VoteCallbackJs object; parse failures
            // are ignored.
            val vote = JsonParser.createGson().fromJson(json, VoteCallbackJs::class.java)
            listener.onVoteSubmitted(vote)
        } catch (e: Exception) { }
    }

    @JavascriptInterface
    fun webviewCallback(json: String?) {
        if (json == null) return
        try {
            // The whole payload maps to WebViewCallback; parse failures are ignored.
            val webViewCallback = JsonParser.createGson().fromJson(json, WebViewCallback::class.java)
            listener.onWebViewContent(webViewCallback)
        } catch (e: Exception) { }
    }

    companion object {}
}
