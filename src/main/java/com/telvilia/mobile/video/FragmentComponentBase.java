package com.telvilia.mobile.video;

import com.telvilia.mobile.video.features.chat.LiveChatFragmentInjector;
import com.telvilia.mobile.video.features.download.HiltFragmentInjector;
import com.telvilia.mobile.video.features.download.SheetFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import profileedit.ProfilePinFragmentInjector;

/**
 * Gathers every fragment, sheet and dialog injector interface, plus FragmentComponent,
 * DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint
 * and GeneratedComponent, into one abstract type. A single concrete subclass must
 * implement all of them. The class declares nothing itself, so the type offers exactly the methods
 * of the interfaces listed. Some are imported and named simply, others fully qualified; both forms
 * refer to the same kind of entry here. Being abstract, it need not implement any of those
 * methods. Two listed interfaces that declare one method with incompatible return types would make
 * it fail to compile, so new entries must keep signatures compatible. The list is grouped loosely
 * by feature, and the order has no effect on behaviour.
 */
public abstract class FragmentComponentBase
  implements app.bottomsheet.SheetEntryPoint, app.room.result.SheetComponentInjector,
  app.room.result.ViewSheetComponentInjector, LiveChatFragmentInjector,
  app.category.CollectionInjector, app.category.EventCollectionInjector, streamline.StreamlineInjector,
  com.telvilia.mobile.video.features.connectdevice.ConnectDeviceFragmentInjector,
  com.telvilia.mobile.video.features.connectdevice.ConnectDeviceDialogInjector,
  com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchFragmentInjector,
  app.contentdetail.clips.ClipsEntryPoint,
  com.telvilia.mobile.video.features.download.DownloadFragmentInjector, SheetFragmentInjector,
  HiltFragmentInjector,
  com.telvilia.mobile.video.features.eventschedule.EventScheduleFragmentInjector,
  com.telvilia.mobile.video.features.eventschedule.EventScheduleDetailFragmentInjector,
  com.telvilia.mobile.video.features.gamification.club.EvriVelFragmentInjector,
  com.telvilia.mobile.video.features.gamification.leaderboard.LeaderBoardFragmentInjector,
  com.telvilia.mobile.video.features.gamification.myreward.MyRewardFragmentInjector,
  com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragmentInjector,
  com.telvilia.mobile.video.features.garnerel.watch.ValraLiaFragmentInjector,
  com.telvilia.mobile.video.features.garnerel.watch.ValraLiaSecondaryFragmentInjector,
  settings.SettingsFragmentInjector, app.profilesettings.ProfileSettingFragmentInjector,
  com.telvilia.mobile.video.features.onboarding.OnboardingFragmentInjector,
  com.telvilia.mobile.video.features.onboarding.OnboardingDialogFragmentInjector,
  com.telvilia.mobile.video.features.promotion.PromotionFragmentInjector,
  profileedit.ProfileListFragmentInjector, ProfilePinFragmentInjector,
  ticket.TicketFragmentInjector,
  com.telvilia.mobile.video.features.web.views.WebViewFragmentInjector,
  app.category.AllCategoryInjector, app.club.action.LegacyEventDetailInjector, eventdetail.EventDetailInjector,
  app.contentdetail.ContentDetailComponent, app.contentdetail.episodes.FragmentComponentInjector,
  app.contentdetail3.SimilarTitlesEntryPoint, app.di.FragmentInjector,
  app.eventschedule.ActivityComponent, app.eventschedule.FragmentComponent,
  app.feedback.FeedbackSettingsFragmentInjector, app.fragment.FragmentEntryPoint,
  app.garnerel.browser.LayoutFragmentComponent,
  app.garnerel.episode.RoomEpisodeSelectionFragmentInjector,
  app.garnerel.episode.RoomPreferenceFragmentInjector,
  app.garnerel.episode.ZalbeTixFragmentInjector, app.genrelist.FragmentInjector,
  app.genrelist.OnboardingFeedInjector, app.genrelist.OnboardingLoadingInjector,
  app.genrelist.SecondOnboardingFeedInjector, app.hilt.base.HiltFragmentComponent,
  app.hilt.fragment.FragmentInjector, app.injection.ActivityInjector,
  app.injection.ComponentInjector, app.injection.DialogInjector, app.injection.FragmentInjector,
  app.injection.ViewInjector, app.injection.fragment.ComponentInjector,
  app.injection.fragment.FragmentComponentInjector, app.layout.LayoutEntryPoint,
  app.league.schedule.LeagueFragmentComponent, app.mylist.HiltFragmentInjector,
  app.mypurchase.FragmentInjector, app.notification.NotificationSettingsFragmentInjector,
  app.profilesettings.SelectionFragmentInjector, app.soltalor.GarneRelEntryPoint,
  app.telnelia.Injectable, app.tornetro.dialog.FragmentInjector,
  app.tornetro.dialog.FragmentInjectorB, app.tornetro.dialog.FragmentInjectorC,
  app.video.league.LeagueDetailComponent, app.video.upcoming.ComponentInjector,
  channel.page.FragmentInjector, com.telvilia.mobile.video.features.player.FragmentInjector,
  com.telvilia.mobile.video.features.tvod.MyCouponFragmentInjector,
  coupon.details.InputCouponDialogFragmentInjector, coupon.details.CouponDetailFragmentInjector,
  com.telvilia.mobile.video.features.tvod.PurchaseHistoryFragmentInjector,
  com.telvilia.mobile.video.features.tvod.TvodWowGiftConfirmationFragmentInjector,
  devices.FragmentInjector, discover.fragments.EpisodesInjector, episode2.FragmentInjector,
  features.league.LeagueFragmentInjector, league.FragmentInjector,
  loginfragment.LoginFragmentInjector, loginfragment.QRCodeLoginFragmentInjector,
  payment.history.MyChannelsFragmentInjector, profileedit.ProfileShowPinFragmentInjector, profileedit.ProfileDetailFragmentInjector,
  review2.ReviewReportFragmentInjector, testmenu.TestMenuFragmentInjector,
  testmenu.TestViewsFragmentInjector, dagger.hilt.android.components.FragmentComponent,
  dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
  ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
  dagger.hilt.internal.GeneratedComponent {
}
