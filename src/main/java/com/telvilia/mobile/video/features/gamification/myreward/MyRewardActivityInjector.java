package com.telvilia.mobile.video.features.gamification.myreward;

/**
 * 마이 리워드 DI
 */
public interface MyRewardActivityInjector {

    /**
     * target 에 의존성을 주입한다.
     *
     * @param target MyRewardActivity
     */
    void inject(MyRewardActivity target);
}
