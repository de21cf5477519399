package app.channel.broadcast

/**
 * Start and stop of the channel sync run by [ChannelSyncManager].
 */
interface SyncController {

  /**
   * Starts channel list sync and changelogs sync.
   */
  fun startSync()

  /**
   * Stops channel list sync and changelogs sync.
   */
  fun stopSync()

}
