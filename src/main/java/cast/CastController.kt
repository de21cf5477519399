package cast

import app.cast.AbstractCastDevice

/**
 * Subclasses use castDevice to implement disconnect and the Int getStatus.
 */
abstract class CastController(protected val castDevice: AbstractCastDevice) {
    abstract fun disconnect()
    abstract fun getStatus(): Int
}
