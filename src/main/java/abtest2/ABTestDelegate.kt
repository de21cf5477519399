package abtest2

import android.app.Application
import app.option.ServerOption

/**
 * AB Test 기능을 제공하는 대리자 인터페이스
 * 
 * @see ABTestService
 * @see ABTestManager
 */
interface ABTestDelegate {
    /** AB 테스트 옵션 값을 조회 */
    fun getItem(key: Int): ServerOption
    
    /** AB 테스트 정보를 조회 */
    fun getInfo(key: Int): ABTestInfo?
    
    /** AB 테스트 데이터를 갱신 */
    fun refresh()
    
    /** AB 테스트 매니저 초기화 */
    fun init(application: Application, abTestInfoList: List<ABTestInfo>, checkDuplicateKeys: Boolean)
}
