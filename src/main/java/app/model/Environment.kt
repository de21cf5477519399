package app.model

/**
 * Code and label are set explicitly, so reordering the constants does not change them.
 */
enum class Environment(val value: Int, val label: String) {
    PRODUCTION(1, "Production"),
    DEVELOPMENT(2, "Development"),
    STAGING(3, "Staging")
}
