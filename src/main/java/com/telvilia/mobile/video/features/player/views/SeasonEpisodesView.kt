/*
 * A full-screen overlay that lists a series' seasons and episodes, built from either a cast layout
 * or a playback layout depending on the castMode attribute read at construction. The host must
 * call bindViewModels first, which registers the download observers and creates the download
 * handler. It then calls bindEpisode, which shows the view, stores the parent title, renders the
 * seasons and reports the current season through onSeasonSelectedListener. The host answers by
 * passing that season's episodes to updateEpisodes. Picking an episode hides the view and reports
 * it, scrolling to the list end asks SeasonViewModel for another page, and release detaches
 * listeners and observers and removes all child views.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wellazo.AgeVerificationController
import app.base.BaseActivity
import app.bottomsheet2.SelectionBottomSheet
import app.ticket2.DownloadItem
import app.bindingadapters.ActivityLauncher
import app.model.Content
import app.model.MediaItem2
import app.player.list.EpisodeListAdapter
import app.player.list.SeasonListAdapter
import app.poster.EpisodeItemView
import app.selection.ui.SelectionItem
import app.util.removeAllItemDecorations
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.views.DownloadIcon
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.telvilia.mobile.video.databinding.LayoutCastSeasonEpisodesBinding
import com.telvilia.mobile.video.databinding.LayoutPlaybackSeasonEpisodesBinding
import com.telvilia.mobile.video.features.download.DownloadActionHandler
import com.telvilia.mobile.video.features.download.DownloadEvent
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.SeasonViewModel
import com.google.android.material.chip.Chip
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

import com.jakewharton.rxbinding.view.RxView
class SeasonEpisodesView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  var onCloseListener: (() -> Unit)? = null

  var onEpisodeSelectedListener: ((episode: Content) -> Unit)? = null
  var onSeasonSelectedListener: ((season: Int) -> Unit)? = null

  /**
   * Decides in init which binding is inflated; later assignments do not re-inflate, but
   * updateEpisodes and renderSeasons read it again, so it must keep matching the inflated layout.
   */
  var castMode: Boolean = false

  /**
   * Set only by bindEpisode; the download click callback and the cast season sheet read it, so
   * either used before bindEpisode throws UninitializedPropertyAccessException.
   */
  private lateinit var parentTitle: Content
  private var seasonViewModel: SeasonViewModel? = null

  private var downloadViewModel: DownloadViewModel? = null
  private var episodeDownloadDelegate: DownloadActionHandler? = null
  private var episodeActionListener: AgeVerificationController? = null
  /**
   * Copy of the seasons last rendered in playback mode; cleared and refilled on every
   * renderSeasons call.
   */
  private val seasonNumbers = mutableListOf<Int>()
  private var castModeBinding: LayoutCastSeasonEpisodesBinding? = null
  private var playbackModeBinding: LayoutPlaybackSeasonEpisodesBinding? = null

  private var episodeAdapter: EpisodeListAdapter? = null
  private var seasonSheet: SelectionBottomSheet? = null
  private var episodeObserver: Observer<DownloadItem?>? = null
  private var downloadStateObserver: Observer<DownloadEvent>? = null

  /** The episode row updateEpisodes scrolls to; -1 when none. */
  private var scrollPosition = -1

  /**
   * Exactly one of the two bindings is inflated, so the mode-specific getters return null in the
   * other mode, while episodeList and the close button fall back to the playback binding.
   */
  private val textSeason: AppCompatTextView?
    get() = castModeBinding?.textSeason

  private val textSeasonCount: AppCompatTextView?
    get() = playbackModeBinding?.textSeasonCount

  private val episodeList: RecyclerView
    get() = castModeBinding?.listEpisode ?: playbackModeBinding!!.listEpisode

  private val episodeListCloseButton: AppCompatTextView
    get() = castModeBinding?.episodeListCloseButton ?: playbackModeBinding!!.episodeListCloseButton

  private val seasonList: RecyclerView?
    get() = playbackModeBinding?.seasonList

  private val chipSeason: Chip?
    get() = castModeBinding?.chipSeason

  init {
    if (attrs != null) {
      val a = getContext().obtainStyledAttributes(attrs, R.styleable.EpisodeSubtitleView)
      // Must be read before the inflation below; without attrs the view stays in playback mode.
      castMode = a.getBoolean(0, false)

      a.recycle()
    }

    // Consume touches so they don't reach the views underneath
    isClickable = true

    if (castMode) {
      castModeBinding = LayoutCastSeasonEpisodesBinding.inflate(LayoutInflater.from(context), this)
      setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black))
    } else {
      playbackModeBinding = LayoutPlaybackSeasonEpisodesBinding.inflate(LayoutInflater.from(context), this)
      setBackgroundColor(ContextCompat.getColor(getContext(), R.color.overlay_dark_90))
    }

    episodeListCloseButton.setOnClickListener { closeEpisodeList() }

    // The first callback handles a row tap and the second a download tap; the download tap passes
    // the row's DownloadIcon so the handler can update it in place.
    episodeAdapter = EpisodeListAdapter(
      mutableListOf(),
      { episode: Content, _: String? ->
        scrollToEpisode(viewerCount = episode.viewerCount ?: -1)
        this.hide()
        onEpisodeSelectedListener?.invoke(episode)
      },
      { episode: Content, episodeItemView: EpisodeItemView, downloadItem: DownloadItem? ->
        episodeDownloadDelegate?.download(
          downloadItem = downloadItem,
          content = parentTitle,
          contentEpisode = episode,
          icon = episodeItemView.findViewById<DownloadIcon>(R.id.buttonDownloadEpisode)
        )
      },
      true
    )

    with(episodeList) {
      layoutManager = LinearLayoutManager(context)
      adapter = episodeAdapter
      addItemDecoration(PaddedDividerDecoration(context))
      if (castMode) {
        addItemDecoration(
          SpacingItemDecoration(
            context,
            R.dimen.spacing_large,
            offsetType = SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN
          )
        )
      } else {
        addItemDecoration(
          SpacingItemDecoration(
            context,
            R.dimen.spacing_huge,
            offsetType = SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN
          )
        )
      }
      addOnScrollListener(ScrollPaginationListener(this))
    }

    if (castMode) {
      chipSeason?.visibility = View.VISIBLE
      textSeason?.visibility = View.GONE

      // The sheet lists parentTitle.seasonList; a pick at position 1 of seasons [1, 2, 3] relabels
      // the chip as season 2, resubmits the list with only 2 selected, reports 2 and dismisses.
      seasonSheet = SelectionBottomSheet().apply {
        setListener(object : SelectionBottomSheet.SelectionListener {
          override fun onAttached() {
          }

          override fun onDismiss() {
          }

          override fun onItemSelected(position: Int) {
            // Inside run, this is the chosen season number, not the view.
            parentTitle.seasonList?.get(position)?.run {
              chipSeason?.text = context.getString(R.string.player_season_x, this)
              textSeason?.text = chipSeason?.text

              parentTitle.seasonList
                ?.map {
                  SelectionItem(
                    label = context.getString(R.string.player_season_x, it),
                    selected = it == this
                  )
                }
                ?.let { seasonSheet?.submitSelection(it) }

              onSeasonSelectedListener?.invoke(this)

              this@apply.dismiss()
            }
          }
        })
      }

      // throttleFirst turns taps within 500 ms into one event, and the isAttached check keeps an
      // already shown sheet from being shown again.
      chipSeason?.let { chip ->
        RxView.clicks(chip)
          .throttleFirst(500L, TimeUnit.MILLISECONDS)
          .subscribe {
            seasonSheet?.run {
              if (isAttached.not()) {
                showSeasonSheet()
              }
            }
          }
      }

      chipSeason?.setOnCloseIconClickListener {
        seasonSheet?.run {
          if (isAttached.not()) {
            showSeasonSheet()
          }
        }
      }
    }

    // Created once here so that bindViewModels can register them and release can drop them.
    episodeObserver = Observer {
      onEpisodeChanged(it)
    }

    downloadStateObserver = Observer {
      handleDownloadState(it)
    }
  }

  /**
   * The context must resolve to a FragmentActivity, otherwise the cast throws ClassCastException.
   */
  private fun showSeasonSheet() {
    seasonSheet?.show(
      (ActivityLauncher.findActivity(context) as FragmentActivity).supportFragmentManager,
      "BottomSheetSelectionFragment"
    )
  }

  /**
   * Returns early when already hidden, so onCloseListener fires at most once per visible period.
   */
  fun closeEpisodeList() {
    if (visibility != View.VISIBLE) {
      return
    }
    this.hide()
    onCloseListener?.invoke()
  }

  /**
   * Must run before any download tap has an effect. findLifecycleOwner must return non-null here,
   * and if the activity is not a BaseActivity no handler is created, so download taps do nothing.
   */
  internal fun bindViewModels(
    controller: AgeVerificationController?,
    seasonViewModel: SeasonViewModel,
    downloadViewModel: DownloadViewModel,
  ) {
    this.seasonViewModel = seasonViewModel

    this.downloadViewModel = downloadViewModel
    this.episodeActionListener = controller

    val lifecycleOwner = ActivityLauncher.findLifecycleOwner(context)!!

    episodeObserver?.let { downloadViewModel.downloadItemLiveData.observe(lifecycleOwner, it) }

    downloadStateObserver?.let { downloadViewModel.errorLiveData.observe(lifecycleOwner, it) }

    // download handler
    val activity = ActivityLauncher.findActivity(context)
    if (activity is BaseActivity) {
      episodeDownloadDelegate = DownloadActionHandler(activity, activity.screenName, downloadViewModel).apply {
        // Opens MainActivity with the selected_menu extra, clearing the activities above it, and
        // then finishes the current activity.
        dismissCallback = {
          val intent = Intent(this@SeasonEpisodesView.context, MainActivity::class.java)
          intent.putExtra("selected_menu", 4)
          intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
          this@SeasonEpisodesView.context.startActivity(intent)
          activity.finish()
        }
        downloadCallback = DownloadIconStateSetter
      }
    }
  }

  /**
   * Makes the view visible before binding. parentTitle is stored before renderSeasons because the
   * cast sheet's selection callback reads it. When the current episode has no season number, the
   * label and the season callback are skipped.
   */
  fun bindEpisode(parent: Content, currentEpisode: MediaItem2) {
    this.show()

    parentTitle = parent
    parent.seasonList?.let {
      renderSeasons(it, currentEpisode.seasonNumber)
    }

    currentEpisode.seasonNumber?.let {
      chipSeason?.text = context.getString(R.string.player_season_x, it)
      textSeason?.text = chipSeason?.text
      // Reporting the season here is how the host learns which episodes to load and pass to
      // updateEpisodes.
      onSeasonSelectedListener?.invoke(it)
    }
  }

  /**
   * Finds the playing episode by season and viewerCount, so season 2 with viewerCount 3 matches
   * index 2 in a list holding viewerCounts 1 to 5. The adapter gets -1 when there is no match.
   * Scrolling happens only in playback mode, only when asked and only for a non-empty list; it
   * goes to the position scrollToEpisode recorded, otherwise to the top.
   */
  fun updateEpisodes(
    seasonNumber: Int,
    viewerCount: Int,
    episodes: List<Content>,
    scrollToCurrent: Boolean
  ) {
    episodeAdapter?.run {
      val index = episodes.indexOfFirst { it.seasonNumber == seasonNumber && it.viewerCount == viewerCount }
      updateEpisodes(episodes, index)

      if (episodes.isEmpty() || scrollToCurrent.not() || castMode) {
        // Leaves only the run block, so the download lookups below still run.
        return@run
      }

      if (scrollPosition > -1) {
        episodeList.scrollToPosition(scrollPosition)
      } else {
        episodeList.scrollToPosition(0)
      }
    }

    // Each lookup's result arrives through downloadItemLiveData and reaches the adapter via
    // onEpisodeChanged.
    episodes.forEach {
      downloadViewModel?.getDownloadItem(contentId = it.backgroundId)
    }
  }

  /**
   * Only records the position, taken from the SeasonViewModel's current episode list rather than
   * from the adapter; the actual scroll waits for the next updateEpisodes.
   */
  fun scrollToEpisode(viewerCount: Int) {
    seasonViewModel?.state?.value?.episodes?.let { episodes ->
      episodeAdapter?.run {
        scrollPosition = episodes.indexOfFirst { it.viewerCount == viewerCount }
      }
    }
  }

  fun release() {
    seasonSheet?.setListener(null)
    episodeList.clearOnScrollListeners()
    (seasonList?.adapter as? SeasonListAdapter)?.setOnSeasonClickListener(null)
    // removeObservers with an owner detaches every observer of that owner on the LiveData, not
    // just the ones this view added.
    val activeLifecycle = ActivityLauncher.findLifecycleOwner(context)!!
    downloadViewModel?.downloadItemLiveData?.removeObservers(activeLifecycle)
    episodeObserver = null

    downloadViewModel?.errorLiveData?.removeObservers(activeLifecycle)
    downloadStateObserver = null

    downloadViewModel = null

    episodeDownloadDelegate?.dismissCallback = null
    episodeDownloadDelegate?.downloadCallback = null
    episodeDownloadDelegate = null

    seasonViewModel = null

    episodeAdapter?.updateEpisodes(emptyList(), 0)
    episodeAdapter = null

    episodeActionListener?.reset()
    episodeActionListener = null

    onCloseListener = null

    onEpisodeSelectedListener = null
    onSeasonSelectedListener = null

    // Drops the inflated layout, so the view shows nothing after release.
    removeAllViews()
  }

  /**
   * In cast mode it fills the selection sheet, shows the chip only when there is more than one
   * season and returns before the season list, which the cast layout lacks. In playback mode it
   * sets the count label, so 3 seasons give the quantity-3 plural, and builds the season list. A
   * currentSeason that is null or absent selects index -1.
   */
  private fun renderSeasons(seasons: List<Int>, currentSeason: Int?) {
    val seasonCount = seasons.size
    val _seasons = seasons.toList()
    if (castMode) {
      seasonSheet?.submitSelection(_seasons.map {
        SelectionItem(
          label = context.getString(R.string.player_season_x, it),
          selected = currentSeason?.run { it == this } ?: false
        )
      })

      if (_seasons.size == 1) {
        chipSeason!!.visibility = View.GONE
        textSeason!!.visibility = View.VISIBLE
      } else {
        chipSeason!!.visibility = View.VISIBLE
        textSeason!!.visibility = View.GONE
      }

      findViewById<NestedScrollView>(R.id.nestedScrollView)?.scrollTo(0, 0)
      return
    } else {
      seasonNumbers.clear()
      seasonNumbers.addAll(_seasons)
      textSeasonCount!!.text =
        resources
          .getQuantityString(R.plurals.season, seasonCount, seasonCount)
          .uppercase(Locale.getDefault())
    }

    val seasonAdapter = SeasonListAdapter(
      context,
      seasons,
      currentSeason?.run {
        seasons.indexOfFirst { it == this }
      } ?: -1
    ).apply {
      setOnSeasonClickListener {
        onSeasonSelectedListener?.invoke(it)
      }
      setSelectionEnabled(true)
    }

    seasonList?.run {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)

      adapter = seasonAdapter

      // Clearing first keeps repeated renderSeasons calls from stacking spacing decorations.
      removeAllItemDecorations()
      addItemDecoration(
        SpacingItemDecoration(
          context,
          R.dimen.spacing_giant,
          offsetType = SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN
        )
      )
      addItemDecoration(
        SpacingItemDecoration(
          context,
          R.dimen.spacing_normal,
          offsetType = SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN
        )
      )
    }
  }

  private fun handleDownloadState(downloadEvent: DownloadEvent) {
    // Only age-verification events reach the controller.
    if (downloadEvent is DownloadEvent.AgeVerificationRequired) {
      episodeActionListener?.onDownloadStateChanged(downloadEvent)
    } else if (downloadEvent is DownloadEvent.DownloadRequestError) {
      // Request errors are not handled here
    }
  }

  /**
   * Download updates that are not of kind EPISODE are ignored.
   */
  private fun onEpisodeChanged(item: DownloadItem?) {
    item
      ?.takeIf { it.title.kind == "EPISODE" }
      ?.let { episodeAdapter?.updateDownloadState(it) }
  }

  /**
   * Stateless, so one shared instance serves every handler; it ignores the episode and sets only
   * the icon's state.
   */
  private object DownloadIconStateSetter : Function2<Content, DownloadIcon?, Unit> {
    override fun invoke(ep: Content, item: DownloadIcon?) {
      item?.state = 1
    }
  }

  private inner class ScrollPaginationListener(
    private val listView: RecyclerView
  ) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      val lm = listView.layoutManager as LinearLayoutManager
      val visibleCount = lm.childCount
      val itemCount = lm.itemCount
      val firstVisiblePosition = lm.findFirstVisibleItemPosition()

      // With 6 visible rows starting at 14 out of 20 items, 6 + 14 ≥ 20 triggers a load. The check
      // runs on every onScrolled while the end stays in view, so loadNextPage can be called
      // repeatedly.
      if (visibleCount + firstVisiblePosition >= itemCount) {
        seasonViewModel?.loadNextPage()
      }
    }
  }
}
