package eventdetail

import state.StateMarker

/**
 * Sealed StateMarker, so subclasses must be in the same module and package.
 */
sealed class ContentRequest : StateMarker
