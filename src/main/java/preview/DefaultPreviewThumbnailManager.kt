/*
 * Shows seek-bar preview images. load parses a thumbnail list file into a sorted map in the
 * background and warms Glide's cache by preloading a sample of its images. show then picks the
 * entry for a playback position and displays its image. Call setSize first, since both request
 * kinds use width and height as the load size. Each load clears the view, cancels the previous
 * parse job and empties the map, so show displays nothing until the new parse finishes.
 */
package preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.content2.TimedThumbnail
import app.media.BorderRoundTransformation
import app.media.SubtitleParser
import app.media.WebVttParser
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.logger
import com.telvilia.mobile.play.R
import java.util.TreeMap
import java.util.concurrent.CountDownLatch

/**
 * Default implementation for seek-bar thumbnail preview. The input can be any image url with any transformations.
 * The real load size of the image can be set for the transformation.
 */
class DefaultPreviewThumbnailManager(
    context: Context,
    private val transformation: Transformation<Bitmap>? = null,
    private val preloadSize: Int = 50,
    private val previewThumbnailLoader : SubtitleParser = WebVttParser()
) : PreviewThumbnailManager {

    /**
     * Load size passed to override in every request; it stays 0 until setSize is called.
     */
    private var width = 0
    private var height = 0
    /**
     * Bound to the application context, so preload requests are not tied to any single view.
     */
    private val requestManager = Glide.with(context.applicationContext)
    /**
     * The SupervisorJob keeps one failed load from cancelling the scope for later loads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Sorted by key, which findThumbnailUrl compares against the rounded seek-bar position.
     */
    private var thumbnails = TreeMap<Long, TimedThumbnail>()
    /**
     * Url of the image last shown successfully; it is reset to empty after a failure, so the next
     * show requests again.
     */
    private var lastUrl = ""
    private var loadJob: Job? = null

    override fun load(url: String?, imageView: ImageView) {
        clear(imageView)
        loadJob?.cancel()
        thumbnails.clear()
        when {
            url == null -> {
                return
            }
            url.isBlank() -> {
                return
            }
            else -> {
                loadJob = scope.launch {
                    val parsed = previewThumbnailLoader.parse(url)
                    // A job cancelled by a newer load while parsing must not overwrite the newer
                    // map.
                    if (!isActive) return@launch
                    thumbnails = parsed
                    preloadThumbnails(thumbnails.toList(), preloadSize)
                }
            }
        }
    }

    override fun show(position: Long, imageView: ImageView) {
        var imageUrl = findThumbnailUrl(position) ?: return
        // Skips the request when the position maps to the image already shown. The previous image
        // is loaded as the thumbnail request, so it stays visible while the new one loads.
        if (lastUrl != imageUrl) {
            createRequest(imageView, imageUrl)
                .thumbnail(createRequest(imageView, lastUrl))
                .addListener(object: RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        lastUrl = (model as? String) ?: ""
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        lastUrl = ""
                        return false
                    }
                })
                .into(imageView)
        }
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    private fun createRequest(imageView: ImageView, imageUrl: String?) =
        Glide.with(imageView)
            .load(imageUrl)
            .override(width, height)
            .transform(transformation)

    private fun createPreloadRequest(imageUrl: String?) =
        requestManager
            .load(imageUrl)
            .override(width, height)
            .apply(
                RequestOptions()
                    .transform(
                        BorderRoundTransformation(null, R.color.cpplayer_white, 8f, 1f)
                    )
            )

    private fun findThumbnailUrl(seekbarPosition: Long): String? {
        if (thumbnails.isEmpty()) {
            return null
        }
        // Truncates to whole seconds, so 12345 becomes 12000. ceilingEntry picks the first entry
        // at or after that; past the last key, lowerEntry falls back to the last entry below it.
        val position = seekbarPosition / 1000 * 1000
        return  ( thumbnails.ceilingEntry(position)?.run { value.thumbnailUri } ?: thumbnails.lowerEntry(position)?.run { value.thumbnailUri })
    }

    private fun preloadThumbnails(list: List<Pair<Long, TimedThumbnail>>, preloadCount: Int) {
        if (list.isEmpty()) {
            return
        }
        val total = list.size
        // Example: 120 entries with preloadCount 50 give sampleRate 2, so indices 0, 2, …, 118
        // start 60 preloads while the latch waits for 50 of them. With 30 entries the latch is 30
        // and sampleRate is 1, so every entry is loaded.
        val latch = CountDownLatch(if (total < preloadCount) total else preloadCount)
        val sampleRate = (total / preloadCount).coerceAtLeast(1)

        logger("ThumbnailImageLoader Start >>> total : $total  sampleRate : [ $sampleRate ] ")

        list.forEachIndexed { i, pair ->
            if (i % sampleRate == 0) {
                createPreloadRequest(pair.second.thumbnailUri).addListener(latch.latchListener()).preload()
            }
        }
        // Blocks this IO coroutine until the latch reaches zero, so the load job finishes only
        // after enough preloads have finished or failed.
        latch.await()

        logger("ThumbnailImageLoader Done >>> total : $total  sampleRate : [ $sampleRate ]  preloaded : $preloadCount ")
    }

    private fun CountDownLatch.latchListener()  = object: RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                countDown()
                // Returning false lets the preload target receive the result and clear its request.
                // Failures also count down, so await cannot hang on a failed image.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                countDown()
                // Returning true marks the failure as handled, so the target's own failure
                // callback is not invoked.
                return true
            }
        }

    /**
     * Cancels any request pending on the view and frees its resource before a new list is loaded.
     */
    private fun clear(view: ImageView) {
        Glide.with(view).clear(view)
    }

}
