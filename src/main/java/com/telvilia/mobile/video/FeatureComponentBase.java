package com.telvilia.mobile.video;

import com.telvilia.mobile.video.features.download.TicketDetailActivityInjector;
import com.telvilia.mobile.video.features.download.TicketViewerActivityInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Gathers the activity injector interfaces and the Hilt activity component, entry point and
 * builder entry point interfaces into one abstract type. A single concrete subclass therefore has
 * to provide all of their methods. It declares nothing of its own. The two download injectors are
 * imported and listed by simple name; the rest are fully qualified.
 * Two listed interfaces that declare the same method with incompatible return types would stop
 * this from compiling.
 */
public abstract class FeatureComponentBase
  implements com.telvilia.mobile.video.commons.helpers.ActivityInjector,
  com.telvilia.mobile.video.features.connectdevice.ConnectDeviceActivityInjector,
  com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchActivityInjector,
  TicketDetailActivityInjector, TicketViewerActivityInjector,
  com.telvilia.mobile.video.features.eventschedule.EventScheduleActivityInjector,
  com.telvilia.mobile.video.features.gamification.club.EvriVelActivityInjector,
  com.telvilia.mobile.video.features.gamification.club.error.GamificationErrorActivityInjector,
  com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardActivityInjector,
  com.telvilia.mobile.video.features.gamification.myreward.MyRewardActivityInjector,
  com.telvilia.mobile.video.features.gamification.reward.GamificationRewardActivityInjector,
  com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserActivityInjector,
  com.telvilia.mobile.video.features.garnerel.creation.RoomCreationActivityInjector,
  com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivityInjector,
  com.telvilia.mobile.video.features.live.EventDetailActivityInjector,
  com.telvilia.mobile.video.features.loading.LoadingActivityInjector,
  com.telvilia.mobile.video.features.login.LoginActivityInjector,
  com.telvilia.mobile.video.features.main.MainActivityInjector,
  com.telvilia.mobile.video.features.onboarding.OnboardingActivityInjector,
  com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2ActivityInjector,
  com.telvilia.mobile.video.features.profile.ProfileActivityInjector,
  com.telvilia.mobile.video.features.profile.ProfilePinActivityInjector,
  com.telvilia.mobile.video.features.promotion.PromotionActivityInjector,
  com.telvilia.mobile.video.features.review.ReviewActivityInjector,
  com.telvilia.mobile.video.features.splash.NotificationTrampolineInjector,
  com.telvilia.mobile.video.features.splash.SplashActivityInjector,
  com.telvilia.mobile.video.features.tvod.TvodActivityInjector,
  com.telvilia.mobile.video.features.web.views.PopupWebViewInjector,
  com.telvilia.mobile.video.features.web.views.VerificationWebViewInjector,
  com.telvilia.mobile.video.features.web.views.WebViewActivityInjector,
  com.telvilia.mobile.video.features.cpplayer.CpPlayerVerificationActivityInjector,
  com.telvilia.mobile.video.features.player.CastActivityInjector,
  com.telvilia.mobile.video.features.player.LivePlayerActivityInjector,
  com.telvilia.mobile.video.features.player.NewsPlayerActivityInjector,
  com.telvilia.mobile.video.features.player.PlayerActivityComponentInjector,
  com.telvilia.mobile.video.features.player.SectionType,
  dagger.hilt.android.components.ActivityComponent,
  dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
  dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
  ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
