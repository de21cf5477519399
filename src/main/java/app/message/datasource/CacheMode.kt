package app.message.datasource

/**
 * Where cached data is kept: nowhere, in the database, in memory, or both.
 */
enum class CacheMode {
    NONE,
    DB_ONLY,        // DB only
    MEMORY_ONLY,    // for cache on memory only
    DB_AND_MEMORY   // DB-Memory mix
}
