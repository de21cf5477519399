package base.state

/**
 * A one-off effect a [BaseStateViewModel] sends to its screen.
 */
interface SideEffect
