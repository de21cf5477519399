/*
 * States of personalize loading: loading, idle, an error, loaded data with its content type, or
 * the content reloaded; seasonChanged is false unless set.
 */
package app.contentdetail

import app.model.PersonalizeData
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class PersonalizeState {
    object Loading : PersonalizeState()
    object Idle : PersonalizeState()
    data class PersonalizeLoaded(
        val contentType: String,
        val data: PersonalizeData,
        val seasonChanged: Boolean = false,
    ) : PersonalizeState()
    /** The content itself was loaded again. */
    object ContentLoaded : PersonalizeState()
    data class Error(val errorInfo: ErrorInfo) : PersonalizeState()
}
