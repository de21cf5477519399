package abtest2

/**
 * 카테고리 해결을 담당하는 인터페이스
 * 
 * AB 테스트 카테고리 갱신 및 해결 기능을 제공합니다.
 */
interface CategoryResolver {
    /** 카테고리 정보 갱신 */
    fun refresh()

    /** 카테고리 조회 */
    fun getCategory(info: FeatureFlagRegistry.FlagDefinition): ABTestInfo.Category
}
