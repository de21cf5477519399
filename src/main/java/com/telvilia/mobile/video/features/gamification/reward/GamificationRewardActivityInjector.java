package com.telvilia.mobile.video.features.gamification.reward;

/**
 * Injector interface of the GamificationRewardActivity.
 */
public interface GamificationRewardActivityInjector {

    /**
     * target 에 의존성을 주입한다.
     *
     * @param target GamificationRewardActivity
     */
    void inject(GamificationRewardActivity target);
}
