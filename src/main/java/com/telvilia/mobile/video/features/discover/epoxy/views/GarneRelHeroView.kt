/*
 * Shows a group-watch room as a feed hero and keeps it current by polling a Firebase Realtime
 * Database node at group_watch/<roomId>. bind() first draws from the room metadata carried in
 * data, which also sets the database URL and room id. It then starts a coroutine loop that issues
 * one single-value read per interval. Each snapshot is turned into RoomMetaData and redrawn
 * through bindContent, bindClicks and bindStatus, and that redraw also refreshes the ids used by
 * the next read. Attach, VISIBLE and onReset start polling, while detach, any other visibility,
 * onResumed or a destroyed activity stop it, with pollLock guarding the shared reference and job.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.databinding.LayoutFeedGroupGarneRelHeroBinding
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import video.support.getDisplayWidthPixels
import video.support.isNearlySquareDisplay
import video.support.isTablet
import app.util.loadCircularImage
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import app.util.orIfEmpty
import extensions.resetTransform
import app.util.ifNotBlank
import app.util.setVisible
import app.content3.HeroListener
import app.content3.ItemClickListener
import app.content3.ClickEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.lifecycle.ExposureLifecycleObserver
import logging.Logger
import app.model.Content
import org.json.JSONObject
import app.room.RoomContent
import app.room.RoomMetaData
import app.room.isComplete
import app.config.ProfileSettings
import app.bindingadapters.TimeTextFormatter
import utils.isDestroyed
import ui.clicks.clicks
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * As an ExposureLifecycleObserver it stops polling in onResumed and restarts it in onReset.
 */
class GarneRelHeroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver {
    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding =
        LayoutFeedGroupGarneRelHeroBinding.inflate(LayoutInflater.from(context), this)

    var showKidsBanner = false
    /**
     * Interval in seconds between reads; null falls back to 20, so a value of 30 gives
     * delay(30000).
     */
    var firebaseHeroRefreshInterval: Long? = null
    var contentCallback: ItemClickListener? = null
    var heroCallback: HeroListener? = null
    var heroKidsBannerCallback: HeroKidsBannerView.BannerCallback? = null
    var titleClickEvent: ClickEvent? = null
    var data: Content? = null
    var showCtaButton = false
    var showPromotionBanner = false
    var showAgeRatingAtMetaData = false
    /**
     * heroHeight and heroWidth are copied into the root layout params on every bindContent, so set
     * them before bind() or before a snapshot arrives.
     */
    var heroHeight = 0
    var heroWidth = 0
    /**
     * sourceType and pageSource are read when a click fires, so both must be assigned before the
     * user can tap; reading an unset lateinit throws.
     */
    lateinit var sourceType: CharSequence
    lateinit var pageSource: CharSequence
    lateinit var feedType: CharSequence
    var minRatingThreshold = 0.0
    var minUserRatingThreshold = 10
    var settingsManager: ProfileSettings? = null
    var participantsCount = 0
    /**
     * Updated by onVisibilityChanged. It starts as GONE, so onDataChange stops polling and ignores
     * snapshots until VISIBLE has been reported.
     */
    var latestVisibility = View.GONE
    /**
     * An empty value in either id makes startListeningStatus do nothing; bindContent refreshes
     * both from each metadata.
     */
    var garneRelRoomFirebaseDbId = ""
    var garneRelRoomId = ""

    var listenerJob: Job? = null
    private var roomReference: DatabaseReference? = null
    /**
     * Serialises creating the reference and issuing a read with cancelling the job and removing
     * the listener, so a stop cannot interleave with a read being set up.
     */
    private val pollLock = Any()
    /**
     * Polling runs on IO threads, so startListeningStatus is called off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    private val listener = SnapshotListener()

    /**
     * The "H," prefix makes height follow width: with 2:3, a 300px-wide image is 450px tall, and
     * with 4:4.5, a 400px-wide image is 450px tall. Only bindContent calls this, on non-tablet
     * nearly square displays.
     */
    private fun adjustSpotlightRatio(){
        val constraintLayoutParams = binding.imageSpotlight.layoutParams as LayoutParams
        constraintLayoutParams.dimensionRatio = when(context.isNearlySquareDisplay()){
            true -> "H,4:4.5"
            else -> "H,2:3"
        }
        binding.imageSpotlight.layoutParams = constraintLayoutParams
    }

