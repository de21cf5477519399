package eventdetail

import app.model.LineupTab

/**
 * The lineup tab of the event, as loaded.
 */
data class LineupLoaded(val lineup: LineupTab) : ContentAction()
