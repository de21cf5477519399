/*
 * Sealed base for content requests, typed as a State.
 */
package eventdetail

import base.state.State

sealed class ContentRequest : State
