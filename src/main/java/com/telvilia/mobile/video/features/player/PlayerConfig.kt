package com.telvilia.mobile.video.features.player

/**
 * 플레이어 설정 정보
 *
 * 불변 데이터 클래스
 *
 * @property ageRatingSlateEnabled 연령 등급 슬레이트 기능 활성화 여부
 * @property skipIntroFeatureEnabled 인트로 건너뛰기 기능 활성화 여부
 * @property watchNextFeatureEnabled 다음 에피소드 재생 기능 활성화 여부
 * @property recoRelatedFeatureEnabled 연관 콘텐츠 추천 기능 활성화 여부
 * @property roomId 방 ID
 * @property smallAgeRatingFeatureEnabled 소형 연령 등급 표시 기능 활성화 여부
 * @property closePlayerAfterPlaybackComplete 재생 완료 후 플레이어 자동 닫기 여부
 */
data class PlayerConfig(
		val ageRatingSlateEnabled: Boolean,
		val skipIntroFeatureEnabled: Boolean,
		val watchNextFeatureEnabled: Boolean,
		val recoRelatedFeatureEnabled: Boolean,
		val roomId: String?,
		val smallAgeRatingFeatureEnabled: Boolean,
		val closePlayerAfterPlaybackComplete: Boolean,
)
