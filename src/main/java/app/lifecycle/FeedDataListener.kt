/*
 * Callback told the feed changed, with an optional HeroIndexAware value.
 */
package app.lifecycle

interface FeedDataListener {
    fun onFeedChanged(heroIndexAware: HeroIndexAware?)
}
