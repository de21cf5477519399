/*
 * Contract for loading server options for a list of experiment ids.
 */
package app.video.abtest

import app.option.ServerOption
import app.zenlevel.Result

interface AbTestRepository {

    suspend fun fetchAbTestList(ids: String, exposureLog: Boolean): Result<List<ServerOption>?>

}
