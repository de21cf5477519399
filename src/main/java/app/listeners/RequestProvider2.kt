/*
 * Hands out a Request2 instance for callers to execute.
 */
package app.listeners

interface RequestProvider2 {
    fun getRequest(): Request2
}
