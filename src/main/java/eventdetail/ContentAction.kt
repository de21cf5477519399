package eventdetail

import base.state.State

/**
 * Sealed, so subclasses stay in this package and whens can be exhaustive.
 */
sealed class ContentAction : State
