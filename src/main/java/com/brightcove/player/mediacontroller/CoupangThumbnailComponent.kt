/*
 * Adds preview-thumbnail scrubbing to a video view's seek bar, driven by the player's events.
 * Construction installs a default preview loader, a screen-size format selector and a document
 * creator, and the setters can replace any of them. setupPreviewThumbnailController must be called
 * next: it binds the seek bar as the preview view and registers listeners. After that, each video
 * set on the player selects a thumbnail format, announces it and loads its thumbnail document into
 * the loader. Configuration changes and controller restores rebind the same seek bar and control
 * bar, and release removes the listeners.
 */
package com.brightcove.player.mediacontroller

import com.brightcove.player.captioning.PreviewThumbnailFormat
import com.brightcove.player.event.AbstractComponent
import com.brightcove.player.event.Emits
import com.brightcove.player.event.ListensFor
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import java.util.Objects
import java.util.concurrent.TimeUnit
import app.util.hide

/**
 * Events go through the video view's own emitter, and the component is identified by
 * ThumbnailComponent's class rather than by its own.
 */
@Emits(events = ["thumbnailFormatSelected", "seekControllerConfiguration"])
@ListensFor(events = ["didSetVideo", "configurationChanged", "restoreDefaultMediaController"])
class CoupangThumbnailComponent(val baseVideoView: BaseVideoView) :
    AbstractComponent(baseVideoView.eventEmitter, ThumbnailComponent::class.java) {

    private var mPreviewLoader: PreviewLoader?
    private var mPreviewThumbnailView: PreviewThumbnailView? = null
    private var mPreviewThumbnailFormatSelector: PreviewThumbnailFormatSelector? = null
    private var mThumbnailDocumentCreator: ThumbnailDocumentCreator? = null
    private var mBaseVideoView: BaseVideoView? = null
    /**
     * Television-mode defaults are in milliseconds: TimeUnit turns 3 s into 3000 and 1 s into
     * 1000, and the update frequency is already given as 100.
     */
    private val DEFAULT_TV_SEEK_TIME: Int = TimeUnit.SECONDS.toMillis(3).toInt()
    private val DEFAULT_TV_ON_HOLD_WAIT_TIME: Int = TimeUnit.SECONDS.toMillis(1).toInt()
    private val DEFAULT_TV_SEEK_PERCENTAGE: Int = 1
    private val DEFAULT_TV_ON_HOLD_UPDATE_FREQUENCY_TIME: Int = 100
    init {
        Objects.requireNonNull(baseVideoView, "BaseVideoView cannot be null")
        mBaseVideoView = baseVideoView
        mPreviewLoader = DefaultPreviewLoader.createDefault(baseVideoView.context)
        mPreviewThumbnailFormatSelector = ScreenSizeThumbnailFormatSelector.create(mBaseVideoView?.context)
        mThumbnailDocumentCreator = DefaultThumbnailDocumentCreator()
    }

    private fun setPreviewThumbnailController(
        brightcoveSeekBar: BrightcoveSeekBar?,
        brightcoveControlBar: BrightcoveControlBar?
    ) {
        // The view bound earlier is reset before binding, so rebinding the same seek bar starts it
        // from a reset state.
        mPreviewThumbnailView?.reset()
        // Only a seek bar that also implements PreviewThumbnailView can show previews; any other
        // seek bar throws IllegalStateException, and the rebind listeners throw it too.
        mPreviewThumbnailView = if (brightcoveSeekBar is PreviewThumbnailView) brightcoveSeekBar else throw IllegalStateException(
            "Brightcove controller does not support thumbnail scrubbing"
        )
        mPreviewLoader?.let { mPreviewThumbnailView?.setPreviewLoader(it) }
        if (mBaseVideoView != null) {
            // The thumbnail starts hidden, and the preview frame layout is attached to the video
            // view together with the control bar.
            mPreviewThumbnailView?.getThumbnailView()?.hide()
            mPreviewThumbnailView?.attachPreviewFrameLayout(mBaseVideoView!!, brightcoveControlBar)
        }
    }

    private fun loadPreviewThumbnails(video: Video) {
        Objects.requireNonNull(video, "Video cannot be null")
        val previewThumbnailSources: List<PreviewThumbnailFormat> = video.getPreviewThumbnailSources()
        val previewThumbnailFormatSelector: PreviewThumbnailFormat? = mPreviewThumbnailFormatSelector?.select(previewThumbnailSources)

        // The format is announced before the EMPTY check, so listeners hear it even when no
        // thumbnails will be loaded.
        previewThumbnailFormatSelector?.let { emitThumbnailFormatSelected(it) }
        if (previewThumbnailFormatSelector == PreviewThumbnailFormat.EMPTY) {
            return
        }
        // The callback reads mPreviewLoader only when the document arrives, so a loader set after
        // the task started still receives it; a null document throws at that point.
        mThumbnailDocumentCreator?.let {
            LoadPreviewThumbnailTask(
                it
            ) { document -> mPreviewLoader?.setThumbnailDocument(document!!) }
                .execute(previewThumbnailFormatSelector)
        }
    }

    /**
     * Removes the listeners this component added, including the three registered by
     * setupPreviewThumbnailController.
     */
    fun release() {
        removeListeners()
    }

    private fun emitThumbnailFormatSelected(previewThumbnailFormat: PreviewThumbnailFormat) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["previewThumbnailFormatSelector"] = previewThumbnailFormat
        getEventEmitter().emit("thumbnailFormatSelected", properties)
    }

    fun setThumbnailDocumentCreator(thumbnailDocumentCreator: ThumbnailDocumentCreator) {
        Objects.requireNonNull(thumbnailDocumentCreator, "ThumbnailDocumentCreator cannot be null")
        mThumbnailDocumentCreator = thumbnailDocumentCreator
    }

    /**
     * Besides being stored for later binds, the loader is pushed to any view already bound, so
     * scrubbing switches to it at once.
     */
    fun setPreviewLoader(previewLoader: PreviewLoader) {
        if (previewLoader == null) {
            throw NullPointerException("PreviewLoader cannot be null")
        } else {
            mPreviewLoader = previewLoader
            if (mPreviewThumbnailView != null) {
                mPreviewThumbnailView?.setPreviewLoader(previewLoader)
            }
        }
    }

    fun setThumbnailFormatSelector(selector: PreviewThumbnailFormatSelector) {
        Objects.requireNonNull(selector, "PreviewThumbnailFormatSelector cannot be null")
        mPreviewThumbnailFormatSelector = selector
    }

    fun setupPreviewThumbnailController(
        brightcoveSeekBar: BrightcoveSeekBar,
        brightcoveControlBar: BrightcoveControlBar
    ) {
        setPreviewThumbnailController(brightcoveSeekBar, brightcoveControlBar)
        // A missing event or a missing video property throws here; thumbnails load for every video
        // set on the player.
        addListener(
            "didSetVideo"
        ) { event ->
            loadPreviewThumbnails(event!!.getProperty("video", Video::class.java) as Video)
        }
        addListener(
            "configurationChanged"
        ) { setPreviewThumbnailController(brightcoveSeekBar, brightcoveControlBar) }
        addListener(
            "restoreDefaultMediaController"
        ) { setPreviewThumbnailController(brightcoveSeekBar, brightcoveControlBar) }
    }

    private fun setupTelevisionMode() {
        // Sends seek settings for television use in a seekControllerConfiguration event: relative
        // seeking on, seekPercentage 1, a 3000 ms default seek, a 1000 ms hold wait and a 100 ms
        // hold update.
        val properties: MutableMap<String, Any> = HashMap()
        properties["seekDefault"] = DEFAULT_TV_SEEK_TIME
        properties["seekRelativeEabled"] = true
        properties["seekPercentage"] = DEFAULT_TV_SEEK_PERCENTAGE
        properties["seekOnHoldWaitTime"] = DEFAULT_TV_ON_HOLD_WAIT_TIME
        properties["seekOnHoldUpdateFreq"] = DEFAULT_TV_ON_HOLD_UPDATE_FREQUENCY_TIME
        eventEmitter.emit("seekControllerConfiguration", properties)
    }

    fun getPreviewLoader(): PreviewLoader? {
        return mPreviewLoader
    }

    fun getThumbnailDocumentCreator(): ThumbnailDocumentCreator? {
        return mThumbnailDocumentCreator
    }
}
