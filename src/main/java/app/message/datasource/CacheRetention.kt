/*
 * Defines one duration constant: three days in milliseconds, which is 259,200,000.
 */
package app.message.datasource

import java.util.concurrent.TimeUnit

internal val retentionMillis: Long = TimeUnit.DAYS.toMillis(3)
