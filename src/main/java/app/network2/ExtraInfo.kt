package app.network2

/**
 * Per-event information handed to the logger alongside an event. The request that carries the
 * event reports its delivery failure to it.
 */
interface ExtraInfo : FailureCallback
