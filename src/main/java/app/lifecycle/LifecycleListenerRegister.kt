/*
 * Registers exposure observers, keyed by row position or by feed id.
 */
package app.lifecycle

interface LifecycleListenerRegister {
    fun registerPositionObserver(position: Int, observer: ExposureLifecycleObserver)
    fun registerFeedObserver(feedId: String, observer: ExposureLifecycleObserver)
}
