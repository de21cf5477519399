package com.telvilia.mobile.infra.amp.crashhandler;

/**
 * 초기화 상태 코드
 */
enum InitStatus {
    /**
     * CrashHandlerInitializer.initialize returns OK for every call after the first one.
     */
    OK,                  // 성공
    CONTEXT_IS_NULL,     // 컨텍스트가 null
    LOAD_LIBRARY_FAILED, // 라이브러리 로드 실패
    INIT_LIBRARY_FAILED, // 네이티브 라이브러리 초기화 실패
}
