package app.lifecycle

/**
 * The hero carousel as its pages see it: a page tells it when its hero playback has ended, so the
 * carousel can move on to the next hero.
 */
interface HeroIndexAware {
    fun onHeroPlaybackEnd()
}
