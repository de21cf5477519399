/*
 * Sealed root of club requests, so when-checks over ClubAction can be exhaustive.
 */
package app.club.action

import base.state.Action

sealed class ClubAction: Action
