/*
 * Lets view models report an ErrorInfo by posting it on the default EventBus.
 */
package app.base

import androidx.lifecycle.ViewModel
import com.telvilia.mobile.video.core.errors.ErrorInfo
import org.greenrobot.eventbus.EventBus

abstract class BaseViewModel : ViewModel() {

    fun postError(error: ErrorInfo) {
        EventBus.getDefault().post(error)
    }
}
