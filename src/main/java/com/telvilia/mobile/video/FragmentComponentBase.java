package com.telvilia.mobile.video;

import com.telvilia.mobile.video.features.chat.LiveChatFragmentInjector;
import com.telvilia.mobile.video.features.download.HiltFragmentInjector;
import com.telvilia.mobile.video.features.download.SheetFragmentInjector;
import com.telvilia.mobile.video.features.player.PlayerFragmentInjector;
import com.telvilia.mobile.video.features.tvod.TvodDetailFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import sports.SportsScheduleFragmentInjector;
import sports.SportsScoreFragmentInjector;

import playback.PlaybackQualityFragmentInjector;
import playback.PlaybackSettingsFragmentInjector;
import playback.PlaybackSpeedFragmentInjector;

import profileedit.ProfilePinFragmentInjector;

/**
 * Gathers every fragment, sheet and dialog injector interface, plus dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
 * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint and dagger.hilt.internal.GeneratedComponent, into one abstract type. A single concrete subclass must
 * implement all of them. The class declares nothing itself, so the type offers exactly the methods
 * of the interfaces listed. Some are imported and named simply, others fully qualified; both forms
 * refer to the same kind of entry here. Being abstract, it need not implement any of those
 * methods. Two listed interfaces that declare one method with incompatible return types would make
 * it fail to compile, so new entries must keep signatures compatible. The list is grouped loosely
 * by feature, and the order has no effect on behaviour.
 */
public abstract class FragmentComponentBase
  implements app.bottomsheet.SheetEntryPoint, attachment.AttachmentFragmentInjector, attachment.AttachmentSheetInjector,
  app.room.result.SheetComponentInjector, app.room.result.ViewSheetComponentInjector, contentplayer.ContentPlayerFragmentInjector,
  contentplayer.ContentPlayerSheetInjector, basefragment.BaseFragmentInjector, LiveChatFragmentInjector,
  collection.CollectionFragmentInjector, app.category.CollectionInjector, app.category.EventCollectionInjector,
  com.telvilia.mobile.video.features.connectdevice.ConnectDeviceFragmentInjector,
  com.telvilia.mobile.video.features.connectdevice.ConnectDeviceDialogInjector, detail.ContentDetailFragmentInjector,
  com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchFragmentInjector,
  videobase.VideoBaseFragmentInjector, entry.EntryFragmentInjector, app.contentdetail.clips.ClipsEntryPoint,
  componentfragment.FragmentComponentInjector, listing.ListingFragmentInjector, overview.OverviewFragmentInjector,
  extras.ExtrasFragmentInjector, participants.ParticipantsFragmentInjector, episodegrid.EpisodeGridFragmentInjector,
  episodes.EpisodesFragmentInjector, schedule.ScheduleFragmentInjector,
  com.telvilia.mobile.video.features.download.DownloadFragmentInjector, SheetFragmentInjector, HiltFragmentInjector,
  com.telvilia.mobile.video.features.eventschedule.EventScheduleFragmentInjector,
  com.telvilia.mobile.video.features.eventschedule.EventScheduleDetailFragmentInjector,
  highlights.HighlightsFragmentInjector, highlights.HighlightsDetailFragmentInjector, ranking.RankingFragmentInjector,
  com.telvilia.mobile.video.features.gamification.club.EvriVelFragmentInjector,
  com.telvilia.mobile.video.features.gamification.leaderboard.LeaderBoardFragmentInjector,
  com.telvilia.mobile.video.features.gamification.myreward.MyRewardFragmentInjector,
  mission.MissionFragmentInjector, mission.MissionDetailFragmentInjector, quiz.QuizFragmentInjector,
  prize.PrizeFragmentInjector,
  com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragmentInjector,
  room.RoomFragmentInjector, room.RoomSettingsFragmentInjector, room.RoomInviteFragmentInjector,
  lobby.LobbyFragmentInjector, members.MembersFragmentInjector,
  com.telvilia.mobile.video.features.garnerel.watch.ValraLiaFragmentInjector,
  com.telvilia.mobile.video.features.garnerel.watch.ValraLiaSecondaryFragmentInjector,
  home.HomeFragmentInjector, feed.FeedFragmentInjector, browse.BrowseFragmentInjector,
  browse.BrowseGridFragmentInjector, browse.BrowseListFragmentInjector, browse.BrowseFilterFragmentInjector,
  browse.BrowseRowFragmentInjector, category.CategoryFragmentInjector, mylist.MyListFragmentInjector,
  mylist.MyListEditFragmentInjector, mylist.MyListSortFragmentInjector, mylist.MyListShareFragmentInjector,
  mylist.MyListEmptyFragmentInjector, search.SearchFragmentInjector, searchresult.SearchResultFragmentInjector,
  settings.SettingsFragmentInjector, account.AccountFragmentInjector, notice.NoticeFragmentInjector,
  help.HelpFragmentInjector, menu.MenuFragmentInjector, menu.MenuDetailFragmentInjector,
  menu.MenuSheetFragmentInjector, language.LanguageFragmentInjector, subtitle.SubtitleFragmentInjector,
  com.telvilia.mobile.video.features.onboarding.OnboardingFragmentInjector,
  com.telvilia.mobile.video.features.onboarding.OnboardingDialogFragmentInjector, intro.IntroFragmentInjector,
  intro.IntroPageFragmentInjector, intro.IntroSheetFragmentInjector, intro.IntroDialogFragmentInjector,
  PlayerFragmentInjector, playback.PlaybackFragmentInjector, playback.PlaybackControlFragmentInjector,
  PlaybackSettingsFragmentInjector, PlaybackQualityFragmentInjector, PlaybackSpeedFragmentInjector,
  com.telvilia.mobile.video.features.promotion.PromotionFragmentInjector,
  recommendation.RecommendationFragmentInjector, rating.RatingFragmentInjector,
  profileedit.ProfileEditFragmentInjector, profileedit.ProfileAvatarFragmentInjector,
  profileedit.ProfileNameFragmentInjector, profileedit.ProfileListFragmentInjector,
  profileedit.ProfileLockFragmentInjector, ProfilePinFragmentInjector,
  reviewlist.ReviewListFragmentInjector, sports.SportsFragmentInjector, SportsScheduleFragmentInjector,
  SportsScoreFragmentInjector, store.StoreFragmentInjector, ticket.TicketFragmentInjector,
  ticket.TicketDetailFragmentInjector, trailer.TrailerFragmentInjector,
  com.telvilia.mobile.video.features.tvod.TvodFragmentInjector,
  com.telvilia.mobile.video.features.tvod.TvodPurchaseFragmentInjector, TvodDetailFragmentInjector,
  vod.VodFragmentInjector, vod.VodListFragmentInjector, viewer.ViewerFragmentInjector,
  viewer.ViewerDetailFragmentInjector, viewer.ViewerSheetFragmentInjector, voucher.VoucherFragmentInjector,
  com.telvilia.mobile.video.features.web.views.WebViewFragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
  ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
