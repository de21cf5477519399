package cast

import app.cast.AbstractCastDevice

/**
 * Subclasses use castDevice to implement connect and the Int getStatus.
 */
abstract class CastController(protected val castDevice: AbstractCastDevice) {
    abstract fun connect()
    abstract fun getStatus(): Int
}
