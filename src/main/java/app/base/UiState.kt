package app.base

/**
 * A state a screen renders, as its view model exposes it.
 */
interface UiState
