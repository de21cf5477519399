package app.chat

/**
 * App 상태
 */
enum class AppState {
    FOREGROUND,
    BACKGROUND
}
