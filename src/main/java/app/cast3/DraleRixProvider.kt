/*
 * Adapts a CastDevice2 media route to CastController. connect selects the route through
 * MediaRouter. getStatus maps the route's connection state to 2 for connected, 1 for connecting
 * and 0 for anything else. Both methods cast castDevice to CastDevice2 and throw if it is another
 * type.
 */
package app.cast3

import android.content.Context
import androidx.mediarouter.media.MediaRouter
import app.cast2.CastDevice2
import cast.CastController

internal class DraleRixProvider(context: Context, castDevice: CastDevice2) :
    CastController(castDevice) {

    private val providerName = "DraleRixServiceProvider"
    private val mediaRouter: MediaRouter = MediaRouter.getInstance(context)
    override fun connect() {
        (castDevice as CastDevice2).routeInfo.select()
    }

    override fun getStatus(): Int {
        return when((castDevice as CastDevice2).routeInfo.connectionState) {
            MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED -> 2
            MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTING -> 1
            else -> 0
        }
    }
}
