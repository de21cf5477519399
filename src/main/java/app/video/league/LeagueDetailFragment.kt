/*
 * Shows a league's detail page: it reads the league id from its arguments, asks the league view
 * model for the header, and draws images, colors and a tab pager each time a header arrives. A
 * failed load shows an error group whose retry button asks for the header again. When the
 * following A/B flag is on, the follow button is held invisible until a header renders, then
 * shown, and its follow state is fetched and drawn by the followState observer. Tab impressions
 * and clicks are logged through the track view model, using the content-source arguments that the
 * Factory stores.
 */
package app.video.league

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.content3.PageName
import app.league.schedule.LeagueDetailScheduleFragment
import app.model.LeagueDetailInfo
import app.model.LeagueDetailTab
import app.model.TabType3
import app.util.adjustHexLightness
import app.util.hide
import app.util.loadImageWithTag
import app.util.putSourceType
import app.util.putTrackId
import app.util.show
import app.util.parseColorOrDefault
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentLeagueDetailBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.telvilia.mobile.video.features.live.league.LeagueDetailViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding.view.RxView
import features.league.LeagueRankingFragment
import league.LeagueDetailPrevMatchesFragment
import video.support.isTablet
import java.util.concurrent.TimeUnit

class LeagueDetailFragment: HiltLeagueDetailFragment(R.layout.fragment_league_detail) {
  private val leagueViewModel: LeagueDetailViewModel by viewModels()
  private val trackViewModel: TrackViewModel by viewModels()
  private val abTestViewModel: ABTestViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Without a league id nothing is set up: no observers, no toolbar handling and no header
    // request.
    val leagueId = this.arguments?.getString("KEY_LEAGUE_ID") ?: return
    val binding = FragmentLeagueDetailBinding.bind(view)

    // All observers use the view lifecycle owner, so they stop when the fragment's view is
    // destroyed.
    leagueViewModel.errors.observe(this.viewLifecycleOwner) {
      handleError(binding, leagueId, it)
    }

    binding.apply {
      generalToolbar.apply {
        iconCast.hide()
        toolbarBackgroundView.setBackgroundResource(R.color.transparency)
        // throttleFirst turns several taps within 500 ms into a single back press.
        RxView.clicks(buttonBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
          activity?.onBackPressed()
        }
      }

      buttonFollow.visibility = if (abTestViewModel.isLeagueFollowingEnabled()) {
        View.INVISIBLE
      } else {
        View.GONE
      }
    }

    // Null headers are skipped, so the screen keeps what it last drew.
    leagueViewModel.header.observe(this.viewLifecycleOwner) {
      it?.let { renderLeagueDetail(binding, leagueId, it) }
    }

    leagueViewModel.followState.observe(this.viewLifecycleOwner) {
      it?.let { updateReminderButton(binding, leagueId, it) }
    }

