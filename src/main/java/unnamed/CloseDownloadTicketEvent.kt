package unnamed

/**
 * Posted on the event bus when the download-ticket flow closes; the bottom navigation then stops
 * its download jobs and drops the download snackbar.
 */
object CloseDownloadTicketEvent
