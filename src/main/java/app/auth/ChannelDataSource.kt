/*
 * Declares a data source that removes a channel by id and fetches the global configuration.
 */
package app.auth

import app.model.GlobalConfigResponse
import app.zenlevel.Result

interface ChannelDataSource {
    fun removeChannel(channelId: String)

    suspend fun fetchChannelList(): Result<GlobalConfigResponse>
}
