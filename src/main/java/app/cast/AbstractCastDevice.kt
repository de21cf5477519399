/*
 * Base for cast devices: the id is fixed after construction, and reading the lateinit controller
 * before a subclass sets it throws.
 */
package app.cast

import cast.CastController

abstract class AbstractCastDevice  constructor (deviceId: String, displayName: String){
    var deviceId = deviceId
        private set
    var displayName = displayName
        protected set
    lateinit var castService: CastController
        protected set
}