    /**
     * One instance is reused for every read so removeEventListener in stopListeningEventStatus can
     * detach the same object.
     */
    private inner class SnapshotListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A snapshot arriving after the activity is gone stops polling instead of touching
            // views.
            if (binding.root.context.isDestroyed) {
                ErrorLogger.log(IllegalStateException("Group watch hero snapshot update canceled, activity was destroyed"))
                stopListeningEventStatus()
                return
            }

            if(latestVisibility != View.VISIBLE){
                ErrorLogger.log(IllegalStateException("Group watch hero snapshot update canceled, view is not visible"))
                stopListeningEventStatus()
                return
            }
            // snap shot to room model
            val snapshotValue = snapshot.value
            // Map values go Map to JSONObject to JSON text to Gson. A missing node or any non-map
            // value yields null and nothing is redrawn, and parse errors are logged and also yield
            // null.
            val meta: RoomMetaData? = try {
                if (snapshotValue is Map<*, *>) {
                    val json = JSONObject(snapshotValue).toString()
                    Gson().fromJson(json, RoomMetaData::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                null
            }
            Logger.log("Group watch hero snapshot changed: $meta")
            if (meta != null) {
                // backward compatibility
                val metaData = if(meta.ref.isNullOrEmpty()) meta.copy(ref = garneRelRoomId) else meta
                bindContent(metaData)
                // RoomMetaData.toContent indexes plaQueue[0], so click handlers are rebound only
                // when the queue has an entry; otherwise the earlier bindings stay.
                if (metaData.plaQueue.isNotEmpty()) bindClicks(metaData.toContent)
                bindStatus(metaData)
            }
        }

        /**
         * Errors are only logged; the loop keeps issuing reads on schedule.
         */
        override fun onCancelled(error: DatabaseError) {
            Logger.log("Group watch hero snapshot error: $error")
        }
    }

    /**
     * The job is cancelled even when no reference exists; the early return then leaves the lock
     * without removing anything.
     */
    private fun stopListeningEventStatus(){
        Logger.log("Group watch Hero: Stop listening event status [${(roomReference?.hashCode())}]")
        synchronized(pollLock) {
            listenerJob?.cancel()
            (roomReference ?:return).removeEventListener(listener)
            roomReference = null
        }
    }

    /**
     * Runs inside pollLock from the polling loop. Each tick builds a fresh reference from the
     * stored URL and id and requests a single read, replacing roomReference; a DatabaseException
     * from getInstance or getReference is logged and the tick is skipped.
     */
    private fun startListeningStatus(){
        Logger.log("Group watch startListenEventStatus, db id: ${garneRelRoomFirebaseDbId}, roomId: ${garneRelRoomId}]")
        garneRelRoomFirebaseDbId.ifNotBlank { dbId ->
            garneRelRoomId.ifNotBlank { roomId ->
                try {
                    roomReference = FirebaseDatabase.getInstance(dbId)
                        .getReference("group_watch")
                        .child(roomId)

                    Logger.log("Start listening event status for group watch hero id: $roomId [${roomReference?.hashCode()}]")

                    (roomReference ?: return@ifNotBlank).addListenerForSingleValueEvent(
                       listener)
                } catch (e: DatabaseException) {
                    ErrorLogger.log(e)
                }
            }
        }
    }

