package eventdetail

import app.model.GeneralTab

/**
 * The general tab of the event, as loaded.
 */
data class GeneralTabLoaded(val generalTab: GeneralTab) : ContentAction()
