package exposure

/**
 * Told when a watched view that had been exposed is no longer exposed.
 */
interface ExposureCallback {
    fun onHidden(data: Any?)
}
