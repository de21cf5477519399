package abtest2

import android.app.Application
import android.content.Context
import app.video.abtest.AbTestRepository
import app.di2.ComponentProvider
import app.option.ServerOption
import com.telvilia.mobile.video.MainApplication
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * AB 테스트 서비스의 중앙 관리 클래스
 * 
 * 싱글톤 패턴으로 구현되며 앱 전체에서 AB 테스트 기능을 통합 관리합니다.
 * 서버와의 데이터 동기화, 카테고리 해결, 로그 추적 등의 기능을 제공합니다.
 * 
 * @see ABTestDelegate
 * @see CategoryResolver
 */
class ABTestService private constructor() : CategoryResolver {
    /**
     * Always an ABTestManager; nothing reassigns it.
     */
    private var delegate: ABTestDelegate = ABTestManager()

    /**
     * Resolved when the singleton is constructed, so MainApplication.appContext must be set before
     * ABTestService is first used.
     */
    private val context: Context = MainApplication.appContext
    private val componentProvider = EntryPointAccessors.fromApplication(context, ComponentProvider::class.java)
    val repository: AbTestRepository = componentProvider.getAbTestManager()

    /**
     * ServerOption을 ABTestInfo.Category로 변환
     * 
     * @param item 서버에서 받은 옵션
     * @return 변환된 카테고리
     */
    private fun toCategory(item: ServerOption): ABTestInfo.Category {
        // The first matching check wins, so an option passing several checks maps to the earliest
        // category.
        return when {
            item.isOptionA -> {
                ABTestInfo.Category.A
            }
            item.isOptionB -> {
                ABTestInfo.Category.B
            }
            item.isOptionC -> {
                ABTestInfo.Category.C
            }

            item.isOptionD -> {
                ABTestInfo.Category.D
            }

            item.isOptionE -> {
                ABTestInfo.Category.E
            }

            item.isOptionF -> {
                ABTestInfo.Category.F
            }

            item.isNotApplicable -> {
                ABTestInfo.Category.NOT_APPLICABLE
            }

            else -> {
                // Any option matching none of the checks ends up here.
                ABTestInfo.Category.UNKNOWN
            }
        }
    }

    /**
     * AB 테스트 키의 추적 데이터를 서버에 전송
     * 
     * @param key AB 테스트 키
     */
    fun addKey(key: Int) {
        trackData(mutableListOf(key))
    }

    /**
     * AB 테스트 데이터를 서버에 동기화
     * 
     * @param keys 동기화할 AB 테스트 키 목록
     */
    private fun trackData(keys: List<Int>) {
        GlobalScope.launch(Dispatchers.IO) {
            // The true flag marks a tracking call. The result is not read.
            repository.fetchAbTestList(keys.joinToString(","), true)
        }
    }

    override fun refresh() {
        delegate.refresh()
    }

    override fun getCategory(info: FeatureFlagRegistry.FlagDefinition): ABTestInfo.Category {
        return getCategoryForKey(info.flag.key)
    }

    /**
     * 특정 AB 테스트 키의 카테고리 조회
     * 
     * @param abTestKey AB 테스트 키
     * @return 해당 키의 카테고리
     */
    fun getCategoryForKey(abTestKey: Int): ABTestInfo.Category {
        // The first call may run manager initialization on the calling thread.
        return toCategory(delegate.getItem(abTestKey))
    }

    /**
     * AB 테스트 매니저 초기화
     * 
     * @param application 애플리케이션 인스턴스
     * @param abTestInfoList AB 테스트 정보 목록
     * @param checkDuplicateKeys 중복 키 검사 여부 (중복 시 예외 발생)
     */
    fun init(
        application: Application,
        abTestInfoList: List<ABTestInfo>,
        checkDuplicateKeys: Boolean
    ) {
        delegate.init(application, abTestInfoList, checkDuplicateKeys)
    }


    companion object {
        /**
         * Created eagerly when the companion object is first loaded.
         */
        @Volatile
        private var INSTANCE: ABTestService = ABTestService()

        /**
         * ABTestService 싱글톤 인스턴스 반환
         * 
         * @return ABTestService 인스턴스
         */
        fun getInstance(): ABTestService = INSTANCE
    }
}
