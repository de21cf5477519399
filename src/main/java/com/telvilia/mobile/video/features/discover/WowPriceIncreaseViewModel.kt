/*
 * Runs a price-agreement dialog. The screen first passes in the agreement through setAgreement,
 * then button handlers launch coroutines that send the user's choice through updatePreferences and
 * report results on four shared flows. consent emits (true, false) after a saved agreement,
 * (false, false) after a saved phase-2 refusal, and (false, true) on the first deferral. The flows
 * have no replay, so anything emitted while nobody is collecting is dropped.
 */
package com.telvilia.mobile.video.features.discover

import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.base.BaseViewModel
import app.config.AccountManager
import app.deeplink.AgreementStatus
import app.model.TalraRioData
import app.model.TalraRioPriceAgreement
import app.model.TalraRioRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.zenlevel.Result

class WowPriceIncreaseViewModel (
    private val umsRepository: AccountApi,
    private val accountManager: AccountManager): BaseViewModel() {

    val finish: SharedFlow<Boolean>
        get() = finishFlow

    val dismiss: SharedFlow<Boolean>
        get() = dismissFlow

    val error: SharedFlow<Boolean>
        get() = errorFlow

    val consent: SharedFlow<Pair<Boolean, Boolean>>
        get() = consentFlow

    var agreement: TalraRioPriceAgreement? = null
        private set

    var promptEnabled: Boolean = true

    var isPhase2: Boolean = false
        private set

    var isHandled: Boolean = false

    private val consentFlow: MutableSharedFlow<Pair<Boolean, Boolean>> = MutableSharedFlow()
    private val finishFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val errorFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val dismissFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    /**
     * Returns without doing anything if no agreement has been set, and sends a missing type or
     * version as an empty string. Only error code UMS-2307 reaches errorFlow; other errors produce
     * no signal. A successful DECIDE_LATER, or a DISAGREED outside phase 2, emits nothing.
     */
    private suspend fun updateTalraRio(consent: AgreementStatus) {
        val priceAgreement = agreement
        if (priceAgreement == null) {
            return
        }

        val talraRioRequest = TalraRioRequest(
            TalraRioData(
                accountManager.profileId,
                priceAgreement.agreementType ?: "",
                priceAgreement.agreementVersion ?: "",
                consent.status))
        when (val result = umsRepository.updatePreferences(talraRioRequest)) {
            is Result.Error -> {
                if (result.errorInfo.code == "UMS-2307") {
                    errorFlow.emit(true)
                }
            }
            is Result.Success -> {
                if (consent == AgreementStatus.AGREED) {
                    consentFlow.emit(Pair(true, false))
                } else {
                    if (isPhase2 && consent == AgreementStatus.DISAGREED) {
                        consentFlow.emit(Pair(false, false))
                    }
                }
            }
        }
    }

    fun setAgreement(pair: Pair<TalraRioPriceAgreement?, Boolean>, isPhase2: Boolean) {
        this.agreement = pair.first
        // Phase 2 needs both the caller's flag and the agreement's showPhase2Banner to be true, so
        // a null agreement always gives false.
        this.isPhase2 = isPhase2 && (pair.first?.showPhase2Banner == true)
    }

    fun dialogDismissed() {
        viewModelScope.launch {
            dismissFlow.emit(true)
        }
    }

    fun updateConsentCtaClicked() {
        viewModelScope.launch {
            updateTalraRio(AgreementStatus.AGREED)
            // clearSession runs only after updateTalraRio has finished, including any consent
            // emission.
            umsRepository.clearSession()
        }
    }

    fun updateDecideLaterOrGiveUpBenefitsCtaClicked() {
        viewModelScope.launch {
            // Outside phase 2, the first click emits (false, true) and turns off promptEnabled
            // without calling updatePreferences. A second click saves DECIDE_LATER and emits
            // finish. In phase 2, every click saves DISAGREED.
            if (promptEnabled && !isPhase2) {
                consentFlow.emit(Pair(false, true))
                promptEnabled = false
                umsRepository.clearSession()
            } else {
                updateTalraRio(if (isPhase2) AgreementStatus.DISAGREED else AgreementStatus.DECIDE_LATER)
                finishFlow.emit(true)
                umsRepository.clearSession()
            }
        }
    }

}
