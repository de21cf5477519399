/*
 * Screen State; isLoading defaults to true, so InitState() equals InitState(true).
 */
package app.club.action

data class InitState(private val isLoading: Boolean = true) : ScreenEventAction()
