/*
 * Content request state whose isLoading flag defaults to true when built without arguments.
 */
package eventdetail

data class InitState(val isLoading: Boolean = true) : ContentRequest()
