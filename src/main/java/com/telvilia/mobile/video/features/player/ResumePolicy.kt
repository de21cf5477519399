package com.telvilia.mobile.video.features.player

/** 복귀 재생 정책 */
enum class ResumePolicy {
    /**
     * Adding a value forces every exhaustive when on this enum to handle it.
     */
    PER_SESSION,
    BY_APP_CONFIG
}
