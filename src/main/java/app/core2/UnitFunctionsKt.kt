package app.core2

/**
 * Simple no operation function.
 */
fun noop() = Unit
