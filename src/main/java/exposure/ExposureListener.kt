package exposure

/**
 * Told when a watched view has been exposed long enough; data is what the notifier was given.
 */
interface ExposureListener {
    fun onExposed(data: Any?)
}