    /**
     * Cancels any running loop first, so calling this repeatedly leaves one loop. The first read
     * happens at once, then one read per interval; with a null interval that is every 20000 ms.
     */
    private fun startPeriodicUpdate(){
        Logger.log("Group watch Hero: Start listening event status [${(roomReference?.hashCode())}]")
        listenerJob?.cancel()
        listenerJob = scope.launch {
            // The loop tests the outer scope, while the isActive check under the lock tests this
            // coroutine. A job cancelled by stopListeningEventStatus therefore never starts
            // another read, and delay ends the loop by throwing on cancellation.
            while (scope.isActive){
                synchronized(pollLock) {
                    if (isActive) startListeningStatus()
                }
                delay((firebaseHeroRefreshInterval ?: 20) * 1000)
            }
        }
    }

    /**
     * Keeps the current cadence when attach and visibility callbacks both fire, instead of
     * restarting the loop and forcing an immediate read.
     */
    private fun startListeningIfIdle() {
        if (listenerJob?.isActive == true) return
        startPeriodicUpdate()
    }

    /**
     * isComplete is checked first, so a finished room shows "ended" whatever its progress.
     * Otherwise any progress above zero shows "playing" and zero shows "not started". The
     * participant count and progress bar are updated in every case.
     */
    private fun bindStatus(meta: RoomMetaData) {
        val progress = meta.nowPlaying.percentPlayed
        val isComplete = meta.nowPlaying.isComplete
        when {
            isComplete -> {
                binding.liveIndicatorLeftContainer.background = ContextCompat.getDrawable(context, R.drawable.badge_left_ended)
                binding.imageLiveIndicator.isVisible = false
                binding.textGarneRelPlayStatus.text = context.getString(R.string.group_watch_ended)
                binding.textGarneRelPlayStatus.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
            }
            progress > 0 -> {
                binding.liveIndicatorLeftContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_group_watch_hero_status_left_playing)
                binding.imageLiveIndicator.isVisible = true
                binding.textGarneRelPlayStatus.text = context.getString(R.string.group_watch_playing)
                binding.textGarneRelPlayStatus.setTextColor(ContextCompat.getColorStateList(context, com.brightcove.player.R.color.white))
            }
            else -> {
                binding.liveIndicatorLeftContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_group_watch_hero_status_left_started)
                binding.imageLiveIndicator.isVisible = false
                binding.textGarneRelPlayStatus.text = context.getString(R.string.group_watch_not_started)
                binding.textGarneRelPlayStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_1c1c1c))
            }
        }
        participantsCount = meta.participantsCount
        binding.textGarneRelRoomAudienceCount.text = "$participantsCount"
        binding.progressBar.max = 100
        // Progress is shown on a 0–100 scale.
        binding.progressBar.progress = progress.toInt()
    }

    /**
     * With an empty queue, item is null, the hero URL becomes "" and the title text is null. On
     * tablets the artwork falls back from large-screen hero to story art to background, and on
     * phones from hero to background.
     */
    private fun bindContent(meta: RoomMetaData) {
        val firstItem = meta.plaQueue.firstOrNull()
        // artwork comes from the parent (show) when there is one
        val item = firstItem?.parent ?: firstItem
        val heroToShow = if(context.isTablet()){
            item?.heroLargeScreenUrl ?: item?.storyArtUrl ?: item?.backgroundUrl ?: ""
        }else{
            item?.heroUrl ?: item?.backgroundUrl ?: ""
        }
        val titleTreatment = item?.titleTreatmentUrl
        val host = meta.host
        val hostName = host.displayName

        binding.root.layoutParams.height = heroHeight
        binding.root.layoutParams.width = heroWidth

        binding.textSpotlight.text = firstItem?.title
        binding.textRoomTitle.text = meta.name
        // Position and transform are reset before loading so a recycled view does not show
        // leftover animation state.
        binding.imageSpotlight.layout(0, 0, 0, 0)
        binding.imageSpotlight.resetTransform()
        binding.imageSpotlight.alpha = 1f
        binding.imageSpotlight.loadImageWithPlaceholder(context, heroToShow, context.getDisplayWidthPixels())
        if(!titleTreatment.isNullOrEmpty()) {
            // Tablets request half the display width, so 1600px gives 800px; phones request the
            // full width.
            binding.imageTitle.loadImageWithTag(context, titleTreatment, context.getDisplayWidthPixels() / when (context.isTablet()) {
                true -> 2
                else -> 1
            })
        }
        // Exactly one of the title image and the plain title text is visible.
        binding.imageTitle.setVisible(!titleTreatment.isNullOrEmpty())
        binding.textSpotlight.setVisible(titleTreatment.isNullOrEmpty())
        if(!context.isTablet() && context.isNearlySquareDisplay()){
            adjustSpotlightRatio()
        }
        binding.imgAvatar.loadCircularImage(host.avatarBackgroundUrl, 0f, -1)
        binding.imgAvatar.alpha = 0.7f
        binding.textHostName.text = hostName
        binding.txtAvatar.run {
            // A blank host name gives an empty initial.
            text = hostName.take(1).uppercase(Locale.getDefault())
            alpha = 0.7f
        }

        // Non-movies, including a null first item, use the season and episode label with missing
        // values defaulting to 1. For a movie, runningTime is multiplied by 1000, so 5400 becomes
        // 5400000, and null becomes 0.
        val duration = when (firstItem?.type) {
            "MOVIE" -> TimeTextFormatter.formatDuration(
                context,
                (firstItem.runningTime ?: 0) * 1000
            )
            else -> {
                val season = firstItem?.season ?: 1
                val episode = firstItem?.episode ?: 1
                context.resources.getString(
                    R.string.label_season_episode_info,
                    "",
                    season,
                    episode
                )
            }
        }

        // The delimiter and meta text are hidden only when the chosen label is empty.
        binding.textMetaDataDelimiter.setVisible(duration.isNotEmpty())
        binding.textGarneRelMetaInfo.setVisible(duration.isNotEmpty())
        binding.textGarneRelMetaInfo.text = duration

        // These values feed the next polling tick; an empty ref keeps the previous room id.
        garneRelRoomFirebaseDbId = meta.firebaseDbUrl
        garneRelRoomId = meta.ref.orIfEmpty(garneRelRoomId)
    }

    override fun onResumed() {
        Logger.log("Group watch Hero: onPagePauseOrBeforeRefresh")
        stopListeningEventStatus()
    }


    /**
     * Needs data to be set; with data null nothing happens. When roomMetaData is null it still
     * starts polling with whatever ids earlier binds left. bindContent runs before
     * startPeriodicUpdate so the first read uses the fresh ids.
     */
    fun bind() {
        if (binding.root.context.isDestroyed) {
            ErrorLogger.log(IllegalStateException("Group watch hero snapshot update canceled, [onBind] activity was destroyed"))
            stopListeningEventStatus()
            return
        }
        val item = data
        if (item != null) {
            val meta = item.roomMetaData
            if (meta != null) {
                bindContent(meta)
                bindStatus(meta)
                bindClicks(item)
            }
            startPeriodicUpdate()
        }
    }

    override fun onReset(){
        Logger.log("Group watch Hero: onPageResumeOrAfterRefresh")
        startPeriodicUpdate()
    }

    /**
     * Each call adds new subscriptions to the four views. throttleFirst passes the first tap and
     * drops further taps within 500 ms.
     */
    fun bindClicks(content: Content) {
        binding.imageSpotlight.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val previousPageSource = pageSource.toString()
            contentCallback?.onItemClicked(
                content,
                sourceType.toString(),
                titleClickEvent,
                previousPageSource
            )
        }

        binding.imageTitle.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // An absent custom handler is sent as an empty string.
            val action = content.gameState?.customHandler ?: ""
            heroCallback?.onImageTitleClicked(
                content,
                sourceType.toString(),
                titleClickEvent,
                pageSource.toString(),
                action
            )
        }

        binding.buttonGarneRel.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            heroCallback?.onHeroFirstCtaClicked(
                content,
                sourceType.toString(),
                titleClickEvent,
                pageSource.toString(),
                "join_group_watch",
                binding.buttonGarneRel.text.toString()
            )
        }

        binding.buttonWatchAlone.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Only feed-title click events carry a horizontal order; any other event or null gives
            // 0.
            val horizontalOrder = when(val clickEvent = titleClickEvent){
                is ClickEvent.FeedTitleClickEvent -> clickEvent.horizontalOrder
                else -> 0
            }
            contentCallback?.onPlayClicked(content, sourceType.toString(), null, horizontalOrder, null, true)
        }
    }

    /**
     * Resumes polling when the view returns to a window, unless a loop is still active.
     */
    override fun onAttachedToWindow() {
        Logger.log("Group watch Hero: onAttachedToWindow. listenerJob?.isActive: ${listenerJob?.isActive}")
        super.onAttachedToWindow()
        startListeningIfIdle()
    }

    override fun onDetachedFromWindow() {
        Logger.log("Group watch Hero: onDetachedFromWindow.")
        super.onDetachedFromWindow()
        stopListeningEventStatus()
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, stops polling, and returning to VISIBLE
     * restarts it only when idle.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        Logger.log("Group watch Hero: onVisibilityChanged. visibility: $visibility")
        super.onVisibilityChanged(changedView, visibility)
        latestVisibility = visibility

        when (visibility) {
            View.VISIBLE -> startListeningIfIdle()
            else -> stopListeningEventStatus()
        }
    }

    companion object {
        /**
         * Converts recursively through parent, so a chain of parents becomes a chain of Content
         * with subType DEFAULT.
         */
        private val RoomContent.toContent: Content
            get() =
                Content(
                    id = id,
                    title = title,
                    description = shortDescription,
                    titleCanonical = null,
                    languages = null,
                    audios = null,
                    type = type,
                    subType = "DEFAULT",
                    streamable = streamable,
                    downloadable = downloadable,
                    seasonList = seasonList,
                    runningTime = runningTime,
                    parent = parent?.toContent,
                    isGarneRel = true
                )

        /**
         * Precondition: plaQueue must not be empty, since plaQueue[0] throws otherwise. An EPISODE
         * whose parent exists is presented as TVSHOW with the parent's id, title and seasons; any
         * type other than EPISODE or TVSHOW becomes MOVIE with the item's own id and title.
         */
        private val RoomMetaData.toContent : Content
            get() {
                val contentType = when (plaQueue[0].type) {
                    "EPISODE", "TVSHOW" -> {
                        "TVSHOW"
                    }
                    else -> {
                        "MOVIE"
                    }
                }
                // episodes and shows are presented by their parent show
                return Content(
                    id = when (plaQueue[0].type) {
                        "EPISODE", "TVSHOW" -> plaQueue[0].parent?.id ?: plaQueue[0].id
                        else -> plaQueue[0].id
                    },
                    title = when (plaQueue[0].type) {
                        "EPISODE", "TVSHOW" -> plaQueue[0].parent?.title ?: plaQueue[0].title
                        else -> plaQueue[0].title
                    },
                    description = plaQueue[0].shortDescription,
                    titleCanonical = null,
                    languages = null,
                    audios = null,
                    type = contentType,
                    subType = contentType,
                    streamable = plaQueue[0].streamable,
                    downloadable = plaQueue[0].downloadable,
                    seasonList = plaQueue[0].parent?.seasonList,
                    runningTime = plaQueue[0].runningTime,
                    parent = plaQueue[0].parent?.toContent,
                    roomMetaData = this,
                    isGarneRel = true
                )
            }
    }

}
