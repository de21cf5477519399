package com.telvilia.mobile.video;

import com.telvilia.mobile.video.features.download.TicketDetailActivityInjector;
import com.telvilia.mobile.video.features.download.TicketViewerActivityInjector;
import com.telvilia.mobile.video.features.player.PlayerLandscapeActivityInjector;
import com.telvilia.mobile.video.features.player.PlayerPortraitActivityInjector;
import com.telvilia.mobile.video.features.player.PlayerPreviewActivityInjector;
import com.telvilia.mobile.video.features.player.PlayerTrailerActivityInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Gathers the activity injector interfaces and the tl, wl, managers and yl interfaces into one
 * abstract type. A single concrete subclass therefore has to provide all of their methods. It
 * declares nothing of its own. The player portrait, landscape, preview and trailer injectors and
 * the two download injectors are imported and listed by simple name; the rest are fully qualified.
 * Two listed interfaces that declare the same method with incompatible return types would stop
 * this from compiling.
 */
public abstract class FeatureComponentBase
  implements com.telvilia.mobile.video.commons.helpers.ActivityInjector,
  com.telvilia.mobile.video.features.connectdevice.ConnectDeviceActivityInjector,
  com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchActivityInjector,
  com.telvilia.mobile.video.features.cpplayer.PlayerVerificationActivityInjector, TicketDetailActivityInjector, TicketViewerActivityInjector,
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
  com.telvilia.mobile.video.features.player.PlayerActivityInjector,
  PlayerPortraitActivityInjector, PlayerLandscapeActivityInjector, PlayerPreviewActivityInjector, PlayerTrailerActivityInjector,
  com.telvilia.mobile.video.features.profile.ProfileActivityInjector,
  com.telvilia.mobile.video.features.profile.ProfilePinActivityInjector,
  com.telvilia.mobile.video.features.promotion.PromotionActivityInjector,
  com.telvilia.mobile.video.features.review.ReviewActivityInjector,
  com.telvilia.mobile.video.features.splash.NotificationTrampolineInjector,
  com.telvilia.mobile.video.features.splash.SplashActivityInjector,
  com.telvilia.mobile.video.features.tvod.TvodActivityInjector,
  com.telvilia.mobile.video.features.web.views.PopupWebViewInjector,
  com.telvilia.mobile.video.features.web.views.VerificationWebViewInjector,
  com.telvilia.mobile.video.features.web.views.WebViewActivityInjector, dagger.hilt.android.components.ActivityComponent,
  dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
