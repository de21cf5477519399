package app.channel.broadcast

import channel.query.ChannelOrder

/**
 * Preference keys used by channel sync, per channel order.
 */
object SyncTokenKeys {

  /** Key of the changelogs sync token for [order]. */
  fun getChangelogTokenKey(order: ChannelOrder): String {
    // Every order other than the two named ones falls back to the chronological key, so such
    // orders share one token.
    return when (order) {
      ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE"
      ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL"
      else -> "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL"
    }
  }

  /**
   * Key of the last channel list sync token for [order].
   */
  fun syncedTokenKey(order: ChannelOrder): String {
    return when (order) {
      ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE"
      ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL"
      else -> "KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL"
    }
  }

  /**
   * These strings must match the literal keys read in loadSyncedChannelUrls and removed in
   * setSyncCompleted.
   */
  private fun syncedUrlsKeyFor(order: ChannelOrder): String {
    return when (order) {
      ChannelOrder.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
      ChannelOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
      else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
    }
  }

  /** Key of the synced channel urls for [order]. */
  fun getSyncedUrlsKey(order: ChannelOrder): String {
    return syncedUrlsKeyFor(order)
  }

}
