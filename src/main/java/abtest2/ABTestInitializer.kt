package abtest2

import android.app.Application

/**
 * AB 테스트 초기화를 담당하는 객체
 * 
 * 앱 시작 시 AB 테스트 환경을 초기화합니다.
 */
object ABTestInitializer {

    /**
     * AB 테스트 매니저 초기화 및 정보 정리
     * 
     * @param strList AB 테스트 정보 목록
     * @param app 애플리케이션 인스턴스
     * @param checkDuplicateKeys 중복 키 검사 여부 (중복 시 예외 발생)
     */
    private fun initializeManager(
        strList: MutableList<ABTestInfo>,
        app: Application,
        checkDuplicateKeys: Boolean
    ) {
        // init copies each entry into the manager's map before returning, so clearing the list
        // afterwards leaves the registered keys intact.
        ABTestService.getInstance().init(app, strList, checkDuplicateKeys)
        // Empties whatever list getAllFlags returned.
        strList.clear()
    }

    /**
     * AB 테스트 환경 전체 초기화
     * 
     * FeatureFlagRegistry에 등록된 모든 플래그를 기반으로
     * AB 테스트 매니저를 초기화합니다.
     * 
     * @param application 애플리케이션 인스턴스
     * @param checkDuplicateKeys 중복 키 검사 여부 (중복 시 예외 발생)
     */
    fun initialize(application: Application, checkDuplicateKeys: Boolean) {
        // With checkDuplicateKeys true, any flag whose key is already registered makes init throw.
        initializeManager(FeatureFlagRegistry.getAllFlags(), application, checkDuplicateKeys)
    }
}
