/*
 * Gives the AB test library a request that fetches values for every registered key from the
 * repository on the IO dispatcher. It reports the result to the library's callback and, on
 * success, resets the tracker so on-query logs can be sent again.
 */
package abtest2

import app.di2.ComponentProvider
import app.zenlevel.Result
import app.listeners.ListCallback
import app.listeners.Request2
import app.listeners.RequestProvider2
import com.telvilia.mobile.video.MainApplication
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * AB Test 요청 생성을 담당하는 팩토리 클래스
 * 
 * 서버 데이터 동기화 요청을 생성하고 관리합니다.
 */
class ABTestRequestFactory(private val abTestDelegate: ABTestManager) : RequestProvider2 {
    /**
     * AB 테스트 데이터 동기화 요청 생성
     * 
     * @return 서버 데이터 동기화를 위한 Request 객체
     */
    override fun getRequest(): Request2 {
        // Each getRequest call looks up the repository again through the Hilt entry point on the
        // application context.
        val componentProvider =
            EntryPointAccessors
                .fromApplication(MainApplication.appContext, ComponentProvider::class.java)
        val repository = componentProvider.getAbTestManager()

        return object : Request2 {
            override fun execute(callback: ListCallback) {
                // The key list is read on the caller's thread, before the coroutine starts.
                val namespaces = abTestDelegate.getAllKeys()

                GlobalScope.launch(Dispatchers.IO) {
                    // Keys [3, 7] become "3,7". The false flag differs from the one-key tracking
                    // call in ABTestService, which passes true.
                    val keys = namespaces.joinToString(",")
                    val result = repository.fetchAbTestList(keys, false)

                    when (result) {
                        is Result.Success -> {
                            val bulkResponse = result.data
                            // After each successful fetch, every on-query key can be logged once
                            // more.
                            abTestDelegate.clearTrackedKeys()
                            // Null data is delivered as an empty list.
                            callback.onSuccess(bulkResponse.orEmpty())
                        }
                        is Result.Error -> {
                            // The error's details are dropped, and the callback receives a plain
                            // RuntimeException.
                            callback.onError(RuntimeException())
                        }
                    }
                }
            }
        }
    }
}
