package base.state

/**
 * An input of a [BaseStateViewModel], handled by its handleAction.
 */
interface Action
