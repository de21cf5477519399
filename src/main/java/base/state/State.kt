package base.state

/**
 * The one state a [BaseStateViewModel] exposes.
 */
interface State
