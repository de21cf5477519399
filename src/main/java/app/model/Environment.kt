package app.model

/**
 * Code and label are set explicitly, so reordering the constants does not change them.
 */
enum class Environment(val value: Int, val label: String) {
    PRODUCTION(1, "Production"),
    DEVELOPMENT(2, "Development"),
    STAGING(3, "Staging"),

    /**
     * A backend on this machine, such as the stand-in the tests and the run command start. Its URLs
     * come from the system properties local.backend.url (http://host:port) and local.backend.ws
     * (ws://host:port).
     */
    LOCAL(4, "Local");

    companion object {
        /** The LOCAL backend's URL with [path] appended. */
        fun localUrl(path: String = ""): String =
            checkNotNull(System.getProperty("local.backend.url")) { "local.backend.url is not set" }.trimEnd('/') + path

        /** The LOCAL backend's WebSocket URL. */
        fun localSocketUrl(): String =
            checkNotNull(System.getProperty("local.backend.ws")) { "local.backend.ws is not set" }.trimEnd('/')

        /** The environment used until one is saved: LOCAL while a local backend is set, else PRODUCTION. */
        val default: Environment
            get() = if (System.getProperty("local.backend.url") != null) LOCAL else PRODUCTION
    }
}
