/*
 * Registers AB test definitions by key and builds the shared AbTestManager library once, with this
 * manager supplying lifecycle scopes, fetch requests and query tracking. init stores each info,
 * collects on-query keys and all keys, keeps the application, then calls initManagerOnce on a new
 * thread. getItem, getOnQueryLog and getAllKeys also call initManagerOnce, so whichever caller
 * first holds the lock does the build. Clearing app afterward turns every later call into a no-op
 * until init runs again.
 */
package abtest2

import android.app.Application
import app.abtest.AbTestManager
import app.option.ServerOption

/**
 * AB Test 관리자 구현체
 * 
 * AB 테스트 키 등록, 조회, 생명주기 관리, 쿼리 추적 등 
 * AB 테스트와 관련된 핵심 기능을 담당합니다.
 * 
 * @see ABTestDelegate
 */
class ABTestManager : ABTestDelegate {
    private var app: Application? = null
    private val info = HashMap<Int, ABTestInfo>()
    private val managerHelper = AppLifeCycleResolver(this)
    private val queryLogTracker = ABTestQueryTracker(this)
    private val requestProvider = ABTestRequestFactory(this)

    private val onQueryLog = ArrayList<Int>()
    private val allKeys = ArrayList<Int>()

    /**
     * The unlocked null check skips the lock on the common path. The re-read of app inside the
     * lock lets only one thread build, because that thread sets app to null before releasing the
     * lock.
     */
    private fun initManagerOnce() {
        if (app != null) {
            synchronized(this) {
                app?.let { capturedApp ->
                    AbTestManager.builder()
                        .setContext(capturedApp)
                        .setAbLifecycle(managerHelper)
                        .setFactory(requestProvider)
                        .setAbTestTracker(queryLogTracker)
                        .build()
                    capturedApp.registerActivityLifecycleCallbacks(AbTestManager.asLifecycleCallbacks())
                    app = null
                }
            }
        }
    }

    override fun init(
        application: Application,
        abTestInfoList: List<ABTestInfo>,
        checkDuplicateKeys: Boolean
    ) {
        val idsMap = StringBuilder()
        for (t in abTestInfoList) {
            // The check compares against every key already stored, including earlier entries in
            // the same list. With checking off, a repeated key 5 keeps the last info but appears
            // twice in allKeys, for example [5, 5].
            if (checkDuplicateKeys) {
                if (info.containsKey(t.key)) {
                    throw RuntimeException("ABTestManager contains already : ${t.key}")
                }
            }

            info[t.key] = t
            if (t.logType == ABTestInfo.LogType.ON_QUERY) {
                onQueryLog.add(t.key)
            }

            allKeys.add(t.key)
            idsMap.append(t.key)
                .append(',')
        }

        if (idsMap.isNotEmpty()) {
            idsMap.deleteCharAt(idsMap.lastIndex)
        }

        this.app = application

        // The library is built off the calling thread, so init returns without waiting for the
        // build.
        Thread {
            initManagerOnce()
        }.start()
    }

    override fun getInfo(key: Int): ABTestInfo? {
        return info[key]
    }

    override fun getItem(key: Int): ServerOption {
        initManagerOnce()
        return AbTestManager.getAbTestValue(key)
    }

    override fun refresh() {
        AbTestManager.clearTests()
    }

    /** 즉시 쿼리 로그가 필요한 키 목록 반환 */
    fun getOnQueryLog(): List<Int> {
        initManagerOnce()
        return onQueryLog
    }

    /** 모든 AB 테스트 키 목록 반환 */
    fun getAllKeys(): List<Int> {
        initManagerOnce()
        return allKeys
    }

    /** 추적된 키 초기화 */
    fun clearTrackedKeys() {
        queryLogTracker.clearTrackedKeys()
    }
}
