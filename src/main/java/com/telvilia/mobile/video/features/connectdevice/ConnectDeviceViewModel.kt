/*
 * Redeems a login code through the account API and publishes the outcome as ConnectDeviceState
 * through a LiveData the activity observes, and also holds the activity's screen mode.
 * verifyLoginCode moves the state to Verifying, then to Connected with the device name on success,
 * Verified for two error codes, or Error otherwise; resetState returns it to Idle.
 */
package com.telvilia.mobile.video.features.connectdevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.base.BaseViewModel
import app.config.ProfileSettings
import kotlinx.coroutines.launch
import logging.Logger
import app.zenlevel.Result

class ConnectDeviceViewModel(
    private val umsRepository: AccountApi,
    private val settingsManager: ProfileSettings,
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<ConnectDeviceState>()
    val state: LiveData<ConnectDeviceState>
        get() = stateLiveData

    var busy: Boolean = false

    var screenMode: Int = 1

    /**
     * 로그인 코드를 검증합니다.
     */
    fun verifyLoginCode(code: String) {
        // An empty code returns at once, so no Verifying state is emitted.
        if (code.isEmpty()) return

        viewModelScope.launch {
            Logger.log("verifyLoginCode")
            stateLiveData.value = ConnectDeviceState.Verifying

            val result = umsRepository.redeemCode(code)
            if (result is Result.Success) {
                // 성공함 (Device 획득)
                stateLiveData.value = ConnectDeviceState.Connected(result.data.name)
            }

            if (result is Result.Error) {
                val errorInfo = result.errorInfo
                // Only these two codes become Verified; any other error carries its ErrorInfo into
                // Error.
                stateLiveData.value = if (errorInfo.code == "UMS-9400" ||
                    errorInfo.code == "UMS-1026"
                ) {
                    ConnectDeviceState.Verified
                } else {
                    ConnectDeviceState.Error(errorInfo)
                }
            }
        }
    }


    fun resetState() {
        stateLiveData.value = ConnectDeviceState.Idle
    }
}