    leagueViewModel.getHeader(leagueId)
  }

  private fun renderLeagueDetail(
    binding: FragmentLeagueDetailBinding,
    leagueId: String,
    data: LeagueDetailInfo,
  ) {
    binding.apply {
      val context = requireContext()
      // Tablets use the desktop background image and phones the mobile one; a missing URL leaves
      // the current image unchanged.
      val bgUrl =
        if (context.isTablet()) {
          data.data?.header?.desktopBackgroundImageUrl
        } else {
          data.data?.header?.mobileBackgroundImageUrl
        }
      bgUrl?.let {
        leagueBackgroundImage.loadImageWithTag(context, it, 0)
      }
      logoContainerView.loadImageWithTag(context, data.data?.header?.logoUrl, 0)

      // A successful header hides any error shown by an earlier failure.
      errorGroup.hide()

      // With no league color both backgrounds stay unchanged; otherwise the header area uses the
      // color adjusted by 15.0 and the tab bar uses it adjusted by 10.0.
      data.data?.header?.leagueColor?.run {
        applyBackgroundColor(
          headerArea,
          this.adjustHexLightness(
            15.0,
          ),
        )
        applyBackgroundColor(
          tabLayout,
          this.adjustHexLightness(
            10.0,
          ),
        )
      }

      val viewPager = viewPager
      val adapter = LeagueTabAdapter(childFragmentManager)
      val tabs = mutableListOf<LeagueDetailTab>()
      // This is a mutable copy, so removing the rankings entry leaves the model's list as it is.
      val originTabs = data.data?.tabs?.toMutableList()
      if (!originTabs.isNullOrEmpty()) {
        // The rankings tab is not offered on tablets
        if (originTabs.contains(TabType3.RANKINGS.value) &&
          this@LeagueDetailFragment.context?.isTablet() == true
        ) {
          originTabs.remove(TabType3.RANKINGS.value)
        }
        // Each remaining value becomes one tab with a localized title and its own fragment; the
        // order of the list sets the order of the tabs.
        originTabs.forEach {
          val type = TabType3.findByValue(it)
          val tabName = when (type) {
            TabType3.SCHEDULE -> requireContext().getString(R.string.sub_menu_edp_next_match)
            TabType3.MATCHES -> requireContext().getString(R.string.sub_menu_edp_past_matches)
            TabType3.RANKINGS -> requireContext().getString(R.string.league_page_ranking)
          }
          tabs.add(LeagueDetailTab(tabName, type, createTabFragment(type, leagueId)))
        }
      }
      adapter.tabs = tabs
      // Only the first tab, the one shown when the pager opens, logs an impression.
      if (adapter.tabs.isNotEmpty()) {
        trackTabImpression(leagueId, adapter.tabs[0].tabType.value)
      }
      // Setting the limit to the tab count keeps every tab fragment loaded; with three tabs, all
      // three stay alive.
      viewPager.offscreenPageLimit = adapter.tabs.size
      // Listeners are cleared first so that a second header emission does not stack a duplicate
      // click logger.
      tabLayout.clearOnTabSelectedListeners()
      tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
          // Only selections made by touch are logged, not ones made in code such as by
          // setupWithViewPager.
          val isTouched = tab?.view?.isPressed ?: false
          if (tab != null && isTouched) {
            // The tab is matched by its shown title; if no title matches, nothing is logged.
            val tabType = adapter.tabs.find { it.tabName == tab.text }?.tabType ?: return
            trackViewModel.logLeagueTabClick(screenName.pageName, leagueId, tabType.value)
          }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
      })
      viewPager.adapter = adapter
      tabLayout.setupWithViewPager(viewPager)

      if (abTestViewModel.isLeagueFollowingEnabled()) {
        buttonFollow.visibility = View.VISIBLE
        leagueViewModel.getFollowState(leagueId)
      }
    }
  }

  /**
   * The retry button requests the header again with the same league id.
   */
  private fun handleError(binding: FragmentLeagueDetailBinding, leagueId: String, error: ErrorInfo) {
    binding.apply {
      errorGroup.show()
      RxView.clicks(buttonRetry).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
        leagueViewModel.getHeader(leagueId)
      }
    }
  }

  /**
   * Each tab type gets its own fragment, built for this league id.
   */
  private fun createTabFragment(tabType: TabType3, leagueId: String): Fragment {
    return when (tabType) {
      TabType3.MATCHES -> LeagueDetailPrevMatchesFragment.newInstance(leagueId)
      TabType3.SCHEDULE -> LeagueDetailScheduleFragment.create(leagueId)
      TabType3.RANKINGS -> LeagueRankingFragment.newLeagueRankingFragment(leagueId)
    }
  }

  override val screenName: PageName
    get() = PageName.LEAGUE_DETAIL

  private fun trackTabImpression(leagueId: String, tabValue: String) {
    // Missing source arguments become empty strings, which buildContentSource then leaves out.
    val contentSourcePage = this.arguments?.getString("CONTENT_SOURCE_PAGE") ?: ""
    val contentSourceTab = this.arguments?.getString("CONTENT_SOURCE_TAB") ?: ""
    val contentSourceModule = this.arguments?.getString("CONTENT_SOURCE_MODULE") ?: ""

    // For example, page "home", module "" and tab "sports" give "home:sports".
    val contentSource =
      buildContentSource(
        page = contentSourcePage,
        module = contentSourceModule,
        tab = contentSourceTab,
      )
    trackViewModel.logLeagueSourceView(
      leagueId = leagueId,
      sourceType = contentSource,
      sourcePage = contentSourcePage,
      sourceTab = contentSourceTab,
      sourceModule = contentSourceModule,
      pageTab = tabValue,
    )
  }

  /**
   * The source the page was opened from, as "page:module:tab"; empty parts are left out.
   */
  private fun buildContentSource(page: String, module: String, tab: String): String =
    listOf(page, module, tab).filter { it.isNotEmpty() }.joinToString(":")

  /**
   * The color string is turned into a color by parseColorOrDefault, using the view's context.
   */
  fun applyBackgroundColor(view: View, colorCode: String) {
    view.setBackgroundColor(colorCode.parseColorOrDefault(view.context))
  }

  /**
   * Passes the follow state to the button as a league follow item keyed by this league id.
   */
  private fun updateReminderButton(
    binding: FragmentLeagueDetailBinding,
    leagueId: String,
    isRemindMe: Boolean,
  ) {
    binding.buttonFollow.setReminderItem(
      ReminderItem.FollowItemWrapper(
        ReminderMyListButton.LeagueType.LEAGUE,
        leagueId,
        isRemindMe,
      ),
    )
  }

  /**
   * The argument keys must match the ones read in onViewCreated and trackTabImpression; order
   * defaults to 0 and is stored under CONTENT_ORDER.
   */
  companion object Factory {
    fun newInstance(
      leagueId: String,
      pageSource: String,
      order: Int = 0,
      sourcePage: String,
      sourceTab: String,
      sourceModule: String,
    ): LeagueDetailFragment {
      return LeagueDetailFragment().apply {
        this.arguments =
          Bundle().putTrackId(trackId).putSourceType(pageSource).apply {
            this.putString("KEY_LEAGUE_ID", leagueId)
            this.putString("CONTENT_SOURCE_PAGE", sourcePage)
            this.putString("CONTENT_SOURCE_TAB", sourceTab)
            this.putString("CONTENT_SOURCE_MODULE", sourceModule)
            this.putInt("CONTENT_ORDER", order)
          }
      }
    }
  }
}
