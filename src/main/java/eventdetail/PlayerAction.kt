/*
 * Sealed base for player actions, delivered as side effects.
 */
package eventdetail

import base.state.SideEffect

sealed class PlayerAction : SideEffect
