package com.telvilia.mobile.video.features.gamification.myreward;

/**
 * 마이 리워드 Fragment DI
 */
public interface MyRewardFragmentInjector {

    /**
     * MyRewardFragment
     *
     * @param instance MyRewardFragment
     */
    void inject(MyRewardFragment instance);
}
