/*
 * Sets up crash handling, where only the first initialize call does any work. It resolves the
 * application context and fills missing config values, taking the app version from
 * ContentRepository and the dump path from the files directory. It then records package name,
 * version, dump path and native library dir in static fields. Next it configures AdsResponse,
 * initializes NativeHandler and starts AdsResponse. The method is synchronized, and the getters
 * return the recorded values, which stay null until a first call gets past the context check.
 */
package com.telvilia.mobile.infra.amp.crashhandler;

import android.content.Context;
import android.text.TextUtils;

/**
 * 크래시 핸들러 초기화를 제공하는 클래스.
 */
final class CrashHandlerInitializer {
    /**
     * Set before the null-context check, so after a first call with a null context every later
     * call returns OK without initializing anything.
     */
    private static boolean initialized = false;
    private static String packageName;
    private static String appVersion;
    private static String dumpPath;
    /**
     * Assigned only by initialize; null before that.
     */
    public static String nativeLibraryDir;

    /**
     * 크래시 핸들러를 초기화합니다.
     * @param context 애플리케이션의 Context입니다.
     * @param config 핸들러 구성 설정입니다. null인 경우 기본값을 사용합니다.
     * @return 초기화 상태 코드
     */
    public static synchronized InitStatus initialize(Context context, InitConfig config) {
        if (initialized) {
            return InitStatus.OK;
        }
        initialized = true;

        if (context == null) {
            return InitStatus.CONTEXT_IS_NULL;
        }

        // Application 컨텍스트 얻기
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        context = applicationContext != null
                ? applicationContext
                : context;

        // 기본 설정 사용 (설정이 null인 경우)
        if (config == null) {
            // A null config is replaced by a fresh InitConfig, so all of its field defaults apply.
            config = new InitConfig();
        }

        // 실제 애플리케이션 정보 설정
        packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "unknown";
        }

        if (TextUtils.isEmpty(config.appVersion)) {
            // Writes into the caller's config object, so after the call its appVersion and
            // dumpPath hold the values that were used.
            config.appVersion = ContentRepository.getAppVersion(context);
        }

        appVersion = config.appVersion;
        nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;

        // 덤프 경로 설정
        if (TextUtils.isEmpty(config.dumpPath)) {
            // For a files directory of /x/files this gives /x/files/tombstones.
            config.dumpPath = context.getFilesDir() + "/tombstones";
        }
        dumpPath = config.dumpPath;

        // 프로세스 정보 가져오기
        android.os.Process.myPid();

        // AdsResponse is configured with the dump and log limits before NativeHandler is
        // initialized, and is started only after that.
        AdsResponse.getInstance().configure(config.dumpPath, config.logLevel, config.maxDumps, config.maxLogSize, config.timeoutMs);

        InitStatus status = InitStatus.OK;
                // Receives the resolved package name plus the config's version, dump path, every
                // remaining option and the callback.
                NativeHandler.getInstance().initialize(context, packageName, config.appVersion,
                        config.dumpPath, true, config.enableSignalHandler,
                        config.mode,
                        config.retryCount,
                        config.flushInterval,
                        config.enableLogcat,
                        config.enableJavaHook,
                        config.enableNativeStack,
                        config.enableFileSync,
                        config.enableSignalChain,
                        config.priority,
                        config.ignoredLibraries,
                        config.callback
                );

        AdsResponse.getInstance().start();
        return status;
    }

    /**
     * Null until initialize passes the context check; "unknown" when the context reported an empty
     * package name.
     */
    static String getPackageName() {
        return packageName;
    }

    /**
     * Holds the configured version or, if none was given, whatever ContentRepository returned.
     */
    static String getAppVersion() {
        return appVersion;
    }

    /**
     * Options for initialize; the fields are package-private, so code outside this package can
     * only set the callback.
     */
    public static class InitConfig {
        String appVersion = null;                      // 앱 버전
        String dumpPath = null;                        // 덤프 저장 경로
        int timeoutMs = 5000;
        int maxDumps = 3;
        int maxLogSize = 128;
        boolean enableSignalHandler = true;
        int logLevel = 1;
        int mode = 0;
        int retryCount = 0;
        int flushInterval = 0;
        boolean enableLogcat = false;
        boolean enableJavaHook = false;
        boolean enableNativeStack = false;
        boolean enableFileSync = false;
        boolean enableSignalChain = false;
        int priority = 0;
        String[] ignoredLibraries = null;
        CrashCallback callback = null;                 // 크래시 콜백

        /**
         * 크래시 콜백을 설정합니다.
         */
        public InitConfig setCallback(CrashCallback callback) {
            // Returns this so the call can be chained on a new InitConfig.
            this.callback = callback;
            return this;
        }
    }
}
