package abtest2

/**
 * AB 테스트 정보를 담는 데이터 클래스
 * 
 * @property key AB 테스트 고유 키
 * @property lifeCycle 애플리케이션 생명주기 범위
 * @property logType 로그 타입
 * @property description AB 테스트 설명 (선택)
 */
data class ABTestInfo(
    val key: Int,
    val lifeCycle: LifeCycle,
    val logType: LogType
) {
    /**
     * Declared outside the constructor, so it takes no part in equals, hashCode, toString or copy.
     */
    var description: String? = null

    /**
     * AB 테스트 로그 타입
     */
    enum class LogType {
        /** 즉시 로그 (쿼리 시 즉시 전송) */
        ON_QUERY,
        
        /** 서버 로그 */
        SEVER_SIDE,
        
        /** 수동 로그 */
        MANUAL;
    }

    /**
     * AB 테스트 생명주기 범위
     */
    enum class LifeCycle {
        /** 애플리케이션 범위 (앱 전체 생명주기) */
        APPLICATION,
        
        /** 비애플리케이션 범위 */
        NON_APPLICATION
    }

    /**
     * AB 테스트 카테고리
     */
    enum class Category {
        /**
         * toCategory has no option check that yields G.
         */
        A, B, C, D, E, F, G,
        /** 적용 불가 */
        NOT_APPLICABLE,
        /** 미확인 */
        UNKNOWN
    }
}
