package amp

/**
 * The backend environment a build talks to, as reports name it.
 */
enum class BuildType {
    DEV,
    RC,
    PROD
}
