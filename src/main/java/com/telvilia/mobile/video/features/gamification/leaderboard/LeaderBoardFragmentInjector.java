package com.telvilia.mobile.video.features.gamification.leaderboard;

/**
 * Injector interface of the EvriVelLeaderBoardFragment.
 */
public interface LeaderBoardFragmentInjector {

    /**
     * EvriVelLeaderBoardFragment
     *
     * @param target EvriVelLeaderBoardFragment
     */
    void inject(EvriVelLeaderBoardFragment target);
}
