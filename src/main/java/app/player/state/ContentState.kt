/*
 * Models content playback as a sealed set of states, each carrying optional metadata, and guards
 * moves between them with a fixed table keyed by state class. transitionTo returns the requested
 * state when the table allows it; otherwise it keeps the current one and logs the refusal. Only
 * the classes are compared, never the payloads such as playback info or overlay status.
 */
package app.player.state

import app.content2.ContentError
import app.content2.ContentMeta
import app.content2.CpOverlay as Overlay
import app.content2.PlaybackInfo
import kotlin.reflect.KClass
import logging.Logger

sealed class ContentState(val contentMeta: ContentMeta?) {
    class Idle(contentMeta: ContentMeta? = null) : ContentState(contentMeta)

    class Loaded(contentMeta: ContentMeta?) : ContentState(contentMeta)

    class Playing(contentMeta: ContentMeta?, val playbackInfo: PlaybackInfo) : ContentState(contentMeta)

    class VideoReady(
        contentMeta: ContentMeta?,
        private val videoStatus: Overlay.VideoAd,
    ) : ContentState(contentMeta)

    class ImageReady(
        contentMeta: ContentMeta?,
        private val imageStatus: Overlay.Image,
    ) : ContentState(contentMeta)

    class Failed(contentMeta: ContentMeta?, val error: ContentError) : ContentState(contentMeta)

    /**
     * Looks up by runtime class. A subclass with no entry in transitionMap throws
     * IllegalStateException instead of returning false. For example, Playing to Loaded is not
     * listed for Playing, so it logs and returns false.
     */
    private fun isTransitionAllowed(newState: ContentState): Boolean {
        val ret = transitionMap[this::class]?.contains(newState::class)
            ?: error("$this is not defined on transitionMap")
        if (!ret) Logger.log(">> Failure : $this can not change to $newState")
        return ret
    }

    fun transitionTo(newState: ContentState): ContentState {
        // Returning this on refusal lets callers always assign the result. For example,
        // Idle().transitionTo(Playing(...)) gives back that same Idle.
        return if (isTransitionAllowed(newState)) newState else this
    }

    companion object {
        /**
         * A same-class move is allowed only where the class lists itself, which here is Idle, so a
         * new Idle can replace one with different metadata. Failed can be entered only from Idle
         * and Loaded.
         */
        private val transitionMap = mapOf<KClass<out ContentState>, Set<KClass<out ContentState>>>(
            Idle::class to setOf(Idle::class, Loaded::class, Failed::class),
            Loaded::class to setOf(Idle::class, Playing::class, ImageReady::class, VideoReady::class, Failed::class),
            Playing::class to setOf(Idle::class, ImageReady::class, VideoReady::class),
            VideoReady::class to setOf(Idle::class, ImageReady::class, Playing::class),
            ImageReady::class to setOf(Idle::class, Playing::class, VideoReady::class),
            Failed::class to setOf(Idle::class, Loaded::class),
        )
    }
}
