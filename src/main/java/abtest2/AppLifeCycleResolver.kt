package abtest2

import app.abtest.AbScopeResolver

/**
 * AB Test 키의 생명주기 범위를 해결하는 리졸버
 * 
 * 애플리케이션 단위 / 비애플리케이션 단위 범위 구분을 담당합니다.
 */
class AppLifeCycleResolver(private val abTestDelegate: ABTestDelegate) : AbScopeResolver {
    /**
     * AB 테스트 키의 생명주기 범위 결정
     * 
     * @param abTestKey AB 테스트 키
     * @return 애플리케이션 범위 또는 비애플리케이션 범위
     */
    override fun resolveScope(abTestKey: Int): AbScopeResolver.AbScope {
        // A key that was never registered falls back to non-application scope.
        val item = abTestDelegate.getInfo(abTestKey) ?: return AbScopeResolver.AbScope.NON_APPLICATION
        return if (item.lifeCycle == ABTestInfo.LifeCycle.APPLICATION) {
            AbScopeResolver.AbScope.APPLICATION
        } else {
            AbScopeResolver.AbScope.NON_APPLICATION
        }
    }
}
