/*
 * Builds the channel purchase page address for the given environment and opens it in the in-app
 * web screen. loadChannelUrl only chooses the address; openWebUrl encodes it with UrlUtils and
 * starts WebViewActivity from this fragment with a back button.
 */
package app.channel3

import app.base.BaseFragment
import app.bindingadapters.UrlUtils
import app.model.Environment
import com.telvilia.mobile.video.features.web.views.WebViewActivity

fun BaseFragment.loadChannelUrl(environment: Environment) {
    val url = when (environment) {
        Environment.DEVELOPMENT -> "https://dev.streaming.example/buy/mobile/channel"
        Environment.STAGING -> "https://stag.streaming.example/buy/mobile/channel"
        Environment.PRODUCTION -> "https://streaming.example/buy/mobile/channel"
        // LOCAL has no fixed host, so the same path is appended through Environment.localUrl.
        Environment.LOCAL -> Environment.localUrl("/buy/mobile/channel")
    }
    openWebUrl(url)
}

/**
 * Opens the url in the app's web screen, with a back button.
 */
fun BaseFragment.openWebUrl(url: String) {
    WebViewActivity.builder()
        .setShowBackButton(true)
        .setEncodeUrl(UrlUtils.encodeUrl(url))
        .startFromFragment(this)
}
