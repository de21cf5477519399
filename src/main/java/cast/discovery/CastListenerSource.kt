package cast.discovery

/**
 * A source of cast devices (DiscoveryManager keys its sources by providerName). start() begins,
 * or restarts, discovery; found devices go to the source's DiscoveryCallback. stop() ends it.
 */
interface CastListenerSource {
    val providerName: String

    fun start()

    fun stop()
}
