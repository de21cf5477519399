package app.club.action

import base.state.BaseAction

/**
 * Sealed, so every subclass is declared in this package and module.
 */
sealed class ClubAction: BaseAction
