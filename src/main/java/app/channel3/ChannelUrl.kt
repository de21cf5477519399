package app.channel3

import app.base.BaseFragment
import app.model.Environment

fun BaseFragment.loadChannelUrl(environment: Environment) {
    // This when has no else branch, so a new Environment constant will not compile until it gets a
    // URL here.
    val url = when (environment) {
        Environment.DEVELOPMENT -> "https://dev.streaming.example/buy/mobile/channel"
        Environment.STAGING -> "https://stag.streaming.example/buy/mobile/channel"
        Environment.PRODUCTION -> "https://streaming.example/buy/mobile/channel"
        Environment.LOCAL -> Environment.localUrl("/buy/mobile/channel")
    }
    setChannelUrl(url)
}
