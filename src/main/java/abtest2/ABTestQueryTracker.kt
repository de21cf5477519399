package abtest2

import app.listeners.ProgressListener

/**
 * AB 테스트 쿼리 로그 추적을 담당하는 클래스
 * 
 * 즉시 쿼리 타입 로그의 전송 및 추적을 관리합니다.
 */
class ABTestQueryTracker(private val abTestDelegate: ABTestManager) : ProgressListener {
    /** 이미 추적된 키 저장 */
    private val alreadyQueried = HashSet<Int>()

    /**
     * AB 테스트 접근 시 쿼리 로그 추적
     * 
     * @param namespace AB 테스트 네임스페이스
     */
    override fun onProgress(namespace: Int) {
        // Both checks require the key to be registered with the ON_QUERY log type.
        if (!alreadyQueried.contains(namespace) && isOnQueryLogType(namespace) && abTestDelegate.getOnQueryLog().contains(namespace)) {
            addTrackedKey(namespace)
            sendQueryLog(namespace)
        }
    }

    /**
     * 추적된 키 목록에 추가
     * 
     * @param key AB 테스트 키
     */
    private fun addTrackedKey(key: Int) {
        alreadyQueried.add(key)
    }

    /**
     * 특정 키가 즉시 쿼리 로그 타입인지 확인
     * 
     * @param key AB 테스트 키
     * @return 즉시 쿼리 로그 타입 여부
     */
    private fun isOnQueryLogType(key: Int): Boolean {
        // Unregistered keys are treated as SEVER_SIDE, so they never send a query log.
        return (abTestDelegate.getInfo(key)?.logType ?: ABTestInfo.LogType.SEVER_SIDE) == ABTestInfo.LogType.ON_QUERY
    }

    /**
     * 쿼리 로그를 서비스에 전송
     * 
     * @param key AB 테스트 키
     */
    private fun sendQueryLog(key: Int) {
        // Each newly tracked key sends its own one-key tracking request.
        ABTestService.getInstance().addKey(key)
    }

    /**
     * 추적된 키 목록 초기화
     */
    fun clearTrackedKeys() {
        alreadyQueried.clear()
    }
}
