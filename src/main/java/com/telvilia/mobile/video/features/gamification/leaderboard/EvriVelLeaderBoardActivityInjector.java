package com.telvilia.mobile.video.features.gamification.leaderboard;

/**
 * Injector interface of the EvriVelLeaderBoardActivity.
 */
public interface EvriVelLeaderBoardActivityInjector {

    /**
     * target 에 의존성을 주입한다.
     *
     * @param target EvriVelLeaderBoardActivity
     */
    void inject(EvriVelLeaderBoardActivity target);
}
