/*
 * Declares accessors for the API config, the A/B test repository and the realtime database
 * provider.
 */
package app.di2

import app.video.abtest.AbTestRepository
import app.config.ApiConfig
import app.config.RealtimeDatabaseProvider

interface ComponentProvider {
    fun getConfigProvider(): ApiConfig
    fun getAbTestManager(): AbTestRepository
    fun getSessionProvider(): RealtimeDatabaseProvider
}
