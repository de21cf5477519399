package app.base

import androidx.lifecycle.ViewModel
import com.telvilia.mobile.video.core.errors.ErrorInfo
import us.c_2

abstract class BaseViewModel : ViewModel() {

    /**
     * Hands the error off; nothing is kept on this view model.
     */
    fun postError(error: ErrorInfo) {
        c_2.c().l(error)
    }
}
