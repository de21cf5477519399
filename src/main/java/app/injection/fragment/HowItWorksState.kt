/*
 * States of the how-it-works load: Idle and Loading carry nothing, while HowItWorksData has an
 * optional result and error.
 */
package app.injection.fragment

import app.gamification.model.HowItWorks
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class HowItWorksState{
    object Idle : HowItWorksState()
    object Loading: HowItWorksState()
    data class HowItWorksData(val howItWorks: HowItWorks? = null,  val errorInfo: ErrorInfo? = null): HowItWorksState()
}
