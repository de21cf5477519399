/*
 * Sealed base for content actions; every subclass must stay in this package and module.
 */
package eventdetail

import base.state.Action

sealed class ContentAction : Action
