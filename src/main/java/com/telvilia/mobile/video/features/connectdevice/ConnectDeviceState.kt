package com.telvilia.mobile.video.features.connectdevice

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Only Verifying shows loading, and only Connected opens a dialog in ConnectDeviceActivity.
 */
sealed class ConnectDeviceState: UiState {
    // 초기 상태
    object Idle : ConnectDeviceState()

    // 서버에 인증코드 검증 요청중
    object Verifying : ConnectDeviceState()

    // UMS-9400 또는 UMS-1026 응답
    object Verified : ConnectDeviceState()

    // 코드교환 성공 후 기기 연결됨
    data class Connected(val deviceName: String) : ConnectDeviceState()

    // ErrorInfo로 기기추가 실패됨
    data class Error(val errorInfo: ErrorInfo) : ConnectDeviceState()
}
